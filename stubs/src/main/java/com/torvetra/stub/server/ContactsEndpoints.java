/*
 * Stand-in for the contacts server (https://contacts-api.example/api/v1.1/...), which can't be had: keeps each
 * signed-in user's private contacts as the contacts app posts them and answers from them.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ContactsEndpoints {
	/** user (godin_id/phone_num) -> contact_id -> {contact_id, contact_nums, name} */
	private final Map<String, Map<String, JsonObject>> contacts = new HashMap<>();

	private ContactsEndpoints() {
	}

	public static ContactsEndpoints install(StubServer server) {
		ContactsEndpoints endpoints = new ContactsEndpoints();
		server.on("/api/v1.1/GetPrivateContact", e -> endpoints.answer(e, "get"));
		server.on("/api/v1.1/AddPrivateContact", e -> endpoints.answer(e, "add"));
		server.on("/api/v1.1/UpdatePrivateContact", e -> endpoints.answer(e, "update"));
		server.on("/api/v1.1/DeletePrivateContact", e -> endpoints.answer(e, "delete"));
		return endpoints;
	}

	/** The contacts kept for a user, as the server would send them. */
	public synchronized JsonArray of(String godinId, String phoneNum) {
		JsonArray all = new JsonArray();
		contacts.getOrDefault(godinId + "/" + phoneNum, new HashMap<>()).values().forEach(all::add);
		return all;
	}

	private synchronized void answer(HttpExchange exchange, String action) throws IOException {
		JsonObject request = StubServer.GSON.fromJson(StubServer.body(exchange), JsonObject.class);
		if (!request.has("godin_id") || !request.has("phone_num")) {
			StubServer.replyJson(exchange, StubServer.envelope("000009", "not signed in", null));
			return;
		}
		String user = request.get("godin_id").getAsString() + "/" + request.get("phone_num").getAsString();
		Map<String, JsonObject> kept = contacts.computeIfAbsent(user, u -> new LinkedHashMap<>());
		switch (action) {
			case "add":
				for (JsonElement contact : request.getAsJsonArray("contacts")) {
					kept.put(contact.getAsJsonObject().get("contact_id").getAsString(), contact.getAsJsonObject());
				}
				break;
			case "update":
				String id = request.get("contact_id").getAsString();
				if (!kept.containsKey(id)) {
					StubServer.replyJson(exchange, StubServer.envelope("000004", "no such contact", null));
					return;
				}
				JsonObject contact = new JsonObject();
				contact.addProperty("contact_id", id);
				contact.add("contact_nums", request.get("contact_nums"));
				contact.add("name", request.get("name"));
				kept.put(id, contact);
				break;
			case "delete":
				for (JsonElement removed : request.getAsJsonArray("contact_ids")) {
					kept.remove(removed.getAsString());
				}
				break;
			default:
				break;
		}
		StubServer.replyJson(exchange, StubServer.envelope("000000", "", of(request.get("godin_id").getAsString(),
				request.get("phone_num").getAsString())));
	}
}
