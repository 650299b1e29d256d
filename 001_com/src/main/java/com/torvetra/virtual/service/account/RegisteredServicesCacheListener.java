package com.torvetra.virtual.service.account;

/**
 * Interface that notifies callers when a service's registration has changed.
 */
public interface RegisteredServicesCacheListener<V> {
    /**
     * Invoked when details of an existing service are changed.
     *
     * @param type the type of the service
     * @param removed true if the service has been removed from the cache
     */
    void onServiceChanged(V type, boolean removed);
}
