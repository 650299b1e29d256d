/*
 * Patches the "flyme_permission" system service by swapping in a binder delegate and hooking its
 * noteIntentOperation call. createHookDelegate builds the FlymePermissionBinderDelegate, and
 * onBindHooks adds the hook on top of the superclass hooks. inject replaces the registered service
 * with the delegate only when the service exists. isEnvBad reports whether the service manager
 * currently returns something other than this delegate.
 */
package com.torvetra.virtual.client.hook.patchs.meizu;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.PatchDelegate;
import com.torvetra.virtual.client.hook.base.StaticHook;
import com.torvetra.virtual.client.hook.binders.FlymePermissionBinderDelegate;
import com.torvetra.virtual.client.interfaces.IHookObject;

import java.lang.reflect.Method;

import mirror.android.os.ServiceManager;

public class FlymepermissionPatch extends PatchDelegate {
	@Override
	protected IHookObject createHookDelegate() {
		return newBinderDelegate();
	}

	@Override
	public boolean isEnvBad() {
		return ServiceManager.getService.call("flyme_permission") != getHookDelegate();
	}

	protected FlymePermissionBinderDelegate newBinderDelegate() {
		return new FlymePermissionBinderDelegate();
	}

	@Override
	protected void onBindHooks() {
		super.onBindHooks();
		addHook(new StaticHook("noteIntentOperation") {
			@Override
			public boolean beforeCall(Object who, Method method, Object... args) {
				// Only a String in the third argument slot is replaced with the host package;
				// arrays with fewer than three arguments pass through untouched.
				if (args != null && args.length > 2 && args[2] instanceof String) {
					args[2] = VirtualCore.get().getHostPkg();
				}
				return super.beforeCall(who, method, args);
			}
		});
	}

	@Override
	public void inject() throws Throwable {
		// When the lookup returns null the service is absent, and nothing is replaced.
		if (ServiceManager.getService.call("flyme_permission") != null) {
			((FlymePermissionBinderDelegate) getHookDelegate()).replaceService("flyme_permission");
		}
	}
}
