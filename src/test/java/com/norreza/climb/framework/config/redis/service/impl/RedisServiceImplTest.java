/*
 * Runs IRedisService and ICacheCoreRedisService against a live Redis through beans injected into
 * the test. Every key is written under the climbtest: prefix, and clean runs after each test to
 * remove them, so tests do not see each other's data. StringRedisTemplate is used alongside the
 * services to read TTLs and to seed the dictionary hashes directly. This checks the services
 * against what Redis actually holds rather than only against their own getters.
 */
package com.norreza.climb.framework.config.redis.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.norreza.climb.example.Demo;
import com.norreza.climb.example.ExampleTestBase;
import com.norreza.climb.framework.config.redis.service.ICacheCoreRedisService;
import com.norreza.climb.framework.config.redis.service.IRedisService;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 在127.0.0.1:6379的Redis上测试，键都以climbtest:开头，测试后删除
 */
class RedisServiceImplTest extends ExampleTestBase {
	private static final String P = "climbtest:";

	@Autowired
	private IRedisService redisService;
	@Autowired
	private ICacheCoreRedisService cacheCoreRedisService;
	@Autowired
	private StringRedisTemplate template;

	@AfterEach
	void clean() {
		// Prefixed keys are found by pattern, but the two dictionary hashes have fixed names
		// outside the prefix, so only the fields this class wrote are removed from them.
		template.delete(template.keys(P + "*"));
		template.opsForHash().delete("ClimbAuth_PCodeInfo", P + "sex");
		template.opsForHash().delete("ClimbAuth_PCodeInfoList", P + "sex");
	}

	/**
	 * Remaining lifetime in seconds; -1 means the key exists but has no expiry.
	 */
	private long ttl(String key) {
		return template.getExpire(key);
	}

	@Test
	void stringsWithExpiry() {
		assertTrue(redisService.set(P + "s", "v"));
		assertEquals("v", redisService.get(P + "s"));
		// The TTL check allows up to ten seconds of delay between setting and reading; expire on a
		// missing key returns false.
		assertTrue(redisService.expire(P + "s", 100));
		assertTrue(ttl(P + "s") > 90 && ttl(P + "s") <= 100);
		assertFalse(redisService.expire(P + "none", 100));
		redisService.delete(P + "s");
		assertFalse(redisService.hasKey(P + "s"));
	}

	@Test
	void lists() {
		Demo demo = new Demo();
		demo.setName("n");
		assertTrue(redisService.setList(P + "json", Collections.singletonList(demo)));
		assertEquals("n", redisService.getList(P + "json", Demo.class).get(0).getName());
		assertNull(redisService.getList(P + "none", Demo.class));
		// Push methods return the new list length: b, then a in front, then the object at the end,
		// which gives a, b, object from the left.
		assertEquals(1, redisService.rpush(P + "l", "b"));
		assertEquals(2, redisService.lpush(P + "l", "a"));
		assertEquals(3, redisService.rpush(P + "l", demo));
		assertEquals("a", redisService.lpop(P + "l"));
		assertEquals("b", redisService.lpop(P + "l"));
		// The pushed object comes back as JSON text, so it is parsed to read the name.
		assertEquals("n", JSON.parseObject(redisService.lpop(P + "l")).getString("name"));
	}

	@Test
	void hashes() {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("f1", "1");
		map.put("f2", "2");
		redisService.setHashVal(P + "h", map);
		// Values come back in the order the fields are requested, with null for an absent field.
		assertEquals(Arrays.asList("2", null, "1"), redisService.getHashVal(P + "h", "f2", "f9", "f1"));
		redisService.setHashValKey(P + "h", "f3", "3");
		assertEquals("3", redisService.getHashValStr(P + "h", "f3"));
		redisService.delHashValKey(P + "h", "f1", "f3");
		assertFalse(redisService.hasHashKey(P + "h", "f1"));
		assertTrue(redisService.hasHashKey(P + "h", "f2"));
	}

	@Test
	void arrayOverloads() {
		String[] keys = { P + "a", P + "b" };
		redisService.setRedis(new String[] { P + "b", P + "c" }, "v");
		assertEquals("v", redisService.getRedis(P + "c"));
		// With several keys, the value of the first existing key is returned: P+a is missing and
		// P+b holds v; the result is null only when none of the keys exist.
		assertEquals("v", redisService.getRedis(keys));
		assertNull(redisService.getRedis(new String[] { P + "a", P + "x" }));

		redisService.setRedis(P + "h2", new String[] { "y" }, "hv");
		redisService.setRedis(new String[] { P + "h1", P + "h2" }, "x", "hx");
		// Lookup goes key by key and, within each key, field by field: h1 has no y but has x, so
		// hx wins over h2's hv; when h0 is missing, h2's y gives hv.
		assertEquals("hx", redisService.getRedis(new String[] { P + "h1", P + "h2" }, new String[] { "y", "x" }));
		assertEquals("hv", redisService.getRedis(new String[] { P + "h0", P + "h2" }, new String[] { "y", "x" }));
		assertNull(redisService.getRedis(P + "h1", new String[] { "y", "z" }));

		redisService.setRedisExpire(new String[] { P + "b" }, "100");
		// The cast selects the Object overload, which takes a numeric lifetime in place of the
		// string form above.
		redisService.setRedisExpire(P + "c", (Object) 200L);
		Map<String, String> exp = Collections.singletonMap(P + "h1", "300");
		// Only keys present in the map get a lifetime: h1 gets 300, while h2, absent from the map,
		// keeps no expiry.
		redisService.setRedisExpire(new String[] { P + "h1", P + "h2" }, exp);
		assertTrue(ttl(P + "b") > 90 && ttl(P + "b") <= 100);
		assertTrue(ttl(P + "c") > 190 && ttl(P + "c") <= 200);
		assertTrue(ttl(P + "h1") > 290 && ttl(P + "h1") <= 300);
		assertEquals(-1, ttl(P + "h2"));
	}

	@Test
	void dictionaryLookups() {
		// Each type maps to a JSON object from code value to an entry with codeinfoname; a blank
		// name, an unknown value or an unknown type all give null.
		template.opsForHash().put("ClimbAuth_PCodeInfo", P + "sex",
				"{\"1\":{\"codeinfoname\":\"男\"},\"2\":{\"codeinfoname\":\" \"}}");
		template.opsForHash().put("ClimbAuth_PCodeInfoList", P + "sex", "[{\"codeinfoname\":\"男\"}]");
		assertEquals("男", cacheCoreRedisService.getDictionaryByValue(P + "sex", "1"));
		assertNull(cacheCoreRedisService.getDictionaryByValue(P + "sex", "2"));
		assertNull(cacheCoreRedisService.getDictionaryByValue(P + "sex", "9"));
		assertNull(cacheCoreRedisService.getDictionaryByValue(P + "none", "1"));
		// The list hash entry is returned as the stored JSON text, unparsed.
		assertEquals("[{\"codeinfoname\":\"男\"}]", cacheCoreRedisService.getDictionaryByDistType(P + "sex"));
		assertNull(cacheCoreRedisService.getDictionaryByDistType(P + "none"));
	}
}
