/*
 * Generic CRUD service for one entity type that hands every database call to the mapper a subclass
 * returns from getMapper(). Each method rejects null or blank input with REQ_NOT_PARA and turns
 * empty query results or zero-row inserts into ServiceRunException. Before writing, it fills in
 * ids and dates. The class is transactional, with reads marked read-only. ServiceRunException is a
 * runtime exception, so throwing one rolls back the surrounding transaction under Spring's default
 * rule.
 */
package com.norreza.climb.framework.commons.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.norreza.climb.framework.commons.dao.BaseMapper;
import com.norreza.climb.framework.commons.domain.AbstractEntity;
import com.norreza.climb.framework.commons.service.IBaseService;
import com.norreza.climb.framework.commons.util.Pagination;
import com.norreza.climb.framework.commons.util.RunExceptionEnum;
import com.norreza.climb.framework.commons.util.SearchParams;
import com.norreza.climb.framework.commons.util.ServiceRunException;
import com.norreza.climb.framework.commons.util.UserToken;
import com.norreza.climb.framework.commons.utilabstract.BasePubFun;
import com.norreza.climb.framework.config.logs.SystemServiceLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * 抽象BaseService类，使用getMapper()返回的Mapper完成数据库具体操作. 各个具体业务的子类都使
 * 用此超类中的基本方法，也可以在具体业务的子类中重写超类中的基本方法
 *
 */
@Transactional
public abstract class BaseServiceImpl<T extends AbstractEntity> implements IBaseService<T> {
	
	/**
	 * Stored and returned by the accessors below; no other method in this class reads it.
	 */
	protected UserToken userToken;

	/**
	 * <p>
	 * 描述: 由Service的实现类实现.<BR>
	 *
	 * @return
	 */
	protected abstract BaseMapper<T,String> getMapper();

	@Override
	@Transactional(readOnly = true)
	@SystemServiceLog(description = "全部查询")
	public List<T> findAll() throws ServiceRunException {
		// A null or empty list is reported as RESP_RESULT_EMPTY, so callers get an exception
		// rather than an empty result.
		List<T> list = getMapper().findAll();
		if (list == null || list.size() == 0)
			throw new ServiceRunException(RunExceptionEnum.RESP_RESULT_EMPTY.getCode(),
					RunExceptionEnum.RESP_RESULT_EMPTY.getDescription());
		return list;
	}

	@Override
	@Transactional(readOnly = true)	
	@SystemServiceLog(description = "主键查询")
	public T findByPrimaryKey(String id) throws ServiceRunException {
		// Null, empty and whitespace-only ids are all rejected before the mapper is called.
		if (StringUtils.isBlank(id))
			throw new ServiceRunException(RunExceptionEnum.REQ_NOT_PARA.getCode(),
					RunExceptionEnum.REQ_NOT_PARA.getDescription());
		T record = getMapper().findByPrimaryKey(id);
		if (record == null)
			throw new ServiceRunException(RunExceptionEnum.RESP_RESULT_EMPTY.getCode(),
					RunExceptionEnum.RESP_RESULT_EMPTY.getDescription());
		return record;
	}

	@Override
	@Transactional(readOnly = true)
	@SystemServiceLog(description = "条件查询")
	public List<T> findByCondition(T record) throws ServiceRunException {
		if (record == null)
			throw new ServiceRunException(RunExceptionEnum.REQ_NOT_PARA.getCode(),
					RunExceptionEnum.REQ_NOT_PARA.getDescription());
		List<T> list = getMapper().findByCondition(record);
		if (list == null || list.size() == 0)
			throw new ServiceRunException(RunExceptionEnum.RESP_RESULT_EMPTY.getCode(),
					RunExceptionEnum.RESP_RESULT_EMPTY.getDescription());
		return list;
	}

	@Override
	@Transactional(readOnly = true)
	@SystemServiceLog(description = "分页查询")
	public Pagination<T> findPageByCondition(SearchParams params) throws ServiceRunException {
		if (params == null)
			throw new ServiceRunException(RunExceptionEnum.REQ_NOT_PARA.getCode(),
					RunExceptionEnum.REQ_NOT_PARA.getDescription());
		// startPage attaches paging to the next query run on this thread, so findByPage must
		// follow with no other mapper query in between; with page 2 and rows 10, the query returns
		// rows 11 to 20 into page.
		Page<T> page = PageHelper.startPage(params.getPage(), params.getRows());
		// A null criteria map is replaced by an empty one so the mapper always receives a map.
		if (params.getSearchParams() == null)
			params.setSearchParams(new HashMap<>());
		// 查询结果由PageHelper写入page
		getMapper().findByPage(params);
		return new Pagination<T>(page);
	}

	@Override
	@SystemServiceLog(description = "新增数据")
	public int insert(T record) throws ServiceRunException {
		if (record == null)
			throw new ServiceRunException(RunExceptionEnum.REQ_NOT_PARA.getCode(),
					RunExceptionEnum.REQ_NOT_PARA.getDescription());
		// A blank id is replaced with a generated UUID and any other id is trimmed, so " a1 " is
		// stored as "a1"; createdate is always overwritten with the current time.
		String id = StringUtils.isBlank(record.getId()) ? BasePubFun.getUUID() : record.getId().trim();
		record.setId(id);
		record.setCreatedate(new Date());
		int result = getMapper().insert(record);
		// Zero affected rows counts as failure and raises RESP_INSERT_FAILED.
		if (result <= 0) {
			throw new ServiceRunException(RunExceptionEnum.RESP_INSERT_FAILED.getCode(),
					RunExceptionEnum.RESP_INSERT_FAILED.getDescription());
		} else {
			return result;
		}
	}

	@Override
	@SystemServiceLog(description = "删除数据")
	public int delete(T record) throws ServiceRunException {
		if (record == null)
			throw new ServiceRunException(RunExceptionEnum.REQ_NOT_PARA.getCode(),
					RunExceptionEnum.REQ_NOT_PARA.getDescription());
		// Unlike insert, a zero row count is returned, not raised, so deleting a record that does
		// not exist is not an error here.
		return getMapper().delete(record);
	}

	@Override
	@SystemServiceLog(description = "更新数据")
	public int update(T record) throws ServiceRunException {
		if (record == null)
			throw new ServiceRunException(RunExceptionEnum.REQ_NOT_PARA.getCode(),
					RunExceptionEnum.REQ_NOT_PARA.getDescription());
		record.setUpdatedate(new Date());// 更新更新时间
		// The update count is likewise returned unchecked.
		return getMapper().update(record);

	}

	@Override
	@SystemServiceLog(description = "批量新增")
	public int insertBatch(List<T> recordls) throws ServiceRunException {
		if (recordls == null || recordls.size() == 0)
			throw new ServiceRunException(RunExceptionEnum.REQ_NOT_PARA.getCode(),
					RunExceptionEnum.REQ_NOT_PARA.getDescription());
		// Each element gets the same id and createdate handling as insert; elements must not be
		// null, or this loop fails before anything is written.
		for (T record : recordls) {
			String id = StringUtils.isBlank(record.getId()) ? BasePubFun.getUUID() : record.getId().trim();
			record.setId(id);
			record.setCreatedate(new Date());
		}
		int result = getMapper().insertBatch(recordls);
		// Any positive count passes, even if fewer rows were written than records given.
		if (result <= 0) {
			throw new ServiceRunException(RunExceptionEnum.RESP_BATCHINSERT_FAILED.getCode(),
					RunExceptionEnum.RESP_BATCHINSERT_FAILED.getDescription());
		} else {
			return result;
		}
	}

	/**
	 * @return the userToken
	 */
	@Override
	@Transactional(readOnly=true)
	public UserToken getUserToken() {
		return userToken;
	}

	/**
	 * @param userToken
	 *            the userToken to set
	 */
	@Override
	@Transactional(readOnly=true)
	public void setUserToken(UserToken userToken) {
		this.userToken = userToken;
	}

}
