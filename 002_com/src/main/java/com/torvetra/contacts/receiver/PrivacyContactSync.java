/*
 * Receives broadcasts. For the "com.torvetra.syncontacts" action, it posts message 3 to a Handler
 * whose handleMessage calls postConctactAsyncServer on the ContactService from getInstance.
 */
package com.torvetra.contacts.receiver;

import com.torvetra.contacts.core.ContactService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torvetra.contacts.utils.GLog;

public class PrivacyContactSync extends BroadcastReceiver {

    ContactService syncManager;
    
    
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the receiver. The sync call is handled later from that Looper's queue, not inside
     * onReceive.
     */
    private Handler handler = new Handler(){
		public void handleMessage(final Message msg) {
			switch(msg.what){
			// sync request posted from onReceive
			case 3:
			syncManager.postConctactAsyncServer();
			break;
			}
		}
	};

    @Override
    public void onReceive(Context context, Intent intent) {
        GLog.info("PrivacyContactSync", "onReceive");
        if (syncManager == null) {
            syncManager = ContactService.getInstance(context);
        }
        if (intent != null) {
            if ("com.torvetra.syncontacts".equals(intent.getAction())){
            Message message = handler.obtainMessage();
            message.what = 3;
            handler.sendMessage(message);
		    }
        }
    }
}
