/*
 * Copies the total and the current page's rows out of a PageHelper Page when constructed. It has
 * no setters, so it serializes as just total and rows.
 */
package com.norreza.climb.framework.commons.util;

import com.github.pagehelper.Page;

import java.util.List;

/**
 * 分页查询结果：总条数及当前页的记录.
 */
public class Pagination<T> {
	private long total;

	private List<T> rows;

	public Pagination(Page<T> page) {
		this.total = page.getTotal();
		this.rows = page.getResult();
	}

	public long getTotal() {
		return total;
	}

	public List<T> getRows() {
		return rows;
	}
}
