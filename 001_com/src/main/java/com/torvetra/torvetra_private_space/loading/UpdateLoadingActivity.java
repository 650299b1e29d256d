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
 * 插件更新安装页面：把下载好的插件交给安装器，全部安装完成后重启到启动页
 */
public class UpdateLoadingActivity extends BaseActivity {
	private int pending;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (--pending == 0) {
				restart();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updating);
		ArrayList<String> apps = getIntent().getStringArrayListExtra(EXTRA_INSTALL_APP_LIST);
		pending = apps.size();
		IntentFilter filter = new IntentFilter("virtual.android.intent.action.PACKAGE_ADDED");
		filter.addAction("virtual.android.intent.action.PACKAGE_REPLACED");
		filter.addDataScheme("package");
		registerReceiver(receiver, filter);
		for (String app : apps) {
			UpdateManager.startInstall(app);
		}
	}

	/**
	 * 更新结束跳回到启动页
	 */
	private void restart() {
		Intent intent = new Intent();
		intent.setClassName(getPackageName(), getPackageName() + ".boot.MainActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
