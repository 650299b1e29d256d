/*
 * Base activity that swallows the back key and adds helpers that start activities without a
 * transition animation, by class, by class with a request code, or by action.
 */
package com.torvetra.torvetra_private_space.base;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public class BaseActivity extends Activity {
	public static final String EXTRA_INSTALL_APP_LIST = "extra_install_app_list";



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		// Back is consumed on both key down and key up, so the default back handling, which would
		// finish the activity, does not run through these callbacks.
		case KeyEvent.KEYCODE_BACK: {
			result = true;
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			result = true;
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}

	public void startActivity(Class clz) {
		Intent intent = new Intent(this, clz);
		// setFlags replaces any earlier flags, so NO_ANIMATION is the only flag set on this
		// intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	public void startActivityForResult(Class clz,int requestCode) {
		Intent intent = new Intent(this, clz);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivityForResult(intent,requestCode);
	}

	public void startActivity(String action) {
		Intent intent = new Intent(action);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// CATEGORY_DEFAULT is added so the implicit intent can match activities whose filters
		// declare the default category, which startActivity needs for implicit intents.
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		startActivity(intent);
	}
}
