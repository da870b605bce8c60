/*
 * Shared test context: the full Spring Boot app with MockMvc, plus a JDK HttpServer on a free
 * local port that receives the log posts. The server starts when the class is initialized, which
 * happens by the time Spring calls logServiceUrl, so the port exists before the app reads the
 * property.
 */
package com.norreza.climb.example;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.StreamUtils;

/**
 * 示例服务的测试上下文；climb.logasyncurl 指向本测试在本机开启的日志接收端
 */
@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
public abstract class ExampleTestBase {
	/** 收到的日志："路径 JSON"，只记录Content-Type为application/json的POST */
	protected static final List<String> received = new CopyOnWriteArrayList<>();

	private static final HttpServer logServer = startLogServer();

	@Autowired
	protected MockMvc mvc;

	private static HttpServer startLogServer() {
		try {
			// Port 0 lets the OS choose a free port, which logServiceUrl reads back; a backlog of
			// 0 uses the system default.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				String body = StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				if ("POST".equals(exchange.getRequestMethod()) && type != null && type.startsWith("application/json"))
					received.add(exchange.getRequestURI().getPath() + " " + body);
				// Every request gets 200 with no body (-1), so the sender sees success even when
				// nothing is recorded.
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			});
			server.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@DynamicPropertySource
	static void logServiceUrl(DynamicPropertyRegistry registry) {
		registry.add("climb.logasyncurl", () -> "http://127.0.0.1:" + logServer.getAddress().getPort());
	}

	/** 等待发到path且含有marker的日志，最多5秒；没有时返回null */
	protected static JSONObject awaitLog(String path, String marker) throws InterruptedException {
		// 50 rounds of 100 ms make the 5-second limit. The copy-on-write list lets this loop read
		// while the server thread appends.
		for (int i = 0; i < 50; i++) {
			for (String log : received)
				if (log.startsWith(path + " ") && log.contains(marker))
					return JSONObject.parseObject(log.substring(path.length() + 1));
			Thread.sleep(100);
		}
		return null;
	}
}
