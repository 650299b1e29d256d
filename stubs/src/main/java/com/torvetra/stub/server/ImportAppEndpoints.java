/*
 * Stand-in for the crash server of 003 import apps (FileAccessor.getServerAddress, setting "importapp.server"):
 * keeps each crash report that CrashHandler posts and answers in the envelope DataToServer parses.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImportAppEndpoints {

	/** The reports posted so far, in order. */
	public final List<JsonObject> reports = new CopyOnWriteArrayList<>();

	public static ImportAppEndpoints install(StubServer server) {
		ImportAppEndpoints endpoints = new ImportAppEndpoints();
		server.on("/api/v1.1/UploadExceptionLog", exchange -> {
			JsonObject report = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
			endpoints.reports.add(report);
			StubServer.replyJson(exchange, StubServer.envelope("000000", "", null));
		});
		return endpoints;
	}
}
