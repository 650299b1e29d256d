package com.torvetra.torvetra_private_space.boot;

import android.os.Bundle;

import com.torvetra.torvetra_private_space.R;
import com.torvetra.torvetra_private_space.base.BaseActivity;
import com.torvetra.torvetra_private_space.mvp.version.presenter.VersionPresenter;

import torvetra.UpdateManager;

/**
 * The plugin update screen: runs the update check with this screen as its context; when the check
 * ends (no update, or the newer plugins are downloaded for the updating screen), boot goes on.
 */
public class PluginUpdateActivity extends BaseActivity implements UpdateManager.UpdateCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_update_layout);
		UpdateManager manager = new UpdateManager();
		manager.setContext(this);
		manager.setCallback(this);
		new VersionPresenter(manager).downloading();
	}

	@Override
	public void onInstalled(String packageName) {
	}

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
