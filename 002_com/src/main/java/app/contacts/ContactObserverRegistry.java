/*
 * Attaches and detaches the app's listeners for contact and call-log changes. registerObservers
 * attaches the ContactsObservers content observers to the system contacts and call-log URIs, and
 * registers a broadcast receiver for three actions. unregisterObservers removes the same objects,
 * going through the application object rather than the stored context. The two calls are meant to
 * be made as a pair.
 */
package app.contacts;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.utils.GLog;

public class ContactObserverRegistry {

    private static ContactObserverRegistry instance;

    private Context context;

    private static final String TAG = ContactObserverRegistry.class
            .getSimpleName();

    private ContactObserverRegistry(Context context) {
        super();
        this.context = context;
    }

    /**
     * The context from the first call is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static ContactObserverRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (ContactObserverRegistry.class) {
                instance = new ContactObserverRegistry(context);
            }
        }
        return instance;
    }

    public void registerObservers() {

        // Passing true for notifyForDescendants means a change to any URI under the base URI also
        // reaches the observer, not only the exact URI.
        context.getContentResolver().registerContentObserver(
                ContactsObservers.SYSTEM_CONTACTS_URI, true,
                ContactsObservers.contactsObserver);

        context.getContentResolver().registerContentObserver(
                ContactsObservers.CALL_LOG_URI, true,
                ContactsObservers.callLogObserver);


        // The receiver hears only these three actions: contact deletion, import completion and
        // system contacts update.
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction(ContactsObservers.INTENT_DEL_CONTACT);
        receiverFilter.addAction(ContactsObservers.INTENT_IMPORT_COMPLETE);
        receiverFilter.addAction(ContactsObservers.SYS_CONTACTS_UPDATE);

        // Not exported, so broadcasts from other apps don't reach it (the flag exists from
        // Android 13 on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(ContactsObservers.receiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(ContactsObservers.receiver, receiverFilter);
        }
    }

    public void unregisterObservers() {
        GLog.info(TAG,
                "---unRegistObservieAndReciver---");


        // Each listener is removed only if its shared field is non-null, so a field that was never
        // set is skipped.
        if (ContactsObservers.receiver != null) {
            GLauncherApplication.getInstance()
                    .unregisterReceiver(ContactsObservers.receiver);
        }

        if (ContactsObservers.contactsObserver != null) {
            GLauncherApplication.getInstance().getContentResolver()
                    .unregisterContentObserver(ContactsObservers.contactsObserver);
        }
        if (ContactsObservers.callLogObserver != null) {
            GLauncherApplication.getInstance().getContentResolver()
                    .unregisterContentObserver(ContactsObservers.callLogObserver);
        }
    }

}
