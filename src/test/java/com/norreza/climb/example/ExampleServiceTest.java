/*
 * Drives the example controller through MockMvc on the full application context. It checks CRUD
 * and paging results, the token echo, 417 error answers and their messages, logs reaching the
 * local receiver, and the Swagger parameter list. Tests share the database and the received-log
 * list, so checks rely on unique names and markers, and on lower bounds rather than exact totals.
 */
package com.norreza.climb.example;

import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class ExampleServiceTest extends ExampleTestBase {

	private ResultActions postJson(String path, String body) throws Exception {
		return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body));
	}

	private String insert(String name) throws Exception {
		// Expects a 32-digit lowercase hex id, the shape getUUID produces, and a set createdate.
		// It then returns the id for later calls.
		String body = postJson("/demo/insert", "{\"name\":\"" + name + "\"}").andExpect(status().isOk())
				.andExpect(jsonPath("$.id").value(matchesPattern("[0-9a-f]{32}")))
				.andExpect(jsonPath("$.createdate").isNotEmpty()).andReturn().getResponse().getContentAsString();
		return JSONObject.parseObject(body).getString("id");
	}

	@Test
	void crudAndPaging() throws Exception {
		String id = insert("crud-a");
		insert("crud-b");
		postJson("/demo/insertBatch", "[{\"name\":\"crud-c\"},{\"name\":\"crud-d\"}]").andExpect(jsonPath("$").value(2));
		mvc.perform(get("/demo/findAll")).andExpect(jsonPath("$[*].name", hasItem("crud-d")));
		mvc.perform(get("/demo/findByPrimaryKey").param("id", id)).andExpect(jsonPath("$.name").value("crud-a"));
		postJson("/demo/findByCondition", "{\"name\":\"crud-b\"}").andExpect(jsonPath("$.length()").value(1));
		// Page 1 with 2 rows and no filter returns two rows, while total counts every row, at
		// least the four inserted above.
		postJson("/demo/findPageByCondition", "{\"page\":1,\"rows\":2,\"searchParams\":{}}")
				.andExpect(jsonPath("$.total").value(greaterThanOrEqualTo(4)))
				.andExpect(jsonPath("$.rows.length()").value(2));
		// A name filter narrows both total and rows to the single crud-c row.
		postJson("/demo/findPageByCondition", "{\"page\":1,\"rows\":2,\"searchParams\":{\"name\":\"crud-c\"}}")
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].name").value("crud-c"));
		postJson("/demo/update", "{\"id\":\"" + id + "\",\"name\":\"crud-a2\"}").andExpect(jsonPath("$").value(1));
		mvc.perform(get("/demo/findByPrimaryKey").param("id", id)).andExpect(jsonPath("$.name").value("crud-a2"))
				.andExpect(jsonPath("$.updatedate").isNotEmpty());
		postJson("/demo/delete", "{\"id\":\"" + id + "\"}").andExpect(jsonPath("$").value(1));
		// A deleted id answers 417 like any missing row.
		mvc.perform(get("/demo/findByPrimaryKey").param("id", id)).andExpect(status().isExpectationFailed());
		mvc.perform(get("/demo/token").header("userid", "u1").header("usertoken", "t1"))
				.andExpect(jsonPath("$.userid").value("u1")).andExpect(jsonPath("$.usertoken").value("t1"));
	}

	@Test
	void errorPathsAnswer417() throws Exception {
		mvc.perform(get("/demo/findByPrimaryKey").param("id", "no-such-id")).andExpect(status().isExpectationFailed())
				.andExpect(jsonPath("$.message").value("返回结果为空"));
		// A blank id is rejected with the missing-parameter message, unlike the unknown id above,
		// which gets the empty-result message.
		mvc.perform(get("/demo/findByPrimaryKey").param("id", " ")).andExpect(status().isExpectationFailed())
				.andExpect(jsonPath("$.message").value("缺少请求参数"));
		String id = insert("dup");
		// Reusing an existing id fails on insert, and the test expects the generic program-error
		// message.
		postJson("/demo/insert", "{\"id\":\"" + id + "\",\"name\":\"dup\"}").andExpect(status().isExpectationFailed())
				.andExpect(jsonPath("$.message").value("程序异常"));
	}

	@Test
	void logsReachLogService() throws Exception {
		mvc.perform(get("/demo/findByPrimaryKey").header("userid", "log-user").param("id", "log-missing"));
		// awaitLog matches the marker anywhere in the posted JSON; here the marker is the id value
		// sent as a parameter.
		JSONObject buss = awaitLog("/syspsysbussexceplog/insert", "log-missing");
		assertNotNull(buss);
		assertEquals("log-user", buss.getString("userid"));
		assertTrue(buss.getString("bussresult").contains("返回结果为空"));

		String id = insert("log-dup");
		JSONObject oper = awaitLog("/syspsysoperlog/insert", "log-dup");
		assertNotNull(oper);
		assertEquals("climb-example", oper.getString("appno"));
		assertEquals("/demo/insert", oper.getString("clienturl"));
		assertEquals("POST", oper.getString("methodtype"));
		assertTrue(oper.getString("methodpara").contains("log-dup"));
		// methodresult is JSON text nested inside JSON, so it is parsed again to read the returned
		// id.
		assertEquals(id, JSONObject.parseObject(oper.getString("methodresult")).getString("id"));
		assertNotNull(oper.getString("requesttime"));

		// The exception log for this duplicate insert is found by the second name and must carry a
		// trace naming DuplicateKeyException.
		postJson("/demo/insert", "{\"id\":\"" + id + "\",\"name\":\"log-dup2\"}");
		JSONObject excep = awaitLog("/syspsysexceplog/insert", "log-dup2");
		assertNotNull(excep);
		assertTrue(excep.getString("exceptrace").contains("DuplicateKeyException"));
	}

	@Test
	void apiDocsListHandlersWithTokenHeaders() throws Exception {
		String docs = mvc.perform(get("/v2/api-docs")).andReturn().getResponse().getContentAsString();
		JSONObject findAll = JSONObject.parseObject(docs).getJSONObject("paths").getJSONObject("/demo/findAll");
		JSONArray params = findAll.getJSONObject("get").getJSONArray("parameters");
		// Sorting makes the check independent of parameter order, and exactly the two token
		// headers may appear.
		assertEquals("[userid, usertoken]", params.stream().map(p -> ((JSONObject) p).getString("name")).sorted()
				.collect(Collectors.toList()).toString());
	}
}
