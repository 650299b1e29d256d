// Stand-in for the virtual-app engine (not rebuilt here): a patch owns one hook delegate and binds its hooks to it.
package com.torvetra.virtual.client.hook.base;

import com.torvetra.virtual.client.interfaces.IHookObject;

public abstract class PatchDelegate {
    private final IHookObject hookDelegate;

    public PatchDelegate() {
        hookDelegate = createHookDelegate();
        onBindHooks();
    }

    protected abstract IHookObject createHookDelegate();

    protected void onBindHooks() {
    }

    public void addHook(Hook hook) { hookDelegate.addHook(hook); }

    public IHookObject getHookDelegate() { return hookDelegate; }

    public abstract void inject() throws Throwable;

    public boolean isEnvBad() { return false; }
}
