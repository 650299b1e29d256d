// Stand-in for the virtual-app engine (not rebuilt here): the engine's wrapper of a virtual app's service connection.
package com.torvetra.virtual.client.hook.secondary;

import android.app.IServiceConnection;

public class ServiceConnectionDelegate {
    public final IServiceConnection connection;

    private ServiceConnectionDelegate(IServiceConnection connection) { this.connection = connection; }

    public static ServiceConnectionDelegate getDelegate(IServiceConnection connection) {
        return connection == null ? null : new ServiceConnectionDelegate(connection);
    }
}
