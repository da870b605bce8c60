/*
 * Advises controller methods marked with SystemApiLog, which is the only pointcut here bound to
 * advice. Before the call it builds an operation record and parks it in a thread-local; after a
 * normal return it reads that record back, adds the result and duration, logs each field and sends
 * it. If the method throws, it builds either an ordinary exception record or a business-exception
 * record and sends that. Sending runs on a background pool and happens only when remote logging is
 * configured, and never for requests to the log endpoints themselves.
 */
package com.norreza.climb.framework.config.logs;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.norreza.climb.framework.commons.util.MessModel;
import com.norreza.climb.framework.commons.util.ServiceRunException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.connector.RequestFacade;
import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class SystemLogAspect {
    /**
     * Copied into every record; when blank, sendLog sends nothing.
     */
    @Value("${climb.appno}")
    private String appno;
    /**
     * Only the exact string "true" turns on remote sending.
     */
    @Value("${climb.logasync}")
    private String logasync;
    /**
     * Base URL that each relative path from LogServiceUrlConfig is appended to; when blank,
     * nothing is sent.
     */
    @Value("${climb.logasyncurl}")
    private String logasyncurl;
	// 本地异常日志记录对象
	private static final Logger logger = LoggerFactory.getLogger(SystemLogAspect.class);
	// Service层切点
	@Pointcut("@annotation(com.norreza.climb.framework.config.logs.SystemServiceLog)")
	public void serviceAspect() {

	}
	// Controller层切点
	@Pointcut("@annotation(com.norreza.climb.framework.config.logs.SystemApiLog)")
	public void controllerAspect() {

	}
	/**
	 * Carries the record from doBefore to doAfterReturning, so both must run on the same request
	 * thread and in that order.
	 */
	private ThreadLocal<SystemOperatorLogDto> tlocal = new ThreadLocal<>();
	/**
	 * Runs LogSendAsync tasks, reusing idle threads and creating new ones when none are free.
	 */
	ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
	/**
	 * 前置通知 用于拦截RestFullAPI操作
	 * 
	 * @param joinPoint 切点
	 */
	@Before("controllerAspect()")
	public void doBefore(JoinPoint joinPoint)  {
		// Clears any record left by an earlier request on a reused thread, so a failed doBefore
		// cannot hand stale data to doAfterReturning.
		tlocal.remove();
		// 当前请求
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = sra.getRequest();
            // Creates an HTTP session if the request has none.
            request.getSession();



		try {
			// Kept in the record so doAfterReturning can compute the elapsed milliseconds.
			long beginTime = System.currentTimeMillis();
			// A new formatter per call, because SimpleDateFormat is not thread-safe and advice
			// runs on many request threads at once.
			SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss:SSS");
			String startDateTime = formatter.format(new Date());
			// Uses the runtime target class, while beanName holds the declaring type, so the two
			// can differ for inherited methods.
			String methodName = joinPoint.getTarget().getClass().getName() + "." + joinPoint.getSignature().getName() + "()";
			String methodNameDesc = getControllerMethodDescription(joinPoint); // 方法描述
			String userId ="";
			String userName ="";
			// Null when the header is absent; userName is never filled and stays empty.
			userId  = request.getHeader("userid");
			String ip = request.getRemoteAddr();
			String uri = request.getRequestURI();
			String beanName=joinPoint.getSignature().getDeclaringTypeName();
			String method= request.getMethod();
			String params = "";
			// Each non-null argument that is not Tomcat's request facade is serialized to JSON and
			// appended with no separator, e.g. arguments (5, "a") give 5"a".
			if (joinPoint.getArgs() != null && joinPoint.getArgs().length > 0) {
				for (int i = 0; i < joinPoint.getArgs().length; i++) {
					Object paraobj =joinPoint.getArgs()[i];
					if(paraobj instanceof RequestFacade||paraobj==null){
						continue;
					}
					params += JSONObject.toJSONString(paraobj);
				}
			}
			SystemOperatorLogDto optLog = new SystemOperatorLogDto();
			optLog.setBeginTime(beginTime);
			optLog.setAppno(appno);
			optLog.setUserid(userId);
			optLog.setLoginname(userName);
			optLog.setClientip(ip);
			optLog.setClienturl(uri);
			optLog.setBeanname(beanName);
			optLog.setMethodtype(method);
			optLog.setMethodpara(params);
			optLog.setMethodname(methodName);
			optLog.setMethoddesc(methodNameDesc);
			optLog.setStartdate(startDateTime);
			// Set only after every field is filled, so a failure above leaves the thread-local
			// empty.
			tlocal.set(optLog);
		}catch (Exception e){
			e.printStackTrace();
			logger.error("**************************操作请求日志记录失败,前置通知doBefore()**************************",e);
		}
	}

	@AfterReturning(returning = "result", pointcut = "controllerAspect()")
	public void doAfterReturning(Object result)  {
		try {
            // Null if doBefore failed, in which case the next line throws and only the failure is
            // logged below.
            SystemOperatorLogDto optLog = tlocal.get();
            if (result != null) {
                // WriteMapNullValue keeps fields with null values in the JSON instead of dropping
                // them.
                optLog.setMethodresult(JSONObject.toJSONString(result, SerializerFeature.WriteMapNullValue));
            } else {
                optLog.setMethodresult("");
            }
            long beginTime = optLog.getBeginTime();
            // Example: beginTime 1000 and now 1250 give a request time of "250".
            long requestTime = System.currentTimeMillis() - beginTime;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String endDateTime = formatter.format(new Date());
            optLog.setEnddate(endDateTime);
            optLog.setRequesttime(String.valueOf(requestTime));
            optLog.setAppno(appno);
            // write log
            logger.info("************************** write operator log start**************************");
            logger.info("用户id : " + optLog.getUserid());
            logger.info("用户名称 : " + optLog.getLoginname());
            logger.info("请求主机地址 : " + optLog.getClientip());
            logger.info("请求路径 : " + optLog.getClienturl());
            logger.info("类名称 : " + optLog.getBeanname());
            logger.info("请求类型 : " + optLog.getMethodtype());
            logger.info("方法名称: " + optLog.getMethodname());
            logger.info("方法描述: " + optLog.getMethoddesc());
            logger.info("请求参数 : " + optLog.getMethodpara());
            logger.info("开始时间 : " + optLog.getStartdate());
            logger.info("结束时间 : " + optLog.getEnddate());
            logger.info("用时(毫秒): " + optLog.getRequesttime());
            logger.info("返回结果: " + optLog.getMethodresult());
            logger.info("************************** write operator log end**************************\n");
            //异步发送
            sendLog(optLog,LogServiceUrlConfig.REQ_LOG_INFO.get("REQ_SERVICE_OPER_URL"));
		}catch (Exception e){
			e.printStackTrace();
			logger.error("**************************操作请求日志记录失败，后置通知doAfterReturning()**************************",e);
		}
	}
	// 配置异常通知
	@AfterThrowing(pointcut = "controllerAspect()", throwing = "e")
	public void doAfterRestThrowing(JoinPoint joinPoint, Throwable e) {
		try {
		    // Unlike in doBefore, a missing request context here is caught by the surrounding try.
		    ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
			HttpServletRequest request = sra.getRequest();
			request.getSession();
			String userName = "";
			String userId = request.getHeader("userid");
			String params = "";

			if (joinPoint.getArgs() != null && joinPoint.getArgs().length > 0) {
				for (int i = 0; i < joinPoint.getArgs().length; i++) {
					Object paraobj =joinPoint.getArgs()[i];
					if(paraobj instanceof RequestFacade||paraobj==null){
						continue;
					}
					params += JSONObject.toJSONString(paraobj);
				}
			}
			// 请求的IP
			String ip = request.getRemoteAddr();
			// The fully qualified class name, which the branch below tests.
			String exceptionCode  = e.getClass().getName();
			String exceptionMes = e.getMessage();
			String methodDescription = getControllerMethodDescription(joinPoint);
			String method = joinPoint.getTarget().getClass().getName() + "." + joinPoint.getSignature().getName() + "()";
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
			// Despite its name, this is the time the exception was handled, stored as operdate.
			String startDateTime = formatter.format(new Date());
			//普通异常
			if(StringUtils.indexOf(exceptionCode,"ServiceRunException")<=0) {
				//exceptionlog
				SystemExceptionLogDto exceplog = new SystemExceptionLogDto();
				exceplog.setUserid(userId);
				exceplog.setLoginname(userName);
				exceplog.setClientip(ip);
				exceplog.setExcepcode(exceptionCode);
				exceplog.setExcepmess(exceptionMes);
				exceplog.setMethodname(method);
				exceplog.setMethoddesc(methodDescription);
				exceplog.setOperdate(startDateTime);
				exceplog.setMethodpara(params);
				exceplog.setAppno(appno);
				StringWriter sw = new StringWriter();
				// Captures the full stack trace as text so it can travel in the record.
				e.printStackTrace(new PrintWriter(sw, true));
				String strs = sw.toString();
				exceplog.setExceptrace(strs);
				logger.error("************************** write restApi exception log start **************************");
				logger.error("用户id : " + exceplog.getUserid());
				logger.error("用户名称 : " + exceplog.getLoginname());
				logger.error("请求主机地址 : " + exceplog.getClientip());
				logger.error("异常类型 : " + exceplog.getExcepcode());
				logger.error("异常信息 : " + exceplog.getExcepmess());
				logger.error("方法名称 : " + exceplog.getMethodname());
				logger.error("方法描述: " + exceplog.getMethoddesc());
				logger.error("请求参数 : " + exceplog.getMethodpara());
				logger.error("发生时间 : " + exceplog.getOperdate());
				logger.error("堆栈信息 : " + strs);
				logger.error("**************************write restApi exception log end **************************\n");
				sendLog(exceplog, LogServiceUrlConfig.REQ_LOG_INFO.get("REQ_SERVICE_EXCEP_URL"));
			}else{
				//ServiceRunException 业务异常
				//exceptionlog
				SystemBussExceptionLogDto bussexceplog  = new SystemBussExceptionLogDto();
				bussexceplog.setUserid(userId);
				bussexceplog.setLoginname(userName);
				bussexceplog.setClientip(ip);
				bussexceplog.setExcepcode(exceptionCode);
				bussexceplog.setExcepmess(exceptionMes);
				bussexceplog.setMethodname(method);
				bussexceplog.setMethoddesc(methodDescription);
				bussexceplog.setOperdate(startDateTime);
				bussexceplog.setMethodpara(params);
				bussexceplog.setAppno(appno);

				MessModel messModel = new MessModel();
				// The cast depends on the class-name test above having chosen this branch.
				messModel.setMessage(((ServiceRunException)e).getMsg());
				// Records the response body a business failure is reported with: the message
				// wrapped with status 417, serialized as JSON.
				bussexceplog.setBussresult(JSONObject.toJSONString(new ResponseEntity(messModel, HttpStatus.EXPECTATION_FAILED)));
				logger.info("************************** write restApi serviceRunException log start **************************");
				logger.info("用户id : " + bussexceplog.getUserid());
				logger.info("用户名称 : " + bussexceplog.getLoginname());
				logger.info("请求主机地址 : " + bussexceplog.getClientip());
				logger.info("异常类型 : " + bussexceplog.getExcepcode());
				logger.info("异常信息 : " + bussexceplog.getExcepmess());
				logger.info("方法名称 : " + bussexceplog.getMethodname());
				logger.info("方法描述: " + bussexceplog.getMethoddesc());
				logger.info("请求参数 : " + bussexceplog.getMethodpara());
				logger.info("发生时间 : " + bussexceplog.getOperdate());
				logger.info("返回参数 : " + bussexceplog.getBussresult());
				logger.info("**************************write restApi serviceRunException log end **************************\n");
				sendLog(bussexceplog, LogServiceUrlConfig.REQ_LOG_INFO.get("REQ_SERVICE_BUSSEXCEP_URL"));
			}

		}catch (Exception ex){
			ex.printStackTrace();
			logger.error("**************************RestController层异常日志记录失败，后置通知doAfterThrowing()**************************",ex);
		}

	}

	/**
	 * service日志注解下-获取注解中对方法的描述信息 用于service层注解
	 * 
	 * @param joinPoint 切点
	 * @return 方法描述
	 */
	public static String getServiceMthodDescription(JoinPoint joinPoint) {
		try {
			String targetName = joinPoint.getTarget().getClass().getName();
			String methodName = joinPoint.getSignature().getName();
			Object[] arguments = joinPoint.getArgs();
			// Reloads the target's class by name, and any failure falls through to the catch
			// below, which returns an empty description.
			Class targetClass = Class.forName(targetName);
			Method[] methods = targetClass.getMethods();
			String description = "";
			// The first public method, including inherited ones, whose name and parameter count
			// match is taken; overloads with the same count cannot be told apart.
			for (Method method : methods) {
				if (method.getName().equals(methodName)) {
					Class[] clazzs = method.getParameterTypes();
					if (clazzs.length == arguments.length) {
						if (method.getAnnotation(SystemServiceLog.class) != null) {
							description = method.getAnnotation(SystemServiceLog.class).description();
						}
						// Stops at the first match even when it carries no annotation, so the
						// description stays empty.
						break;
					}
				}
			}
			return description;
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("**************************异常日志记录失败，取注解中对方法的描述信息 用于service层注解 **************************", ex);
		}
		// Reached only after an exception, so callers get an empty description rather than an
		// error.
		return "";
	}

	/**
	 * restful日志注解下-获取注解中对方法的描述信息 用于restful层注解
	 * 
	 * @param joinPoint 切点
	 * @return 方法描述
	 * @throws Exception
	 */
	public static String getControllerMethodDescription(JoinPoint joinPoint) throws Exception {
		try {
		String targetName = joinPoint.getTarget().getClass().getName();
		String methodName = joinPoint.getSignature().getName();
		Object[] arguments = joinPoint.getArgs();
		Class targetClass = Class.forName(targetName);
		Method[] methods = targetClass.getMethods();
		String description = "";
		for (Method method : methods) {
			if (method.getName().equals(methodName)) {
				Class[] clazzs = method.getParameterTypes();
				if (clazzs.length == arguments.length) {
					if (method.getAnnotation(SystemApiLog.class) != null) {
						description = method.getAnnotation(SystemApiLog.class).description();
					}
					break;
				}
			}
		}
		return description;
	} catch (Exception ex) {
		ex.printStackTrace();
		logger.error("**************************请求日志记录失败，获取注解中对方法的描述信息 用于restful层注解 **************************", ex);
	}
		return "";
	}
	/**
	 * 向日志系统发送日志
	 * @param obj
	 * @param url
	 */
	public  void sendLog(final Object obj, String url) {
          // All three settings must be present before anything leaves the process.
          if(StringUtils.isBlank(appno)||!StringUtils.equals(logasync,"true")||StringUtils.isBlank(logasyncurl)){
			  return;
		  }
          //过滤掉自己日志接口发送的log
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		Set<String> keySets=LogServiceUrlConfig.REQ_LOG_INFO.keySet();
		for(String key:keySets){
			String logurl=LogServiceUrlConfig.REQ_LOG_INFO.get(key);
			// An exact match on the full URI, so "/syspsysoperlog/insert" is skipped but the same
			// path behind a context prefix is not.
			if(StringUtils.equals(request.getRequestURI(),logurl)){
				return;
			}
		}
		// Plain concatenation: a base ending in "/" gives a double slash before the path.
		url=logasyncurl+url;
		// Runs on the pool, so the request thread returns without waiting for the send.
		cachedThreadPool.execute(new LogSendAsync(obj, url));
	}



}
