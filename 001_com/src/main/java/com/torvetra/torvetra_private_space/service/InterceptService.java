/*
 * Runs as an unbound service that starts call blocking when it is created and keeps the blocker's
 * number list in step with the private contacts provider. On create it initializes and starts the
 * BlockCallManager singleton and attaches a listener that, whenever the manager reports a blocked
 * call, posts a notification and adds one to a stored counter in MessageCountStore. It then
 * watches the contacts data URI, and on each change reloads every contact's numbers and passes the
 * whole list to the manager. The observer is registered in onCreate and removed in onDestroy, so
 * it lives only as long as the service.
 */
package com.torvetra.torvetra_private_space.service;

import torvetra.MessageCountStore;
import core.NotificationFactory;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class InterceptService extends Service {

    int notificationId = 100;
    /**
     * Built with no Handler, so onChange is not posted to the main thread and runs on whichever
     * thread delivers the change.
     */
    private ContentObserver contactObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            VLog.d("UpdateServerContact", "BlockCallHelper contactsDataObserver");
            // The list is rebuilt from scratch on every change and replaces the manager's numbers,
            // so deleted contacts drop out as well.
            ArrayList<String> contactNumberList = new ArrayList<String>();
            ArrayList<ContactInfo> contactInfos = ContactLoader.getInstance(InterceptService.this).getContacts();
            for (ContactInfo ci : contactInfos) {
                List<String> numbers = ci.getNumbers();
                // Contacts with a null or empty number list add nothing.
                if (numbers != null && numbers.size() > 0) {
                    for (int i=0; i<numbers.size(); i++) {
                        String number = numbers.get(i);
                        // A leading +86 is stripped so stored numbers match the local form; for
                        // example "+861234" becomes "1234".
                        if (number.startsWith("+86")) {
                            number = number.substring(3);
                        }
                        contactNumberList.add(number);
                    }
                }
            }
            BlockCallManager.getInstance().updateContactNumbers(contactNumberList);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VLog.i("cancan", "InterceptService");
        BlockCallManager.getInstance().init(this).start().setListener(new BlockCallManager.BlockCallListener() {
            @Override
            public void onCallBlocked(String name) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The id stays 100, so a new blocked-call notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(notificationId, NotificationFactory.getInstance().createBlockedNotification(VirtualCore.get().getContext()));


                // 保存阻止电话累计次数
                String count = MessageCountStore.getInstance().queryCount("com.torvetra.contacts");
                VLog.d("TAG", "count before=" + count);
                // No stored value starts the count at 1; otherwise the stored text is parsed and
                // incremented, so "4" becomes 5.
                if (TextUtils.isEmpty(count)){
                    MessageCountStore.getInstance().insertCount("com.torvetra.contacts", 1);
                }else{
                    int currentCount = Integer.valueOf(count);
                    MessageCountStore.getInstance().updateCount("com.torvetra.contacts", currentCount+1);
                }

                VLog.d("TAG", "count after=" + count);


            }
        });
        Uri contactsDataUri = Uri.parse("content://com.torvetra.contacts/data");
        // Descendants are watched too, so changes under sub-paths of the data URI also trigger a
        // reload.
        getContentResolver().registerContentObserver(contactsDataUri, true, contactObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(contactObserver);
        super.onDestroy();
    }
}
