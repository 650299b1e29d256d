package com.torvetra.virtual.client.hook.patchs.location;

import android.location.ILocationListener;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Wraps another listener object and forwards the callbacks to it through the reflective mirror, so
 * it can be handed over wherever an ILocationListener binder is required.
 */
public class ProxyLocation extends ILocationListener.Stub {

    private Object original;

    public ProxyLocation(Object original) throws ClassNotFoundException {
        this.original = original;
    }


    @Override
    public void onLocationChanged(Location location) throws RemoteException {
        // The location fix is passed on to the wrapped listener unchanged.
        mirror.android.location.ILocationListener.onLocationChanged.call(original, location);
    }

    @Override
    public void onProviderDisabled(String provider) throws RemoteException {
        mirror.android.location.ILocationListener.onLocationChanged.call(original, provider);
    }

    @Override
    public void onProviderEnabled(String provider) throws RemoteException {
        mirror.android.location.ILocationListener.onLocationChanged.call(original, provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) throws RemoteException {
        mirror.android.location.ILocationListener.onLocationChanged.call(original, provider, status, extras);
    }
}
