package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetAuthSmsRequestBean;
import com.torvetra.virtual.net.bean.GetAuthSmsResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the sms endpoint and parses the reply into a GetAuthSmsResponseBean.
 */
public class GetAuthSmsConnection extends BaseNetConnection<GetAuthSmsConnection.GetAuthSmsUri, GetAuthSmsRequestBean, GetAuthSmsResponseBean> {
    interface GetAuthSmsUri{
        @POST("/api/v1.3/sms")
        Call<ResponseBody> getCall(@Body GetAuthSmsRequestBean requestBody);
    }

    @Override
    Call createCall(GetAuthSmsUri service) {
        // The bean must be set before the call runs.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetAuthSmsUri> getCallNetInterface() {
        return GetAuthSmsUri.class;
    }

    @Override
    public Class<GetAuthSmsResponseBean> getResponseBeanClass() {
        return GetAuthSmsResponseBean.class;
    }
}
