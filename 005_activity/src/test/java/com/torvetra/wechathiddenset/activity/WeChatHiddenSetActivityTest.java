/*
 * Robolectric tests of WeChatHiddenSetActivity: the first-visit guide pages and tip, the request
 * to log in before turning the disguise on, the overflow popup, and the update prompt for an old
 * private space. host() starts one StubServer with update endpoints and passes its URL through the
 * wechathiddenset.server.url system property; HiddenContactsTest reuses it. waitFor polls a
 * condition while draining the main looper, because the screen's results arrive as work posted to
 * the main thread.
 */
package com.torvetra.wechathiddenset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvetra.stub.server.StubServer;
import com.torvetra.stub.server.UpdateEndpoints;
import com.torvetra.wechathiddenset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WeChatHiddenSetActivityTest {

	/**
	 * Static, so host() starts the server and installs the endpoints only on its first call; later
	 * calls, including those from HiddenContactsTest, reuse them.
	 */
	static StubServer server;
	static UpdateEndpoints updates;
	Application app;

	@Before
	public void setUp() throws Exception {
		app = host();
	}

	/** The update server on this machine, and the phone-state permission the user grants. */
	static Application host() throws Exception {
		if (server == null) {
			server = StubServer.start();
			updates = UpdateEndpoints.install(server);
			System.setProperty("wechathiddenset.server.url", server.url());
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		return app;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked before each round, so a condition that is already true returns
		// without idling. Otherwise each round asserts the 5000 ms deadline, drains the main
		// looper and sleeps 20 ms; a condition that becomes true after three rounds takes about 60
		// ms.
		for (long end = System.currentTimeMillis() + 5000; !condition.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Registers a package entry whose versionName is derived from the code: for example, 3 gives
	 * "1.3".
	 */
	void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.versionName = "1." + versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	Activity start() {
		return Robolectric.buildActivity(WeChatHiddenSetActivity.class).setup().get();
	}

	@Test
	public void firstVisitShowsStateGuidePagesThenTip() throws Exception {
		final Activity activity = start();
		Button enable = (Button) activity.findViewById(R.id.bt_wechat_hiddenset);
		assertEquals("开启微信伪装功能\n(推广期免费)", enable.getText().toString());
		final View guide = activity.findViewById(R.id.rl_vp);
		waitFor(() -> activity.findViewById(R.id.tv_nocontacts).getVisibility() == View.VISIBLE
				&& guide.getVisibility() == View.VISIBLE);
		// One indicator dot for each of the five guide pages.
		assertEquals(5, ((LinearLayout) activity.findViewById(R.id.ll_point)).getChildCount());
		View close = activity.findViewById(R.id.iv_delete);
		// The close icon stays invisible until the last page, index 4, is shown.
		assertEquals(View.INVISIBLE, close.getVisibility());
		((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(4);
		assertEquals(View.VISIBLE, close.getVisibility());
		ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		int children = root.getChildCount();
		close.performClick();
		assertEquals(View.GONE, guide.getVisibility());
		// Closing the guide adds one view, the tip, to the decor view, and tapping that view
		// removes it again.
		assertEquals(children + 1, root.getChildCount());
		root.getChildAt(children).performClick();
		assertEquals(children, root.getChildCount());

		// the guide shows once per version
		final Activity again = start();
		// Gives the second screen time to run any delayed guide display before checking that the
		// guide stays hidden.
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, again.findViewById(R.id.rl_vp).getVisibility());
	}

	@Test
	public void turningOnWithoutLoginAsksToLogIn() throws Exception {
		Activity activity = start();
		Button enable = (Button) activity.findViewById(R.id.bt_wechat_hiddenset);
		enable.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// Without a login, the click only shows the login dialog, and the button is left enabled.
		assertTrue(enable.isEnabled());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bt_confirm).performClick();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.torvetra.settings.ui.LoginActivity", login.getComponent().getClassName());
		assertEquals("WeChatHiddenSet", login.getStringExtra("from"));

		// a login result other than 101011 changes nothing; success without WeChat only says so
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("result", 1));
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("result", 101011));
		assertEquals(activity.getString(R.string.noinstall_wechat), ShadowToast.getTextOfLatestToast());
	}

	PopupWindow popup(Activity activity) {
		activity.findViewById(R.id.wechat_hiddenset_more).performClick();
		return shadowOf(app).getLatestPopupWindow();
	}

	@Test
	public void popupAddsDesktopIconAndOpensHelp() {
		Activity activity = start();
		popup(activity).getContentView().findViewById(R.id.tv_add_icon).performClick();
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		// The action string is checked exactly as the activity sends it, including its spelling.
		assertEquals("com.torvetra.installShorcut", shortcut.getAction());
		assertEquals("com.torvetra.wechathiddenset", shortcut.getStringExtra("shortcutPck"));
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		popup(activity).getContentView().findViewById(R.id.tv_help).performClick();
		assertEquals(VPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(VPActivity.class).setup().get().findViewById(R.id.vp) instanceof ViewPager);

		// adding contacts needs a login first
		popup(activity).getContentView().findViewById(R.id.tv_add_contacts).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void oldPrivateSpaceAsksForTheUpdateTheServerOffers() throws Exception {
		// Installs the private space at version 3, while the server offers version 4 named 1.4, so
		// the update dialog is shown as soon as the screen starts.
		install("com.torvetra.torvetra_private_space", 3);
		updates.publish("5", 4, "1.4", "http://download.example/space.apk", "new");
		Activity activity = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Intent[] started = new Intent[1];
		// Confirm is clicked on each round because the server's answer may not have arrived at the
		// first click; the loop ends once an activity is started.
		waitFor(() -> {
			dialog.findViewById(R.id.bt_confirm).performClick();
			return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
		});
		assertEquals("com.torvetra.settings.subsettings.NewVersionActivity", started[0].getComponent().getClassName());
		assertEquals("http://download.example/space.apk", started[0].getStringExtra("downLoadPath"));
		assertEquals("1.4", started[0].getStringExtra("version"));
		// The last request the server received carries the installed version code, 3.
		assertEquals("3", updates.requests.get(updates.requests.size() - 1).get("versionCode").getAsString());
		// After a newer version is found, the dialog is dismissed.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void noNewerVersionKeepsTheUpdateDialogAndAsksToRetry() throws Exception {
		// The installed version 4 equals the offered one, so there is no newer version to start.
		install("com.torvetra.torvetra_private_space", 4);
		updates.publish("5", 4, "1.4", "http://download.example/space.apk", "new");
		final int before = updates.requests.size();
		Activity activity = start();
		waitFor(() -> updates.requests.size() > before);
		// Gives the reply to the request time to be handled before confirm is clicked.
		Thread.sleep(300);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bt_confirm).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// With no newer version, confirm starts nothing, leaves the dialog open and shows the
		// retry toast.
		assertTrue(dialog.isShowing());
		assertEquals("网络异常请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
