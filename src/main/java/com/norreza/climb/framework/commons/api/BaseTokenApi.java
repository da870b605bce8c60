/*
 * Reads the caller's userid and usertoken headers from the injected request and wraps them in a
 * UserToken; when no request is injected, both fields are null.
 */
package com.norreza.climb.framework.commons.api;

import com.norreza.climb.framework.commons.util.UserToken;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * 描述: 获得request header里的userid和usertoken.<BR>
 *
 */
public class BaseTokenApi {
	@Autowired
	protected HttpServletRequest request;

	public UserToken getToken() {
		if (request == null)
			return new UserToken(null, null);
		String userid = request.getHeader("userid");
		String usertoken = request.getHeader("usertoken");
		return new UserToken(userid, usertoken);
	}
}
