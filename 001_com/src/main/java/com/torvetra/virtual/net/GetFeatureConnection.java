/*
 * Binds the base flow to the get_feature endpoint, sending the request bean as the JSON POST body.
 * A 200 reply is parsed in the base class into FeatureResponseBean.
 */
package com.torvetra.virtual.net;

import torvetra.WechatVersionInfoBean;
import torvetra.FeatureResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the get_feature endpoint and parses the reply into a
 * FeatureResponseBean.
 */
public class GetFeatureConnection extends BaseNetConnection<GetFeatureConnection.GetFeatureUri,WechatVersionInfoBean,FeatureResponseBean>{
    interface GetFeatureUri{
        @POST("/api/v1.3/get_feature")
        Call<ResponseBody> getCall(@Body WechatVersionInfoBean requestBody);
    }

    @Override
    Call createCall(GetFeatureUri service) {
        // Requires a request bean set first; without one, no request is made.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetFeatureUri> getCallNetInterface() {
        return GetFeatureUri.class;
    }

    @Override
    public Class<FeatureResponseBean> getResponseBeanClass() {
        return FeatureResponseBean.class;
    }
}
