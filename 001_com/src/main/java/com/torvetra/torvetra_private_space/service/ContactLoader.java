package com.torvetra.torvetra_private_space.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads the private contacts and their numbers from the space's contacts provider.
 */
public class ContactLoader {

    private static final Uri PHONES_URI = Uri.parse("content://com.torvetra.contacts/data/phones");
    private static ContactLoader instance;
    private Context context;

    public static synchronized ContactLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ContactLoader();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * One ContactInfo per contact, holding its numbers without spaces; empty when the provider is
     * missing.
     */
    public ArrayList<ContactInfo> getContacts() {
        ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
        Cursor cursor = context.getContentResolver().query(PHONES_URI, new String[]{"contact_id", "data1"}, null, null, "contact_id");
        if (cursor == null) {
            return contacts;
        }
        ContactInfo contact = null;
        long contactId = 0;
        while (cursor.moveToNext()) {
            if (contact == null || cursor.getLong(0) != contactId) {
                contactId = cursor.getLong(0);
                contact = new ContactInfo();
                contacts.add(contact);
            }
            contact.getNumbers().add(cursor.getString(1).replace(" ", ""));
        }
        cursor.close();
        return contacts;
    }
}
