// Stand-in for the virtual-app engine (not rebuilt here): the engine's notification manager: keeps the
// notifications of each virtual app so that they can be cancelled together.
package com.torvetra.virtual.client.ipc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VNotificationManager {
    private static final VNotificationManager sInstance = new VNotificationManager();
    private final Map<String, List<String>> notifications = new HashMap<>();
    private final Set<String> disabled = new HashSet<>();

    public static VNotificationManager get() { return sInstance; }

    private static String key(String pkg, int userId) { return pkg + ":" + userId; }

    public int dealNotificationId(int id, String pkg, String tag, int userId) { return id; }

    public String dealNotificationTag(int id, String pkg, String tag, int userId) {
        return pkg + ":" + (tag == null ? "" : tag) + "@" + userId;
    }

    public synchronized boolean areNotificationsEnabledForPackage(String pkg, int userId) { return !disabled.contains(key(pkg, userId)); }

    public synchronized void setNotificationsEnabledForPackage(String pkg, boolean enable, int userId) {
        if (enable) disabled.remove(key(pkg, userId)); else disabled.add(key(pkg, userId));
    }

    public synchronized void addNotification(int id, String tag, String pkg, int userId) {
        List<String> list = notifications.get(key(pkg, userId));
        if (list == null) notifications.put(key(pkg, userId), list = new ArrayList<>());
        list.add(id + "|" + tag);
    }

    public synchronized List<String> getNotifications(String pkg, int userId) { return notifications.get(key(pkg, userId)); }

    public synchronized void cancelAllNotifications(String pkg, int userId) { notifications.remove(key(pkg, userId)); }
}
