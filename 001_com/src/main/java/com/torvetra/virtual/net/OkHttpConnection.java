package com.torvetra.virtual.net;

import retrofit2.Call;

public class OkHttpConnection extends BaseNetConnection {

    {
        inRetrofit();
    }

    /**
     * The base-class hooks return null; this class is used for createNet.
     */
    @Override
    public Class getCallNetInterface() {
        return null;
    }

    @Override
    Call createCall(Object netInterface) {
        return null;
    }

    @Override
    public Class getResponseBeanClass() {
        return null;
    }

    public <T> T createNet(final Class<T> netClass) {
        return retrofit.create(netClass);
    }
}
