// Stand-in for the virtual-app engine (not rebuilt here): a hook known only by its method name.
package com.torvetra.virtual.client.hook.base;

public class StaticHook extends Hook {
    private final String name;

    public StaticHook(String name) { this.name = name; }

    @Override
    public String getName() { return name; }
}
