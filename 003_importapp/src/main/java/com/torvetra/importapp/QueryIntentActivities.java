/*
 * Removes resolved activities whose package name matches a manufacturer's list of regular
 * expressions, taken from the map SystemAppParserImpl parses. The lowercased device manufacturer
 * picks a space-separated pattern string from that map. Each pattern is searched against every
 * entry, and the matches are removed from the passed list in place, which is then returned.
 */
package com.torvetra.importapp;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class QueryIntentActivities implements FilterInterface<List<ResolveInfo>> {

    private static String TAG = QueryIntentActivities.class.getSimpleName();
    private static FilterInterface filterInterface;
    private static Map<String, String> filterMap = new HashMap<String, String>();

    @Override
    public List<ResolveInfo> filter(List<ResolveInfo> res, Object[] args) {
        return null;
    }

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static FilterInterface getQueryIntentActivities() {
        if(filterInterface == null) {
            filterInterface = new QueryIntentActivities();
        }
        return filterInterface;
    }

    // Removes entries whose package matches one of the manufacturer's system-app patterns
    public static List<ResolveInfo> ignoreSystemApp(List<ResolveInfo> res, Context context){

            SystemAppParserImpl mSystemAppParser = new SystemAppParserImpl(context);

            int i;

            Map<String, String> systemapplist = mSystemAppParser.getResult();
            // Lowercased, so it must equal the key as written in the parsed file; a manufacturer
            // reported as "Acme" looks up "acme".
            String phone = android.os.Build.MANUFACTURER.toString().toLowerCase();
        Log.v("cancan", "phone: " + phone);
        try {
            String expression = systemapplist.get(phone);
            ArrayList<ResolveInfo> removelist = new ArrayList<ResolveInfo>();
            Log.v("cancan", expression);
            // With no entry for this manufacturer, expression is null and an exception is thrown
            // here or on the log line; it is caught below and res comes back unfiltered.
            String[] expressions = expression.split(" ");

            for (i = 0; i < expressions.length; i++) {
                Pattern p = Pattern.compile(expressions[i]);
                for (int j = 0; j < res.size(); j++) {
                    if (res.get(j) != null && res.get(j).activityInfo != null) {
                        String appname = res.get(j).activityInfo.applicationInfo.packageName;
                        // find() matches anywhere in the name, so the pattern "foo" removes both
                        // foo.app and com.foo.bar.
                        Boolean b = p.matcher(appname).find();
                        if (b) {
                            removelist.add(res.get(j));
                        }
                    } else  {
                        removelist.add(res.get(j));
                    }
                }
            }
            for(i = 0; i < removelist.size(); i++) {
                Log.v("cancan", "res: " + removelist.get(i).activityInfo.applicationInfo.packageName);
            }

            // Changes the caller's list; an entry queued by several patterns is still removed.
            res.removeAll(removelist);

            for( i = 0; i < res.size(); i++) {
                Log.v("cancan","res: " + res.get(i).activityInfo.applicationInfo.packageName);

            }
        } catch (Exception e) {
            Log.v("cancan", "Wrong: " + e);
        } finally {
            // Returning from finally discards any exception, so the caller always gets res back.
            return res;
        }

    }

    @Override
    public boolean runningOutside(Object o) {
        return false;
    }
}
