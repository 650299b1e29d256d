package com.torvetra.torvetra_private_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import torvetra.WechatConfig;

@RunWith(RobolectricTestRunner.class)
public class WechatPayActivityTest {
	private static final String RESULT = "com.torvetra.request_wxpay_result";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		WXAPIFactory.sentRequests.clear();
	}

	/** Starts what answers the shop's pay hand-off, with the values its redirect carries. */
	private ActivityController<? extends Activity> startPay() throws Exception {
		HashMap<String, String> params = new HashMap<>();
		params.put("partnerid", "p1");
		params.put("package", "Sign=WXPay");
		params.put("prepayid", "wx7");
		params.put("noncestr", "n9");
		params.put("timestamp", "1700000000");
		params.put("sign", "s3");
		Intent intent = new Intent("com.torvetra.start_pay_action").putExtra("parameter", params);
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
	}

	private boolean resultSent() {
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (RESULT.equals(sent.getAction())) return true;
		}
		return false;
	}

	@Test
	public void sendsThePayToWechatAndAsksForTheResultOnReturn() throws Exception {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(wechat);
		ActivityController<? extends Activity> pay = startPay();
		assertEquals(1, WXAPIFactory.sentRequests.size());
		PayReq req = (PayReq) WXAPIFactory.sentRequests.get(0);
		assertEquals(WechatConfig.appId, req.appId);
		assertEquals("p1", req.partnerId);
		assertEquals("Sign=WXPay", req.packageValue);
		assertEquals("wx7", req.prepayId);
		assertEquals("n9", req.nonceStr);
		assertEquals("1700000000", req.timeStamp);
		assertEquals("s3", req.sign);
		assertFalse(resultSent());
		assertFalse(pay.get().isFinishing());

		// WeChat's pay screen covers it, then hands control back.
		pay.pause().stop().restart().start().resume();
		assertTrue(resultSent());
		assertTrue(pay.get().isFinishing());
	}

	@Test
	public void withoutWechatNoRequestAndTheShopAsksAtOnce() throws Exception {
		ActivityController<? extends Activity> pay = startPay();
		assertTrue(WXAPIFactory.sentRequests.isEmpty());
		assertTrue(resultSent());
		assertTrue(pay.get().isFinishing());
	}
}
