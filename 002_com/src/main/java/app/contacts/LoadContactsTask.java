/*
 * Loads phone contacts on an AsyncTask background thread and sends them to a caller-supplied
 * Handler. doInBackground calls loadContacts, and onPostExecute calls deliverContacts, which puts
 * the list in a Bundle under "ContactInfos" and sends it as message code 1. The task's parameters
 * are ignored.
 */
package app.contacts;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;

public class LoadContactsTask extends
        AsyncTask<ArrayList<ContactInfo>, Integer, ArrayList<ContactInfo>> {

    private Context context = null;
    private Handler handler = null;

    public LoadContactsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The lists argument is not read; the contacts always come from ContactsCallLogManager.
     */
    protected ArrayList<ContactInfo> loadContacts(ArrayList<ContactInfo>... lists) {

        ContactsCallLogManager manager = ContactsCallLogManager
                .getInstance(context);

        return manager.loadPhoneContacts();
    }

    protected void deliverContacts(ArrayList<ContactInfo> contacts) {
        super.onPostExecute(contacts);
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        // The receiving Handler must read the list back with the "ContactInfos" key and check what
        // == 1.
        bundle.putSerializable("ContactInfos", contacts);

        message.setData(bundle);
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected ArrayList<ContactInfo> doInBackground(
            ArrayList<ContactInfo>... params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(ArrayList<ContactInfo> contacts) {
        deliverContacts(contacts);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
