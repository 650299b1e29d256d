package com.torvetra.virtual.net;

import torvetra.DeviceInfoRequest;
import torvetra.ApiResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Binds the registration endpoint interface, the request bean and the response bean for the base
 * class.
 */
public class RegisterConnection extends BaseNetConnection<RegisterConnection.RegisterUri, DeviceInfoRequest, ApiResponse> {

    @Override
    public Class<RegisterUri> getCallNetInterface() {
        return RegisterUri.class;
    }

    @Override
    Call createCall(RegisterUri netInterface) {
        return netInterface.getCall(getRequestBean());
    }

    @Override
    public Class<ApiResponse> getResponseBeanClass() {
        return ApiResponse.class;
    }



    interface RegisterUri {
        @POST("/api/v1.3/reg")
        Call<ResponseBody> getCall(@Body DeviceInfoRequest args);
    }
}
