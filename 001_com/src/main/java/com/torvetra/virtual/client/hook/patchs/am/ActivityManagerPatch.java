package com.torvetra.virtual.client.hook.patchs.am;

import android.app.IActivityManager;
import android.content.Intent;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.HookBinderDelegate;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.hook.outside.OutSidePolicy;
import com.torvetra.virtual.client.interfaces.IHookObject;
import com.torvetra.virtual.client.ipc.VActivityManager;
import com.torvetra.virtual.helper.utils.ArrayUtils;
import com.torvetra.virtual.os.VUserHandle;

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
     * BaseStartActivity rewrites the intents in place. A single intent that the outside policy does not
     * allow, and that the space holds, is started in the space by the engine; the system starts the rest.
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
            int index = ArrayUtils.indexOfFirst(args, Intent.class);
            if (index != -1 && !OutSidePolicy.get(getName()).check(VirtualCore.get().getClientPkg(), args[index])
                    && VirtualCore.get().resolveActivityInfo((Intent) args[index]) != null) {
                return VActivityManager.get().startActivity((Intent) args[index], VUserHandle.myUserId());
            }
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
