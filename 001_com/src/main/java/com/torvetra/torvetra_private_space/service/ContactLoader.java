package com.torvetra.torvetra_private_space.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads the private contacts, with their phone numbers, from content://com.torvetra.contacts.
 */
public class ContactLoader {

    private static final String PHONE = "vnd.android.cursor.item/phone_v2";
    private static ContactLoader instance;
    private final Context context;

    private ContactLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ContactLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ContactLoader(context);
        }
        return instance;
    }

    public ArrayList<ContactInfo> getContacts() {
        ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
        ContentResolver resolver = context.getContentResolver();
        Cursor ids = resolver.query(Uri.parse("content://com.torvetra.contacts/contacts"), new String[]{"_id"}, null, null, null);
        if (ids == null) {
            return contacts;
        }
        try {
            while (ids.moveToNext()) {
                ContactInfo contact = new ContactInfo();
                Cursor data = resolver.query(Uri.parse("content://com.torvetra.contacts/contacts/" + ids.getLong(0) + "/data"),
                        new String[]{"data1", "mimetype"}, null, null, null);
                if (data != null) {
                    while (data.moveToNext()) {
                        if (PHONE.equals(data.getString(1)) && data.getString(0) != null) {
                            contact.getNumbers().add(data.getString(0).trim().replace(" ", ""));
                        }
                    }
                    data.close();
                }
                contacts.add(contact);
            }
        } finally {
            ids.close();
        }
        return contacts;
    }
}
