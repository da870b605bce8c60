/*
 * Unchecked exception that carries a string code. msg is also passed to RuntimeException, so
 * getMsg and getMessage return the same text.
 */
package com.norreza.climb.framework.commons.util;

/**
 * 业务层异常，带有错误码和提示信息.
 */
public class ServiceRunException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private String code;

	private String msg;

	public ServiceRunException(String code, String msg) {
		super(msg);
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
