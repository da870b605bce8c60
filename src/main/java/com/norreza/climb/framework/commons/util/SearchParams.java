/*
 * Mutable request bean for paged queries. The example test posts {page:1, rows:2,
 * searchParams:{name:...}} to get the first two rows that match a name.
 */
package com.norreza.climb.framework.commons.util;

import java.util.Map;

/**
 * 分页查询参数：页码、每页条数及查询条件.
 */
public class SearchParams {
	private int page;

	private int rows;

	private Map<String, Object> searchParams;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public Map<String, Object> getSearchParams() {
		return searchParams;
	}

	public void setSearchParams(Map<String, Object> searchParams) {
		this.searchParams = searchParams;
	}
}
