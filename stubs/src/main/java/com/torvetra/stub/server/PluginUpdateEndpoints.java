/*
 * Stand-in for the plugin update server of 001 (the base URL in UpdateManager, setting "privatespace.update.server"): holds
 * the newest version of each plugin it is given; CheckPluginUpdate answers with the download URLs of those newer than
 * the versions the client posts, and /plugins/<version>/<package>.apk serves each file.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class PluginUpdateEndpoints {

	private final Map<String, Integer> versions = new HashMap<>();
	private final Map<String, byte[]> apks = new HashMap<>();

	public static PluginUpdateEndpoints install(StubServer server) {
		PluginUpdateEndpoints endpoints = new PluginUpdateEndpoints();
		server.on("/api/v1.0/CheckPluginUpdate", exchange -> {
			JsonObject request = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
			JsonArray urls = new JsonArray();
			for (JsonElement element : request.getAsJsonArray("plugins")) {
				JsonObject plugin = element.getAsJsonObject();
				String pkg = plugin.get("package_name").getAsString();
				Integer held = endpoints.version(pkg);
				if (held != null && held > plugin.get("version_code").getAsInt()) {
					urls.add(server.url() + "/plugins/" + held + "/" + pkg + ".apk");
				}
			}
			JsonObject body = null;
			if (urls.size() > 0) {
				body = new JsonObject();
				body.add("url", urls);
			}
			StubServer.replyJson(exchange, StubServer.envelope("000000", "", body));
		});
		server.on("/plugins/", exchange -> {
			String[] parts = exchange.getRequestURI().getPath().split("/");
			String pkg = parts[3].substring(0, parts[3].length() - ".apk".length());
			byte[] apk = endpoints.apk(pkg, Integer.parseInt(parts[2]));
			if (apk == null) {
				StubServer.reply(exchange, 404, "text/plain", new byte[0]);
			} else {
				StubServer.reply(exchange, 200, "application/vnd.android.package-archive", apk);
			}
		});
		return endpoints;
	}

	/** Holds the APK as the plugin's newest version; a null APK is listed but can't be downloaded. */
	public synchronized void put(String pkg, int versionCode, byte[] apk) {
		versions.put(pkg, versionCode);
		apks.put(pkg, apk);
	}

	private synchronized Integer version(String pkg) {
		return versions.get(pkg);
	}

	private synchronized byte[] apk(String pkg, int versionCode) {
		return Integer.valueOf(versionCode).equals(versions.get(pkg)) ? apks.get(pkg) : null;
	}
}
