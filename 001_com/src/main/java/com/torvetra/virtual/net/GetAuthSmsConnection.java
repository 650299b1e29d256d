/*
 * Binds the base flow to the sms endpoint with a DeviceInfo3 as request bean. The base class sends
 * it as the POST body and records the reply status for getCode.
 */
package com.torvetra.virtual.net;

import torvetra.DeviceInfo3;
import torvetra.HeadResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the sms endpoint and parses the reply into a HeadResponseBean.
 */
public class GetAuthSmsConnection extends BaseNetConnection<GetAuthSmsConnection.GetAuthSmsUri, DeviceInfo3, HeadResponseBean> {
    interface GetAuthSmsUri{
        @POST("/api/v1.3/sms")
        Call<ResponseBody> getCall(@Body DeviceInfo3 requestBody);
    }

    @Override
    Call createCall(GetAuthSmsUri service) {
        // Builds the call from the bean current at fetch time; with no bean, no request is made.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetAuthSmsUri> getCallNetInterface() {
        return GetAuthSmsUri.class;
    }

    @Override
    public Class<HeadResponseBean> getResponseBeanClass() {
        return HeadResponseBean.class;
    }
}
