/*
 * Mutable holder for a single message string, with a plain getter and setter.
 */
package com.norreza.climb.framework.commons.util;

/**
 * 返回的提示信息.
 */
public class MessModel {
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
