/*
 * Posts the request bean as JSON to /api/v1.3/ads_icon. The base class parses a 200 reply into
 * GetAdsIconResponseBean and otherwise returns null.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetAdsIconRequestBean;
import com.torvetra.virtual.net.bean.GetAdsIconResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetAdsIconConnection extends BaseNetConnection<GetAdsIconConnection.GetAdsIconUri, GetAdsIconRequestBean, GetAdsIconResponseBean> {
    interface GetAdsIconUri{
        @POST("/api/v1.3/ads_icon")
        Call<ResponseBody> getCall(@Body GetAdsIconRequestBean requestBody);
    }
    @Override
    Call createCall(GetAdsIconUri service) {
        // Needs setRequestBean first, because a null bean skips the call entirely.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetAdsIconUri> getCallNetInterface() {
        return GetAdsIconUri.class;
    }

    @Override
    public Class<GetAdsIconResponseBean> getResponseBeanClass() {
        return GetAdsIconResponseBean.class;
    }
}
