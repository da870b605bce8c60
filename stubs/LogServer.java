/*
 * Stand-in for the log service of the climb system (another program, not part of this library).
 * It only accepts the logs that SystemLogAspect posts, prints each path with its JSON body, and answers 200.
 * Start: java stubs/LogServer.java <port>   (binds 127.0.0.1)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LogServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		for (String path : new String[] { "/syspsysoperlog/insert", "/syspsysexceplog/insert", "/syspsysbussexceplog/insert" }) {
			server.createContext(path, exchange -> {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				System.out.println(exchange.getRequestURI().getPath() + " " + body);
				byte[] answer = "{\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(answer);
				}
			});
		}
		server.start();
		System.out.println("log service stand-in on http://127.0.0.1:" + port);
	}
}
