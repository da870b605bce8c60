/*
 * Checks that a request object carries every field named in a key-to-message map, each with a
 * non-blank value. It throws a REQ_NOT_PARA ServiceRunException on the first failure and returns
 * true when all checks pass or the map is empty.
 */
package com.norreza.climb.framework.commons.util;

import com.alibaba.fastjson.JSONObject;
import com.norreza.climb.framework.commons.utilabstract.BasePubFun;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * <p>
 * 该类提供对请求参数对象的非空校验。
 * 对象中缺少paraMap的某个key，或该key的值为空(空字符串/null和空格)时，抛出带有该key对应value的异常。
 * </p>
 *
 */
public class ValidateParaUnit {
		
	/**
	 * @param obj		-- req报文的参数对象
	 * @param paraMap	-- 需校验的参数名及提示信息，为空表示不校验
	 * @return boolean 	-- 校验成功返回true，否则报错
	 */
	public static boolean validatePara(Object obj,Map<String, String> paraMap){
		//如果为null表示规定不用验证
		if(paraMap==null||paraMap.size()==0)return true;
		JSONObject jObject = (JSONObject) JSONObject.toJSON(obj);
		// Fewer serialized fields than required keys fails at once, before any key is named: three
		// required keys against an object with two fields throws without a key-specific message.
		if(paraMap.size()>jObject.size()) throw BasePubFun.getServiceRunException(RunExceptionEnum.REQ_NOT_PARA);

		for(String key : paraMap.keySet()){
			//1、先判断jObject里有无这个参数
			if(!jObject.containsKey(key))
				throw BasePubFun.getServiceRunException(RunExceptionEnum.REQ_NOT_PARA,paraMap.get(key));
			//2、再判断这个参数是否为空值
			if(StringUtils.isBlank(jObject.getString(key)))
				throw BasePubFun.getServiceRunException(RunExceptionEnum.REQ_NOT_PARA,paraMap.get(key));
		}
		
        return true;
	}
}
