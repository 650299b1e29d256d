package com.torvetra.virtual.net;

import com.torvetra.torvetra_private_space.net.appwhitelist.bean.AppWhiteListRequestBean;
import torvetra.PackageVersionResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean to the white-list endpoint and parses the JSON reply into a
 * PackageVersionResponse through the base class.
 */
public class AppWhilteListNetConnection extends BaseNetConnection<AppWhilteListNetConnection.WhileListUri, AppWhiteListRequestBean, PackageVersionResponse> {

    interface WhileListUri {
        @POST("/api/v1.3/white")
        Call<ResponseBody> getCall(@Body AppWhiteListRequestBean requestBody);
    }


    @Override
    Call<ResponseBody> createCall(WhileListUri service) {
        // The bean is read when the call is built, so setRequestBean must run before the call
        // executes.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class getCallNetInterface() {
        return WhileListUri.class;
    }

    @Override
    public Class getResponseBeanClass() {
        return PackageVersionResponse.class;
    }

}
