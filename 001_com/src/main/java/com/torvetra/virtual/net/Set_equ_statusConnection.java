/*
 * Sends a GET request to the set_equ_status endpoint, passing the request map as query parameters,
 * and names Set_equ_statusResponse as the type to read back. The base URL comes from a system
 * property when that property is set.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.Set_equ_statusResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class Set_equ_statusConnection extends BaseNetConnection<Set_equ_statusConnection.set_equ_statusUri, Map, Set_equ_statusResponse> {

	@Override
	protected String getBaseUrl() {
		// The default host is used only when torvetra.statis.server is not set.
		return System.getProperty("torvetra.statis.server", "https://statis.example");
	}

	interface set_equ_statusUri{
		@GET("/statis/api/v1.0/set_equ_status")
		Call<ResponseBody> getCall(@QueryMap Map<String, String> map);
	}
	@Override
	public Class<Set_equ_statusResponse> getResponseBeanClass() {
		return Set_equ_statusResponse.class;
	}

	@Override
	public Class<set_equ_statusUri> getCallNetInterface() {
		return set_equ_statusUri.class;
	}

	@Override
	Call createCall(set_equ_statusUri set_equ_statusUri) {
		return set_equ_statusUri.getCall(getRequestBean());
	}
}
