package com.torvetra.virtual.net;

import torvetra.OpenScreenAdsStatisticsRequestBean;
import torvetra.OpenScreenAdsStatisticsResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The type arguments bind the Retrofit interface, the request bean and the response bean that the
 * base class uses for this endpoint.
 */
public class OpenScreenAdsStatisticsConnection extends BaseNetConnection<OpenScreenAdsStatisticsConnection.OpenScreenAdsStatisticsUri, OpenScreenAdsStatisticsRequestBean, OpenScreenAdsStatisticsResponseBean> {
    @Override
    public Class<OpenScreenAdsStatisticsUri> getCallNetInterface() {
        return OpenScreenAdsStatisticsUri.class;
    }

    @Override
    Call createCall(OpenScreenAdsStatisticsUri netInterface) {
        return netInterface.getCall(getRequestBean());
    }

    @Override
    public Class<OpenScreenAdsStatisticsResponseBean> getResponseBeanClass() {
        return OpenScreenAdsStatisticsResponseBean.class;
    }


    interface OpenScreenAdsStatisticsUri {
        @POST("/api/v1.3/open_statistics")
        Call<ResponseBody> getCall(@Body OpenScreenAdsStatisticsRequestBean args);
    }
}
