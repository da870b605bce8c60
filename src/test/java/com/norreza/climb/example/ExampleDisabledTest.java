/*
 * Runs the example with swagger.enable and climb.logasync set to false. It checks that the API
 * docs list no paths and that a request sends no operation log.
 */
package com.norreza.climb.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.TestPropertySource;

@TestPropertySource(properties = { "swagger.enable=false", "climb.logasync=false" })
class ExampleDisabledTest extends ExampleTestBase {

	@Test
	void apiDocsListNothing() throws Exception {
		String docs = mvc.perform(get("/v2/api-docs")).andReturn().getResponse().getContentAsString();
		JSONObject paths = JSONObject.parseObject(docs).getJSONObject("paths");
		// A missing paths object counts as zero, so either an absent or an empty paths object
		// passes.
		assertEquals(0, paths == null ? 0 : paths.size());
	}

	@Test
	void logsAreNotSent() throws Exception {
		mvc.perform(get("/demo/token").header("userid", "nolog-user")).andExpect(jsonPath("$.userid").value("nolog-user"));
		// awaitLog returns null only after polling for 5 seconds, so this test always waits that
		// long when it passes.
		assertNull(awaitLog("/syspsysoperlog/insert", "nolog-user"));
	}
}
