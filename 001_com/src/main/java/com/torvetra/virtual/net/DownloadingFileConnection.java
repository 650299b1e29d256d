/*
 * Exposes the base class's streaming download; this class disables the bean-and-parse path.
 */
package com.torvetra.virtual.net;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Subscriber;

public class DownloadingFileConnection extends BaseNetConnection<DownloadingFileUri, String, String> {

    @Override
    Call createCall(DownloadingFileUri service) {
        // Returning null makes executeCall, and so fetchResponseBean, return null without sending
        // any request.
        return null;
    }

    @Override
    public Class<DownloadingFileUri> getCallNetInterface() {
        return DownloadingFileUri.class;
    }

    @Override
    public Class<String> getResponseBeanClass() {
        return null;
    }

    @Override
    public void downloading(String urlPath,Subscriber<ResponseBody> stringSubscriber)throws IOException{
        super.downloading(urlPath,stringSubscriber);
    }
}
