/*
 * Stand-in for the crash-log server (http://upload.example/api/v1.1/UploadExceptionLog), which can't be had: keeps
 * each crash report the apps post and answers that it was taken.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExceptionLogEndpoints {
	/** The reports received, oldest first. */
	public final List<JsonObject> reports = new CopyOnWriteArrayList<>();

	private ExceptionLogEndpoints() {
	}

	public static ExceptionLogEndpoints install(StubServer server) {
		ExceptionLogEndpoints endpoints = new ExceptionLogEndpoints();
		server.on("/api/v1.1/UploadExceptionLog", exchange -> {
			endpoints.reports.add(StubServer.GSON.fromJson(StubServer.body(exchange), JsonObject.class));
			StubServer.replyJson(exchange, StubServer.envelope("000000", "", null));
		});
		return endpoints;
	}
}
