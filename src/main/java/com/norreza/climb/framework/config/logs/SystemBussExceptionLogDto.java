/*
 * Mutable bean describing one business exception event: the application, the user, the client IP,
 * the exception code and message, the method with its description and arguments, the operation
 * date and the business result. Every field is a String, and nothing here validates or formats
 * them. Where SystemExceptionLogDto holds exceptrace, this class holds bussresult.
 */
package com.norreza.climb.framework.config.logs;

/**
 * 业务异常日志(ServiceRunException)
 */
public class SystemBussExceptionLogDto {
	private String appno;

	/**
	 * The example test expects the value of the userid request header here.
	 */
	private String userid;

	private String loginname;

	private String clientip;

	private String excepcode;

	private String excepmess;

	private String methodname;

	private String methoddesc;

	private String methodpara;

	private String operdate;

	/**
	 * The example test expects this text to contain the empty-result message when a lookup by id
	 * finds nothing.
	 */
	private String bussresult;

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

	public String getExcepcode() {
		return excepcode;
	}

	public void setExcepcode(String excepcode) {
		this.excepcode = excepcode;
	}

	public String getExcepmess() {
		return excepmess;
	}

	public void setExcepmess(String excepmess) {
		this.excepmess = excepmess;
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

	public String getOperdate() {
		return operdate;
	}

	public void setOperdate(String operdate) {
		this.operdate = operdate;
	}

	public String getBussresult() {
		return bussresult;
	}

	public void setBussresult(String bussresult) {
		this.bussresult = bussresult;
	}
}
