package com.torvetra.virtual.client.hook.patchs.notification;

import android.app.INotificationManager;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import mirror.android.os.ServiceManager;

public class NotificationManagerPatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return new HookBinderDelegate<>(INotificationManager.class, INotificationManager.Stub.asInterface(ServiceManager.getService.call("notification")));
    }

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        addHook(new EnqueueNotification());
        addHook(new EnqueueNotificationWithTag());
        addHook(new EnqueueNotificationWithTagPriority());
        addHook(new CancelNotificationWithTag());
        addHook(new CancelAllNotifications());
    }

    @Override
    public void inject() throws Throwable {
        ((HookBinderDelegate<?>) getHookDelegate()).replaceService("notification");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("notification");
    }

}
