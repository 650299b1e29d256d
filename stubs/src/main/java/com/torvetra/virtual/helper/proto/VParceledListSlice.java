// Stand-in for the virtual-app engine (not rebuilt here): a list handed across the engine's binder.
package com.torvetra.virtual.helper.proto;

import java.util.List;

public class VParceledListSlice<T> {
    private final List<T> list;

    public VParceledListSlice(List<T> list) { this.list = list; }

    public List<T> getList() { return list; }
}
