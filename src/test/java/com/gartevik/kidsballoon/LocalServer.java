/*
 * The server thread queues each request as query|body, and request takes them in arrival order;
 * close stops the server at once.
 */
package com.gartevik.kidsballoon;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An HTTP server on this machine's loopback that keeps each request and answers a set reply. */
public class LocalServer implements AutoCloseable {
	/**
	 * Volatile because the handler reads it on the server's thread.
	 */
	public volatile String reply = "";
	private final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 lets the system pick a free port; url reads the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// A request without a query is recorded with null before the bar.
			requests.add(exchange.getRequestURI().getRawQuery() + "|" + body);
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer there is no body, as with the default empty reply.
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** The next request as "query|body", waiting up to 10 s. */
	public String request() throws InterruptedException {
		String request = requests.poll(10, TimeUnit.SECONDS);
		if (request == null) {
			throw new AssertionError("no request reached the server");
		}
		return request;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
