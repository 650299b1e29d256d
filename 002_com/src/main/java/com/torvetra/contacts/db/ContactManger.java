/*
 * insert hands the contact to ContactInsertHelper. update finds the contact's private raw contact
 * through ApplicationSQLManger and rewrites it in place in the provider's raw_contacts and data
 * tables.
 */
package com.torvetra.contacts.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.torvetra.contacts.contactHelper.ContactInsertHelper;
import com.torvetra.contacts.model.ContactInfo;

/**
 * Writes one contact into the private contacts provider: insert a new one, or update the name and
 * numbers of an existing one. Both return 1 when written, 0 otherwise.
 */
public class ContactManger {

	/** source: 0 added by hand, 2 fetched from the server. */
	public static int insert(Context context, ContactInfo contactInfo, int source) {
		return new ContactInsertHelper(context).insertSysContacts2Xphone(contactInfo);
	}

	public static int update(Context context, ContactInfo contactInfo) {
		long rawContactId = ApplicationSQLManger.getInstance()
				.getLauncherRawContactIdByLauncherContactId(context, contactInfo.getContactId());
		// 0 means the contact has no private raw contact, so nothing is written and the caller
		// sees 0.
		if (rawContactId == 0) {
			return 0;
		}
		ContentResolver resolver = context.getContentResolver();
		String[] args = new String[]{String.valueOf(rawContactId)};
		ContentValues values = new ContentValues();
		values.put("display_name", contactInfo.getName());
		values.put("sort_key", contactInfo.getSortKey());
		// Name and sort key go on the raw contact row first. Then every data row of that raw
		// contact is deleted and rebuilt, one name row plus one phone row per number, so a number
		// dropped from contactInfo disappears.
		resolver.update(Uri.parse("content://com.torvetra.contacts/raw_contacts"), values, "_id=?", args);
		Uri data = Uri.parse("content://com.torvetra.contacts/data");
		resolver.delete(data, "raw_contact_id=?", args);
		insertData(resolver, data, rawContactId, "vnd.android.cursor.item/name", contactInfo.getName());
		for (String phone : contactInfo.getPhones()) {
			// Spaces are stripped from each number, so "139 1111 2222" is stored as 13911112222.
			insertData(resolver, data, rawContactId, "vnd.android.cursor.item/phone_v2", phone.replace(" ", ""));
		}
		// Once the raw contact is found, the result is 1 whatever the provider calls returned.
		return 1;
	}

	private static void insertData(ContentResolver resolver, Uri data, long rawContactId, String mimetype, String data1) {
		ContentValues values = new ContentValues();
		values.put("mimetype", mimetype);
		values.put("raw_contact_id", rawContactId);
		values.put("data1", data1);
		resolver.insert(data, values);
	}
}
