package com.torvetra.torvetra_private_space.loading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.torvetra.torvetra_private_space.R;
import com.torvetra.torvetra_private_space.base.BaseActivity;

import java.util.ArrayList;

import torvetra.UpdateManager;

/**
 * Shown while the downloaded plugins install: hands each APK of the list to the installer, counts
 * the installs the space broadcasts, and after the last one restarts into the boot screen.
 */
public class UpdateLoadingActivity extends BaseActivity {
	private int pending;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (--pending == 0) {
				Intent main = new Intent();
				main.setClassName(getPackageName(), getPackageName() + ".boot.MainActivity");
				main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(main);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updating);
		IntentFilter filter = new IntentFilter("virtual.android.intent.action.PACKAGE_ADDED");
		filter.addAction("virtual.android.intent.action.PACKAGE_REPLACED");
		filter.addDataScheme("package");
		registerReceiver(receiver, filter);
		ArrayList<String> apks = getIntent().getStringArrayListExtra(EXTRA_INSTALL_APP_LIST);
		if (apks != null) {
			pending = apks.size();
			for (String apk : apks) {
				UpdateManager.startInstall(apk);
			}
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
