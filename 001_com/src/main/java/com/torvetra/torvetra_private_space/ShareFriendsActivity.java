/*
 * Shows a share sheet that sends a web link, with title, description and thumbnail, through
 * Umeng's ShareAction. onCreate builds the views and slides the panel up, then loadShareData fills
 * the share fields from intent extras or from ShareConfig defaults, and setListeners wires the
 * clicks. Each share button checks that the target package is installed, disables all share
 * buttons and starts a share; shareListener or onActivityResult re-enables them. Buttons whose ids
 * end in "in" call endShare and the others call beginShare, switching the VActivityManager
 * share-outside flag before the share begins.
 */
package com.torvetra.torvetra_private_space;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.VActivityManager;
import torvetra.TokenRefresher;

import java.io.IOException;

public final class ShareFriendsActivity extends Activity implements View.OnClickListener{
	private static final String TAG = ShareFriendsActivity.class.getSimpleName();
	
	private LinearLayout shareLayout;
	private View emptyView;
	private TextView cancelButton;
	
	private LinearLayout weixinShare, weixinFriendsShare, qqShare;
	private LinearLayout weixinInShare, weixinFriendsInShare, qqInShare;

	private LinearLayout qqCircleShare, qqZoneInShare;

	private LinearLayout weiboShare, weiboInShare;
	// keep track of the current visible toast, so a new one replaces it.
	Toast currentToast = null;
    private boolean isSharing = false;
    
    /**
     * Stays -1 when the intent has no activity_id extra; that value selects the ShareConfig
     * defaults in loadShareData and skips event reporting in onResult.
     */
    private int activityId;
    private String title;
	private String description;
	private String shareUrl;
	private String localPhotoPath;
    
	/**
	 * Decoded once in loadShareData and flattened onto white again on every createWebMedia call;
	 * it is null if BitmapFactory could not decode the source.
	 */
	private Bitmap thumbnail;

	/**
	 * One listener serves every platform; each final outcome (result, error, cancel) shows a toast
	 * and re-enables the buttons disabled just before share().
	 */
	private UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onStart(SHARE_MEDIA arg0) {
		}

		@Override
		public void onResult(SHARE_MEDIA arg0) {
			if (activityId != -1) {
				// Reporting runs off the main thread, and an IOException is swallowed, so a failed
				// report never changes the success toast the user sees.
				new Thread() {
					public void run() {
						try {
							TokenRefresher.reportActivityEvent("" + activityId);
						} catch (IOException e) {
						}
					}
				}.start();
			}
			Toast.makeText(ShareFriendsActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
			setButtonsClickable(true);
		}

		@Override
		public void onError(SHARE_MEDIA arg0, Throwable arg1) {
			Toast.makeText(ShareFriendsActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
			setButtonsClickable(true);
		}

		@Override
		public void onCancel(SHARE_MEDIA arg0) {
			Toast.makeText(ShareFriendsActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
			setButtonsClickable(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_share_friends);
		// initViews must run before setListeners, which dereferences every view field it assigns.
		initViews();
		loadShareData();
		setListeners();

	}

	private void loadShareData() {
		Intent intent = getIntent();
		activityId = intent.getIntExtra("activity_id", -1);
		if (activityId != -1) {
			title = intent.getStringExtra("title");
			description = intent.getStringExtra("description");
			shareUrl = intent.getStringExtra("share_url");
			localPhotoPath = intent.getStringExtra("local_share_photo");

			// decodeFile returns null for a missing or undecodable path, so thumbnail can be null
			// here.
			thumbnail = BitmapFactory.decodeFile(localPhotoPath);
		} else {
			shareUrl = ShareConfig.downloadUrl;
			title = ShareConfig.appName;
			description = ShareConfig.appDescription;

			// Loads the bundled image through the VirtualCore context's resources, not this
			// activity's.
			thumbnail = BitmapFactory.decodeResource(VirtualCore.get().getContext().getResources(), R.mipmap.qrcode);
		}
	}

	public void initViews() {
		emptyView = findViewById(R.id.view_empty);
		shareLayout = (LinearLayout) findViewById(R.id.setting_share_rl);
		cancelButton = (TextView) findViewById(R.id.setting_share_cancel);
		weixinShare = (LinearLayout) findViewById(R.id.shared_via_weixin);
		weixinFriendsShare = (LinearLayout) findViewById(R.id.shared_via_weixin_friends);
		qqShare = (LinearLayout) findViewById(R.id.shared_via_qq);
		weixinInShare = (LinearLayout) findViewById(R.id.shared_via_weixinin);
		weixinFriendsInShare = (LinearLayout) findViewById(R.id.shared_via_weixin_friendsin);
		qqInShare = (LinearLayout) findViewById(R.id.shared_via_qqin);

		qqCircleShare = (LinearLayout) findViewById(R.id.shared_via_qqcircle);
		qqZoneInShare = (LinearLayout) findViewById(R.id.shared_via_qqzonein);
		
		weiboShare = (LinearLayout) findViewById(R.id.shared_via_weibo);
		weiboInShare = (LinearLayout) findViewById(R.id.shared_via_weiboin);
		// Starts the panel one full height of itself below its place (Y from 1.0 to 0.0, relative
		// to self) and slides it up over 600 ms.
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f,
				Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 1.f,
				Animation.RELATIVE_TO_SELF, 0.f);
		ta.setDuration(600);
		shareLayout.startAnimation(ta);
	}

	public void setListeners() {
		emptyView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		weixinShare.setOnClickListener(this);
		weixinFriendsShare.setOnClickListener(this);
		qqShare.setOnClickListener(this);
		weixinInShare.setOnClickListener(this);
		weixinFriendsInShare.setOnClickListener(this);
		qqInShare.setOnClickListener(this);

		qqCircleShare.setOnClickListener(this);
		qqZoneInShare.setOnClickListener(this);
		
		weiboShare.setOnClickListener(this);
		weiboInShare.setOnClickListener(this);
	}

	protected void onResume() {
		super.onResume();
		// Re-enables the buttons when the user returns, so the sheet is usable again even if no
		// share callback arrived.
		setButtonsClickable(true);
	}

	@Override
	public void onClick(View v) {
		// Views turned off by setButtonsClickable(false) are skipped, so a second tap during a
		// running share does nothing.
		if (v.isClickable()) {
			// Plain ids call beginShare and pass onOut true; ids ending in "in" call endShare and
			// pass onOut false, which only changes the not-installed toast text. For
			// shareToWeixin, 0 targets a session and 1 the timeline.
			if (v.getId() == R.id.shared_via_weixin) {
				beginShare();
				shareToWeixin(0, true);
			} else if (v.getId() == R.id.shared_via_weixin_friends) {
				beginShare();
				shareToWeixin(1, true);
			} else if (v.getId() == R.id.shared_via_qq) {
				beginShare();
				shareToQQ(true);
			} else if (v.getId() == R.id.shared_via_weixinin) {
				endShare();
				shareToWeixin(0, false);
			} else if (v.getId() == R.id.shared_via_weixin_friendsin) {
				endShare();
				shareToWeixin(1, false);
			} else if (v.getId() == R.id.shared_via_qqin) {
				endShare();
				shareToQQ(false);
			} else if (v.getId() == R.id.setting_share_cancel || v.getId() == R.id.view_empty) {
				finish();
			} else if (v.getId() == R.id.shared_via_qqcircle) {				
				beginShare();			
				shareToQzone(true);
			} else if (v.getId() == R.id.shared_via_qqzonein) {
				endShare();
				shareToQzone(false);
			} else if (v.getId() == R.id.shared_via_weibo) {
				if (v.isClickable()) {
					beginShare();		
					shareToWeibo(true);
				}
			} else if (v.getId() == R.id.shared_via_weiboin) {
				if (v.isClickable()) {
					endShare();
					shareToWeibo(false);
				}
			}
		}
	}

	/**
	 * Only the share targets are toggled; the cancel button and the empty area stay clickable, so
	 * the sheet can always be closed.
	 */
	private void setButtonsClickable(Boolean clickable) {
		weixinShare.setClickable(clickable);
		weixinFriendsShare.setClickable(clickable);
		qqShare.setClickable(clickable);
		weixinInShare.setClickable(clickable);
		weixinFriendsInShare.setClickable(clickable);
		qqInShare.setClickable(clickable);

		qqCircleShare.setClickable(clickable);
		qqZoneInShare.setClickable(clickable);
		
		weiboShare.setClickable(clickable);
		weiboInShare.setClickable(clickable);
	}

	// shareTime 0: shareToWeixinSession; 1: shareToWeixinTimeline
	private void shareToWeixin(int shareTime, boolean onOut) {
		// When the client is missing, the previous toast is cancelled so repeated taps replace it
		// instead of queueing, and the buttons stay enabled.
		if (!isPackageInstalled("com.tencent.mm")) {
			if (currentToast != null) {
				currentToast.cancel();
			}
			if (onOut) {
				currentToast = Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT);
			} else {
				currentToast = Toast.makeText(this, "分身内还未安装微信客户端", Toast.LENGTH_SHORT);
			}
			currentToast.show();
		} else {
			// Stays disabled until shareListener, onActivityResult or onResume turns the buttons
			// back on.
			setButtonsClickable(false);
			if (shareTime == 0) {
				new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)   
				.withMedia(createWebMedia())
				.setCallback(shareListener)//回调监听器
				.share();
			} else if (shareTime == 1) {		
				new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)   
				.withMedia(createWebMedia())
				.setCallback(shareListener)//回调监听器
				.share();
			}
		}
	}

	/**
	 * Builds a fresh UMWeb on each call from the fields set by loadShareData; the thumbnail passes
	 * through BitmapUtils.flattenOnWhite before being wrapped in a UMImage.
	 */
	public UMWeb createWebMedia() {
		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(title);
		web.setThumb(new UMImage(this, BitmapUtils.flattenOnWhite(thumbnail)));
		web.setDescription(description);
		return web;
	}

	private void shareToQQ(boolean onOut) {
		if (!isPackageInstalled("com.tencent.mobileqq")) {
			if (currentToast != null) {
				currentToast.cancel();
			}
			if (onOut) {
				currentToast = Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT);
			} else{
				currentToast = Toast.makeText(this, "分身内还未安装QQ客户端", Toast.LENGTH_SHORT);
			}
			currentToast.show();
		} else {
			setButtonsClickable(false);	
			new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)   
			.withMedia(createWebMedia())
			.setCallback(shareListener)//回调监听器
			.share();
		}
	}

	/**
	 * Checks the same package as shareToQQ but sends to SHARE_MEDIA.QZONE.
	 */
	private void shareToQzone(boolean onOut) {
		if (!isPackageInstalled("com.tencent.mobileqq")) {
			if (currentToast != null) {
				currentToast.cancel();
			}
			if (onOut) {
				currentToast = Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT);
			} else{
				currentToast = Toast.makeText(this, "分身内还未安装QQ客户端", Toast.LENGTH_SHORT);
			}
			currentToast.show();
		} else {
			setButtonsClickable(false);	
			new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)   
			.withMedia(createWebMedia())
			.setCallback(shareListener)//回调监听器
			.share();	
		}
	}

	private void shareToWeibo(boolean onOut) {

		// Same flow as the other targets: toast when the package is missing, otherwise disable the
		// buttons and share to SHARE_MEDIA.SINA.
		if (!isPackageInstalled("com.sina.weibo")) {
			if (currentToast != null) {
				currentToast.cancel();
			}
			if (onOut) {
				currentToast = Toast.makeText(this, "您还未安装微博客户端", Toast.LENGTH_SHORT);
			} else{
				currentToast = Toast.makeText(this, "分身内还未安装微博客户端", Toast.LENGTH_SHORT);
			}
			currentToast.show();
		} else {
			setButtonsClickable(false);
			new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)   
			.withMedia(createWebMedia())
			.setCallback(shareListener)//回调监听器
			.share();
		}

	}

	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false; a
	 * null name also yields false without a lookup.
	 */
	private boolean isPackageInstalled(String packagename) {
		if (packagename != null) {
			PackageInfo packageInfo;
			try {
				packageInfo = getPackageManager().getPackageInfo(packagename, 0);
			} catch (PackageManager.NameNotFoundException e) {
				packageInfo = null;
			}
			return (packageInfo != null);
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Buttons are re-enabled before the result goes to UMShareAPI, which needs it to finish
		// the share and call shareListener; the share-outside flag is cleared last.
		super.onActivityResult(requestCode, resultCode, data);
		setButtonsClickable(true);		
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        endShare();
	}

	/**
	 * Sets the VActivityManager share-outside flag, which stays set until endShare runs from an
	 * "in" button or from onActivityResult.
	 */
	public void beginShare() {
		isSharing = true;
		VActivityManager.get().setShareOutSide(true);
		
}

	public void endShare() {
		isSharing = false;
		VActivityManager.get().setShareOutSide(false);
	}

}
