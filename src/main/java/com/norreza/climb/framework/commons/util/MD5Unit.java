/*
 * Builds a signature string from a sorted parameter map and a key. For example, params {a=1, b=2,
 * c=" "} with elecSign K are hashed as the text a=1&b=2&key=K.
 */
package com.norreza.climb.framework.commons.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * <p>
 * 签名：按参数顺序拼接 k1=v1&k2=v2&...&key=elecSign（值为空的参数不参与），
 * 取UTF-8编码的MD5，转为大写十六进制。
 * </p>
 *
 */
public class MD5Unit {

	/**
	 * @param params	-- 参与签名的参数
	 * @param elecSign	-- 证书识别码
	 * @return String 	-- 签名，无法生成时返回null
	 */
	public static String createSign(SortedMap<String, String> params, String elecSign) {
		try {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// isNotBlank also skips whitespace-only values such as c above, and the pairs come
				// out in the order of the map's comparator.
				if (StringUtils.isNotBlank(entry.getValue()))
					sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
			sb.append("key=").append(elecSign);
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			// %02X pads each byte to two digits and prints negative bytes as unsigned, giving 32
			// uppercase characters in all.
			for (byte b : digest)
				hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (Exception e) {
			// Any exception, including one from a null params map, returns null, so callers must
			// check for it.
			return null;
		}
	}
}
