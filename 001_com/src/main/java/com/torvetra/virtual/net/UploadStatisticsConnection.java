/*
 * Posts an UploadStatisticsRequest as the body to the statistics endpoint and names
 * UploadStatisticsResponse as the result type, while overriding the gzip hook to return false.
 */
package com.torvetra.virtual.net;

import torvetra.UploadStatisticsRequest;
import torvetra.UploadStatisticsResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UploadStatisticsConnection extends BaseNetConnection<UploadStatisticsConnection.UploadStatisticsUri, UploadStatisticsRequest, UploadStatisticsResponse> {

	/**
	 * The request bean is read at the moment the call is built, so the value held then is what
	 * gets sent.
	 */
	@Override
	Call createCall(UploadStatisticsUri uploadStatisticsUri) {
		return uploadStatisticsUri.getCall(getRequestBean());
	}

	@Override
	public Class<UploadStatisticsResponse> getResponseBeanClass() {
		return UploadStatisticsResponse.class;
	}

	@Override
	public Class<UploadStatisticsUri> getCallNetInterface() {
		return UploadStatisticsUri.class;
	}

	@Override
	boolean isGzipEnabled() {
		return false;
	}

	interface UploadStatisticsUri{
		@POST("/api/v1.3/statistics")
		Call<ResponseBody> getCall(@Body UploadStatisticsRequest uploadStatisticsRequestBean);
	}
}
