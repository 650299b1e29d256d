/*
 * Hosts a web-based traffic portal in a WebView and hands payment off to a separate screen. Page
 * navigations go through TrafficWebViewClient. A URL beginning with paymentUrl has its query
 * string parsed into params and sent with the start-pay intent, and its prepayid value is kept.
 * When the pay-result broadcast arrives, the receiver reloads homeUrl, marks the history to be
 * cleared and queries the result. The Handler message for that result opens a success or failure
 * dialog. The back button and back key walk the WebView history before closing the screen.
 */
package com.torvetra.trafficapply.activity;

import com.torvetra.contacts.utils.GLog;
import com.torvetra.trafficapply.utils.NetworkUtils;
import com.torvetra.trafficapply.dialog.PayResultDialog;
import com.torvetra.trafficapply.pay.PayResultRequester;
import com.torvetra.trafficapply.utils.DensityUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.torvetra.trafficapply.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class MobileTrafficActivity extends Activity implements View.OnClickListener {
	// 更多弹窗
	private PopupWindow popupMenu = null;
	// 更多菜单
	private ImageButton moreButton;
	//返回上一个页面
	private ImageButton backButton;
	
	private WebView webView;
	/**
	 * Both URLs come from a system property with a fallback base, so they can be changed at run
	 * time. paymentUrl is matched only as a prefix, so any query after it is accepted.
	 */
	private final String homeUrl = System.getProperty("torvetra.flow.portal", "http://flow-portal.example") + "/flow/";
	// 以此地址开头的跳转为支付请求
	private final String paymentUrl = System.getProperty("torvetra.pay.server", "http://203.0.113.10") + "/flow/payment";
	private BroadcastReceiver payResultReceiver;
	private PayResultRequester payRequester;
	private Toast toast;

	// 微信的请求参数
	private HashMap<String, String> params;

	/**
	 * 初始化一些帮助类
	 */
	private void initHelpers() {
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		payRequester = new PayResultRequester();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_traffic);
		initViews();
		initHelpers();
		// The receiver is registered last because its callback uses webView and payRequester,
		// which the two calls above create.
		registerPayReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a receiver that was registered is unregistered. It stays registered for the whole
		// life of the screen, not just while it is visible.
		if (payResultReceiver != null)
			unregisterReceiver(payResultReceiver);
		
	}

	private void initViews() {
		backButton=(ImageButton)findViewById(R.id.mobile_traffic_back);
		backButton.setOnClickListener(this);
		
		moreButton = (ImageButton) findViewById(R.id.mobile_traffic_more);
		moreButton.setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.webview);
		// With no network at start-up, only the bundled error page is shown. None of the settings
		// below and no custom client are applied, so payment interception and history clearing are
		// inactive on that screen.
		if (!NetworkUtils.isNetworkAvailable(MobileTrafficActivity.this)) {
			webView.loadUrl("file:///android_asset/networkerror/index.html");
		} else {
			webView.loadUrl(homeUrl);
			// 支付流量
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setDomStorageEnabled(true);
			webSettings.setAppCacheEnabled(true);
			webSettings.setBlockNetworkImage(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setWebViewClient(new TrafficWebViewClient());
		}
	}

	private class TrafficWebViewClient extends WebViewClient {

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Any certificate error aborts the load instead of proceeding.
			handler.cancel();
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			// The flag is consumed on the first history update after it is set. The home page
			// reloaded after payment then becomes the only entry, so back leaves the screen.
			if (clearHistoryPending) {
				clearHistoryPending = false;
				webView.clearHistory();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading the URL itself. The payment and
			// offline branches both return true, so only the online non-payment case defers to the
			// default.
			boolean success = true;
			GLog.debug("MobileTrafficActivity", url);

			// 跳转到支付页面
			if (url != null && url.startsWith(paymentUrl)) {
				handlePayRedirect(url);
			} else {
				if (!NetworkUtils
						.isNetworkAvailable(MobileTrafficActivity.this)) {
					webView.loadUrl("file:///android_asset/networkerror/index.html");
				} else {
					success = super.shouldOverrideUrlLoading(view, url);
				}
			}
			return success;
		}
	}

	private boolean clearHistoryPending;

	/**
	 * 处理请求支付的重定向
	 */
	private void handlePayRedirect(String url) {
		try {
			URL payUrl = new URL(url);
			String query = payUrl.getQuery();
			if (query != null) {
				// A fresh map replaces params for every payment URL that has a query.
				params = new HashMap<String, String>();
				String[] pairs = query.split("&");
				for (String pair : pairs) {
					// For example, the query "prepayid=42&sign=a=b&flag" gives prepayid→"42" and
					// sign→"a=b", since only the first '=' splits. "flag" and empty pieces are
					// skipped, a repeated key keeps its last value, and values are not
					// URL-decoded.
					if (pair != null && pair.length() > 0 && pair.contains("=")) {
						int index = pair.indexOf("=");
						String key = pair.substring(0, index);
						String value = pair.substring(index + 1, pair.length());
						params.put(key, value);
					}
				}
				startPayActivity(params);
			} else {
				GLog.error("MobileTrafficActivity", "请求未携带参数");
			}
		} catch (MalformedURLException e) {
			GLog.error("MobileTrafficActivity", e.toString());
			e.printStackTrace();
		}
	}

	private String prepayId;

	/**
	 * 跳转到支付页面
	 */
	private void startPayActivity(HashMap<String, String> params2) {
		// This is stored so the later result query can refer to this payment. It is null if the
		// URL lacked prepayid.
		prepayId = params2.get("prepayid");
		GLog.debug("MobileTrafficActivity", params2.toString());
		// 跳转到微信支付
		Intent request = new Intent("com.torvetra.start_pay_action");
		request.putExtra("parameter", params2);
		startActivity(request);
	}

	private void registerPayReceiver() {
		payResultReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				GLog.debug("MobileTrafficActivity", "收到通知");
				// The flag is set before loadUrl so that the history update caused by that load
				// clears the earlier pages.
				clearHistoryPending = true;
				webView.loadUrl(homeUrl);
				// This uses the prepayId saved by the last startPayActivity, which is null if the
				// broadcast arrives before any payment.
				requestPayResult(prepayId);
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torvetra.request_wxpay_result");
		registerReceiver(payResultReceiver, filter);
	}

	private void requestPayResult(String prepayId) {
		// When offline, nothing is queried and no dialog appears.
		if (NetworkUtils.isNetworkAvailable(this))
			payRequester.queryPayResult(prepayId, resultHandler);
	}

	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int title = 0, message = 0;
			// Only codes 100 and 101 show a dialog. Any other message is ignored.
			switch (msg.what) {
			case 100:
				title = R.string.pay_result_success_content;
				message = R.string.pay_result_success_desc;
				showResultDialog(title, message);
				break;
			case 101:
				title = R.string.pay_result_failed_content;
				message = R.string.pay_result_failed_desc;
				showResultDialog(title, message);
				break;
			}
		}
	};

	private PayResultDialog resultDialog;

	/**
	 * A new dialog is created for each result, and the field keeps only the latest one.
	 */
	public void showResultDialog(int title, int content) {
		resultDialog = new PayResultDialog(this, title, content);
		resultDialog.setCanceledOnTouchOutside(true);
		resultDialog.show();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mobile_traffic_back:
			// Back steps through web history first and finishes only when none is left. onKeyDown
			// applies the same rule to the hardware key.
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			break;
		case R.id.mobile_traffic_more:
			showPopupMenu(v);
			break;
		default:
			break;
		}
	}

	/**
	 * 弹出弹窗
	 */
	@SuppressWarnings("deprecation")
	private void showPopupMenu(View v) {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layout_pop_window, null);
		// Tapping anywhere in the popup content sends the shortcut broadcast and closes the popup.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 添加应用快捷方式
				Intent addShortcut = new Intent("com.torvetra.installShorcut");
				addShortcut.putExtra("shortcutPck", "com.torvetra.trafficapply");
				sendBroadcast(addShortcut);
				popupMenu.dismiss();
			}
		});

		// 设置窗口透明度
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Dims the whole window while the popup is shown. The dismiss listener restores alpha to
		// 1.0.
		lp.alpha = 0.5f;
		this.getWindow().setAttributes(lp);

		// The popup is focusable, and with the background set below, a touch outside it or the
		// back key dismisses it, which fires the listener that restores alpha.
		popupMenu = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupMenu.setTouchable(true);
		popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = MobileTrafficActivity.this
						.getWindow().getAttributes();
				lp.alpha = 1.0f;
				MobileTrafficActivity.this.getWindow().setAttributes(lp);
			}
		});
		popupMenu.setBackgroundDrawable(this.getResources().getDrawable(
				R.color.green));

		// Shifts the popup up by 20dp, converted to pixels for the screen density, so it overlaps
		// the button.
		popupMenu.showAsDropDown(v, 0, -DensityUtils.dpToPx(this, 20f));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK&&webView.canGoBack()){
			webView.goBack();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

}
