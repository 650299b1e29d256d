/*
 * Loads the call log asynchronously and publishes it for the rest of the app. startQueryCalllog
 * queries the calls provider, newest first. When the query completes, the handler builds one
 * CallLogInfos per row, marks a row unread when its date is in the stored unread dates, stores the
 * list on the application object and posts a "calllog_change" command on EventBus. A null or empty
 * cursor stores an empty list and still posts the event. An exception only logs, leaving the
 * previous list in place. A separate method deletes single call-log rows by id.
 */
package com.torvetra.contacts.core;

import app.contacts.Command;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.model.CallLogInfos;
import com.torvetra.contacts.service.XPhoneService;
import com.torvetra.contacts.utils.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CallLogTask {
    /**
     * AsyncQueryHandler delivers onQueryComplete on the looper of the thread that built it, here
     * the thread running the constructor.
     */
    private AsyncQueryHandler mAsyncQuery;
    private Context context;
    private GLauncherApplication launcherApplication;
    private List<CallLogInfos> mList;

    public CallLogTask(Context context) {
        this.context = context;
        mAsyncQuery = new MyAsyncQueryHandler(context.getContentResolver());
        launcherApplication = (GLauncherApplication) context.getApplicationContext();
    }

    public void startQueryCalllog(){
        Uri uri = XPhoneService.calls_content_uri;
        String[] projection = {"date",
                "number","type",
                "name", "_id"
                ,"subscription_id"};
        // Token 0 and a null cookie are passed because the completion handler does not distinguish
        // queries.
        mAsyncQuery.startQuery(0,null,uri,projection,null,null,"date"+" DESC");
    }


    private class MyAsyncQueryHandler extends AsyncQueryHandler{

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            try {
                if(cursor!=null &&cursor.getCount()>0){
                    mList = new ArrayList<>();
                    cursor.moveToFirst();
                    // Rows are visited by absolute position, 0 to count-1, so the moveToFirst
                    // above does not affect the loop.
                    for(int i =0;i<cursor.getCount();i++){
                        cursor.moveToPosition(i);
                        long date = cursor.getLong(cursor.getColumnIndex("date"));
                        String number = cursor.getString(cursor.getColumnIndex("number"));
                        int type = cursor.getInt(cursor.getColumnIndex("type"));
                        String CACHEDNAME = cursor.getString(cursor.getColumnIndex("name"));
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        int slot_id = cursor.getInt(cursor.getColumnIndex("subscription_id"));
                        GLog.info("CallLogTask","---------------------------true pass ");
                         CallLogInfos clb = new CallLogInfos();
                        clb.setId(id);
                        // Spaces and dashes are removed, so "138-0000 0000" is stored as
                        // "13800000000".
                        clb.setNumber(number.replace(" ","").replace("-",""));
                        clb.setSubId(slot_id);
                        // A missing or empty cached name falls back to the raw number, before
                        // spaces and dashes are stripped.
                        if (CACHEDNAME==null || "".equals(CACHEDNAME) )
                            clb.setName(number);
                        else
                            clb.setName(CACHEDNAME);
                        clb.setType(type);
                        clb.setDate(date);
                        // The unread dates are fetched again for every row. A row counts as unread
                        // when its date in milliseconds, as a decimal string, is in that list.
                        ArrayList<String> unreadCalllogsDate = ApplicationSQLManger.getInstance().getUnreadCalllogsDate();
                        if(unreadCalllogsDate.contains(String.valueOf(date))){
                            clb.setUnReadCall(1);
                            GLog.info("CallLogTask","setUnReadCall==1");
                        }else{
                            GLog.info("CallLogTask","setUnReadCall==0");
                        }
                        mList.add(clb);
                    }

                    if(mList.size()>0) {
                        GLog.info("CallLogTask","-mlist.size:"+mList.size());
                        launcherApplication.setCallLogList(mList);
                        EventBus.getDefault().post(new Command("calllog_change"));
                    }else{
                        GLog.info("CallLogTask","-mlist.size==0" );
                        launcherApplication.setCallLogList(new ArrayList<CallLogInfos>());
                        EventBus.getDefault().post(new Command("calllog_change"));
                    }
                }else{
                    GLog.info("CallLogTask","-mlist.size==0" );
                    launcherApplication.setCallLogList(new ArrayList<CallLogInfos>());
                    EventBus.getDefault().post(new Command("calllog_change"));
                }

            } catch (Exception e) {
                // Nothing is stored or posted on failure. The finally block still closes the
                // cursor.
                Log.e("HomeDialActivity","onQueryComplete :"+e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * Returns the contact_id from the first match of the phone filter URI, or -1 for an empty
     * number or no match.
     */
    private synchronized long getLauncherContactId(String number){
        if (TextUtils.isEmpty(number)) {
            return -1;
        }
        Uri number2Uri = Uri.parse("content://com.torvetra.contacts/data/phones/filter/" + number);
        Cursor cursorCantacts = context.getContentResolver().query(number2Uri, null, null, null, null);
        long contactsId = -1;
        if (cursorCantacts != null && cursorCantacts.moveToNext()) {
            contactsId = cursorCantacts.getLong(cursorCantacts.getColumnIndex(
                    "contact_id"));
            return contactsId;
        }else if (cursorCantacts != null) {
            cursorCantacts.close();
            return -1;
        }
        return -1;
    }

    public void deleteCallog(int callId) {
        // Ids of 0 or below are ignored. Otherwise exactly the row with that _id is deleted.
        if (callId > 0) {
            Uri uri = XPhoneService.calls_content_uri;
            context.getContentResolver().delete(uri, "_id=?", new String[] {""+ callId });
        }
    }
}
