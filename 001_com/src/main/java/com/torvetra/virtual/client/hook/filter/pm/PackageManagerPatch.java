package com.torvetra.virtual.client.hook.filter.pm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.hook.base.StaticHook;
import com.torvetra.virtual.client.hook.binders.PackageManagerBinderDelegate;
import com.torvetra.virtual.client.hook.outside.OutSidePolicy;
import com.torvetra.virtual.client.interfaces.IHookObject;
import com.torvetra.virtual.client.ipc.VPackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mirror.android.os.ServiceManager;

/**
 * Package queries of a virtual app: the outside policies decide whether the system or the space
 * answers, and the filters trim the answer.
 */
public class PackageManagerPatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return new PackageManagerBinderDelegate();
    }

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        // The filter makes the whole list: host packages are added only where it adds them.
        addHook(new StaticHook("getInstalledPackages") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                return GetInstalledPackages.getInstallPackageFilter().filter(new ArrayList<PackageInfo>(), args);
            }
        });
        addHook(new StaticHook("getPackageInfo") {
            @Override
            public Object call(Object who, Method method, Object... args) throws Throwable {
                if (OutSidePolicy.get(getName()).check(VirtualCore.get().getClientPkg(), args[0])) {
                    return method.invoke(who, args);
                }
                return VPackageManager.get().getPackageInfo((String) args[0], (Integer) args[1], (Integer) args[2]);
            }
        });
        addHook(new StaticHook("queryIntentActivities") {
            @Override
            public Object call(Object who, Method method, Object... args) throws Throwable {
                if (OutSidePolicy.get(getName()).check(VirtualCore.get().getClientPkg(), args[0])) {
                    return method.invoke(who, args);
                }
                return VPackageManager.get().queryIntentActivities((Intent) args[0], (Integer) args[2]);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object afterCall(Object who, Method method, Object[] args, Object result) {
                return QueryIntentActivities.getQueryIntentActivities().filter((List<ResolveInfo>) result, args);
            }
        });
    }

    @Override
    public void inject() throws Throwable {
        ((PackageManagerBinderDelegate) getHookDelegate()).replaceService("package");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("package");
    }

}
