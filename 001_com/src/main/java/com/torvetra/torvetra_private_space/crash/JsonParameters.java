/*
 * Holds key/value pairs in insertion order: the list keeps the key order and the map keeps the
 * values, so getKey(i) followed by getValue(key) walks the pairs in order.
 */
package com.torvetra.torvetra_private_space.crash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonParameters {
    private List<String> list = null;
    private Map<String, Object> map = null;

    public JsonParameters() {
        this.list = new ArrayList();
        this.map = new HashMap();
    }

    public void add(String key, Object value) {
        // Re-adding a key moves it to the end and replaces its value, so adding a, b, a gives the
        // order b, a.
        if(this.list.contains(key)) {
            this.list.remove(key);
        }

        this.list.add(key);
        this.map.put(key, value);
    }

    public String getKey(int id) {
        return this.list.get(id);
    }

    public Object getValue(String key) {
        return this.map.get(key);
    }

    public int size() {
        return this.list.size();
    }

    public boolean validate() {
        return this.list.size() == this.map.size();
    }

    public void clear() {
        this.list.clear();
        this.map.clear();
    }
}
