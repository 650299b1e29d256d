// Stand-in for the virtual-app engine (not rebuilt here): the hook binder of the "flyme_permission" system service.
package com.torvetra.virtual.client.hook.binders;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;

import mirror.android.os.ServiceManager;

public class FlymePermissionBinderDelegate extends HookBinderDelegate<android.os.IInterface> {
    public FlymePermissionBinderDelegate() {
        super(android.os.IInterface.class, null);
    }
}
