// Stand-in for the virtual-app engine (not rebuilt here): the value a delegate hands back in place of a call's result.
package com.torvetra.virtual.client.hook.base;

public class DelegateResult<T> {
    public final T value;

    public DelegateResult(T value) { this.value = value; }
}
