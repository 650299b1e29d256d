package com.torvetra.virtual.client.hook;

import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.hook.filter.pm.PackageManagerPatch;
import com.torvetra.virtual.client.hook.patchs.am.ActivityManagerPatch;
import com.torvetra.virtual.client.hook.patchs.media.router.MediaRouterServicePatch;
import com.torvetra.virtual.client.hook.patchs.media.session.SessionManagerPatch;
import com.torvetra.virtual.client.hook.patchs.meizu.FlymepermissionPatch;
import com.torvetra.virtual.client.hook.patchs.mount.MountServicePatch;
import com.torvetra.virtual.client.hook.patchs.netpolicy.NetworkPolicyManagerPatch;
import com.torvetra.virtual.client.hook.patchs.netstats.INetworkStatsServiceManagerPatch;
import com.torvetra.virtual.client.hook.patchs.notification.NotificationManagerPatch;
import com.torvetra.virtual.helper.utils.VLog;

/**
 * Puts every patch's hooks in place of its system service, at the engine's start.
 */
public class PatchManager {

    public static void injectAll() {
        PatchDelegate[] patches = {new ActivityManagerPatch(), new NotificationManagerPatch(), new MountServicePatch(),
                new MediaRouterServicePatch(), new SessionManagerPatch(), new NetworkPolicyManagerPatch(),
                new INetworkStatsServiceManagerPatch(), new FlymepermissionPatch(), new PackageManagerPatch()};
        for (PatchDelegate patch : patches) {
            try {
                patch.inject();
            } catch (Throwable e) {
                VLog.e("PatchManager", e);
            }
        }
    }
}
