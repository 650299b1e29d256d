/*
 * Stand-in for the product's update server that 005's app.util.ApiClient asks (POST /version/checkUpdate with
 * productId, versionCode, versionName, deviceId). It keeps every posted request and the latest version published for
 * each product, and answers {"status":{"code":"000000"},"data":{versionName,downloadUrl,updateMessage}} when the
 * published version is newer than the posted versionCode; otherwise status "000001" and no data.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpdateEndpoints {

	/** The request bodies posted so far, in order. */
	public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
	private final Map<String, JsonObject> latest = new ConcurrentHashMap<>();

	public static UpdateEndpoints install(StubServer server) {
		UpdateEndpoints endpoints = new UpdateEndpoints();
		server.on("/version/checkUpdate", exchange -> {
			JsonObject request = StubServer.GSON.fromJson(StubServer.body(exchange), JsonObject.class);
			endpoints.requests.add(request);
			JsonObject published = endpoints.latest.get(request.get("productId").getAsString());
			JsonObject status = new JsonObject();
			JsonObject reply = new JsonObject();
			reply.add("status", status);
			if (published != null && published.get("versionCode").getAsInt() > versionCode(request)) {
				status.addProperty("code", "000000");
				reply.add("data", published);
			} else {
				status.addProperty("code", "000001");
			}
			StubServer.replyJson(exchange, reply);
		});
		return endpoints;
	}

	/** Publishes a product's newest version. */
	public void publish(String productId, int versionCode, String versionName, String downloadUrl, String updateMessage) {
		JsonObject version = new JsonObject();
		version.addProperty("versionCode", versionCode);
		version.addProperty("versionName", versionName);
		version.addProperty("downloadUrl", downloadUrl);
		version.addProperty("updateMessage", updateMessage);
		latest.put(productId, version);
	}

	private static int versionCode(JsonObject request) {
		try {
			return Integer.parseInt(request.get("versionCode").getAsString());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
