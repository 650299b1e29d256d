/*
 * Stand-in for the product's account server (api.example), share part: the campaign share report that
 * ShareFriendsActivity sends after a successful share. It keeps each report posted and answers in the envelope.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShareEndpoints {

	/** The reports posted to /api/v1.3/activity_status, in order. */
	public static final List<JsonObject> activityStatus = new CopyOnWriteArrayList<>();

	public static StubServer install(StubServer server) {
		return server.on("/api/v1.3/activity_status", exchange -> {
			JsonObject report = StubServer.GSON.fromJson(StubServer.body(exchange), JsonObject.class);
			StubServer.replyJson(exchange, StubServer.envelope("000000", "", null));
			activityStatus.add(report);
		});
	}
}
