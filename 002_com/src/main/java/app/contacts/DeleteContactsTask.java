/*
 * Deletes the contacts marked as checked from two stores and shows progress in a dialog while it
 * works. onPreExecute counts the checked contacts and shows the dialog; doInBackground deletes
 * each one through ContactDao and ContactStore and publishes the running deleted count.
 * onPostExecute closes the dialog and sends a contacts-update broadcast and a delete broadcast
 * carrying the deleted phone numbers, which reach ContactsObservers.receiver when it is
 * registered.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.torvetra.contacts.R;
import com.torvetra.contacts.db.ContactDao;
import com.torvetra.contacts.dialog.ImportProgressDialog;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;

public class DeleteContactsTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<String>> {

    private Context context = null;
    private ArrayList<ContactInfo> contacts;
    private ContactStore helper;
    /**
     * Collects every phone number of the deleted contacts for the delete broadcast.
     */
    final ArrayList<String> phones = new ArrayList<String>();

    public DeleteContactsTask(Context context,
                              ArrayList<ContactInfo> contacts) {
        this.context = context;
        this.contacts = contacts;
        helper = new ContactStore(context);
    }

    private ImportProgressDialog dialog = null;
    /**
     * Sum of ContactStore.deleteContact results, shown against totalCount in the dialog.
     */
    int deletedCount = 0;
    int totalCount = 0;


    @Override
    protected ArrayList<String> doInBackground(ArrayList<String>... params) {
        for (ContactInfo contact : contacts) {
            if (contact.isCheck()) {
                long id = ContactDao.getInstance().deleteContact(context, contact);
                params[0].add(String.valueOf(id));
                int x = helper.deleteContact(context, contact);
                deletedCount += x;
                for (String phone : contact.getPhones()) {
                    if (phones != null) {
                        phones.add(phone);
                    }
                }
                // Reports the running total, for example 3 of totalCount 5 after the third
                // deletion that removes one row each.
                publishProgress(deletedCount);
            }
        }
        return params[0];
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The update broadcast goes first, so the reload of the system contact list is triggered
        // before the sync request.
        Intent intentReg = new Intent(ContactsObservers.SYS_CONTACTS_UPDATE);
        context.sendBroadcast(intentReg);
        Intent intent = new Intent(ContactsObservers.INTENT_DEL_CONTACT);
        intent.putStringArrayListExtra("numbers", phones);
        context.sendBroadcast(intent);
        GLog.info(DeleteContactsTask.class.getSimpleName(),
                "--dele onPostExecute--");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ImportProgressDialog(context, context.getResources()
                .getString(R.string.gsettings_dele_contacts));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null) {
            dialog.show();
        }
        // Counted on the main thread before doInBackground starts, so the dialog has its total
        // from the first update.
        for (ContactInfo contact : contacts) {
            if (contact.isCheck()) {
                totalCount++;
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    protected void updateProgress(Integer... values) {
        dialog.updateProgress(totalCount, values[0]);
    }
}
