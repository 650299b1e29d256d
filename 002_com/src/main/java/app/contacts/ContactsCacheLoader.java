/*
 * Loads the phone contacts on whatever thread runs this Runnable, then hands them to the
 * application on the Handler's thread. The Handler is created with no Looper argument, so it binds
 * to the Looper of the thread constructing this object, which must have one. The contacts field
 * carries the list between the two threads.
 */
package app.contacts;

import android.os.Handler;
import android.os.Message;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;

public class ContactsCacheLoader implements Runnable {

    private GLauncherApplication application;
    ArrayList<ContactInfo> contacts;

    public ContactsCacheLoader(GLauncherApplication application) {
        this.application = application;
    }

    /**
     * Message code 1 is the only one handled; it is sent by run once loading finishes.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    application.setSysContactBeanList(contacts);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void run() {
        // Blocking load; run is meant to execute off the thread that owns the handler.
        contacts = ContactsCallLogManager.getInstance(application)
                .loadPhoneContacts();
        GLog.info("SystemContactsCache",
                "---contacts----" + contacts.size());
        handler.sendEmptyMessage(1);
    }

}
