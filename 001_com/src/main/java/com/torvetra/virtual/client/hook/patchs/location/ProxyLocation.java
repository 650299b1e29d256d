/*
 * Wraps another location listener object in a binder-side ILocationListener stub, so the stub can
 * be given to the location service while updates still reach the wrapped object. Single-location
 * updates are passed on to the wrapped object through a reflective mirror method. The newer
 * batched and enabled-state callbacks are turned into calls on the older single-event methods of
 * this same class.
 */
package com.torvetra.virtual.client.hook.patchs.location;

import android.location.ILocationListener;
import android.location.Location;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.RemoteException;

import java.util.List;

public class ProxyLocation extends ILocationListener.Stub {

    /**
     * The wrapped listener that every forwarded call targets; it is assigned only in the
     * constructor.
     */
    private Object original;

    public ProxyLocation(Object original) throws ClassNotFoundException {
        this.original = original;
    }


    public void onLocationChanged(Location location) throws RemoteException {
        mirror.android.location.ILocationListener.onLocationChanged.call(original, location);
    }

    public void onProviderDisabled(String provider) throws RemoteException {
        mirror.android.location.ILocationListener.onLocationChanged.call(original, provider);
    }

    public void onProviderEnabled(String provider) throws RemoteException {
        mirror.android.location.ILocationListener.onLocationChanged.call(original, provider);
    }

    public void onStatusChanged(String provider, int status, Bundle extras) throws RemoteException {
        mirror.android.location.ILocationListener.onLocationChanged.call(original, provider, status, extras);
    }

    // SDK 35 callbacks: handed to the callbacks above

    @Override
    public void onLocationChanged(List<Location> locations, IRemoteCallback onCompleteCallback) throws RemoteException {
        // Each location in the batch is delivered as its own update, in list order.
        for (Location location : locations) {
            onLocationChanged(location);
        }
    }

    @Override
    public void onProviderEnabledChanged(String provider, boolean enabled) throws RemoteException {
        // The flag picks which single-event method handles the change; for example, true goes to
        // onProviderEnabled.
        if (enabled) {
            onProviderEnabled(provider);
        } else {
            onProviderDisabled(provider);
        }
    }

    @Override
    public void onFlushComplete(int requestCode) {
    }
}
