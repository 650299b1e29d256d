package com.torvetra.torvetra_private_space.boot;

import android.os.Bundle;

import com.torvetra.torvetra_private_space.R;
import com.torvetra.torvetra_private_space.base.BaseActivity;
import com.torvetra.torvetra_private_space.mvp.version.presenter.VersionPresenter;

import torvetra.UpdateManager;

/**
 * 插件更新页面：检查插件更新，没有更新时回到启动页
 */
public class PluginUpdateActivity extends BaseActivity implements UpdateManager.UpdateCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_update_layout);
		UpdateManager moder = new UpdateManager();
		moder.setContext(this);
		moder.setCallback(this);
		new VersionPresenter(moder).downloading();
	}

	@Override
	public void onInstalled(String packageName) {
	}

	/**
	 * 检查结束，启动继续
	 */
	@Override
	public void onDone() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void onError(String message) {
	}
}
