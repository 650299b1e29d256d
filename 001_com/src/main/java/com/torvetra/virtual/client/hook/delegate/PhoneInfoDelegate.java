/*
 * Declares a single callback that yields a DelegateResult for a given device-ID string.
 */
package com.torvetra.virtual.client.hook.delegate;

import com.torvetra.virtual.client.hook.base.DelegateResult;

public interface PhoneInfoDelegate {

    DelegateResult<String> getDeviceId(String imei);
}
