/*
 * Base class that gives each entity subclass a string id plus creation and update dates. These are
 * plain mutable fields with accessors, and subclasses such as Demo add their own fields.
 */
package com.norreza.climb.framework.commons.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 实体基类：主键、创建时间、更新时间.
 */
public abstract class AbstractEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;

	private Date createdate;

	private Date updatedate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Date getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(Date updatedate) {
		this.updatedate = updatedate;
	}
}
