/*
 * Catalogue of service error codes, each a six-digit string paired with a Chinese message.
 * Services build ServiceRunException from these values, and GlobalExceptionHandler uses
 * EXPECTATION_FAILED's text for unexpected errors.
 */
package com.norreza.climb.framework.commons.util;

public enum RunExceptionEnum {
	/**
	 * PUBLIC_MESSAGE carries placeholder text asking that its code and description be reset before
	 * use, which relies on the setters below.
	 */
	PUBLIC_MESSAGE					("000000","公用提示信息，使用前需对code  description 重新复制"),
	REQ_NOT_PARA					("000001","缺少请求参数"),
	RESP_RESULT_EMPTY 				("000002","返回结果为空"),
	RESP_INSERT_FAILED 				("000003","新增失败"),
	RESP_UPDATE_FAILED 				("000004","更新失败"),
	RESP_DELETE_FAILED 				("000005","删除失败"),
	RESP_BATCHINSERT_FAILED 		("000006","批量新增失败"),
	REQ_NULL						("000007","请求报文为空"),
	REQ_NOT_JSON					("000008","请求报文格式错误，不是有效的JSON"),
	REQ_VALIDATESIGN_FAILED			("000009","签名认证校验失败"),
	REQ_NOT_TOKEN_PARA				("000010","缺少请求头信息"),
	REQ_NOT_TOKEN_BAD_PARA			("000011","无效头信息"),
	REQ_NOT_LOGIN_PARA				("000012","用户未登录或登录已失效，请重新登录"),
	REQ_NOTAUTH						("000013","无效的请求，请先为系统分配资源权限"),
	REQ_APPNO_NOTREG				("000015","应用ID错误，请联系管理员"),
	DEL_MENU_ROLE_FAILED			("000016","菜单已分配角色，不能删除"),	
	DEL_MENU_SUBMENU_FAILED			("000017","菜单存在子菜单，不能删除"),
	CUT_SYS_NOAUTH					("000019","服务受限，请联系管理员"),
	CUT_CUTSYS_CUTNO_FAILED			("000020","接入号校验失败"),
	CUT_CUTSYS_FAILED				("000020","未查询到接入系统，请先注册接入系统"),
	OSS_CONFIG_FAILED				("000021","对象服务器连接失败，请检查对象服务器连接参数"),
	PHOTOFILE_TOOBIG_ERROR			("000022","图片文件过大，仅支持100KB以下"),
	EXPECTATION_FAILED				("999999","程序异常");

	private String code;
	
	private String description;

	RunExceptionEnum(String code,String description) {
		setCode(code);
		setDescription(description);
	}

	public String getCode() {
		return code;
	}
	
	/**
	 * Enum constants are single shared instances, so a setter call changes the code or description
	 * that every later reader of that constant sees.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	@Override
	public String toString() {
		// For example, REQ_NOT_PARA prints as [000001]缺少请求参数.
		return "["+this.code+"]"+this.description;
	}
}
