/*
 * Holds the shared URIs, action strings and static listeners that keep the cached contact list and
 * call log in step with system changes. A contacts change starts a thread that reloads contacts
 * into the static contacts field and sends message 1 to the static handler, which stores them in
 * the application. A call log change starts a CallLogTask query, and each received broadcast is
 * handed to a new BroadcastHandleTask. The static handlers bind to the Looper of the thread that
 * first loads this class.
 */
package app.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.core.CallLogTask;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class ContactsObservers {

    private static final String TAG = ContactsObservers.class.getSimpleName();

    public static final Uri SYSTEM_CONTACTS_URI = Uri
            .parse("content://com.android.contacts/data");

    public static final Uri CALL_LOG_URI = Uri
            .parse("content://com.torvetra.call_log/calls");

    private static List<Uri> observers = new ArrayList<Uri>();

    public final  static String INTENT_DEL_CONTACT =
            "com.torvetra.delcontact";

    public final static String INTENT_IMPORT_COMPLETE =
            "com.torvetra.importcomplete";


    public final static String SYS_CONTACTS_UPDATE =
            "com.torvetra.update.syscontacts";


    public static String[] PROJECTION = new String[]{
            "_id", "number",};

    public static ArrayList<ContactInfo> contacts = null;

    /**
     * Created with no Looper argument when the class loads, so that thread must have a Looper;
     * messages from the loader thread are handled there.
     */
    public static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                GLog.info(TAG, "setSysContactBeanList handleMessage");
                GLauncherApplication.getInstance().setSysContactBeanList(contacts);
            }
        }
    };

    public static List<Uri> getObservers() {
        return observers;
    }

    /**
     * The observer's own Handler decides which thread onChange runs on; the reload itself is moved
     * to a fresh thread.
     */
    public static ContentObserver contactsObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Written on the worker thread and read by the handler after message 1
                    // arrives.
                    contacts = ContactsManager
                            .getInstance(GLauncherApplication.getInstance())
                            .getContacts();
                    handler.sendEmptyMessage(1);
                }
            }).start();

        }

    };

    public static ContentObserver callLogObserver = new ContentObserver(
            new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            GLog.info(TAG,
                    "------------XCallsObserver-----------------");
            new CallLogTask(GLauncherApplication.getInstance()).startQueryCalllog();
        }
    };

    /**
     * onReceive runs on the main thread, so the work is handed to an AsyncTask.
     */
    public static BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            GLog.info(TAG, "----mReceiver---------");
            new BroadcastHandleTask(intent, context).execute();
        }
    };

}
