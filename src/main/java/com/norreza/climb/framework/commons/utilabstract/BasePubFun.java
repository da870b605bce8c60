/*
 * Static helpers that make random ids and build a ServiceRunException from a RunExceptionEnum.
 */
package com.norreza.climb.framework.commons.utilabstract;

import com.norreza.climb.framework.commons.util.RunExceptionEnum;
import com.norreza.climb.framework.commons.util.ServiceRunException;

import java.util.UUID;

public abstract class BasePubFun {
	/**
	 * 32位UUID，不含'-'
	 */
	public static String getUUID() {
		// A random UUID prints as 36 lowercase hex-and-hyphen characters, and dropping the four
		// hyphens leaves 32 hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Only builds the exception; the caller must throw it.
	 */
	public static ServiceRunException getServiceRunException(RunExceptionEnum runExceptionEnum) {
		return new ServiceRunException(runExceptionEnum.getCode(), runExceptionEnum.getDescription());
	}

	/**
	 * 使用枚举的code和自定义的提示信息
	 */
	public static ServiceRunException getServiceRunException(RunExceptionEnum runExceptionEnum, String msg) {
		return new ServiceRunException(runExceptionEnum.getCode(), msg);
	}
}
