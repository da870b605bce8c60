/*
 * Declares cached dictionary lookups: an entry's name from its type and value, or a type's full
 * list.
 */
package com.norreza.climb.framework.config.redis.service;

public interface ICacheCoreRedisService {
	/**
	 * 根据字典类型和码值获取缓存中的码值名称
	 */
	public  String getDictionaryByValue(String dictTypeCode, String dictValue);

	/**
	 * 根据字典类型获取缓存中的字典列表
	 */
	public String getDictionaryByDistType(String dictTypeCode);
}
