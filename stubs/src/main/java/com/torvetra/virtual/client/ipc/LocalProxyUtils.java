// Stand-in for the virtual-app engine (not rebuilt here): wraps a service interface for local calls; the
// stand-in calls it directly.
package com.torvetra.virtual.client.ipc;

public class LocalProxyUtils {
    public static <T> T genProxy(Class<T> type, T base) { return base; }
}
