package com.torvetra.torvetra_private_space.loading;

import android.os.Bundle;

import com.torvetra.torvetra_private_space.R;
import com.torvetra.torvetra_private_space.base.BaseActivity;

import java.util.ArrayList;

import torvetra.UpdateManager;

/**
 * Shown while the downloaded plugins install: hands each APK of the list to the installer.
 */
public class UpdateLoadingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updating);
		ArrayList<String> apks = getIntent().getStringArrayListExtra(EXTRA_INSTALL_APP_LIST);
		if (apks != null) {
			for (String apk : apks) {
				UpdateManager.startInstall(apk);
			}
		}
	}
}
