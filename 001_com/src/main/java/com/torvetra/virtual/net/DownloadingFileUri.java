/*
 * Retrofit GET that takes its full address from the argument and streams the body instead of
 * buffering it.
 */
package com.torvetra.virtual.net;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadingFileUri {
    @Streaming
    @GET
    Observable<ResponseBody> downloading(@Url String fileUrl);
}
