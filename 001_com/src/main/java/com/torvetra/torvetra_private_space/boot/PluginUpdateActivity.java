package com.torvetra.torvetra_private_space.boot;

import android.os.Bundle;

import com.torvetra.torvetra_private_space.R;
import com.torvetra.torvetra_private_space.base.BaseActivity;
import com.torvetra.torvetra_private_space.mvp.version.presenter.VersionPresenter;

import torvetra.UpdateManager;

/**
 * The plugin update screen: runs the update check with this screen as its context, so that the
 * update waits for the installs and restarts the app (hard update).
 */
public class PluginUpdateActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_update_layout);
		UpdateManager manager = new UpdateManager();
		manager.setContext(this);
		new VersionPresenter(manager).downloading();
	}
}
