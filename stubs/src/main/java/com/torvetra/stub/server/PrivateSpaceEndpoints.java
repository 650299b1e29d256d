/*
 * Stand-in for the private space's servers (001_com), which can't be had: the ads and statistics server
 * (https://api.example, setting "torvetra.api.server"), the crash server (https://reports.example, setting
 * "torvetra.reports.server") and the white list server (https://server.example/AppWhiteList, setting
 * "torvetra.server"), the last over TLS as its client means it, with a certificate for 127.0.0.1 made by the JDK's
 * keytool. It keeps what the clients post and answers from what it holds.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PrivateSpaceEndpoints {

	/** The install white list served, and the code of this version of it. */
	public final List<String> whiteList = new CopyOnWriteArrayList<>();
	public volatile String whiteListCode = "1";
	/** The open-screen and banner ads served (null: none), and the ad icons with their strategy. */
	public volatile JsonArray openAds, bannerAds;
	public volatile JsonObject adsIcon;
	/** Files served under /files/, by name. */
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** What the clients posted: white list requests, ad show records by kind (open, banner, interactive), usage
	 *  statistics, crash reports. */
	public final List<JsonObject> whiteListRequests = new CopyOnWriteArrayList<>();
	public final Map<String, List<JsonObject>> adRecords = new ConcurrentHashMap<>();
	public final List<JsonObject> statistics = new CopyOnWriteArrayList<>();
	public final List<JsonObject> crashReports = new CopyOnWriteArrayList<>();

	private HttpsServer tls;

	public static PrivateSpaceEndpoints install(StubServer server) {
		PrivateSpaceEndpoints e = new PrivateSpaceEndpoints();
		server.on("/api/v1.3/openads", x -> StubServer.replyJson(x, StubServer.envelope("000000", "", e.openAds)));
		server.on("/api/v1.3/banner", x -> StubServer.replyJson(x, StubServer.envelope("000000", "", e.bannerAds)));
		server.on("/api/v1.3/ads_icon", x -> StubServer.replyJson(x, StubServer.envelope("000000", "", e.adsIcon)));
		server.on("/api/v1.3/open_statistics", x -> StubServer.replyJson(x, e.adStatistics(x, "open")));
		server.on("/api/v1.3/banner_statistics", x -> StubServer.replyJson(x, e.adStatistics(x, "banner")));
		server.on("/api/v1.3/interactive_statistics", x -> StubServer.replyJson(x, e.adStatistics(x, "interactive")));
		server.on("/api/v1.3/statistics", x -> {
			e.statistics.add(posted(x).getAsJsonObject("statistics"));
			StubServer.replyJson(x, StubServer.envelope("000000", "", null));
		});
		server.on("/api/v1.3/exception", x -> {
			e.crashReports.add(posted(x));
			StubServer.replyJson(x, StubServer.envelope("000000", "", null));
		});
		server.on("/files/", x -> {
			byte[] data = e.files.get(x.getRequestURI().getPath().substring("/files/".length()));
			if (data == null) {
				StubServer.reply(x, 404, "text/plain", new byte[0]);
			} else {
				StubServer.reply(x, 200, "application/octet-stream", data);
			}
		});
		return e;
	}

	private static JsonObject posted(HttpExchange exchange) throws IOException {
		return JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
	}

	/** Keeps the posted show records; an open-screen reply gives each posted ad's virtual_status as served. */
	private JsonObject adStatistics(HttpExchange exchange, String kind) throws IOException {
		JsonArray posted = posted(exchange).getAsJsonArray("ad_info");
		List<JsonObject> kept = adRecords.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
		JsonArray status = new JsonArray();
		for (JsonElement item : posted) {
			kept.add(item.getAsJsonObject());
			int id = item.getAsJsonObject().get("ad_id").getAsInt();
			if ("open".equals(kind) && openAds != null) {
				for (JsonElement ad : openAds) {
					if (ad.getAsJsonObject().get("ad_id").getAsInt() == id) {
						JsonObject one = new JsonObject();
						one.addProperty("ad_id", id);
						one.add("virtual_status", ad.getAsJsonObject().get("virtual_status"));
						status.add(one);
					}
				}
			}
		}
		JsonObject body = new JsonObject();
		body.addProperty("status", 0);
		body.add("ad_info", status);
		return StubServer.envelope("000000", "", body);
	}

	/** The white list packet: the list and its code when the client's code differs, else status 113120 alone. */
	private void whiteList(HttpExchange exchange) throws IOException {
		JsonObject request = posted(exchange).getAsJsonObject("Request");
		whiteListRequests.add(request);
		JsonObject response;
		if (whiteListCode.equals(request.getAsJsonObject("head").get("whitelist_code").getAsString())) {
			response = StubServer.envelope("113120", "", null);
		} else {
			JsonObject body = new JsonObject();
			JsonArray names = new JsonArray();
			whiteList.forEach(names::add);
			body.add("package_name", names);
			body.addProperty("whitelist_code", whiteListCode);
			response = StubServer.envelope("000000", "", body);
		}
		JsonObject packet = new JsonObject();
		packet.add("Response", response);
		StubServer.replyJson(exchange, packet);
	}

	/** Makes a PKCS12 key store holding a key and certificate for 127.0.0.1, with the JDK's keytool. */
	public static File makeKeyStore(String password) throws Exception {
		File file = File.createTempFile("stub-tls", ".p12");
		file.delete();
		file.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
				"-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", file.getPath(),
				"-storepass", password, "-keypass", password).redirectErrorStream(true).start();
		String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (keytool.waitFor() != 0) {
			throw new IllegalStateException(out);
		}
		return file;
	}

	/** Serves the white list over TLS on a free loopback port, with the key store's key; returns host:port. */
	public String startTls(File keyStore, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			store.load(in, password.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(context));
		HttpHandler handler = x -> {
			try {
				whiteList(x);
			} catch (Exception ex) {
				StubServer.reply(x, 500, "text/plain", String.valueOf(ex).getBytes(StandardCharsets.UTF_8));
			} finally {
				x.close();
			}
		};
		tls.createContext("/AppWhiteList", handler);
		tls.start();
		return "127.0.0.1:" + tls.getAddress().getPort();
	}

	public void stopTls() {
		tls.stop(0);
	}
}
