/*
 * Unwraps an intent carried inside a broadcast and launches it. When the type extra names an
 * intent sender, the inner intent is started as an activity or a service, chosen by a flags extra.
 */
package com.torvetra.virtual.client.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverDelegate extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra("V.Extra.Type");
		if (type != null) {
			if (type.equals("V.Type.IntentSender")) {
				onReceiveIntentSender(context, intent);
			}
		}
	}

	private void onReceiveIntentSender(Context context, Intent intent) {
		// A flags value of -1 means the extra is missing. Any value other than 2 or 4 matches no
		// case, so nothing is started.
		int flags = intent.getIntExtra("V.Extra.Flags", -1);
		Intent intent_ = intent.getParcelableExtra("V.Extra.Intent");
		if (flags == -1 || intent_ == null) {
			return;
		}
		
		// 2: start as activity, 4: start as service
		switch (flags) {
		case 2:
			try {
				// A receiver's context is not an activity, so starting an activity from it needs a
				// new task.
				intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent_);
			} catch (Throwable x) {
				// ignore
			}
			break;
		case 4:
			try {
				context.startService(intent_);
			} catch (Throwable x) {
				// ignore
			}
			break;
		}
	}
}
