/*
 * Decides whether an activity start is allowed. Only callers in the private-space package set
 * qualify, and only for a share activity, an mqqapi friend or qzone share URI, or the Weibo action
 * aimed at com.sina.weibo. In each of those cases the answer is whatever
 * VActivityManager.isShareOutSide returns.
 */
package com.torvetra.virtual.client.hook.outside.am;

import android.content.Intent;

import com.torvetra.virtual.client.hook.outside.BasePolicy;
import com.torvetra.virtual.client.ipc.VActivityManager;

import torvetra.ComponentAllowlist;

/**
 * Allows an activity start only for packages in ComponentAllowlist.getPrivateSpacePackages(), and then only as far as
 * isShareOutSide allows.
 */
public final class StartActivityPolicy extends BasePolicy {

    @Override
    public String getName() {
        return "startActivity";
    }

    @Override
    public boolean check(String packageName, Object param) {
        Intent intent = (Intent) param;
        // Defaults to false, so a null package, a null intent, a caller outside the set, or any
        // other intent is refused.
        boolean isAllow = false;
        if (packageName != null &&
                ComponentAllowlist.getPrivateSpacePackages().contains(packageName) && intent != null) {
            if (intent.getComponent() != null && ComponentAllowlist.getShareActivities().contains(intent.getComponent().getClassName())) {
                isAllow = VActivityManager.get().isShareOutSide();
            } else if (intent.getData() != null && intent.getData().toString().startsWith("mqqapi://share/to_fri")) {
                isAllow = VActivityManager.get().isShareOutSide();
            } else if (intent.getData() != null && intent.getData().toString().startsWith("mqqapi://share/to_qzone")) {
                isAllow = VActivityManager.get().isShareOutSide();
            } else if ("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY".equals(intent.getAction()) && "com.sina.weibo".equals(intent.getPackage())) {
                isAllow = VActivityManager.get().isShareOutSide();
            }
        }
        return isAllow;
    }
}
