/*
 * Checks two request validators against fixed inputs: the signature check over a JSON body with a
 * shared key, and the required-parameter check that maps each field to its error message. Each
 * test builds fresh input, changes one thing, and asserts that the outcome flips.
 */
package com.norreza.climb.framework.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ValidateUnitTest {

	/** amount=12.5&name=张三&key=K9 的MD5(大写)，值为空的note不参与签名 */
	private static JSONObject signedBody() {
		JSONObject body = new JSONObject();
		body.put("name", "张三");
		body.put("note", " ");
		body.put("amount", 12.5);
		body.put("sign", "AD519EB8F1927BB13A1E5ECB9C211774");
		return body;
	}

	@Test
	void validateSign() {
		assertTrue(ValidateSignUnit.ValidateSign(signedBody(), "K9"));
		JSONObject changed = signedBody();
		// Changing one signed value must break the match, and a body with no sign field or no
		// fields at all is rejected with false rather than an exception.
		changed.put("amount", 13);
		assertFalse(ValidateSignUnit.ValidateSign(changed, "K9"));
		JSONObject unsigned = signedBody();
		unsigned.remove("sign");
		assertFalse(ValidateSignUnit.ValidateSign(unsigned, "K9"));
		assertFalse(ValidateSignUnit.ValidateSign(new JSONObject(), "K9"));
	}

	@Test
	void validatePara() {
		Map<String, String> paraMap = Collections.singletonMap("name", "名称不能为空");
		Map<String, Object> obj = new HashMap<>();
		// code is not listed in paraMap, so it is never checked; only name decides the outcome.
		obj.put("code", "1");
		obj.put("name", "a");
		assertTrue(ValidateParaUnit.validatePara(obj, paraMap));
		// A whitespace-only value counts as missing and is reported with REQ_NOT_PARA and the
		// message mapped to that field.
		obj.put("name", " ");
		ServiceRunException blank = assertThrows(ServiceRunException.class, () -> ValidateParaUnit.validatePara(obj, paraMap));
		assertEquals(RunExceptionEnum.REQ_NOT_PARA.getCode(), blank.getCode());
		assertEquals("名称不能为空", blank.getMsg());
		obj.remove("name");
		ServiceRunException missing = assertThrows(ServiceRunException.class, () -> ValidateParaUnit.validatePara(obj, paraMap));
		assertEquals("名称不能为空", missing.getMsg());
	}
}
