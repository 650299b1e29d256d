/*
 * Hooks the storage service's mkdirs call. The first package-name argument is rewritten before the
 * call. If the real call fails with a SecurityException, the directory is made locally instead.
 */
package com.torvetra.virtual.client.hook.patchs.mount;

import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.utils.HookUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class Mkdirs extends Hook {
    @Override
    public String getName() {
        return "mkdirs";
    }

    @Override
    public boolean beforeCall(Object who, Method method, Object... args) {
        HookUtils.replaceFirstAppPkg(args);
        return super.beforeCall(who, method, args);
    }

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
		// A successful service call overwrites this value; the fallback sets 0 or -1 itself.
		Object result = -1;

		try {
			result = super.call(who, method, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof SecurityException) {
				String path;
				// With one argument the path is that argument; with more, it is taken from the
				// second slot.
				if (args.length == 1) {
					// mkdir(String)
					path = (String) args[0];
				} else {
					// mkdir(String, int)
					path = (String) args[1];
				}
				File target = new File(path);
				if (target.exists()) {
					// Reuse existing dir.
					result = 0;
				} else {
					// An existing directory counts as success, returning 0; otherwise the result
					// is 0 if mkdirs creates the directory and -1 if it does not.
					result = target.mkdirs() ? 0 : -1;
				}
			}else {
				// Any other failure is rethrown as its underlying cause rather than as the
				// reflection wrapper.
				throw e.getCause();
			}
		}
		return result;
    }
}
