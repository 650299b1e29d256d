package com.torvetra.virtual.client.hook.patchs.am;

import android.app.IActivityManager;

import com.torvetra.virtual.client.hook.base.HookBinderDelegate;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import java.lang.reflect.Method;

import mirror.android.os.ServiceManager;

public class ActivityManagerPatch extends PatchDelegate {

    @Override
    protected IHookObject createHookDelegate() {
        return new HookBinderDelegate<>(IActivityManager.class, IActivityManager.Stub.asInterface(ServiceManager.getService.call("activity")));
    }

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        addHook(new AddPackageDependency());
        addHook(new BindService());
        addHook(new StartActivity("startActivity"));
        addHook(new StartActivity("startActivities"));
    }

    /**
     * BaseStartActivity rewrites the intents in place; the system then starts them as rewritten.
     */
    private static class StartActivity extends BaseStartActivity {
        private final String name;

        StartActivity(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            super.call(who, method, args);
            return method.invoke(who, args);
        }
    }

    @Override
    public void inject() throws Throwable {
        ((HookBinderDelegate<?>) getHookDelegate()).replaceService("activity");
    }

    @Override
    public boolean isEnvBad() {
        return getHookDelegate() != ServiceManager.getService.call("activity");
    }

}
