/*
 * Supplies BaseNetConnection with the Retrofit interface for the open-screen ads POST, a factory
 * for its call and the reply class. Unlike the group connections, it sends no Authorization
 * header, so the request bean is the only input.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetOpenadsinfoRequestBean;
import com.torvetra.virtual.net.bean.GetOpenadsinfoResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the open-screen ads endpoint and parses a GetOpenadsinfoResponseBean.
 */
public class GetOpenadsinfoConnection extends BaseNetConnection<GetOpenadsinfoConnection.GetOpenadsinfoUri, GetOpenadsinfoRequestBean, GetOpenadsinfoResponseBean> {

    interface GetOpenadsinfoUri{
        /**
         * The leading slash makes Retrofit resolve the path from the host root of the base URL,
         * whatever path the base URL carries.
         */
        @POST("/api/v1.3/openads")
        Call<ResponseBody> getCall(@Body GetOpenadsinfoRequestBean requestBody);
    }

    @Override
    Call createCall(GetOpenadsinfoUri service) {
        // Builds the call from whichever request bean was set on the connection.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetOpenadsinfoUri> getCallNetInterface() {
        return GetOpenadsinfoUri.class;
    }

    @Override
    public Class<GetOpenadsinfoResponseBean> getResponseBeanClass() {
        return GetOpenadsinfoResponseBean.class;
    }
}
