// Stand-in for the Umeng share SDK (not rebuilt here): hands the link, its title, text and thumb to the target app
// with ACTION_SEND. The engine's share flag (VActivityManager.isShareOutSide) picks the app: set, the real app
// outside the space; clear, its copy inside the space, started by the component the space records for it.
// The listener hears onStart, then onError when that app is not installed or does not take the intent; the
// app's answer (UMShareAPI) is onCancel when it cancelled, else onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.VActivityManager;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareAction {
    /** Extra of the shared intent that carries the thumb (a Bitmap). */
    public static final String EXTRA_THUMB = "com.umeng.socialize.thumb";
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
        String pkg = platform.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(pkg).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, web.title);
        intent.putExtra(Intent.EXTRA_TEXT, web.description + " " + web.url);
        if (web.thumb != null && web.thumb.bitmap != null) intent.putExtra(EXTRA_THUMB, web.thumb.bitmap);
        try {
            if (VActivityManager.get().isShareOutSide()) {
                if (!VirtualCore.get().isOutsideInstalled(pkg)) throw new IllegalStateException(pkg + " is not installed");
            } else {
                List<ResolveInfo> copies = VPackageManager.get().queryIntentActivities(intent, 0);
                if (copies.isEmpty()) throw new IllegalStateException(pkg + " is not installed in the space");
                intent.setClassName(pkg, copies.get(0).activityInfo.name);
            }
            UMShareAPI.get(activity).pending = this;
            activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
        } catch (RuntimeException e) {
            UMShareAPI.get(activity).pending = null;
            if (listener != null) listener.onError(platform, e);
        }
    }

    void finished(boolean cancelled) {
        if (listener == null) return;
        if (cancelled) listener.onCancel(platform); else listener.onResult(platform);
    }
}
