/*
 * Reads dictionary data from two Redis hashes through IRedisService. In the first hash, a type
 * code maps to a JSON object keyed by code value; in the second, it maps to that type's whole list
 * as a string. Both lookups first check that the hash field exists. They then return null, not an
 * empty string, for any absent or blank result.
 */
package com.norreza.climb.framework.config.redis.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.norreza.climb.framework.commons.util.GlobalConfigUtil;
import com.norreza.climb.framework.config.redis.service.ICacheCoreRedisService;
import com.norreza.climb.framework.config.redis.service.IRedisService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CacheCoreRedisServiceImpl implements ICacheCoreRedisService{

	@Autowired
	private IRedisService redisService;
	
	/**
	* 根据码值获取缓存中的码值名称
	 */
	@Override
	public String getDictionaryByValue(String dictTypeCode, String dictValue) {
		
		if( !redisService.hasHashKey(GlobalConfigUtil.Climb_Dic, dictTypeCode ) ){
			return null;
		}
		
		String dictList = redisService.getHashValStr(GlobalConfigUtil.Climb_Dic,dictTypeCode);
		
		if( StringUtils.isBlank(dictList) ) {
			return null;
		}
		
		// The field holds a JSON object that maps each code value to an entry object for that
		// value.
		JSONObject jObjectList = JSONObject.parseObject(dictList);
		
		String dictStr = jObjectList.getString(dictValue);
		
		if( StringUtils.isBlank(dictStr) ){
			return null;
		}
		
		// The entry comes back as JSON text, so it is parsed again before codeinfoname is read.
		JSONObject jObjectStr = JSONObject.parseObject(dictStr);
		
		String dictName = jObjectStr.getString("codeinfoname");
		
		if(StringUtils.isBlank(dictName)){
			return null;
		}
		
		return dictName;
	}
	
	/**
	* 根据字典类型获取缓存中的字典列表
	 */
	@Override
	public String getDictionaryByDistType(String dictTypeCode){
		
		if( !redisService.hasHashKey(GlobalConfigUtil.Climb_DicList, dictTypeCode ) ){
			return null;
		}
		
		String dictList = redisService.getHashValStr(GlobalConfigUtil.Climb_DicList,dictTypeCode);
		
		if( StringUtils.isBlank(dictList) ) {
			return null;
		}
		return dictList;
	}
}
