/*
 * Implements the Redis service over StringRedisTemplate, so every stored value is a string, and
 * objects are JSON-encoded before they are written. The setRedis, getRedis and setRedisExpire
 * overloads loop over keys or hash fields and delegate to the single-key methods. Passing a hash
 * field switches the call from a plain value to a hash entry.
 */
package com.norreza.climb.framework.config.redis.service.impl;

import com.alibaba.fastjson.JSON;
import com.norreza.climb.framework.config.redis.service.IRedisService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 基于StringRedisTemplate的Redis访问实现，过期时间单位为秒
 */
@Service
public class RedisServiceImpl implements IRedisService {

	private static final Logger logger = LoggerFactory.getLogger(RedisServiceImpl.class);

	@Autowired
	private StringRedisTemplate redisTemplate;

	private HashOperations<String, String, String> hash() {
		return redisTemplate.opsForHash();
	}

	// 字符串原样保存，其他对象保存为JSON
	private static String toStr(Object v) {
		// Example: "abc" is stored as abc, not as a quoted JSON string, while a list [1,2] is
		// stored as [1,2].
		return v instanceof String ? (String) v : JSON.toJSONString(v);
	}

	@Override
	public boolean set(final String key, String value) {
		// Only set, and setList and setRedis through it, catch errors: they log and yield false.
		// The other methods let Redis exceptions propagate.
		try {
			redisTemplate.opsForValue().set(key, value);
			return true;
		} catch (Exception e) {
			logger.error("redis set failed, key:" + key, e);
			return false;
		}
	}

	@Override
	public String get(final String key) {
		return redisTemplate.opsForValue().get(key);
	}

	@Override
	public boolean expire(final String key, long expire) {
		// Seconds. A null reply from the template counts as false, as does a missing key.
		return Boolean.TRUE.equals(redisTemplate.expire(key, expire, TimeUnit.SECONDS));
	}

	@Override
	public <T> boolean setList(String key, List<T> list) {
		// The whole list becomes one JSON array string under key, not a Redis list, so read it
		// with getList rather than lpop.
		return set(key, JSON.toJSONString(list));
	}

	@Override
	public <T> List<T> getList(String key, Class<T> clazz) {
		String json = get(key);
		// A missing key gives null, not an empty list.
		return json == null ? null : JSON.parseArray(json, clazz);
	}

	@Override
	public long lpush(String k, Object v) {
		Long size = redisTemplate.opsForList().leftPush(k, toStr(v));
		return size == null ? 0 : size;
	}

	@Override
	public long rpush(String k, Object v) {
		Long size = redisTemplate.opsForList().rightPush(k, toStr(v));
		return size == null ? 0 : size;
	}

	@Override
	public String lpop(String k) {
		// Returns the stored text, which is JSON for non-string values, or null when the list is
		// empty or absent.
		return redisTemplate.opsForList().leftPop(k);
	}

	@Override
	public void delete(String key) {
		redisTemplate.delete(key);
	}

	@Override
	public void setHashVal(String key, Map<String, String> map) {
		hash().putAll(key, map);
	}

	@Override
	public List<String> getHashVal(String key, String... list) {
		// Values come back in the order of the requested fields, with null for fields that are not
		// present.
		return hash().multiGet(key, Arrays.asList(list));
	}

	@Override
	public void delHashValKey(String hkey, Object... key) {
		hash().delete(hkey, key);
	}

	@Override
	public boolean hasHashKey(String key, String hKey) {
		return hash().hasKey(key, hKey);
	}

	@Override
	public void setHashValKey(String hkey, String key, String val) {
		hash().put(hkey, key, val);
	}

	@Override
	public boolean hasKey(String key) {
		return Boolean.TRUE.equals(redisTemplate.hasKey(key));
	}

	@Override
	public String getHashValStr(String hKey, String key) {
		return hash().get(hKey, key);
	}

	@Override
	public void setRedisExpire(String[] keys, String expTime) {
		for (String key : keys)
			setRedisExpire(key, expTime);
	}

	@Override
	public void setRedisExpire(String key, String expTime) {
		// expTime is seconds as text and is trimmed first: " 60 " sets 60 seconds, while
		// non-numeric text throws NumberFormatException. The result of expire is dropped.
		expire(key, Long.parseLong(expTime.trim()));
	}

	@Override
	public void setRedisExpire(String[] keys, Object expTime) {
		// String.valueOf turns an Integer 60 into "60", but a null becomes "null" and fails to
		// parse.
		setRedisExpire(keys, String.valueOf(expTime));
	}

	@Override
	public void setRedisExpire(String key, Object expTime) {
		setRedisExpire(key, String.valueOf(expTime));
	}

	@Override
	public void setRedisExpire(String[] keys, Map<String, String> expTime) {
		for (String key : keys)
			setRedisExpire(key, expTime);
	}

	/**
	 * 取Map中以key为名的过期时间，Map中没有该key时不设置
	 */
	@Override
	public void setRedisExpire(String key, Map<String, String> expTime) {
		// With {a=30}, key a gets 30 seconds and key b is left as it was.
		if (expTime.containsKey(key))
			setRedisExpire(key, expTime.get(key));
	}

	@Override
	public void setRedis(String[] keys, String value) {
		for (String key : keys)
			set(key, value);
	}

	@Override
	public void setRedis(String key, String value) {
		set(key, value);
	}

	@Override
	public void setRedis(String[] keys, String[] hkeys, String value) {
		// One hash write per key and field pair, so 2 keys and 3 fields make 6 writes of the same
		// value.
		for (String key : keys)
			for (String hkey : hkeys)
				setHashValKey(key, hkey, value);
	}

	@Override
	public void setRedis(String[] keys, String hkey, String value) {
		setRedis(keys, new String[] { hkey }, value);
	}

	@Override
	public void setRedis(String key, String[] hkeys, String value) {
		setRedis(new String[] { key }, hkeys, value);
	}

	@Override
	public void setRedis(String key, String hkey, String value) {
		setHashValKey(key, hkey, value);
	}

	/**
	 * 按顺序返回第一个有值的key的值，都没有时返回null
	 */
	@Override
	public String getRedis(String[] keys) {
		for (String key : keys) {
			String value = get(key);
			if (value != null)
				return value;
		}
		return null;
	}

	@Override
	public String getRedis(String key) {
		return get(key);
	}

	@Override
	public String getRedis(String[] keys, String[] hkeys) {
		// Keys form the outer loop and fields the inner one: for keys [k1, k2] and fields [f1,
		// f2], k1.f1 is tried first and k2.f2 last, and the first non-null value wins.
		for (String key : keys) {
			for (String hkey : hkeys) {
				String value = getHashValStr(key, hkey);
				if (value != null)
					return value;
			}
		}
		return null;
	}

	@Override
	public String getRedis(String[] keys, String hkey) {
		return getRedis(keys, new String[] { hkey });
	}

	@Override
	public String getRedis(String key, String[] hkeys) {
		return getRedis(new String[] { key }, hkeys);
	}

	@Override
	public String getRedis(String key, String hkey) {
		return getHashValStr(key, hkey);
	}
}
