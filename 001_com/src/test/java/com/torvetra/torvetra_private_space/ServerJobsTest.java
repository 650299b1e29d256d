package com.torvetra.torvetra_private_space;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvetra.torvetra_private_space.constant.net.DownLoad;
import com.torvetra.torvetra_private_space.filter.installappwhitelist.LoadWhiteList;
import com.torvetra.torvetra_private_space.filter.installappwhitelist.RequestWhiteList;
import com.torvetra.stub.server.PrivateSpaceEndpoints;
import com.torvetra.stub.server.StubServer;
import com.torvetra.virtual.db.DBUtil;
import com.torvetra.virtual.helper.utils.WhiteListCache;
import com.torvetra.virtual.net.NetProtocolAdsFactory;
import com.torvetra.virtual.net.NetProtocolStatisticsFactory;
import com.torvetra.virtual.server.AdsManager;
import com.torvetra.virtual.service.XCallService;
import com.torvetra.virtual.virtuallock.GDPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.Callable;

/** The private space's server jobs, against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServerJobsTest {

	private static StubServer server;
	private static PrivateSpaceEndpoints endpoints;
	private static final Properties settings = (Properties) System.getProperties().clone();

	@BeforeClass
	public static void startServers() throws Exception {
		server = StubServer.start();
		endpoints = PrivateSpaceEndpoints.install(server);
		endpoints.whiteList.add("com.example.allowed");
		endpoints.whiteListCode = "7";
		File keyStore = PrivateSpaceEndpoints.makeKeyStore("stubpass");
		// the device trusts the white list server's certificate
		System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("torvetra.server", endpoints.startTls(keyStore, "stubpass"));
		System.setProperty("torvetra.api.server", server.url());
		System.setProperty("torvetra.reports.server", server.url());
	}

	@AfterClass
	public static void stopServers() {
		endpoints.stopTls();
		server.stop();
		System.setProperties(settings);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	@Test
	public void theStartFetchesTheWhiteListStoresItAndTellsTheSpace() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		waitFor(() -> whiteListBroadcasts() == 1);
		JsonObject head = endpoints.whiteListRequests.get(0).getAsJsonObject("head");
		assertEquals("4", head.get("app_type").getAsString());
		assertEquals("-1", head.get("whitelist_code").getAsString());
		assertTrue(app.getSharedPreferences("whitelist", Context.MODE_PRIVATE).getBoolean("com.example.allowed", false));
		assertTrue(WhiteListCache.checkPackage("com.example.allowed"));
		assertEquals("7", GDPreferences.getSharedPreferences().getString("whitelist_code", null));
		// the code held is the server's: it answers 113120 alone, and the stored list stays
		WhiteListCache.whiteList.clear();
		RequestWhiteList.run(app);
		waitFor(() -> whiteListBroadcasts() == 2);
		assertEquals("7", endpoints.whiteListRequests.get(endpoints.whiteListRequests.size() - 1)
				.getAsJsonObject("head").get("whitelist_code").getAsString());
		assertTrue(WhiteListCache.checkPackage("com.example.allowed"));
	}

	@Test
	public void aWhiteListReplyIsReadPastAKeyBeforeItsResponse() {
		DownLoad model = new DownLoad();
		new LoadWhiteList(RuntimeEnvironment.getApplication(), model).jsonParse(new BufferedReader(new StringReader(
				"{\"Request\": {\"head\": {}}, \"Response\": {\"head\": {\"statuscode\": \"000000\"}}}")));
		assertEquals("000000", model.getStatuscode());
	}

	private static long whiteListBroadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.torvetra.whitelist".equals(i.getAction())).count();
	}

	@Test
	public void adsAreFetchedPickedCountedAndTheirShowsUploaded() throws Exception {
		byte[] image = {1, 2, 3};
		endpoints.files.put("open.png", image);
		endpoints.openAds = JsonParser.parseString("[{ad_id:1, display_number:2, icon:'" + server.url()
				+ "/files/open.png', position:0, source:0, skip_time:3, virtual_status:1, sort:1}]").getAsJsonArray();
		endpoints.bannerAds = new JsonArray();
		endpoints.adsIcon = JsonParser.parseString("{ads_icon:[{icon_link:'" + server.url()
				+ "/files/open.png', jump_link:'j', position:1}], ads_strategy:2}").getAsJsonObject();
		NetProtocolAdsFactory factory = new NetProtocolAdsFactory();
		assertTrue(factory.getOpenadsinfo() && factory.getBannerads() && factory.getAdsIcon());
		try (Cursor row = DBUtil.queryOpenScreenAdInfosByPosition(0)) {
			assertTrue(row.moveToFirst());
			assertEquals(3000, row.getInt(row.getColumnIndex("skip_time")));
			assertArrayEquals(image, Files.readAllBytes(new File(row.getString(row.getColumnIndex("icon_path"))).toPath()));
		}
		assertEquals(1, DBUtil.getAdsIconPath(1).size());

		AdsManager ads = AdsManager.get();
		ads.init();
		assertEquals(1, ads.getAdInfo(-2).getAdId());
		ads.uploadAddInfo(-2, 1, 0);
		ads.uploadAddInfo(-2, 1, 0);
		// two shows reach the limit of 2
		assertNull(ads.getAdInfo(-2));
		Context app = RuntimeEnvironment.getApplication();
		waitFor(() -> app.getSharedPreferences("OpenAdInfos", Context.MODE_PRIVATE).getInt("count", 0) == 2);
		// the queue is sent once three minutes have passed, and emptied once the server takes it
		Field lastTime = AdsManager.class.getDeclaredField("lastTime");
		lastTime.setAccessible(true);
		lastTime.set(null, System.currentTimeMillis() - 3 * 60 * 1000);
		ads.uploadAddInfo(-2, 1, 0);
		waitFor(() -> app.getSharedPreferences("OpenAdInfos", Context.MODE_PRIVATE).getInt("count", 0) == 0);
		assertEquals(3, endpoints.adRecords.get("open").size());
		assertEquals(0, endpoints.adRecords.get("open").get(0).get("type").getAsInt());
		try (Cursor row = DBUtil.queryOpenScreenAdInfosByPosition(0)) {
			assertTrue(row.moveToFirst());
			assertEquals(1, row.getInt(row.getColumnIndex("virtual_status")));
		}
	}

	@Test
	public void aVipUserGetsNoCountedBannerAd() {
		endpoints.bannerAds = JsonParser.parseString("[{ad_id:11, display_number:5, icon:'" + server.url()
				+ "/files/banner.png', name:'b', position:0, source:0}]").getAsJsonArray();
		endpoints.files.put("banner.png", new byte[]{4});
		assertTrue(new NetProtocolAdsFactory().getBannerads());
		AdsManager ads = AdsManager.get();
		ads.init();
		assertEquals(11, ads.getAdInfo(0).getAdId());
		XCallService.get().setVip(true);
		try {
			assertNull(ads.getAdInfo(0));
		} finally {
			XCallService.get().setVip(false);
		}
	}

	@Test
	public void usageStatisticsAreUploadedAndDeletedOnceTaken() {
		for (int i = 1; i <= 2; i++) {
			ContentValues row = new ContentValues();
			row.put("serial_number", i);
			row.put("package_name", "com.example.app");
			row.put("pagename", "Main");
			row.put("starttime", "100");
			row.put("endtime", "200");
			DBUtil.insertUserStatistics(row);
		}
		System.setProperty("torvetra.api.server", "http://127.0.0.1:9");
		assertFalse(new NetProtocolStatisticsFactory().UploadStatistics());
		System.setProperty("torvetra.api.server", server.url());
		try (Cursor rows = DBUtil.queryUserStatistics()) {
			assertEquals(2, rows.getCount());
		}
		assertTrue(new NetProtocolStatisticsFactory().UploadStatistics());
		JsonObject sent = endpoints.statistics.get(0);
		assertEquals(2, sent.getAsJsonArray("data").size());
		assertEquals("com.example.app", sent.getAsJsonArray("data").get(1).getAsJsonObject().get("package_name").getAsString());
		assertEquals("default", sent.get("accountid").getAsString());
		assertTrue(sent.getAsJsonObject("os_info").has("device_id")); // no IMEI: the encoded MAC or key
		try (Cursor rows = DBUtil.queryUserStatistics()) {
			assertEquals(0, rows.getCount());
		}
	}

	@Test
	public void anUncaughtExceptionIsReportedToTheCrashServer() throws Exception {
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crashing.start();
		crashing.join();
		waitFor(() -> !endpoints.crashReports.isEmpty());
		JsonObject report = endpoints.crashReports.get(0);
		assertTrue(report.get("content").getAsString().contains("IllegalStateException: boom"));
		assertEquals(32, report.get("md5_value").getAsString().length());
		assertEquals("com.torvetra.torvetra_private_space", report.get("package_name").getAsString());
	}
}
