/*
 * Robolectric tests of the traffic shop's launcher activity. Each test starts the activity through
 * the launcher intent, then drives its WebView client, back handling, pay flow and popup menu, and
 * checks the results through shadows. The pay tests point PayResultRequester at a local stub
 * server through the torvetra.pay.server property. tearDown clears that property and stops the
 * server, so no state leaks from one test into the next.
 */
package com.torvetra.trafficapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.torvetra.stub.server.FlowPayEndpoints;
import com.torvetra.stub.server.StubServer;
import com.torvetra.trafficapply.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MobileTrafficActivityTest {
	private static final String HOME = "http://flow-portal.example/flow/";
	private static final String OFFLINE = "file:///android_asset/networkerror/index.html";
	private static final String PAYMENT = "http://203.0.113.10/flow/payment";

	private final Application app = RuntimeEnvironment.getApplication();
	private StubServer server;

	@After
	public void tearDown() {
		System.clearProperty("torvetra.pay.server");
		if (server != null)
			server.stop();
	}

	/** Starts the activity that the launcher names. */
	private Activity start() throws Exception {
		// The activity class is not named here; the test uses the first launcher match in the app
		// package, and setup drives it to a resumed, visible state.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.torvetra.trafficapply");
		String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
	}

	private static ShadowWebView web(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview));
	}

	private void goOffline() {
		// With no active network, NetworkUtils.isNetworkAvailable returns false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void opensShopHome() throws Exception {
		Activity activity = start();
		assertEquals(HOME, web(activity).getLastLoadedUrl());
		assertNotNull(web(activity).getWebViewClient());
	}

	@Test
	public void offlineShowsNetworkErrorPage() throws Exception {
		goOffline();
		Activity activity = start();
		assertEquals(OFFLINE, web(activity).getLastLoadedUrl());
		// Opening the asset throws if the error page is missing from the APK, so this also proves
		// that the loaded file exists.
		app.getAssets().open("networkerror/index.html").close();
	}

	@Test
	public void linkWhileOfflineShowsNetworkErrorPage() throws Exception {
		Activity activity = start();
		goOffline();
		WebView view = activity.findViewById(R.id.webview);
		// A link tapped while offline must be consumed (returns true) and replaced by the error
		// page.
		assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, HOME + "plans"));
		assertEquals(OFFLINE, web(activity).getLastLoadedUrl());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void paymentAddressStartsPayAction() throws Exception {
		Activity activity = start();
		WebView view = activity.findViewById(R.id.webview);
		// The parameter map must leave out the "bare" piece, which has no '=', and the empty piece
		// after the last '&', as the expected map below shows.
		web(activity).getWebViewClient().shouldOverrideUrlLoading(view, PAYMENT + "?prepayid=wx7&sign=a1&bare&");
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.torvetra.start_pay_action", pay.getAction());
		Map<String, String> expected = new HashMap<>();
		expected.put("prepayid", "wx7");
		expected.put("sign", "a1");
		assertEquals(expected, pay.getSerializableExtra("parameter"));
	}

	/** Pays (when paid is true) for prepay id wx7, then lets the pay result arrive; returns the dialog shown. */
	private AlertDialog payAndAwaitResult(Activity activity, boolean paid) throws Exception {
		server = StubServer.start();
		FlowPayEndpoints billing = FlowPayEndpoints.install(server);
		System.setProperty("torvetra.pay.server", server.url());
		if (paid)
			billing.setPaid("wx7");
		WebView view = activity.findViewById(R.id.webview);
		// The payment URL carries prepay id wx7, the same id the stub server was told about above.
		web(activity).getWebViewClient().shouldOverrideUrlLoading(view, PAYMENT + "?prepayid=wx7");
		web(activity).getWebViewClient().shouldOverrideUrlLoading(view, HOME + "order");
		// This broadcast is what sets off the pay-result query in the activity under test.
		app.sendBroadcast(new Intent("com.torvetra.request_wxpay_result"));
		for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Whether or not the payment went through, the WebView must be back on the shop home page.
		assertEquals(HOME, web(activity).getLastLoadedUrl());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void payResultShowsSuccess() throws Exception {
		AlertDialog dialog = payAndAwaitResult(start(), true);
		assertEquals(app.getString(R.string.pay_result_success_content), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.pay_result_success_desc), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void unpaidResultShowsFailure() throws Exception {
		AlertDialog dialog = payAndAwaitResult(start(), false);
		assertEquals(app.getString(R.string.pay_result_failed_content), shadowOf(dialog).getTitle().toString());
		// The OK button has no listener of its own, yet clicking it must still close the dialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backGoesThroughHistoryThenFinishes() throws Exception {
		Activity activity = start();
		// With three history entries, the on-screen back button and the Back key each call goBack
		// once, and the key press must report the event as handled.
		for (String page : new String[] { HOME, HOME + "plans", HOME + "order" })
			web(activity).pushEntryToHistory(page);
		activity.findViewById(R.id.mobile_traffic_back).performClick();
		assertEquals(1, web(activity).getGoBackInvocations());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(2, web(activity).getGoBackInvocations());
		// After two steps back, this press is expected to finish the activity instead of calling
		// goBack.
		activity.findViewById(R.id.mobile_traffic_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void popupMenuAddsShortcut() throws Exception {
		Activity activity = start();
		activity.findViewById(R.id.mobile_traffic_more).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// While the popup is showing, the window is dimmed to half opacity; after dismissal it
		// must be back to full opacity, as checked below.
		assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
		popup.getContentView().performClick();
		// The shortcut request must be the first broadcast the app sent, and it must carry the
		// package name in shortcutPck.
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.torvetra.installShorcut", shortcut.getAction());
		assertEquals("com.torvetra.trafficapply", shortcut.getStringExtra("shortcutPck"));
		assertFalse(popup.isShowing());
		assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
	}
}
