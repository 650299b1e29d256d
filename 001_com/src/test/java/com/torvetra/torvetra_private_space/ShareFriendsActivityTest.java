/*
 * Drives ShareFriendsActivity under Robolectric and checks the Intents each share button starts,
 * the toasts shown when the target answers, and the campaign report sent to a StubServer with
 * ShareEndpoints installed. setUp starts the engine and puts a WeChat package on the device.
 * Buttons whose ids end in "in" target a WeChat copy inside the space, which one test adds to
 * VPackageManager and tearDown removes. activityStatus is a static list, so it is cleared before
 * each test.
 */
package com.torvetra.torvetra_private_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.torvetra.stub.server.ShareEndpoints;
import com.torvetra.stub.server.StubServer;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.VActivityManager;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Each test builds a new activity; the stub server lives for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFriendsActivityTest {
	private static StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		// install adds the share routes and returns the same server; the API property makes the
		// activity's report go to it.
		server = ShareEndpoints.install(StubServer.start());
		System.setProperty("torvetra.api.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		VirtualCore.get().startup(app);
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Only the device's package manager knows WeChat here; no copy exists in the space until a
		// test adds one.
		shadowOf(app.getPackageManager()).installPackage(wechat);
		// The list of reports outlives each test, so it is emptied before each test to keep counts
		// local.
		ShareEndpoints.activityStatus.clear();
	}

	@After
	public void tearDown() {
		// Removes the in-space copy added by the second test; for the other tests this runs with
		// no copy present.
		VPackageManager.get().remove("com.tencent.mm");
	}

	/** Started as the home app starts it for a campaign. */
	private ShareFriendsActivity startCampaign() throws Exception {
		File photo = new File(app.getCacheDir(), "share.png");
		// A real 4x4 PNG is written so the activity can decode local_share_photo into the
		// thumbnail it attaches.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = new Intent(app, ShareFriendsActivity.class).putExtra("activity_id", 7)
				.putExtra("title", "Gift").putExtra("description", "Free month").putExtra("share_url", "https://s.example/7")
				.putExtra("local_share_photo", photo.getPath());
		// setup runs create, start and resume, so the buttons are ready to click.
		return Robolectric.buildActivity(ShareFriendsActivity.class, intent).setup().get();
	}

	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		// Null means the click started no activity for a result, which is how locked buttons and
		// failed shares show up.
		return sent == null ? null : sent.intent;
	}

	@Test
	public void tappedTargetGetsTitleTextLinkAndPictureAndItsAnswerIsTold() throws Exception {
		ShareFriendsActivity activity = startCampaign();
		Intent sent = click(activity, R.id.shared_via_weixin);
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("Gift", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the description, one space, then share_url.
		assertEquals("Free month https://s.example/7", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(sent.getParcelableExtra(ShareAction.EXTRA_THUMB));
		// The buttons stay locked until the target answers.
		assertNull(click(activity, R.id.shared_via_weixin_friends));
		shadowOf(activity).receiveResult(sent, Activity.RESULT_CANCELED, null);
		assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());
		// Once the target has answered, the buttons accept clicks again.
		assertTrue(activity.findViewById(R.id.shared_via_weixin).isClickable());
	}

	@Test
	public void plainTargetsShareToTheRealAppAndInTargetsToTheCopyInTheSpace() throws Exception {
		ShareFriendsActivity activity = startCampaign();
		// No copy of WeChat in the space yet: the share is an error.
		assertNull(click(activity, R.id.shared_via_weixinin));
		assertFalse(VActivityManager.get().isShareOutSide());
		assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());

		PackageInfo copy = new PackageInfo();
		copy.packageName = "com.tencent.mm";
		ActivityInfo share = new ActivityInfo();
		share.packageName = copy.packageName;
		share.name = "com.tencent.mm.ui.tools.ShareImgUI";
		copy.activities = new ActivityInfo[] {share};
		VPackageManager.get().add(copy);
		Intent sent = click(activity, R.id.shared_via_weixinin);
		// With the copy present, the Intent names ShareImgUI explicitly, so it goes to the copy in
		// the space.
		assertEquals(share.name, sent.getComponent().getClassName());
		// Answering the pending share unlocks the buttons for the next click.
		shadowOf(activity).receiveResult(sent, Activity.RESULT_CANCELED, null);

		sent = click(activity, R.id.shared_via_weixin);
		// The plain button marks the share as going outside and sends an Intent with only a
		// package, letting the device's WeChat choose its activity.
		assertTrue(VActivityManager.get().isShareOutSide());
		assertEquals("com.tencent.mm", sent.getPackage());
		assertNull(sent.getComponent());
	}

	@Test
	public void successfulCampaignShareIsReportedToTheServer() throws Exception {
		ShareFriendsActivity activity = startCampaign();
		Intent sent = click(activity, R.id.shared_via_weixin);
		shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, null);
		assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
		// The report is sent asynchronously, so this polls up to 100 times, 50 ms apart, about 5
		// s.
		for (int i = 0; i < 100 && ShareEndpoints.activityStatus.isEmpty(); i++) {
			Thread.sleep(50);
		}
		// The int extra 7 arrives at the server as the string "7".
		assertEquals("7", ShareEndpoints.activityStatus.get(0).get("activity_id").getAsString());
	}

	@Test
	public void appShareWithoutCampaignSendsTheDownloadLinkAndReportsNothing() throws Exception {
		// Started without extras, the activity falls back to sharing the app itself.
		ShareFriendsActivity activity = Robolectric.buildActivity(ShareFriendsActivity.class).setup().get();
		Intent sent = click(activity, R.id.shared_via_weixin);
		assertEquals(ShareConfig.appName, sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(ShareConfig.downloadUrl));
		assertNotNull(sent.getParcelableExtra(ShareAction.EXTRA_THUMB));
		shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, null);
		// A fixed wait, since the test checks that nothing arrives; nothing is reported without an
		// activity_id.
		Thread.sleep(200);
		assertTrue(ShareEndpoints.activityStatus.isEmpty());
	}
}
