/*
 * Runnable that serializes one object with fastjson and posts it as an application/json body to a
 * URL. Hand it to another thread so the caller does not wait on the HTTP call.
 */
package com.norreza.climb.framework.config.logs;

import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * 异步向日志系统发送日志(JSON)，发送失败只记录本地日志
 */
public class LogSendAsync implements Runnable {
	private static final Logger logger = LoggerFactory.getLogger(LogSendAsync.class);

	private Object obj;

	private String url;

	public LogSendAsync(Object obj, String url) {
		this.obj = obj;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_JSON);
			// A fresh RestTemplate is built on each run. The reply is read as a String and
			// discarded, and a 4xx or 5xx reply throws into the catch below.
			new RestTemplate().postForEntity(url, new HttpEntity<String>(JSONObject.toJSONString(obj), headers), String.class);
		} catch (Exception e) {
			logger.error("**************************日志发送失败:" + url + "**************************", e);
		}
	}
}
