// Stand-in for the virtual-app engine (not rebuilt here): the hook binder of the "netpolicy" system service.
package com.torvetra.virtual.client.hook.binders;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;

import mirror.android.os.ServiceManager;

public class NetworkPolicyBinderDelegate extends HookBinderDelegate<android.net.INetworkPolicyManager> {
    public NetworkPolicyBinderDelegate() {
        super(android.net.INetworkPolicyManager.class, android.net.INetworkPolicyManager.Stub.asInterface(ServiceManager.getService.call("netpolicy")));
    }
}
