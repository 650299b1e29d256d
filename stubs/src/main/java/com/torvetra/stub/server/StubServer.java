/*
 * Stand-in for the product's HTTP servers (the *.example hosts and the IP literals in the code), which can't be had.
 * One JDK HTTP server on a free loopback port; each part adds the endpoints its jobs call (see the *Endpoints classes
 * beside this file), which keep what clients post and answer from it. Each server address in the code reads a
 * setting (a Java system property) that points it at url().
 */
package com.torvetra.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StubServer {

	public static final Gson GSON = new Gson();

	private final HttpServer server;

	private StubServer(HttpServer server) {
		this.server = server;
	}

	/** Starts an empty server on a free port of 127.0.0.1. */
	public static StubServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.start();
		return new StubServer(server);
	}

	/** Serves path (and what lies below it) with the handler. */
	public StubServer on(String path, HttpHandler handler) {
		server.createContext(path, exchange -> {
			try {
				handler.handle(exchange);
			} catch (Exception e) {
				reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				exchange.close();
			}
		});
		return this;
	}

	/** http://127.0.0.1:port, with no trailing slash. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	public static void reply(HttpExchange exchange, int code, String contentType, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		}
	}

	public static void replyJson(HttpExchange exchange, JsonElement json) throws IOException {
		reply(exchange, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
	}

	/** {"head":{"statuscode":code,"statusmsg":msg},"body":body}: the envelope the clients parse. */
	public static JsonObject envelope(String statusCode, String statusMsg, JsonElement body) {
		JsonObject head = new JsonObject();
		head.addProperty("statuscode", statusCode);
		head.addProperty("statusmsg", statusMsg);
		JsonObject all = new JsonObject();
		all.add("head", head);
		if (body != null) {
			all.add("body", body);
		}
		return all;
	}
}
