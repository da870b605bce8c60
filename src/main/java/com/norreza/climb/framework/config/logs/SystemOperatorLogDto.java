/*
 * Mutable bean for one operation log: who called which handler, from where, with what arguments
 * and result, and when. beginTime is the only numeric field. startdate, enddate and requesttime
 * are text, so any duration must already be rendered as a string when it is set.
 */
package com.norreza.climb.framework.config.logs;

/**
 * 操作日志
 */
public class SystemOperatorLogDto {
	private long beginTime;

	/**
	 * For the example app the test expects climb-example.
	 */
	private String appno;

	private String userid;

	private String loginname;

	private String clientip;

	/**
	 * The request path, e.g. /demo/insert in the example test. methodtype holds the HTTP verb,
	 * which is POST there.
	 */
	private String clienturl;

	private String beanname;

	private String methodtype;

	private String methodname;

	private String methoddesc;

	/**
	 * Arguments as text; the test expects it to contain the posted name.
	 */
	private String methodpara;

	/**
	 * The return value as JSON text, which the test parses again to read the new id.
	 */
	private String methodresult;

	private String startdate;

	private String enddate;

	/**
	 * The test only expects this to be non-null; its format is set by whoever fills it.
	 */
	private String requesttime;

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public String getAppno() {
		return appno;
	}

	public void setAppno(String appno) {
		this.appno = appno;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getClientip() {
		return clientip;
	}

	public void setClientip(String clientip) {
		this.clientip = clientip;
	}

	public String getClienturl() {
		return clienturl;
	}

	public void setClienturl(String clienturl) {
		this.clienturl = clienturl;
	}

	public String getBeanname() {
		return beanname;
	}

	public void setBeanname(String beanname) {
		this.beanname = beanname;
	}

	public String getMethodtype() {
		return methodtype;
	}

	public void setMethodtype(String methodtype) {
		this.methodtype = methodtype;
	}

	public String getMethodname() {
		return methodname;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	public String getMethoddesc() {
		return methoddesc;
	}

	public void setMethoddesc(String methoddesc) {
		this.methoddesc = methoddesc;
	}

	public String getMethodpara() {
		return methodpara;
	}

	public void setMethodpara(String methodpara) {
		this.methodpara = methodpara;
	}

	public String getMethodresult() {
		return methodresult;
	}

	public void setMethodresult(String methodresult) {
		this.methodresult = methodresult;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getRequesttime() {
		return requesttime;
	}

	public void setRequesttime(String requesttime) {
		this.requesttime = requesttime;
	}
}
