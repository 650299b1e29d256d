/*
 * Generic contract that turns an argument of type T into a Retrofit Call.
 */
package com.torvetra.virtual.net;

import retrofit2.Call;

public interface CallNet<T> {
    Call getCall(T t);
}
