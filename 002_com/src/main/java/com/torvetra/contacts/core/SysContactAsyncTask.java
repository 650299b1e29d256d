/*
 * Loads all contacts from ContactsManager off the main thread and hands the list to the supplied
 * Handler as a message with what set to 1. The list is in the data bundle under the key
 * "ContactInfos". The execute arguments are ignored.
 */
package com.torvetra.contacts.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;

public class SysContactAsyncTask extends AsyncTask<ArrayList<ContactInfo>,Void,ArrayList<ContactInfo>>{
    public static final String ContactInfos = "ContactInfos";
    private Context mContext = null;
    private Handler mHandler = null;

    public SysContactAsyncTask(Context context, Handler handler){
        this.mContext = context;
        this.mHandler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<ContactInfo> doInBackground(ArrayList<ContactInfo>... arg0) {
        ArrayList<ContactInfo> listsContact = ContactsManager.getInstance(mContext).getContacts();
        return listsContact;
    }

    @Override
    protected void onPostExecute(ArrayList<ContactInfo> sysContacts) {
        super.onPostExecute(sysContacts);
        Message message=mHandler.obtainMessage();
        Bundle bundle=new Bundle();
        // The literal key equals the ContactInfos constant, which receivers can use to read the
        // list back.
        bundle.putSerializable("ContactInfos", sysContacts);
        message.setData(bundle);
        message.what=1;
        mHandler.sendMessage(message);
    }
}
