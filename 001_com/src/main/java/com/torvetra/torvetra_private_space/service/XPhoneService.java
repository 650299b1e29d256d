/*
 * Moves calls with known private contacts out of the system call log into a separate call log
 * provider, and keeps cached names there current. onCreate registers an observer on the system
 * call log and a receiver for three custom actions, and onDestroy removes both. When the system
 * log changes, the observer reads its newest row; if the number resolves to a name in the private
 * contacts lookup, it copies the row with that name into V_CALL_LOG_URI, records the new URI if
 * the call was missed, and deletes the original row. The receiver rewrites CACHED_NAME on matching
 * private rows when contacts are added, imported or deleted. The static insertedCallUris list is
 * shared with other code through getInsertedCallUris.
 */
package com.torvetra.torvetra_private_space.service;

import core.AppHost;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.torvetra.virtual.virtuallock.LockLogger;

import java.util.ArrayList;
import java.util.List;

public class XPhoneService extends Service {

	private static final String TAG = "XPhoneService";
	public static final Uri CALL_LOG_URI = CallLog.Calls.CONTENT_URI;
	/**
	 * Private call log provider that receives the rows moved out of the system log.
	 */
	public static final Uri V_CALL_LOG_URI = Uri
			.parse("content://com.torvetra.call_log/calls");
	/**
	 * Private contacts lookup used to decide whether a number belongs to a contact.
	 */
	public static final Uri PHONE_LOOKUP_URI = Uri
			.parse("content://com.torvetra.contacts/phone_lookup");
	/**
	 * Static, so it outlives any one service instance; it gains a URI for each moved missed call,
	 * and nothing in this class removes entries.
	 */
	private static List<Uri> insertedCallUris = new ArrayList<Uri>();
	/**
	 * The index comments mark column order, but reads below resolve columns by name with
	 * getColumnIndex.
	 */
	public static String[] CALL_LOG_PROJECTION = new String[] {
			CallLog.Calls._ID, // 0
			CallLog.Calls.NUMBER, // 1
			CallLog.Calls.DATE, // 2
			CallLog.Calls.DURATION, // 3
			CallLog.Calls.TYPE, // 4
			CallLog.Calls.CACHED_NAME, // 5
			CallLog.Calls.CACHED_PHOTO_ID, // 6
			CallLog.Calls.IS_READ };
	/**
	 * Only the row id and number are needed to find private rows whose cached name must change.
	 */
	public static String[] PHONE_PROJECTION = new String[] {
			CallLog.Calls._ID, // 0
			CallLog.Calls.NUMBER };

	@Override
	public void onCreate() {
		super.onCreate();
		LockLogger.info("cancan", "XPhoneService");
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
				true, callLogObserver);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torvetra.addcontact");
		filter.addAction("com.torvetra.delcontact");
		filter.addAction("com.torvetra.importcomplete");
		// Not exported, so broadcasts from other apps don't reach it (the flag exists from
		// Android 13 on).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(callActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(callActionReceiver, filter);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LockLogger.debug("GLauncherApplication", "XPhoneService onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * 根据电话号码查询联系人姓名
	 */
	private String lookupContactName(String str) {
		// Returns null for an empty number or when no contact matches, which isContactCall treats
		// as not a contact.
		String name = null;
		if (!TextUtils.isEmpty(str)) {
			LockLogger.debug("XPhoneService", "now number-------" + str);
			// The number is URI-encoded before being appended as a path segment, so characters
			// such as '+' or '#' reach the lookup intact.
			Cursor cursor = AppHost.getDefault().getContext().getContentResolver()
					.query(Uri.withAppendedPath(PHONE_LOOKUP_URI, Uri.encode(str)),
							new String[] { ContactsContract.Contacts._ID,
									ContactsContract.Contacts.DISPLAY_NAME },
							null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				LockLogger.debug("XPhoneService", "cursor not null");
				cursor.moveToFirst();
				// Column 1 is DISPLAY_NAME in the projection above; only the first match is used.
				name = cursor.getString(1);
			}

			if (cursor != null)
				cursor.close();
			LockLogger.debug("XPhoneService", "now name==============" + name);
		}
		return name;
	}

	/**
	 * The Handler is created when the service object is built, so onChange is delivered on that
	 * thread's looper.
	 */
	private ContentObserver callLogObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			LockLogger.info(TAG, "OS calllog is changed---");
			// The default call log sort is newest first, so the first row is the call that just
			// arrived.
			Cursor callLogCursor = getContentResolver().query(CALL_LOG_URI,
					CALL_LOG_PROJECTION, null, null,
					CallLog.Calls.DEFAULT_SORT_ORDER);
			if (callLogCursor == null) {
				LockLogger.debug(TAG, "calllog cursoer is null~~");
				return;
			}
			// Only the newest row is handled on each change; older rows are left alone.
			if (callLogCursor.moveToNext()) {
				String number = callLogCursor.getString(callLogCursor
						.getColumnIndex(CallLog.Calls.NUMBER));
				LockLogger.debug(TAG, "callNumber:" + number);
				// Calls from numbers that are not private contacts stay in the system log
				// untouched.
				if (!isContactCall(number)) {
					callLogCursor.close();
					return;
				}

				long date = callLogCursor.getLong(callLogCursor
						.getColumnIndex(CallLog.Calls.DATE));
				long duration = callLogCursor.getLong(callLogCursor
						.getColumnIndex(CallLog.Calls.DURATION));
				int type = callLogCursor.getInt(callLogCursor
						.getColumnIndex(CallLog.Calls.TYPE));
				String name = lookupContactName(number);
				int photoid = callLogCursor.getInt(callLogCursor
						.getColumnIndex(CallLog.Calls.CACHED_PHOTO_ID));
				int isRead = callLogCursor.getInt(callLogCursor
						.getColumnIndex(CallLog.Calls.IS_READ));
				int callId = callLogCursor.getInt(callLogCursor
						.getColumnIndex(CallLog.Calls._ID));
				ContentValues values = new ContentValues();
				values.clear();
				values.put(CallLog.Calls.NUMBER, number);
				values.put(CallLog.Calls.DATE, date);
				values.put(CallLog.Calls.DURATION, duration);
				values.put(CallLog.Calls.TYPE, type);
				values.put(CallLog.Calls.CACHED_NAME, name);
				values.put(CallLog.Calls.CACHED_PHOTO_ID, photoid);
				values.put(CallLog.Calls.IS_READ, isRead);
				// The copy carries the looked-up contact name rather than the system log's cached
				// name.
				Uri calls_content_uri = getContentResolver().insert(
						V_CALL_LOG_URI, values);
				LockLogger.debug(TAG, "----cursor insert calls_content_uri---"+V_CALL_LOG_URI);
				// Only missed calls are recorded, so getInsertedCallUris lists missed calls moved
				// into the private log.
				if (type == CallLog.Calls.MISSED_TYPE) {
					insertedCallUris.add(calls_content_uri);
				}
				// Deleting by _ID removes the original so the call appears only in the private
				// log; the delete itself changes the observed log, so the observer can run again
				// on the next newest row.
				getContentResolver().delete(CALL_LOG_URI,
						CallLog.Calls._ID + "=?",
						new String[] { "" + callId });
			}
			if (callLogCursor != null) {
				callLogCursor.close();
			}
		}
	};

	public static List<Uri> getInsertedCallUris() {
		return insertedCallUris;
	}

	/**
	 * 处理自定义添加删除Action监听器--》（电话）
	 */
	private BroadcastReceiver callActionReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent carries a "numbers" list; each number is matched against private rows
			// either as given or as formatted by PhoneNumberUtils, so both stored forms are found.
			final String action = intent.getAction();
			final ArrayList<String> numbers = intent
					.getStringArrayListExtra("numbers");
			if (numbers != null && numbers.size() > 0) {
				for (int i = 0; i < numbers.size(); i++) {
					String phoneNum = numbers.get(i);
					Cursor cursor = getContentResolver().query(
							V_CALL_LOG_URI,
							PHONE_PROJECTION,
							CallLog.Calls.NUMBER + "=? OR "
									+ CallLog.Calls.NUMBER + "=?",
							new String[] { phoneNum, PhoneNumberUtils
									.formatNumber(phoneNum) }, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(CallLog.Calls._ID));
							Uri uri = ContentUris.withAppendedId(
									V_CALL_LOG_URI, id);
							// Add sets the same single "name" extra on every row of every listed
							// number.
							if (action.equals("com.torvetra.addcontact")) {
								String newName = intent.getStringExtra("name");
								ContentValues cv = new ContentValues();
								cv.clear();
								cv.put(CallLog.Calls.CACHED_NAME, newName);
								getContentResolver().update(uri, cv, null, null);
							} else if (action.equals("com.torvetra.importcomplete")) {
								// Import pairs names with numbers by index; with numbers [A, B]
								// and names [X], A's rows get X and B's rows are skipped.
								ArrayList<String> newNames = intent
										.getStringArrayListExtra("names");
								if (newNames == null || i >= newNames.size()) {
									continue;
								}
								ContentValues cv = new ContentValues();
								cv.clear();
								cv.put(CallLog.Calls.CACHED_NAME,
										newNames.get(i));
								getContentResolver().update(uri, cv, null, null);
							} else {
								// Any other registered action, which leaves delcontact, clears the
								// cached name to an empty string.
								ContentValues cv = new ContentValues();
								cv.clear();
								cv.put(CallLog.Calls.CACHED_NAME, "");
								getContentResolver().update(uri, cv, null, null);
							}
						}
						if (cursor != null)
							cursor.close();
					}
				}
			}
		}
	};

	/**
	 * 判断号码是否为联系人
	 */
	private boolean isContactCall(String number) {
		Log.i(TAG, "isVPhoneCall ? " + number + "  :" + lookupContactName(number));
		// A number counts as a contact when the private lookup yields a non-null name; empty
		// numbers return false.
		return lookupContactName(number) != null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the observer and receiver registered in onCreate so neither outlives the
		// service.
		if (callLogObserver != null)
			getContentResolver().unregisterContentObserver(callLogObserver);
		if (callActionReceiver != null)
			unregisterReceiver(callActionReceiver);
	}
}
