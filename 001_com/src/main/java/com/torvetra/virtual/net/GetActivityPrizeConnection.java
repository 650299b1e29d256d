/*
 * Binds the base request flow to /api/v1.3/activity_prize: createCall wraps the current request
 * bean as the POST body, and the base class executes it and parses a 200 reply.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetActivityPrizeRequestBean;
import torvetra.ActivityResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the activity prize endpoint and parses the reply into a
 * ActivityResponseBean.
 */
public class GetActivityPrizeConnection extends BaseNetConnection<GetActivityPrizeConnection.GetActivityPrizeUri, GetActivityPrizeRequestBean, ActivityResponseBean> {
    interface GetActivityPrizeUri{
        @POST("/api/v1.3/activity_prize")
        Call<ResponseBody> getCall(@Body GetActivityPrizeRequestBean requestBody);
    }

    @Override
    Call createCall(GetActivityPrizeUri service) {
        // Reads the bean at call-build time; with no bean set, the base class returns null before
        // this runs.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetActivityPrizeUri> getCallNetInterface() {
        return GetActivityPrizeUri.class;
    }

    @Override
    public Class<ActivityResponseBean> getResponseBeanClass() {
        return ActivityResponseBean.class;
    }
}
