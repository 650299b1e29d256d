// Stand-in for the virtual-app engine (not rebuilt here): an object that runs the hooks added to it.
package com.torvetra.virtual.client.interfaces;

import com.torvetra.virtual.client.hook.base.Hook;

public interface IHookObject {
    void addHook(Hook hook);
}
