/*
 * Binds the base flow to the banner_statistics endpoint. The request bean type is
 * OpenScreenAdsStatisticsRequestBean, which Gson serializes as the POST body, and a 200 reply is
 * parsed in the base class.
 */
package com.torvetra.virtual.net;

import torvetra.OpenScreenAdsStatisticsRequestBean;
import torvetra.BannerAdsStatisticsResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the banner statistics endpoint and parses the reply into a
 * BannerAdsStatisticsResponseBean.
 */
public class GetBanneradsStatisticsConnection extends BaseNetConnection<GetBanneradsStatisticsConnection.GetBanneradsStatisticsUri,OpenScreenAdsStatisticsRequestBean,BannerAdsStatisticsResponseBean>{
    interface GetBanneradsStatisticsUri{
        @POST("/api/v1.3/banner_statistics")
        Call<ResponseBody> getCall(@Body OpenScreenAdsStatisticsRequestBean requestBody);
    }

    @Override
    Call createCall(GetBanneradsStatisticsUri service) {
        // Uses the bean current when the call is built; with no bean, the base class returns null
        // before this point.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetBanneradsStatisticsUri> getCallNetInterface() {
        return GetBanneradsStatisticsUri.class;
    }

    @Override
    public Class<BannerAdsStatisticsResponseBean> getResponseBeanClass() {
        return BannerAdsStatisticsResponseBean.class;
    }
}
