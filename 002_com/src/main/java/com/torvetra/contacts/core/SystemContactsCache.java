/*
 * Loads the contacts in run, on whichever thread executes it, then posts message 1 to a Handler.
 * That Handler is bound to the looper of the thread that built this object, so the list is stored
 * on the application object on that thread, not the loading one.
 */
package com.torvetra.contacts.core;

import android.os.Handler;
import android.os.Message;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;

public class SystemContactsCache implements Runnable {

    private GLauncherApplication instance;
    ArrayList<ContactInfo> contacts;

    public SystemContactsCache (GLauncherApplication context) {
        this.instance = context;
    }

    /**
     * The no-argument Handler constructor binds to the current thread's looper, so construction
     * must happen on a thread that has one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                GLog.info("SystemContactsCache","handleMessage");
            // Reads the list written by run before the message was sent.
            instance.setSysContactBeanList(contacts);
            }
        }
    };

    @Override
    public void run() {
        contacts = ContactsManager.getInstance(instance).getContacts();
        handler.sendEmptyMessage(1);
    }
}
