/*
 * Checks that the launcher activity of com.torvetra.xavatarplus, found as the first MAIN/LAUNCHER
 * match and loaded by class name, is already finishing after only create(). This means it must
 * call finish during onCreate itself.
 */
package com.torvetra.xavatarplus;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherActivityFinishesAtOnce() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.torvetra.xavatarplus");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		String name = found.get(0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
				.create().get();
		assertTrue(activity.isFinishing());
	}
}
