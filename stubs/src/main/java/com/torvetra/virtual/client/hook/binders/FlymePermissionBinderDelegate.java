// Stand-in for the virtual-app engine (not rebuilt here): the hook binder of the "flyme_permission" system service
// (a Flyme device's), over the service registered under that name, in a shape with only the method the hooks call.
package com.torvetra.virtual.client.hook.binders;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;

import mirror.android.os.ServiceManager;

public class FlymePermissionBinderDelegate extends HookBinderDelegate<FlymePermissionBinderDelegate.IFlymePermissionService> {
    public interface IFlymePermissionService extends IInterface {
        int noteIntentOperation(int code, int uid, String packageName, Intent intent);
    }

    public FlymePermissionBinderDelegate() {
        super(IFlymePermissionService.class, service(ServiceManager.getService.call("flyme_permission")));
    }

    private static IFlymePermissionService service(IBinder binder) {
        return binder == null ? null : (IFlymePermissionService) binder.queryLocalInterface(IFlymePermissionService.class.getName());
    }
}
