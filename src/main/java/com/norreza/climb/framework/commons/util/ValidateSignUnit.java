/*
 * Verifies a request JSON's sign field by re-signing the remaining fields with elecSign through
 * MD5Unit.createSign and comparing the two; missing input, a missing sign or a mismatch yields
 * false.
 */
package com.norreza.climb.framework.commons.util;

import com.alibaba.fastjson.JSONObject;
import com.norreza.climb.framework.commons.utilabstract.BaseJson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.SortedMap;

/**
 * 
 * <p>
 * 该类提供对请求JSON的签名校验。
 * 取出并移除key(sign)对应的值，用其余参数与elecSign一同传入
 * MD5Unit.createSign()生成签名。若该签名与外界签名相同，验证成功。
 * </p>
 *
 */
public class ValidateSignUnit {
		
	/**
	 * 签名参数验证
	 * @param validateJson	--源数据不可为空
	 * @param elecSign  --证书识别码不可为空
	 * @return boolean 	--验证成功返回true，否则返回false
	 */
	public static boolean ValidateSign(JSONObject validateJson,String elecSign){		
		if(validateJson==null||validateJson.size()<=0)return false;
        if(!validateJson.containsKey("sign"))return false;
        // remove changes the caller's object: after this call validateJson no longer holds sign,
        // and only the remaining fields are signed.
        String sign = validateJson.remove("sign").toString();
        SortedMap<String, String> jsonmap = BaseJson.toHashMap(validateJson);
        String valsign = MD5Unit.createSign(jsonmap, elecSign);
        //签名验证(外界数据sign值,自行拼接值)
        if(valsign==null)return false;
        // MessageDigest.isEqual compares the UTF-8 bytes of both signatures without stopping at
        // the first differing byte.
        return MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8), valsign.getBytes(StandardCharsets.UTF_8));
	}
}
