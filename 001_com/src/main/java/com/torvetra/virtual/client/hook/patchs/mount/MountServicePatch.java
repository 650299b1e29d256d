package com.torvetra.virtual.client.hook.patchs.mount;

import android.os.storage.IStorageManager;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import mirror.android.os.ServiceManager;

public class MountServicePatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return new HookBinderDelegate<>(IStorageManager.class, IStorageManager.Stub.asInterface(ServiceManager.getService.call("mount")));
    }

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        addHook(new GetVolumeList());
        addHook(new GetVolumeState());
        addHook(new Mkdirs());
    }

    @Override
    public void inject() throws Throwable {
        ((HookBinderDelegate<?>) getHookDelegate()).replaceService("mount");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("mount");
    }

}
