package com.torvetra.torvetra_private_space.boot;

import android.os.Bundle;

import com.torvetra.torvetra_private_space.R;
import com.torvetra.torvetra_private_space.base.BaseActivity;

/**
 * 启动加载页面
 */
public class BaseBootLoadingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot_loading_activity);
	}
}
