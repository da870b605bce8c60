/*
 * Mapper contract for one entity type that BaseServiceImpl calls for every database operation.
 * Writes return affected-row counts, which the service checks or passes on. findByPage is called
 * right after PageHelper starts paging, so its result list becomes the page.
 */
package com.norreza.climb.framework.commons.dao;

import com.norreza.climb.framework.commons.util.SearchParams;

import java.io.Serializable;
import java.util.List;

public interface BaseMapper<T extends Serializable,ID extends Serializable> {
	/**
	 * 查找所有.
	 */
	public List<T> findAll();

	/**
	 * 根据id查找.
	 */
	public T findByPrimaryKey(String id);

	/**
	 * 根据entity对象查找.
	 */
	public List<T> findByCondition(T t);

	/**
	 * 根据查询条件进行限制查找
	 */
	public List<T> findByPage(SearchParams params);

	/**
	 * 插入.
	 */
	public int insert(T t);

	/**
	 * 删除.
	 */
	public int delete(T t);

	/**
	 * 更新.
	 */
	public int update(T t);
	
	/**
	 * 批量插入
	 * @param recordls
	 * @return
	 */
	public int insertBatch(List<T>recordls);
}
