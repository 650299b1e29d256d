/*
 * Abstract hook that receives a raw ResponseBody Retrofit response and returns a boolean.
 */
package com.torvetra.virtual.net.callback;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 *  网络访问
 */

public  abstract class NetCallback {
	public abstract  boolean callback(Response<ResponseBody> response);
}
