// Stand-in for the virtual-app engine (not rebuilt here): the engine's record of storage paths redirected for
// virtual apps (original path -> redirected path, and back).
package com.torvetra.virtual.client.env;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RedirectPathCache {
    public static String torvetraSdcard = "torvetra";
    private static final RedirectPathCache sInstance = new RedirectPathCache();
    private final Map<String, String> paths = new ConcurrentHashMap<>();
    private final Map<String, String> reversal = new ConcurrentHashMap<>();

    public static RedirectPathCache getInstance() { return sInstance; }

    public boolean containsKey(String path) { return paths.containsKey(path); }

    public void put(String path, String redirect) {
        paths.put(path, redirect);
        reversal.put(redirect, path);
    }

    public boolean containsReversalKey(String redirect) { return reversal.containsKey(redirect); }

    public String getReversal(String redirect) { return reversal.get(redirect); }
}
