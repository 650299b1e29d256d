/*
 * Hooks the media session service's createSession call, putting the host package name in place of
 * a leading String argument before the real method runs.
 */
package com.torvetra.virtual.client.hook.patchs.media.session;

import com.torvetra.virtual.client.hook.base.Hook;

import java.lang.reflect.Method;

class CreateSession extends Hook {
    @Override
    public String getName() {
        return "createSession";
    }

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
        // The first argument is replaced only when it exists and is a String, so other calls pass
        // through unchanged.
        if (args != null && args.length > 0 && args[0] instanceof String) {
            args[0] = getHostPkg();
        }
        return method.invoke(who, args);
    }
}
