/*
 * Static helper that turns a fastjson object into string pairs.
 */
package com.norreza.climb.framework.commons.utilabstract;

import com.alibaba.fastjson.JSONObject;

import java.util.SortedMap;
import java.util.TreeMap;

public abstract class BaseJson {
	/**
	 * JSON对象转为按key排序的Map，值转为字符串
	 */
	public static SortedMap<String, String> toHashMap(JSONObject json) {
		// TreeMap orders keys by natural string order, which is the order createSign signs in.
		// Nested objects and arrays become JSON text, and null values stay null.
		SortedMap<String, String> map = new TreeMap<>();
		for (String key : json.keySet()) {
			Object value = json.get(key);
			map.put(key, value == null ? null : value.toString());
		}
		return map;
	}
}
