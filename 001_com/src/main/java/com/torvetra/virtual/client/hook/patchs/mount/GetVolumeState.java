/*
 * Hooks getVolumeState so that a path redirected by the volume-list hook is turned back into its
 * original path, through RedirectPathCache's reversal lookup, before the real query runs.
 */
package com.torvetra.virtual.client.hook.patchs.mount;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.env.RedirectPathCache;
import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.helper.utils.ArrayUtils;

import java.lang.reflect.Method;

class GetVolumeState extends Hook {

    static String TAG = GetVolumeState.class.getSimpleName();

    @Override
    public String getName() {
        return "getVolumeState";
    }

    /**
     * Replaces the first String argument with the host package when it names an app installed in
     * the virtual core, and returns that original String, or null when there is no String
     * argument.
     */
    public static String replaceFirstAppPkg(Object[] args) {
        String callingPkg = null;
        int index = ArrayUtils.indexOfFirst(args, String.class);
        if (index != -1) {
            String pkg = (String) args[index];
            callingPkg = pkg;
            if (VirtualCore.getCore().isAppInstalled(pkg)) {
                args[index] = VirtualCore.getCore().getHostPkg();
            }
        }
        return callingPkg;
    }

    @Override
    public boolean beforeCall(Object who, Method method, Object... args) {
        // 将重定向后的路径还原为原始路径再查询状态
        String path = (String) args[0];
        // Unknown paths, null paths and a disabled hook leave args[0] as it is; for example, a
        // path ending in the redirect subdirectory maps back to its parent volume path.
        if (isEnable() && path != null && RedirectPathCache.getInstance().containsReversalKey(path)) {
            args[0] = RedirectPathCache.getInstance().getReversal(path);
        }
        return super.beforeCall(who, method, args);
    }
}
