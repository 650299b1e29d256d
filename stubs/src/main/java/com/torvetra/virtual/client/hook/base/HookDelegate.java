// Stand-in for the virtual-app engine (not rebuilt here): a java.lang.reflect.Proxy over a service interface
// that runs, for each method called through it, the hook added under that method's name
// (beforeCall, call, afterCall) and else calls the base object.
package com.torvetra.virtual.client.hook.base;

import com.torvetra.virtual.client.interfaces.IHookObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class HookDelegate<T> implements IHookObject, InvocationHandler {
    private final Map<String, Hook> hooks = new HashMap<>();
    private final T base;
    private final T proxy;

    @SuppressWarnings("unchecked")
    public HookDelegate(Class<T> type, T base) {
        // a patch made again (the host restarted) wraps the system's service, not the earlier patch
        if (base != null && Proxy.isProxyClass(base.getClass()) && Proxy.getInvocationHandler(base) instanceof HookDelegate) {
            base = ((HookDelegate<T>) Proxy.getInvocationHandler(base)).base;
        }
        this.base = base;
        proxy = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public void addHook(Hook hook) { hooks.put(hook.getName(), hook); }

    public Hook getHook(String name) { return hooks.get(name); }

    public T getBaseInterface() { return base; }

    public T getProxyInterface() { return proxy; }

    @Override
    public Object invoke(Object p, Method method, Object[] args) throws Throwable {
        Hook hook = hooks.get(method.getName());
        try {
            if (hook == null || !hook.isEnable()) return method.invoke(base, args);
            Object result = hook.beforeCall(base, method, args) ? hook.call(base, method, args) : null;
            result = hook.afterCall(base, method, args, result);
            // a hook that answers nothing for a primitive result gives that type's zero
            return result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class
                    ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(method.getReturnType(), 1), 0) : result;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
