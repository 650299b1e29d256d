package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.ValidateRequestBean;
import com.torvetra.virtual.net.bean.ValidateResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ValidateLoginConnection extends BaseNetConnection<ValidateLoginConnection.ValidateLoginUri, ValidateRequestBean, ValidateResponseBean> {

	private String auth;
	public void setAuth(String auth) {
		this.auth = auth;
	}

	interface ValidateLoginUri{
		@POST("/api/v1.3/valid_user")
		Call<ResponseBody> getCall(@Body ValidateRequestBean bean,@Header("Authorization") String auth);
	}

	@Override
	public Class<ValidateResponseBean> getResponseBeanClass() {
		return ValidateResponseBean.class;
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
