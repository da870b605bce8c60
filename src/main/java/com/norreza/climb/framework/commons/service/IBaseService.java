package com.norreza.climb.framework.commons.service;

import com.norreza.climb.framework.commons.util.Pagination;
import com.norreza.climb.framework.commons.util.SearchParams;
import com.norreza.climb.framework.commons.util.ServiceRunException;
import com.norreza.climb.framework.commons.util.UserToken;

import java.io.Serializable;
import java.util.List;

/**
 * In BaseServiceImpl the find methods throw RESP_RESULT_EMPTY instead of returning an empty list
 * or null. Callers must catch the exception rather than test the result for emptiness.
 */
public interface IBaseService<T extends Serializable> extends IService {
	/**
	 * 查找所有.
	 */
	public List<T> findAll() throws ServiceRunException;

	/**
	 * 根据id查找.
	 */
	public T findByPrimaryKey(String id) throws ServiceRunException;

	/**
	 * 根据entity对象查找.
	 */
	public List<T> findByCondition(T t) throws ServiceRunException;

	/**
	 * 根据entity对象、查询条件、分页参数查找.
	 */
	public Pagination<T> findPageByCondition(SearchParams params) throws ServiceRunException;

	/**
	 * 单个插入
	 * @param t
	 * @return
	 * @throws ServiceRunException 
	 */
	public int insert(T t) throws ServiceRunException ;

	/**
	 * 单个删除
	 * @param t
	 * @return
	 * @throws ServiceRunException 
	 */
	public int delete(T t) throws ServiceRunException ;

	/**
	 * 单个更新
	 * @param t
	 * @return
	 * @throws ServiceRunException 
	 */
	public int update(T t) throws ServiceRunException;
	
	/**
	 * 批量插入
	 * @param recordls
	 * @return
	 * @throws ServiceRunException 
	 */
	public int insertBatch(List<T>recordls) throws ServiceRunException ;
	
	/**
	 * The token is held on the service instance, so it is only as current as the last setUserToken
	 * call.
	 */
	public UserToken getUserToken();
	
	public void setUserToken(UserToken userToken);

}
