package com.torvetra.contacts.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class XPhoneService extends Service {

    private static final String TAG = "XPhoneService";

    public static final Uri origin_content_uri = CallLog.Calls.CONTENT_URI;
    public static final Uri calls_content_uri = Uri.parse("content://com.torvetra.call_log/calls");
    public static final Uri TORVETRA_PHONES_URI = Uri.parse("content://com.torvetra.contacts/phone_lookup");
    private static List<Uri> mIds = new ArrayList<>();

    public static String[] projection = new String[]{
            "_id",
            "number",
            "date",
            "duration",
            "type",
            "name",
            "photo_id",
            "is_read"
    };

    public static String[] projection_update = new String[]{
            "_id",
            "number"
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static List<Uri> getIds() {
        return mIds;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, mObserver);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torvetra.addcontact");
        filter.addAction("com.torvetra.delcontact");
        filter.addAction("com.torvetra.importcomplete");
        // Not exported, so broadcasts from other apps don't reach it (the flag exists from
        // Android 13 on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GLog.info("GLauncherApplication", "XPhoneService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ArrayList<String> numbers = intent.getStringArrayListExtra("numbers");
            if (numbers != null && numbers.size() > 0) {
                for (int i = 0; i < numbers.size(); i++) {
                    Cursor cursor = getContentResolver().query(calls_content_uri, projection_update, "number=?",
                            new String[]{ PhoneNumberUtils.stripSeparators(numbers.get(i)) }, null);
                    if (cursor != null) {

                        int _id=-1;
                        Uri uri=null;
                        while (cursor.moveToNext()) {
                            _id = cursor.getInt(0);
                            uri=ContentUris.withAppendedId(calls_content_uri,_id);

                            if(action.equals("com.torvetra.addcontact")){
                                String name = intent.getStringExtra("name");
                                ContentValues values = new ContentValues();
                                values.clear();
                                values.put("name",name);
                                getContentResolver().update(uri, values, null, null);
                            }else if(action.equals("com.torvetra.importcomplete")){
                                ArrayList <String> names = intent.getStringArrayListExtra("names");
                                if (names == null || i >= names.size()) {
                                    continue;
                                }
                                ContentValues values = new ContentValues();
                                values.clear();
                                values.put("name", names.get(i));
                                getContentResolver().update(uri, values, null, null);
                            }else {
                                ContentValues values = new ContentValues();
                                values.clear();
                                values.put("name", "");
                                getContentResolver().update(uri, values, null, null);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    };

    // 监听系统通话记录变化
    private ContentObserver mObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            GLog.verbose(TAG, "OS calllog is changed---");

            Cursor cursor = getContentResolver().query(
                    origin_content_uri, projection, null, null,
                    CallLog.Calls.DEFAULT_SORT_ORDER);
            if (cursor == null) {
                GLog.info(TAG, "calllog cursoer is null~~");
            } else {
                if (cursor.moveToNext()) {

                    String callNumber = cursor.getString(cursor.getColumnIndex("number"));
                    GLog.info(TAG, "callNumber:" + callNumber);
                    if (!isVPhoneCall(callNumber)) {
                        cursor.close();
                        return;
                    }

                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    long
                            duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    int
                            type = cursor.getInt(cursor.getColumnIndex("type"));
                    String
                            name = getName(callNumber);
                    int
                            photo_id = cursor.getInt(cursor.getColumnIndex("photo_id"));
                    int
                            is_read = cursor.getInt(cursor.getColumnIndex("is_read"));
                    int
                            _id = cursor.getInt(cursor.getColumnIndex("_id"));

                    ContentValues values = new ContentValues();
                    values.clear();
                    values.put("number", callNumber);
                    values.put("date", date);
                    values.put("duration", duration);
                    values.put("type", type);
                    values.put("name", name);
                    values.put("photo_id", photo_id);
                    values.put("is_read", is_read);

                    Uri new_uri = getContentResolver().insert(calls_content_uri, values);
                    GLog.info(TAG, "----cursor insert calls_content_uri---" + calls_content_uri);

                    if(type == CallLog.Calls.MISSED_TYPE){
                        mIds.add(new_uri);
                    }

                    getContentResolver().delete(origin_content_uri, "_id=?", new String[]{_id + ""});
                }

                if (cursor != null) {
                    cursor.close();
                }


            }

        }
    };

    private String getName(String callNumber) {
        String name = null;
        if (!TextUtils.isEmpty(callNumber)) {
            GLog.info(TAG, "now number-------" + callNumber);
            String[] phone_projection = new String[]{
                    "_id",
                    "display_name"
            };

            Cursor cursor = this.getContentResolver().query(
                    Uri.withAppendedPath(TORVETRA_PHONES_URI, Uri.encode(callNumber)),
                    phone_projection, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                name = cursor.getString(1);
            }

            if (cursor != null) {
                cursor.close();

            }
            GLog.info(TAG, "now name==============" + name);
        }
        return name;
    }


    private boolean isVPhoneCall(String callNumber) {
        Log.i("chb", "isVPhoneCall ? " + callNumber + "  :" + getName(callNumber));
        return getName(callNumber) != null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObserver != null ) {
            getContentResolver().unregisterContentObserver(mObserver);
        }

        if(mReceiver != null){
            unregisterReceiver(mReceiver);
        }
    }
}
