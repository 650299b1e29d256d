package com.torvetra.contacts.service;

import android.app.Service;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.core.FirstEvent;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class T9Service extends Service {

    private static final String LOGTAG = "T9Service";
    private GLauncherApplication mApplication;

    private AsyncQueryHandler mAsyncQuery;
    private Uri uri = Uri.parse("content://com.torvetra.contacts");
    private Uri dataUri = Uri.withAppendedPath(uri, "data");
    private ArrayList<ContactInfo> listsContact = new ArrayList<ContactInfo>();
    private boolean mReceiverRegistered = false;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            ArrayList<ContactInfo> mSysContactList ;
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.torvetra.addcontact") ||
                        action.equals("com.torvetra.delcontact")||
                        action.equals("com.torvetra.importcomplete")) {
                } else if (action.equals("com.torvetra.update.syscontacts")) {
                    mSysContactList = ContactsManager.getInstance(getBaseContext()).getContacts();
                    mApplication.setSysContactBeanList(mSysContactList);
                }
                if (action.equals("com.torvetra.delcontact")) {
                    // 通知服务器同步通讯录
                    EventBus.getDefault().post(new FirstEvent("sync_server"));

                }
            }
            if("com.torvetra.importcomplete".equals(action)||"com.torvetra.addcontact".equals(action)){
                LogUtils.i(LOGTAG, "com.torvetra.importcomplete");
                ImportCalllogAsyncTask importCalllogAsyncTask=new ImportCalllogAsyncTask();
                importCalllogAsyncTask.execute();
            }
        }
    };


    /**
     * 当服务第一次被创建后立即回调该方法。注意：如果服务已经开启，不会调用该方法
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    /**
     * 如果应用程序组件（例如 Activity）通过调用 bindService() 请求与服务绑定，则系统调用此方法。
     * 在从该方法返回时，您必须提供一个 IBinder 接口，供客户端用来与服务进行通信。
     * 如果您的服务已经开启，此方法就不会被调用
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("GLauncherApplication", "T9Service onStartCommand");
        mApplication = GLauncherApplication.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torvetra.addcontact");
        filter.addAction("com.torvetra.delcontact");
        filter.addAction("com.torvetra.importcomplete");
        filter.addAction("com.torvetra.update.syscontacts");
        if (!mReceiverRegistered) {
            // Not exported, so broadcasts from other apps don't reach it (the flag exists from
            // Android 13 on).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, filter);
            }
            mReceiverRegistered = true;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {

    }

    /**
     * 当调用者 (例如 Activity) 通过 bindService() 连接服务时，系统调用该方法。
     * 如果允许重新绑定,返回true,就会在下次绑定时(调用取消绑定unbindService()后,
     * 客户端再次绑定该服务),调用onRebind方法(onRebind方法也会被调用)如果返回false,下次绑定时
     * 只会调用onBind,不会调用onRebind,onRebind版本在4.0以上
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
    }


    class ImportCalllogAsyncTask extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... params) {
            LogUtils.i(LOGTAG, "ImportCalllogAsyncTask-------");
            ContactsManager.getInstance(T9Service.this).insertCalllogIntoInternal();
            return null;
        }
    }
}
