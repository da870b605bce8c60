/*
 * Declares helpers resolving a request's client IP address and an IP's MAC address.
 */
package com.norreza.climb.framework.config.redis.service;

import javax.servlet.http.HttpServletRequest;

public interface IPubFunService {
	String getMACAddress(String ip);

	/**
	* 获取ip地址
	*/
	String getRemoteAddress(HttpServletRequest request);
}
