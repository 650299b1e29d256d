/*
 * Trims the ResolveInfo list from a queryIntentActivities call, but only when the list is
 * non-empty and the client is a Torvetra app running as com.torvetra.importapp. It removes, in
 * order, activities whose package matches a manufacturer-specific pattern list, activities from
 * packages already installed in the virtual user or found in WhiteListCache, and, inside a virtual
 * app process, packages that InstalledPackageFilterHelper contains. The list passed in is edited
 * in place and also returned. One shared instance comes from getQueryIntentActivities.
 */
package com.torvetra.virtual.client.hook.filter.pm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.filter.base.FilterInterface;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.helper.filter.InstalledPackageFilterHelper;
import com.torvetra.virtual.helper.parser.SystemAppParserImpl;
import com.torvetra.virtual.helper.utils.WhiteListCache;
import com.torvetra.virtual.os.VUserHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared filter for queryIntentActivities results; it only changes results when the client is a
 * Torvetra app running as com.torvetra.importapp.
 */
public class FilterQueryIntentActivities implements FilterInterface<List<ResolveInfo>> {
    /**
     * Lazily created shared instance returned by getQueryIntentActivities.
     */
    private static FilterInterface filterInterface;
    private static String TAG = FilterQueryIntentActivities.class.getSimpleName();
    /**
     * Supplies the map from lowercased manufacturer name to space-separated package patterns that
     * ignoreSystemApp reads.
     */
    private SystemAppParserImpl systemAppParser = new SystemAppParserImpl();

    private FilterQueryIntentActivities() {
    }

    @Override
    public List<ResolveInfo> filter(List<ResolveInfo> queryResult, Object[] argv) {
        Intent mIntent = (Intent) argv[0];
        final String mimeType = (String) argv[1];
        Integer flags = (Integer) argv[2];

        if (queryResult != null && queryResult.size() >= 1 && VirtualCore.getCore().isTorvetraApp()) {
            String packageName = VirtualCore.getCore().getClientPkg();
            if ("com.torvetra.importapp".equals(packageName)) {
                // System apps are dropped first, so the later passes work on the reduced list.
                ignoreSystemApp(queryResult);
                List<PackageInfo> packages = VPackageManager.get().getInstalledPackages(0, VUserHandle.myUserId());
                // Used only as a set of the virtual user's package names; the values are ignored.
                Map<String, String> map = new HashMap<String, String>();
                if (packages != null) {
                    for (PackageInfo info : packages) {
                        map.put(info.packageName, "");
                    }
                }
                // Matches are collected and removed afterwards, because removing during the
                // for-each loop would throw ConcurrentModificationException. An entry that is both
                // installed and whitelisted is added twice, which removeAll tolerates.
                List<ResolveInfo> removeInfo = new ArrayList<ResolveInfo>();
                for (ResolveInfo info : queryResult) {
                    String pkgR = info.activityInfo.packageName;
                    //虚拟内已安装
                    if (map.containsKey(pkgR)) {
                        removeInfo.add(info);
                    }
                    //加入白名单
                    if (WhiteListCache.checkPackage(pkgR)) {
                        removeInfo.add(info);
                    }
                }
                queryResult.removeAll(removeInfo);
                filterPackageInfo(queryResult);
            }
        }
        return queryResult;
    }

    @Override
    public boolean runningOutside(Object arg) {
        // The same rule as the QueryIntentActivities filter for this call.
        return QueryIntentActivities.getQueryIntentActivities().runningOutside(arg);
    }

    //解析系统程序数据 忽略系统程序安装
    public List<ResolveInfo> ignoreSystemApp(List<ResolveInfo> resolveInfo) {
        Map<String, String> result = systemAppParser.getResult();
        // Lowercased to match the parser's keys, so a MANUFACTURER of "Xiaomi" looks up "xiaomi".
        String currentManufacturer = Build.MANUFACTURER.toString().toLowerCase();
        try {
            String filterPackage = result.get(currentManufacturer);
            ArrayList<ResolveInfo> removePack = new ArrayList<ResolveInfo>();
            // Each space-separated token is compiled as a regex and tested with find, so a token
            // "com.foo" removes any package containing it, such as "com.foo.bar"; its dot also
            // matches any character.
            String[] filterPackageArray = filterPackage.split(" ");
            for (int i = 0; i < filterPackageArray.length; i++) {
                Pattern pattern = Pattern.compile(filterPackageArray[i]);
                for (int j = 0; j < resolveInfo.size(); j++) {
                    ResolveInfo sourcePackageInfo = resolveInfo.get(j);
                    // Null entries, or entries without activityInfo, are removed as well.
                    if (sourcePackageInfo == null || sourcePackageInfo.activityInfo == null) {
                        removePack.add(resolveInfo.get(j));
                        continue;
                    }
                    String sourcePackage = resolveInfo.get(j).activityInfo.applicationInfo.packageName;
                    Matcher matcher = pattern.matcher(sourcePackage);
                    if (matcher.find()) {
                        removePack.add(resolveInfo.get(j));
                    }
                }
            }
            // Reached only if every earlier step succeeded. If the manufacturer has no entry,
            // split on null throws, and the catch returns the list unchanged.
            resolveInfo.removeAll(removePack);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return resolveInfo;
    }

    public static FilterInterface getQueryIntentActivities() {
        if (filterInterface == null) {
            filterInterface = new FilterQueryIntentActivities();
        }
        return filterInterface;
    }

    private void filterPackageInfo(List<ResolveInfo> resolveInfo) {
        // Outside a virtual app process this last pass is skipped.
        if (!VirtualCore.getCore().isVAppProcess()) {
            return;
        }
        // Iterator.remove lets entries be dropped during the walk itself.
        Iterator iterator = resolveInfo.iterator();
        while (iterator.hasNext()) {
            ResolveInfo info = (ResolveInfo) iterator.next();
            if (info != null && info.activityInfo != null && InstalledPackageFilterHelper.contains(info.activityInfo.packageName)) {
                iterator.remove();
            }
        }
    }
}
