/*
 * Maps three fixed keys to the relative paths where operation, exception and business-exception
 * logs are posted. SystemLogAspect appends them to a base URL and skips any request aimed at them.
 */
package com.norreza.climb.framework.config.logs;

import java.util.HashMap;
import java.util.Map;

public class LogServiceUrlConfig {
	public static final Map<String,String> REQ_LOG_INFO =new HashMap();
	static {
		REQ_LOG_INFO.put("REQ_SERVICE_OPER_URL","/syspsysoperlog/insert");
		REQ_LOG_INFO.put("REQ_SERVICE_EXCEP_URL","/syspsysexceplog/insert");
		REQ_LOG_INFO.put("REQ_SERVICE_BUSSEXCEP_URL","/syspsysbussexceplog/insert");
		
	}
}
