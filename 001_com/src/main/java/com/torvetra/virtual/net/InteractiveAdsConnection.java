/*
 * Supplies BaseNetConnection with the Retrofit interface that posts an
 * OpenScreenAdsStatisticsRequestBean to the interactive statistics path, a factory for its call
 * and the status reply class. No auth header is sent, so only the request bean shapes the request.
 */
package com.torvetra.virtual.net;

import torvetra.OpenScreenAdsStatisticsRequestBean;
import torvetra.InteractiveAdsStatusResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the interactive ads statistics and parses the status reply.
 */
public class InteractiveAdsConnection extends BaseNetConnection<InteractiveAdsConnection.InteractiveAdsUri, OpenScreenAdsStatisticsRequestBean, InteractiveAdsStatusResponseBean> {

    interface InteractiveAdsUri{
        /**
         * The leading slash makes Retrofit resolve the path from the host root of the base URL.
         */
        @POST("/api/v1.3/interactive_statistics")
        Call<ResponseBody> getCall(@Body OpenScreenAdsStatisticsRequestBean requestBody);
    }

    @Override
    Call createCall(InteractiveAdsUri service) {
        // Takes the request bean as set on the connection when the call is built.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<InteractiveAdsUri> getCallNetInterface() {
        return InteractiveAdsUri.class;
    }

    @Override
    public Class<InteractiveAdsStatusResponseBean> getResponseBeanClass() {
        return InteractiveAdsStatusResponseBean.class;
    }
}
