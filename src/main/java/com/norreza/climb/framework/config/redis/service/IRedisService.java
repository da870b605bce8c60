package com.norreza.climb.framework.config.redis.service;

import java.util.List;
import java.util.Map;

/**
 * Thin Redis access layer; the key is the Redis key and hkey or hKey a field inside a hash.
 */
public interface IRedisService {

	/**
	 * Returns whether the write succeeded instead of throwing.
	 */
	boolean set(final String key, String value);

	String get(final String key);

	/**
	 * The unit of expire is fixed by the implementation, so callers must match it.
	 */
	boolean expire(final String key, long expire);

	<T> boolean setList(String key, List<T> list);

	<T> List<T> getList(String key, Class<T> clazz);

	/**
	 * Returns the list length after the push.
	 */
	long lpush(String k, Object v);

	/**
	 * Same as lpush but appends at the tail.
	 */
	long rpush(String k, Object v);

	/**
	 * Removes and returns the head element.
	 */
	String lpop(String k);

	void delete(String key);

	/**
	 * Writes every entry of the map into the hash at key.
	 */
	void setHashVal(String key, Map<String, String> map);

	/**
	 * Values come back in the order of the requested fields.
	 */
	List<String> getHashVal(String key, String... list);

	/**
	 * Removes the given fields from the hash named by hkey.
	 */
	void delHashValKey(String hkey, Object... key);
	
	/** 判断缓存中hash里的key是否存在
	* @param key
	* @param hKey
	*/
	boolean hasHashKey(String key, String hKey);
	
	/**
	 * Sets one field of the hash named by hkey.
	 */
	void setHashValKey(String hkey, String key, String val);

	/**
	 * Checks the top-level key only, not a hash field.
	 */
	boolean hasKey(String key);

	/**
	 * 获取hash中指定key的值
	 */
	String getHashValStr(String hKey, String key);

	/** 批量设置过期时间
	* @param keys key本身
	* @param expTime 过期时间
	*/
	void setRedisExpire(String[] keys, String expTime);

	/** 单个设置过期时间
	* @param key
	* @param expTime
	*/
	void setRedisExpire(String key, String expTime);

	/** 批量设置过期时间
	* @param keys key本身
	* @param expTime 过期时间
	*/
	void setRedisExpire(String[] keys, Object expTime);

	/** 单个设置过期时间
	* @param key
	* @param expTime
	*/
	void setRedisExpire(String key, Object expTime);

	/** 批量设置过期时间
	* @param keys key本身
	* @param expTime 过期时间
	*/
	void setRedisExpire(String[] keys, Map<String, String> expTime);

	/** 单个设置过期时间
	* @param key
	* @param expTime
	*/
	void setRedisExpire(String key, Map<String, String> expTime);

	/** 保存值到Redis
	* @param keys  key本身
	* @param value 需要存入的值
	*/
	void setRedis(String[] keys, String value);

	/** 保存值到Redis
	* @param key  key本身
	* @param value 需要存入的值
	*/
	void setRedis(String key, String value);

	/** 保存值到Redis
	* @param keys  key本身
	* @param hkeys  hash里面对应元素的key
	* @param value 需要存入的值
	*/
	void setRedis(String[] keys, String[] hkeys, String value);

	/** 保存值到Redis
	* @param keys  key本身
	* @param hkey  hash里面对应元素的key
	* @param value 需要存入的值
	*/
	void setRedis(String[] keys, String hkey, String value);

	/** 保存值到Redis
	* @param key  key本身
	* @param hkeys  hash里面对应元素的key
	* @param value 需要存入的值
	*/
	void setRedis(String key, String[] hkeys, String value);

	/** 保存值到Redis
	* @param key  key本身
	* @param hkey  hash里面对应元素的key
	* @param value 需要存入的值
	*/
	void setRedis(String key, String hkey, String value);

	/** 获取指定key对应的实际值
	* @param keys
	*/
	String getRedis(String[] keys);

	/** 获取指定key对应的实际值
	* @param key
	*/
	String getRedis(String key);

	/** 获取指定key和对应的hkeys对应的实际值
	* @param keys
	* @param hkeys
	*/
	String getRedis(String[] keys, String[] hkeys);

	/** 获取指定key和对应的hkey对应的实际值
	* @param keys
	* @param hkey
	*/
	String getRedis(String[] keys, String hkey);

	/** 获取指定key和对应的hkeys对应的实际值
	* @param key
	* @param hkeys
	*/
	String getRedis(String key, String[] hkeys);

	/** 获取指定key和对应的hkey对应的实际值
	* @param key
	* @param hkey
	*/
	String getRedis(String key, String hkey);
}
