package com.torvetra.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.service.XPhoneService;
import com.torvetra.stub.server.ExceptionLogEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BackgroundJobsTest extends ContactsTestCase {

	private String calls(String authority) {
		Cursor cursor = app.getContentResolver().query(Uri.parse("content://" + authority + "/calls"),
				new String[]{"number", "name", "type"}, null, null, "date");
		StringBuilder all = new StringBuilder();
		while (cursor.moveToNext()) {
			all.append(cursor.getString(0)).append('/').append(cursor.getString(1)).append('/').append(cursor.getInt(2)).append(' ');
		}
		cursor.close();
		return all.toString().trim();
	}

	private void broadcast(String action, List<String> numbers, List<String> names) throws InterruptedException {
		app.sendBroadcast(new Intent(action).putStringArrayListExtra("numbers", new ArrayList<String>(numbers))
				.putStringArrayListExtra("names", new ArrayList<String>(names)));
		settle();
	}

	@Test
	public void privateCallsMoveOutOfTheSystemLogAndTheirNamesFollowTheContacts() throws Exception {
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(XPhoneService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(XPhoneService.class, started).create().startCommand(0, 1);
		XPhoneService.getIds().clear();
		addPrivateContact(0, 101, "Alice", "13911112222");
		addCall("call_log", "13800000000", "", 1, 1000L);
		addCall("call_log", "13911112222", "", 3, 2000L);
		settle();
		assertEquals("13800000000//1", calls("call_log"));
		assertEquals("13911112222/Alice/3", calls("com.torvetra.call_log"));
		assertEquals(1, XPhoneService.getIds().size());

		broadcast("com.torvetra.importcomplete", Arrays.asList("13922223333", "13911112222"), Arrays.asList("Alicia"));
		assertEquals("13911112222/Alice/3", calls("com.torvetra.call_log"));
		broadcast("com.torvetra.importcomplete", Arrays.asList("13911112222"), Arrays.asList("Alicia"));
		assertEquals("13911112222/Alicia/3", calls("com.torvetra.call_log"));
		broadcast("com.torvetra.delcontact", Arrays.asList("13911112222"), Arrays.<String>asList());
		assertEquals("13911112222//3", calls("com.torvetra.call_log"));
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void importCompleteMovesTheContactsCallsOutOfTheSystemLog() throws Exception {
		addPrivateContact(0, 101, "Alice", "13911112222");
		ContentValues call = new ContentValues();
		call.put("_id", 10001);
		call.put("number", "13911112222");
		call.put("type", 1);
		call.put("date", 1000L);
		app.getContentResolver().insert(Uri.parse("content://call_log/calls"), call);
		app.sendBroadcast(new Intent("com.torvetra.importcomplete"));
		waitFor(() -> calls("call_log").isEmpty());
		assertEquals("13911112222/Alice/1", calls("com.torvetra.call_log"));
	}

	@Test
	public void phoneContactsAndPrivateCallLogChangesReloadTheCaches() throws Exception {
		addSystemContact("Carol", "13500000002");
		waitFor(() -> app.getSysContactBeanList() != null && app.getSysContactBeanList().size() == 1);
		assertEquals("Carol", app.getSysContactBeanList().get(0).getName());
		addCall("com.torvetra.call_log", "13911112222", "Alice", 1, 1000L);
		waitFor(() -> app.getCallLogList().size() == 1);
		assertEquals("Alice", app.getCallLogList().get(0).getName());
	}

	@Test
	public void syncBroadcastInsertsTheServerContactsMissingLocally() throws Exception {
		signIn();
		ContactInfo zed = new ContactInfo();
		zed.setContactFlag(900);
		zed.setName("Zed");
		zed.setContactPhones(new ArrayList<String>(Arrays.asList("13700000000", "13700000001")));
		seedServer(addPrivateContact(0, 101, "Alice", "13911112222"), zed);
		app.sendBroadcast(new Intent("com.torvetra.syncontacts"));
		waitFor(() -> privateNames().size() == 2);
		assertEquals("[Alice[13911112222], Zed[13700000000, 13700000001]]", privateNames().toString());
		settle();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (Intent intent : sent) {
			if ("com.torvetra.importcomplete".equals(intent.getAction())) {
				assertEquals("[13700000000, 13700000001]", intent.getStringArrayListExtra("numbers").toString());
				return;
			}
		}
		fail("no importcomplete broadcast");
	}

	@Test
	public void syncBroadcastAlsoInsertsTheOthersWhenAServerContactHasNoName() throws Exception {
		signIn();
		ContactInfo noName = new ContactInfo();
		noName.setContactFlag(901);
		noName.setName("");
		noName.setContactPhones(new ArrayList<String>(Arrays.asList("13700000002")));
		ContactInfo zed = new ContactInfo();
		zed.setContactFlag(900);
		zed.setName("Zed");
		zed.setContactPhones(new ArrayList<String>(Arrays.asList("13700000000")));
		seedServer(noName, zed);
		app.sendBroadcast(new Intent("com.torvetra.syncontacts"));
		waitFor(() -> privateNames().size() == 2);
		assertEquals("[Zed[13700000000], [13700000002]]", privateNames().toString());
	}

	@Test
	public void anUncaughtExceptionPostsTheCrashReportThenEndsTheProcess() throws Exception {
		ExceptionLogEndpoints logs = ExceptionLogEndpoints.install(server);
		System.setProperty("com.torvetra.contacts.upload", server.url());
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			fail("the process goes on");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		waitFor(() -> logs.reports.size() == 1);
		JsonObject report = logs.reports.get(0);
		assertEquals("com.torvetra.contacts", report.get("package_name").getAsString());
		assertTrue(report.get("content").getAsString().contains("IllegalStateException: boom"));
		assertEquals(32, report.get("md5_value").getAsString().length());
	}
}
