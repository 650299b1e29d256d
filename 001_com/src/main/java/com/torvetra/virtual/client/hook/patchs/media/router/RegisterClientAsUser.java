/*
 * Hooks the media router's registerClientAsUser call. HookUtils.replaceFirstAppPkg rewrites the
 * first package-name argument, and then the real service is invoked with the edited arguments.
 */
package com.torvetra.virtual.client.hook.patchs.media.router;

import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.utils.HookUtils;

import java.lang.reflect.Method;

class RegisterClientAsUser extends Hook {
    @Override
    public String getName() {
        return "registerClientAsUser";
    }

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
        HookUtils.replaceFirstAppPkg(args);
        return method.invoke(who, args);
    }
}
