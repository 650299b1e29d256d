package com.torvetra.torvetra_private_space.boot;

import android.os.Bundle;

/**
 * 启动页：安装预置应用后显示引导页或桌面
 */
public class MainActivity extends BaseBootLoadingActivity {
	private LauncherObserver launcherObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launcherObserver = LauncherObserver.getIntance(this);
		launcherObserver.onCreate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		launcherObserver.onPause();
	}

	@Override
	protected void onDestroy() {
		launcherObserver.onDestroy();
		super.onDestroy();
	}
}
