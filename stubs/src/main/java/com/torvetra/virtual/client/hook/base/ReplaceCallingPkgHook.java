// Stand-in for the virtual-app engine (not rebuilt here): a hook that gives the system the host package in
// place of the calling virtual app's package.
package com.torvetra.virtual.client.hook.base;

import com.torvetra.virtual.client.hook.utils.HookUtils;

import java.lang.reflect.Method;

public class ReplaceCallingPkgHook extends StaticHook {
    public ReplaceCallingPkgHook(String name) { super(name); }

    @Override
    public boolean beforeCall(Object who, Method method, Object... args) {
        HookUtils.replaceFirstAppPkg(args);
        return super.beforeCall(who, method, args);
    }
}
