/*
 * Installs a binder delegate in place of the "netstats" system service. It hooks three calls
 * (starting stats on ports, opening a usage-stats session and registering a usage callback) so
 * that their calling-package argument is replaced. inject swaps the registered service for the
 * delegate. isEnvBad is true whenever the service manager returns anything else.
 */
package com.torvetra.virtual.client.hook.patchs.netstats;

import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.hook.base.ReplaceCallingPkgHook;
import com.torvetra.virtual.client.hook.binders.INetworkStatsServiceBinderDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import mirror.android.os.ServiceManager;

public class INetworkStatsServiceManagerPatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return newBinderDelegate();
    }

    protected INetworkStatsServiceBinderDelegate newBinderDelegate() {
        return new INetworkStatsServiceBinderDelegate();
    }

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        // Each ReplaceCallingPkgHook matches one service method by the name given here.
        addHook(new ReplaceCallingPkgHook("startNetworkStatsOnPorts"));
        addHook(new ReplaceCallingPkgHook("openSessionForUsageStats"));
        addHook(new ReplaceCallingPkgHook("registerUsageCallback"));
    }

    @Override
    public void inject() throws Throwable {
        INetworkStatsServiceBinderDelegate delegate = (INetworkStatsServiceBinderDelegate) getHookDelegate();
        delegate.replaceService("netstats");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("netstats");
    }

}
