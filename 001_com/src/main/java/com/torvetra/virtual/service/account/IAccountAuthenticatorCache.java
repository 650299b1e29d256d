/*
 * Declares the lookup surface for registered authenticator services: fetch one entry by its
 * description, list every cached entry, dump diagnostic state, and register a listener together
 * with a Handler for its callbacks.
 */
package com.torvetra.virtual.service.account;

import android.accounts.AuthenticatorDescription;
import android.os.Handler;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;

/**
 * Cache of registered authenticators.
 */
public interface IAccountAuthenticatorCache {

    public void dump(FileDescriptor fd, PrintWriter fout, String[] args);

    public RegisteredServicesCache.ServiceInfo<AuthenticatorDescription> getServiceInfo(
            AuthenticatorDescription type);

    public Collection<RegisteredServicesCache.ServiceInfo<AuthenticatorDescription>> getAllServices();

    public void setListener(
            RegisteredServicesCacheListener<AuthenticatorDescription> listener, Handler handler);
}
