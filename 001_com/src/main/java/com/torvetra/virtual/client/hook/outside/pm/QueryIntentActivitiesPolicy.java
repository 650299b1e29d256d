/*
 * Answers true for queryIntentActivities calls whose caller and intent match fixed cases, and
 * false otherwise. The cases are: dialing from com.tencent.mm; crop and image capture from any
 * caller; APK install intents from com.tencent.mobileqq; mqqapi intents naming the host from the
 * host; and any intent from com.torvetra.importapp.
 */
package com.torvetra.virtual.client.hook.outside.pm;

import android.content.Intent;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.outside.BasePolicy;

public final class QueryIntentActivitiesPolicy extends BasePolicy {

    @Override
    public String getName() {
        return "queryIntentActivities";
    }

    @Override
    public boolean check(String packageName, Object param) {
        Intent intent = (Intent) param;
        // A null intent or null caller yields false before any case is tried.
        if (intent == null || packageName == null) {
            return false;
        }

        if("com.tencent.mm".equals(packageName) && Intent.ACTION_DIAL.equals(intent.getAction())){
            return true;
        }

        // Crop and camera-capture actions pass for every caller, not just a single package.
        if("com.android.camera.action.CROP".equals(intent.getAction())){
            return true;
        } else if ("android.media.action.IMAGE_CAPTURE".equals(intent.getAction())){
            return true;
        }
        if("com.tencent.mobileqq".equals(packageName)){//qq拦截app安装apk文件
            if(Intent.ACTION_INSTALL_PACKAGE.equals(intent.getAction())){
                return true;
            }
            // A file-scheme VIEW whose type is non-null and lacks "video" counts as an install.
            // Example: application/pdf passes, while video/mp4 does not.
            if ((Intent.ACTION_VIEW.equals(intent.getAction())
                    && "file".equals(intent.getScheme())
                    && intent.getType() != null
                    && !intent.getType().contains("video"))) {
                return true;
            }
            String type = "application/vnd.android.package-archive";
            if (type.equals(intent.getType())){
                return true;
            }
        }

        if (packageName.equals(VirtualCore.getCore().getHostPkg())) {
            if (intent.getExtras() != null &&
                    intent.getExtras().containsKey("pkg_name") &&
                    intent.getData() != null &&
                    VirtualCore.getCore().getHostPkg().equals(intent.getExtras().get("pkg_name")) &&
                    intent.getData().toString().contains("mqqapi://")) {
                return true;
            }
        }

        // com.torvetra.importapp gets true for any intent not already decided above.
        if ("com.torvetra.importapp".equals(packageName)) {
            return true;
        }

        return false;
    }
}
