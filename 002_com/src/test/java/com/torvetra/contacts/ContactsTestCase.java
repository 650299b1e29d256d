/*
 * Base class for the app's Robolectric tests. Before each test it registers the same provider
 * classes under the private and system contacts and call-log authorities and under X_settings. It
 * also starts the test server with the contacts endpoints, passes its url to the app through a
 * system property and grants the contacts and phone-state permissions. After each test it stops
 * the server and nulls the app's singletons. The helpers put data in place the way the app does,
 * and settle and waitFor run the main looper and sleep so background threads can finish.
 */
package com.torvetra.contacts;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.torvetra.contacts.contactHelper.ContactInsertHelper;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.core.ContactService;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.stub.provider.CallLogProviderStub;
import com.torvetra.stub.provider.ContactsProviderStub;
import com.torvetra.stub.server.ContactsEndpoints;
import com.torvetra.stub.server.StubServer;
import com.torvetra.virtual.db.impl.SettingsProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Registers the host's providers and the contacts server stand-in, as the private space would. */
public abstract class ContactsTestCase {
	protected StubServer server;
	protected ContactsEndpoints endpoints;
	protected GLauncherApplication app;

	@Before
	public void setUpHost() throws Exception {
		app = (GLauncherApplication) RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(ContactsProviderStub.class, "com.torvetra.contacts");
		Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
		Robolectric.setupContentProvider(CallLogProviderStub.class, "com.torvetra.call_log");
		Robolectric.setupContentProvider(CallLogProviderStub.class, "call_log");
		// the private space's X_settings provider: its database takes the space's version (75)
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 75;
		Robolectric.setupContentProvider(SettingsProvider.class, "X_settings");
		server = StubServer.start();
		endpoints = ContactsEndpoints.install(server);
		// The app reads the server address from this property, so it must be set before any test
		// code reaches the server.
		System.setProperty("com.torvetra.contacts.server", server.url());
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
				Manifest.permission.READ_PHONE_STATE);
	}

	/** Singletons of the app outlive one test's application; the next test starts them afresh. */
	@After
	public void tearDownHost() throws Exception {
		server.stop();
		// Each pair names a class and one of its static fields. setAccessible lets a private field
		// be nulled, and a renamed class or field makes forName or getDeclaredField throw, which
		// fails the teardown.
		String[][] singletons = {{"com.torvetra.contacts.core.ContactService", "instance"},
				{"com.torvetra.contacts.db.ApplicationSQLManger", "instance"},
				{"com.torvetra.contacts.db.ContactsDbHelper", "instance"},
				{"com.torvetra.virtual.db.impl.DatabaseHelper", "sSingleton"},
				{"app.contacts.ContactObserverRegistry", "instance"},
				{"de.greenrobot.event.EventBus", "defaultInstance"}};
		for (String[] singleton : singletons) {
			Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/**
	 * Writes the user g1 with number 13800000000; serverContacts reads the same pair back, and
	 * tests that reach the server call this first.
	 */
	protected void signIn() {
		ContentValues values = new ContentValues();
		values.put("godin_id", "g1");
		values.put("number", "13800000000");
		app.getContentResolver().insert(Uri.parse("content://X_settings/user_info"), values);
	}

	/** Adds a private contact the way the import does. */
	protected ContactInfo addPrivateContact(long systemId, long serverId, String name, String... phones) {
		ContactInfo info = new ContactInfo();
		info.setContactId(systemId);
		info.setContactFlag(serverId);
		info.setName(name);
		// The sort key is the first letter upper-cased, so "alice" gives "A"; an empty name throws
		// StringIndexOutOfBoundsException.
		info.setSortKey(name.substring(0, 1).toUpperCase());
		info.setContactPhones(new ArrayList<String>(Arrays.asList(phones)));
		// Makes the same call that ContactManger.insert makes, so the rows match what the app
		// itself writes.
		new ContactInsertHelper(app).insertSysContacts2Xphone(info);
		return info;
	}

	/** Adds a contact to the phone's own contacts; returns its contact id. */
	protected long addSystemContact(String name, String phone) {
		ContentValues values = new ContentValues();
		values.put("display_name", name);
		values.put("sort_key", name);
		// The raw contact comes first, then a phone data row on its id. The contact id is read
		// back afterwards because the provider assigns it.
		Uri raw = app.getContentResolver().insert(Uri.parse("content://com.android.contacts/raw_contacts"), values);
		values.clear();
		values.put("raw_contact_id", ContentUris.parseId(raw));
		values.put("mimetype", "vnd.android.cursor.item/phone_v2");
		values.put("data1", phone);
		app.getContentResolver().insert(Uri.parse("content://com.android.contacts/data"), values);
		Cursor cursor = app.getContentResolver().query(raw, new String[]{"contact_id"}, "_id=" + ContentUris.parseId(raw), null, null);
		cursor.moveToFirst();
		long id = cursor.getLong(0);
		cursor.close();
		return id;
	}

	/** Puts the contacts on the server for the signed-in user, as the app uploads them. */
	protected void seedServer(ContactInfo... contacts) throws InterruptedException {
		// A one-element array so the anonymous callback can set it; onFail leaves it false, and
		// waitFor then fails the test when its rounds run out.
		boolean[] done = {false};
		ContactService.getInstance(app).addContactAsyncServer(new ArrayList<ContactInfo>(Arrays.asList(contacts)),
				new ContactService.MyCallback() {
					public void onSuccess() {
						done[0] = true;
					}

					public void onFail() {
					}
				});
		waitFor(() -> done[0]);
	}

	/** Name and numbers of each private contact. */
	protected List<String> privateNames() {
		List<String> names = new ArrayList<String>();
		for (ContactInfo info : ContactsManager.getInstance(app).getContactsFromInternal()) {
			// Appends the list's toString to the name, giving for example "Alice[13911112222]".
			names.add(info.getName() + info.getPhones());
		}
		return names;
	}

	protected String serverContacts() {
		// The key pair matches the user that signIn writes.
		return endpoints.of("g1", "13800000000").toString();
	}

	protected Uri addCall(String authority, String number, String name, int type, long date) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("name", name);
		values.put("type", type);
		values.put("date", date);
		// Every call gets a fixed 30 duration; the returned uri points to the new row.
		values.put("duration", 30);
		return app.getContentResolver().insert(Uri.parse("content://" + authority + "/calls"), values);
	}

	/** Lets the app's background work of the last steps end. */
	protected static void settle() throws InterruptedException {
		// Always runs 20 rounds, about 200 ms: each idles the main looper so work posted to it
		// runs, then sleeps 10 ms so background threads can go on.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 300 rounds of 10 ms, about 3 s, testing the condition after each idle. The
		// condition is read on the test thread while background threads may still be writing, and
		// fail ends the test when the rounds run out.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition not reached");
	}
}
