/*
 * Posts a ValidateRequestBean to the valid_user endpoint with an Authorization header and names
 * ActivateResponseBean as the result type.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.ValidateRequestBean;
import torvetra.ActivateResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ValidateLoginConnection extends BaseNetConnection<ValidateLoginConnection.ValidateLoginUri, ValidateRequestBean, ActivateResponseBean> {

	/**
	 * Read only in createCall, so setAuth must run before the call is built; if auth stays null,
	 * Retrofit leaves the Authorization header out.
	 */
	private String auth;
	public void setAuth(String auth) {
		this.auth = auth;
	}

	interface ValidateLoginUri{
		@POST("/api/v1.3/valid_user")
		Call<ResponseBody> getCall(@Body ValidateRequestBean bean,@Header("Authorization") String auth);
	}

	@Override
	public Class<ActivateResponseBean> getResponseBeanClass() {
		return ActivateResponseBean.class;
	}

	@Override
	public Class<ValidateLoginUri> getCallNetInterface() {
		return ValidateLoginUri.class;
	}

	@Override
	Call createCall(ValidateLoginUri validateLoginUri) {
		return validateLoginUri.getCall(getRequestBean(),auth);
	}
}
