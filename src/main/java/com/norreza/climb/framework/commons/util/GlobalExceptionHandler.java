/*
 * Turns any RuntimeException escaping a controller into a MessModel body with HTTP 417 Expectation
 * Failed. A ServiceRunException passes its own message to the client. Any other exception gets the
 * generic program-error text and has its stack trace logged.
 */
package com.norreza.climb.framework.commons.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GlobalExceptionHandler {

	private static final Logger logger = LoggerFactory.getLogger(GlobalExceptionHandler.class);

	/**
	 * 统一处理运行时异常：业务异常返回其提示信息，其他异常返回通用提示并记录堆栈，
	 * HTTP状态均为EXPECTATION_FAILED.
	 */
	@ExceptionHandler
	@ResponseBody
	public ResponseEntity<?> exceptionHandler(RuntimeException ex, HttpServletResponse response) {
		MessModel messModel = new MessModel();
		// ServiceRunException messages are returned as they are and not logged, so the text set
		// where the exception is thrown is exactly what the client reads.
		if (ex instanceof ServiceRunException) {// 业务层异常
			messModel.setMessage(((ServiceRunException) ex).getMsg());
		} else {
			messModel.setMessage(RunExceptionEnum.EXPECTATION_FAILED.getDescription());
			// The full trace is rendered into one string so it lands in a single error log entry;
			// the client never sees it.
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw, true));
			logger.error("GlobalExceptionHandler is Exception :>>>>>>>>>>>>" + sw);
		}
		return new ResponseEntity<MessModel>(messModel, HttpStatus.EXPECTATION_FAILED);
	}
}
