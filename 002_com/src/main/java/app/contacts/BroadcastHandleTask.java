/*
 * Runs the work for one contacts broadcast on an AsyncTask background thread, picked by the
 * intent's action. ContactsObservers.receiver creates and executes it for every broadcast that
 * passes the filter set up in ContactObserverRegistry. The three action checks are separate ifs,
 * so each matching branch runs in turn, though each action string matches only one branch.
 */
package app.contacts;


import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BroadcastHandleTask extends AsyncTask<Void, Void, Void> {
    Intent intent;
    Context context;

    public BroadcastHandleTask(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        GLog.info("XphoneObserverAndReceiverAsyncTask",
                "---doInBackground---");
        String action = intent.getAction();
        // The constant is the receiver of equals here, so a null action simply fails this check.
        if (ContactsObservers.INTENT_IMPORT_COMPLETE.equals(action)) {
            GLog.info("XphoneObserverAndReceiverAsyncTask",
                    "---com.torvetra.importcomplete addcontact insertCalllogIntoInternal ---");
            // Import completion copies call log data through ContactsManager; the call blocks this
            // background thread until it returns.
            ContactsManager.getInstance(context).insertCalllogIntoInternal();
        }

        if (action.equals(ContactsObservers.INTENT_DEL_CONTACT)) {
            //删除联系人
            GLog.info("XphoneObserverAndReceiverAsyncTask",
                    "---com.torvetra.delcontact sync_server ---");
            // Deleting contacts only posts a Command on the default EventBus; whatever subscribes
            // to "sync_server" does the actual sync.
            EventBus.getDefault().post(new Command("sync_server"));
        }
        if (action.equals(ContactsObservers.SYS_CONTACTS_UPDATE)) {
            GLog.info("XphoneObserverAndReceiverAsyncTask",
                    "---com.torvetra.update.syscontacts ---");
            ContactsManager manager = ContactsManager
                    .getInstance(context);
            // Reloads the full contact list and stores it as the application-wide system contact
            // list.
            ArrayList<ContactInfo> contactInfos = manager.getContacts();
            GLauncherApplication.getInstance().setSysContactBeanList(contactInfos);
        }
        return null;
    }
}
