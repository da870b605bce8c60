/*
 * Immutable pair set once in the constructor. The example test sends userid and usertoken headers
 * and gets them back in this shape.
 */
package com.norreza.climb.framework.commons.util;

/**
 * <p>
 * 描述: request header里的userid和usertoken.<BR>
 *
 */
public class UserToken {
	private String userid;

	private String usertoken;

	public UserToken(String userid, String usertoken) {
		this.userid = userid;
		this.usertoken = usertoken;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsertoken() {
		return usertoken;
	}
}
