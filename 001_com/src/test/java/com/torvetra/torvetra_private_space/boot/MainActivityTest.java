package com.torvetra.torvetra_private_space.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.VPackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstRunInstallsThePluginsAndShowsTheGuideThenLaterRunsStartHome() throws Exception {
		final VPackageManager space = VPackageManager.get();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(MainActivity.class, launcher).setup();
		waitFor(() -> space.getPackageInfo("com.torvetra.xavatarplus", 0, 0) != null
				&& space.getPackageInfo("com.torvetra.contacts", 0, 0) != null);
		assertNull(shadowOf(app).getNextStartedActivity());

		// the guide page and the home screen are other programs, handed to the engine
		VirtualCore.get().installApp(apk("com.torvetra.privacy.guidepage", "PrivacyGuideActivity"), 0);
		VirtualCore.get().installApp(apk("com.torvetra.launcher", "com.torvetra.privacy.launcher.LauncherActivity"), 0);
		Intent guide = waitForStart();
		assertEquals("com.torvetra.privacy.guidepage.PrivacyGuideActivity", guide.getComponent().getClassName());
		assertTrue(VirtualCore.get().loadingPages.contains(guide));

		// the next run is a new process: nothing found yet, and the first run is over
		LauncherObserver.gui_installed = LauncherObserver.launch_installed = LauncherObserver.launch_started = false;
		space.remove("com.torvetra.xavatarplus");
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		Intent home = waitForStart();
		assertEquals("com.torvetra.privacy.launcher.LauncherActivity", home.getComponent().getClassName());
		assertNull(space.getPackageInfo("com.torvetra.xavatarplus", 0, 0));
		assertFalse(second.get().isFinishing());
		second.pause();
		waitFor(() -> second.get().isFinishing());
	}

	private Intent waitForStart() throws Exception {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		return started[0];
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		boolean met = false;
		for (int i = 0; i < 250 && !(met = condition.call()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(met);
	}

	private static String apk(String pkg, String activity) throws Exception {
		File dir = Files.createTempDirectory("apk").toFile();
		File manifest = new File(dir, "AndroidManifest.xml");
		try (FileWriter w = new FileWriter(manifest)) {
			w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
					+ "\"><application><activity android:name=\"" + activity + "\"/></application></manifest>");
		}
		File apk = new File(dir, "app.apk");
		Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
				"-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
		assertEquals(0, p.waitFor());
		return apk.getPath();
	}
}
