package com.torvetra.virtual.client.hook.patchs.media.session;

import android.media.session.ISessionManager;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import mirror.android.os.ServiceManager;

public class SessionManagerPatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return new HookBinderDelegate<>(ISessionManager.class, ISessionManager.Stub.asInterface(ServiceManager.getService.call("media_session")));
    }

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        addHook(new CreateSession());
    }

    @Override
    public void inject() throws Throwable {
        ((HookBinderDelegate<?>) getHookDelegate()).replaceService("media_session");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("media_session");
    }

}
