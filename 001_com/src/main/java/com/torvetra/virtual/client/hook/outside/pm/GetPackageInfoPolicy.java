/*
 * Tells whether a getPackageInfo query for the package in param counts as outside the virtual
 * space. The answer depends on which package is calling.
 */
package com.torvetra.virtual.client.hook.outside.pm;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.outside.BasePolicy;
import com.torvetra.virtual.client.ipc.VActivityManager;

public final class GetPackageInfoPolicy extends BasePolicy {

    @Override
    public String getName() {
        return "getPackageInfo";
    }

    @Override
    public boolean check(String callingPacakge, Object param) {
        boolean isOutSidePackage = false;
        // param carries the queried package name, while callingPacakge is the package asking.
        String packageName = (String) param;
        if (callingPacakge != null) {
            // For com.torvetra.importapp, any package not installed in the virtual space counts as
            // outside.
            if ("com.torvetra.importapp".equals(callingPacakge)) {
                if (!VirtualCore.get().isAppInstalled(packageName)) {
                    isOutSidePackage = true;
                }
            } else {
                // For the host caller, the three listed packages follow the share-outside switch.
                // For any other case, only the host's own package counts as outside.
                if (VirtualCore.get().getHostPkg().equals(callingPacakge)) {
                    if ("com.tencent.mm".equals(packageName)) {
                        return VActivityManager.get().isShareOutSide();
                    }
                    if ("com.tencent.mobileqq".equals(packageName)) {
                        return VActivityManager.get().isShareOutSide();
                    }
                    if ("com.sina.weibo".equals(packageName)) {
                        return VActivityManager.get().isShareOutSide();
                    }
                }
                isOutSidePackage = VirtualCore.get().getHostPkg().equals(packageName);
            }
        }
        return isOutSidePackage;
    }
}
