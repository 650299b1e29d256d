package com.torvetra.virtual.client.hook.patchs.media.router;

import android.media.IMediaRouterService;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import mirror.android.os.ServiceManager;

public class MediaRouterServicePatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return new HookBinderDelegate<>(IMediaRouterService.class, IMediaRouterService.Stub.asInterface(ServiceManager.getService.call("media_router")));
    }

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        addHook(new RegisterClientAsUser());
    }

    @Override
    public void inject() throws Throwable {
        ((HookBinderDelegate<?>) getHookDelegate()).replaceService("media_router");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("media_router");
    }

}
