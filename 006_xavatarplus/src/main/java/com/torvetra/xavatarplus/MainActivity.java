/*
 * Activity that sets no content and finishes itself as soon as it is created.
 */
package com.torvetra.xavatarplus;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which the platform requires before finishing.
		finish();
	}

	
}
