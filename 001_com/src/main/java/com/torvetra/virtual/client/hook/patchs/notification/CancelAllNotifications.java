/*
 * Hooks cancelAllNotifications. When the package argument names an app installed in the virtual
 * core, that app's notifications are cancelled through VNotificationManager for the current
 * virtual user, and 0 is returned without calling the real service. Otherwise the call proceeds
 * with the rewritten arguments.
 */
package com.torvetra.virtual.client.hook.patchs.notification;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.utils.HookUtils;
import com.torvetra.virtual.client.ipc.VNotificationManager;
import com.torvetra.virtual.os.VUserHandle;

import java.lang.reflect.Method;

class CancelAllNotifications extends Hook {

    @Override
    public String getName() {

        return "cancelAllNotifications";
    }

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
        String pkg = HookUtils.replaceFirstAppPkg(args);
        if (VirtualCore.get().isAppInstalled(pkg)) {
            VNotificationManager.get().cancelAllNotifications(pkg, VUserHandle.myUserId());
            return 0;
        }
        return method.invoke(who, args);
    }

}
