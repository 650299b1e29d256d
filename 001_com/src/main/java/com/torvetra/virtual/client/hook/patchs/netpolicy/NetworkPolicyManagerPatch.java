/*
 * Installs a binder delegate in place of the "netpolicy" system service and hooks
 * checkFireWallPermission and getNetworkPolicies so that their calling-package argument is
 * replaced. inject swaps the registered service for the delegate. isEnvBad reports true whenever
 * the service manager returns anything other than that delegate.
 */
package com.torvetra.virtual.client.hook.patchs.netpolicy;

import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.hook.base.ReplaceCallingPkgHook;
import com.torvetra.virtual.client.hook.binders.NetworkPolicyBinderDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import mirror.android.os.ServiceManager;

public class NetworkPolicyManagerPatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return newBinderDelegate();
    }

    protected NetworkPolicyBinderDelegate newBinderDelegate() {
        return new NetworkPolicyBinderDelegate();
    }

    @Override
    protected void onBindHooks() {
        // The superclass hooks are bound first, and these two are added on top.
        super.onBindHooks();
        addHook(new ReplaceCallingPkgHook("checkFireWallPermission"));
        addHook(new ReplaceCallingPkgHook("getNetworkPolicies"));
    }

    @Override
    public void inject() throws Throwable {
        NetworkPolicyBinderDelegate delegate = (NetworkPolicyBinderDelegate) getHookDelegate();
        delegate.replaceService("netpolicy");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("netpolicy");
    }

}
