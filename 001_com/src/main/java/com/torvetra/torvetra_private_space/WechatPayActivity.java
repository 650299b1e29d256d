package com.torvetra.torvetra_private_space;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import torvetra.WechatPayManager;

import java.util.HashMap;

/**
 * The shop's pay hand-off (action com.torvetra.start_pay_action): sends the pay values of the extra "parameter"
 * to WeChat, and when control comes back (or WeChat is not installed) tells the shop to ask the pay server.
 */
public final class WechatPayActivity extends Activity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra("parameter");
		WechatPayManager payManager = WechatPayManager.getInstance();
		payManager.registerWechat();
		if (payManager.isWechatInstalled()) {
			payManager.sendPayRequest(params.get("partnerid"), params.get("package"), params.get("prepayid"),
					params.get("noncestr"), params.get("timestamp"), params.get("sign"));
		} else {
			requestPayResult();
		}
	}

	// WeChat's pay screen covered this one; back here, the shop asks the pay server.
	@Override
	protected void onRestart() {
		super.onRestart();
		requestPayResult();
	}

	private void requestPayResult() {
		sendBroadcast(new Intent("com.torvetra.request_wxpay_result"));
		finish();
	}
}
