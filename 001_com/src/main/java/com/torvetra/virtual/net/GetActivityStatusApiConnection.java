/*
 * Posts the request bean as JSON to /api/v1.3/activity_status. The base class runs the call
 * synchronously and parses a 200 reply into GetActivityStatusApiResponseBean, returning null for
 * any other status.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetActivityStatusApiRequestBean;
import com.torvetra.virtual.net.bean.GetActivityStatusApiResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetActivityStatusApiConnection extends BaseNetConnection<GetActivityStatusApiConnection.GetActivityStatusApi, GetActivityStatusApiRequestBean, GetActivityStatusApiResponseBean> {
    interface GetActivityStatusApi{
        @POST("/api/v1.3/activity_status")
        Call<ResponseBody> getCall(@Body GetActivityStatusApiRequestBean requestBody);
    }

    @Override
    Call createCall(GetActivityStatusApi service) {
        // Uses the bean last set; if it is null, executeCall returns null before reaching here.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetActivityStatusApi> getCallNetInterface() {
        return GetActivityStatusApi.class;
    }

    @Override
    public Class<GetActivityStatusApiResponseBean> getResponseBeanClass() {
        return GetActivityStatusApiResponseBean.class;
    }
}
