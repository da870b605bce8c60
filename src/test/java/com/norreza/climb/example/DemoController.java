/*
 * REST endpoints under /demo that pass Demo requests straight to DemoService and also expose
 * header tokens, client addresses and dictionary lookups. Each handler carries a SystemApiLog
 * description. No handler catches exceptions, and the tests expect failures such as a missing row
 * to answer 417.
 */
package com.norreza.climb.example;

import com.norreza.climb.framework.commons.api.BaseTokenApi;
import com.norreza.climb.framework.commons.util.Pagination;
import com.norreza.climb.framework.commons.util.SearchParams;
import com.norreza.climb.framework.commons.util.UserToken;
import com.norreza.climb.framework.config.logs.SystemApiLog;
import com.norreza.climb.framework.config.redis.service.ICacheCoreRedisService;
import com.norreza.climb.framework.config.redis.service.IPubFunService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/demo")
public class DemoController extends BaseTokenApi {
	@Autowired
	private DemoService demoService;
	@Autowired
	private ICacheCoreRedisService cacheCoreRedisService;
	@Autowired
	private IPubFunService pubFunService;

	@SystemApiLog(description = "全部查询")
	@GetMapping("/findAll")
	public List<Demo> findAll() {
		return demoService.findAll();
	}

	@SystemApiLog(description = "主键查询")
	@GetMapping("/findByPrimaryKey")
	public Demo findByPrimaryKey(@RequestParam(required = false) String id) {
		return demoService.findByPrimaryKey(id);
	}

	@SystemApiLog(description = "条件查询")
	@PostMapping("/findByCondition")
	public List<Demo> findByCondition(@RequestBody Demo demo) {
		return demoService.findByCondition(demo);
	}

	@SystemApiLog(description = "分页查询")
	@PostMapping("/findPageByCondition")
	public Pagination<Demo> findPageByCondition(@RequestBody SearchParams params) {
		return demoService.findPageByCondition(params);
	}

	@SystemApiLog(description = "新增")
	@PostMapping("/insert")
	public Demo insert(@RequestBody Demo demo) {
		demoService.insert(demo);
		// Returns the same instance that was passed to insert, so the service must have set the id
		// and createdate that the tests check on it.
		return demo;
	}

	@SystemApiLog(description = "批量新增")
	@PostMapping("/insertBatch")
	public int insertBatch(@RequestBody List<Demo> demos) {
		// Returns the service's count, which is 2 in the test for two items; update and delete
		// likewise return 1 there.
		return demoService.insertBatch(demos);
	}

	@SystemApiLog(description = "更新")
	@PostMapping("/update")
	public int update(@RequestBody Demo demo) {
		return demoService.update(demo);
	}

	@SystemApiLog(description = "删除")
	@PostMapping("/delete")
	public int delete(@RequestBody Demo demo) {
		return demoService.delete(demo);
	}

	@SystemApiLog(description = "请求头token")
	@GetMapping("/token")
	public UserToken token() {
		// getToken is inherited; the test sends userid u1 and usertoken t1 and reads them back.
		return getToken();
	}

	@SystemApiLog(description = "客户端地址")
	@GetMapping("/address")
	public Map<String, String> address() {
		Map<String, String> map = new HashMap<>();
		map.put("ip", pubFunService.getRemoteAddress(request));
		// The IP found first feeds the MAC lookup, which yields null when neither a local
		// interface nor the ARP table knows that IP.
		map.put("mac", pubFunService.getMACAddress(map.get("ip")));
		return map;
	}

	@SystemApiLog(description = "字典码值名称")
	@GetMapping("/dictionary")
	public String dictionary(@RequestParam String type, @RequestParam String value) {
		return cacheCoreRedisService.getDictionaryByValue(type, value);
	}

	@SystemApiLog(description = "字典列表")
	@GetMapping("/dictionaryList")
	public String dictionaryList(@RequestParam String type) {
		return cacheCoreRedisService.getDictionaryByDistType(type);
	}
}
