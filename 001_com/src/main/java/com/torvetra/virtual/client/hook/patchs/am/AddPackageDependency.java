/*
 * Rewrites the package in args through HookUtils.replaceFirstAppPkg, then forwards the
 * addPackageDependency call.
 */
package com.torvetra.virtual.client.hook.patchs.am;

import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.utils.HookUtils;

import java.lang.reflect.Method;

class AddPackageDependency extends Hook {
    @Override
    public String getName() {
        return "addPackageDependency";
    }

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
        // args is changed in place, so the invoked method sees the replaced value.
        HookUtils.replaceFirstAppPkg(args);
        return method.invoke(who, args);
    }

    @Override
    public boolean isEnable() {
        return c();
    }
}
