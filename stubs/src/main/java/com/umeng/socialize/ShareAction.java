// Stand-in for the Umeng share SDK (not rebuilt here): hands the link to the target app with ACTION_SEND.
// The listener hears onStart, then onError when the app is not installed or does not take the
// intent, else onResult; a share that the app reports back as cancelled (UMShareAPI) is onCancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName()).setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, web.title);
            intent.putExtra(Intent.EXTRA_TEXT, web.description + " " + web.url);
            UMShareAPI.get(activity).pending = this;
            activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            UMShareAPI.get(activity).pending = null;
            if (listener != null) listener.onError(platform, e);
            return;
        }
    }

    void finished(boolean cancelled) {
        if (listener == null) return;
        if (cancelled) listener.onCancel(platform); else listener.onResult(platform);
    }
}
