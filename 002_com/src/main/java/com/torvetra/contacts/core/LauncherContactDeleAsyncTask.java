/*
 * Deletes the checked contacts in the background behind a progress dialog. onPreExecute shows the
 * dialog and counts the checked contacts as the progress total. doInBackground handles each
 * checked contact in turn: it records its server flag in the caller's list, deletes it and
 * collects its phone numbers. onPostExecute closes the dialog and sends two broadcasts, the second
 * carrying the collected numbers under "numbers".
 */
package com.torvetra.contacts.core;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.torvetra.contacts.R;
import com.torvetra.contacts.contactHelper.ContactInsertHelper;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.dialog.ImportingDialog;
import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;

public class LauncherContactDeleAsyncTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<String>> {
    private Context                    mContext              = null;
    private ArrayList<ContactInfo> deleteListContacts;
    final      ArrayList<String>       deleContactPhones     = new ArrayList<>();
    private    ImportingDialog         importingDialog       = null;
    private ContactInsertHelper contactInsertHelper;
    /**
     * deleCount sums the values returned by delete and is the progress numerator, against
     * deleAllCount. With 3 checked contacts and each delete returning 1, progress shows 1/3, 2/3,
     * then 3/3.
     */
    int                                deleCount             = 0;
    int deleAllCount = 0;



    public LauncherContactDeleAsyncTask(Context context,ArrayList<ContactInfo> deleteListContacts){

        this.mContext = context;
        this.deleteListContacts = deleteListContacts;

        contactInsertHelper = new ContactInsertHelper(context);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        importingDialog =
                new ImportingDialog(mContext, mContext.getResources().getString(R.string.gsettings_dele_contacts));
        importingDialog.setCanceledOnTouchOutside(false);

        if (importingDialog != null) {
            importingDialog.show();
        }

        for(ContactInfo member:deleteListContacts){
            if(member.isCheck()){
                deleAllCount++;
            }
        }



    }

    @Override
    protected ArrayList<String> doInBackground(ArrayList<String>... params  ){
        for(ContactInfo member:deleteListContacts) {
                if (member.isCheck()) {

                    long contactServerFlag = ApplicationSQLManger.getInstance().getContactServerFlagByLauncherContact(mContext, member);
                    // The caller must pass a non-null, mutable list as the first argument. It is
                    // returned filled with one server flag per checked contact.
                    params[0].add(String.valueOf(contactServerFlag));

                    deleCount +=contactInsertHelper.delete(mContext,member);
                    // Each checked contact must have a non-null phone list here, or the loop
                    // throws.
                    for (String callContact : member.getPhones()) {
                        if (deleContactPhones != null) {
                            deleContactPhones.add(callContact);
                        }
                    }
                    publishProgress(deleCount);
                }
        }
        return params[0];

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread. It relies on the dialog created in onPreExecute.
        importingDialog.notifyByteProgress(deleAllCount, values[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<String> sysContacts) {
        super.onPostExecute(sysContacts);
        if (importingDialog.isShowing()) {
            importingDialog.dismiss();
        }
        // The first broadcast only signals a change. The second lists every phone number of the
        // deleted contacts.
        Intent updataintent=new Intent("com.torvetra.update.syscontacts");
        mContext.sendBroadcast(updataintent);
        Intent intent = new Intent("com.torvetra.delcontact");
        intent.putStringArrayListExtra("numbers", deleContactPhones);
        mContext.sendBroadcast(intent);
    }

}
