// Stand-in for the virtual-app engine (not rebuilt here): the hook binder of the "netstats" system service.
package com.torvetra.virtual.client.hook.binders;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;

import mirror.android.os.ServiceManager;

public class INetworkStatsServiceBinderDelegate extends HookBinderDelegate<android.net.INetworkStatsService> {
    public INetworkStatsServiceBinderDelegate() {
        super(android.net.INetworkStatsService.class, android.net.INetworkStatsService.Stub.asInterface(ServiceManager.getService.call("netstats")));
    }
}
