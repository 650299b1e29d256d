/*
 * Binds the base flow to the get_group endpoint, sending the request bean as the JSON POST body.
 * The base class parses a 200 reply into GroupResponseBean.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetGroupRequestBean;
import torvetra.GroupResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the get_group endpoint and parses the reply into a
 * GroupResponseBean.
 */
public class GetGroupConnection extends BaseNetConnection<GetGroupConnection.GetGroupUri,GetGroupRequestBean,GroupResponseBean>{
    interface GetGroupUri{
        @POST("/api/v1.3/get_group")
        Call<ResponseBody> getCall(@Body GetGroupRequestBean requestBody);
    }

    @Override
    Call createCall(GetGroupUri service) {
        // The bean is read when the call is built, so it must be set before fetching; a null bean
        // means no request.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetGroupUri> getCallNetInterface() {
        return GetGroupUri.class;
    }

    @Override
    public Class<GroupResponseBean> getResponseBeanClass() {
        return GroupResponseBean.class;
    }
}
