/*
 * Broadcast receiver whose onReceive ignores every intent it is given.
 */
package com.torvetra.torvetra_private_space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
