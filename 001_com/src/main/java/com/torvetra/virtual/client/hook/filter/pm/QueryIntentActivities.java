/*
 * Filters the activity resolution results handed to a virtual app, and decides when such a query
 * runs outside. filter changes results only inside a virtual app process and only for one fixed
 * client package. For that client it drops manufacturer system apps, packages installed virtually
 * and whitelisted packages, then names listed by InstalledPackageFilterHelper. runningOutside
 * sends that same client's queries outside, along with Intents whose extras and data match a fixed
 * pair of values.
 */
package com.torvetra.virtual.client.hook.filter.pm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.filter.base.FilterInterface;
import com.torvetra.virtual.client.local.VPackageManager;
import com.torvetra.virtual.helper.filter.InstalledPackageFilterHelper;
import com.torvetra.virtual.helper.parser.SystemAppParserImpl;
import com.torvetra.virtual.helper.proto.VParceledListSlice;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.helper.utils.WhiteListCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryIntentActivities implements FilterInterface<List<ResolveInfo>> {

    private static FilterInterface filterInterface;
    private static String TAG = QueryIntentActivities.class.getSimpleName();
    private static Map<String ,String> filterMap = new HashMap<>();


    @Override
    public List<ResolveInfo> filter(List<ResolveInfo> result, Object[] args) {
        // args must hold an Intent, a String and an Integer at positions 0 to 2, or these casts
        // throw.
        Intent intent = (Intent) args[0] ;
        String str = (String)args[1] ;
        Integer flag = (Integer) args[2];

        // Null or empty results, and calls made outside a virtual app process, pass through
        // untouched.
        if(result ==null || result.size() < 1 || !VirtualCore.getCore().isVAppProcess())
            return result ;
        String clientpkg = VirtualCore.getCore().getClientPkg();
        // Every client except the fixed import package gets the results unchanged.
        if( clientpkg == null || !clientpkg.equals("com.torvetra.importapp"))
            return result ;
        // ignoreSystemApp edits result in place and returns it.
        result = ignoreSystemApp(result);
        // Queried with flags 0. Only the package names are used, as keys of removeMap.
        VParceledListSlice<PackageInfo> packages = VPackageManager.getInstance()
                .getInstalledPackages(0);
        Map<String, String> removeMap = new HashMap<>();
        if (packages != null) {
            for (PackageInfo info : packages.getList()) {
                removeMap.put(info.packageName, "");
            }
        }
        List<ResolveInfo> removeList = new ArrayList<>();
        for (ResolveInfo info : result) {
            // Each remaining entry must have activityInfo for this read to succeed.
            String pkgName = info.activityInfo.packageName;
            if (removeMap.containsKey(pkgName)) {
                removeList.add(info);
            }
            if(WhiteListCache.checkPackage(pkgName)){
                removeList.add(info);
            }
        }
        // Removing after the loop avoids changing result while iterating over it.
        result.removeAll(removeList);
        filterPackageInfo(result);
        return result;
    }
    /**
     * Applies the same manufacturer-pattern removal as GetInstalledPackages, but it matches on the
     * package name of the activity's applicationInfo and also drops entries that lack
     * activityInfo.
     */
    public List<ResolveInfo> ignoreSystemApp(List<ResolveInfo> list){
        SystemAppParserImpl parser = new SystemAppParserImpl();
        Map<String,String> map = parser.getResult();
        String phone = android.os.Build.MANUFACTURER.toString();
        phone = phone.toLowerCase();
        Log.v("cancan", "phone: "+phone);
        try{

            // A missing manufacturer entry, or an activityInfo without applicationInfo, throws
            // before removeAll, so the list comes back unchanged.
            String expression = map.get(phone);
            ArrayList<ResolveInfo> removelist = new ArrayList<>();
            Log.v("cancan", expression);
            String[] all =expression.split(" ");

            // Example: with tokens p1 and p2, an entry matched by both is added to removelist
            // twice, which removeAll tolerates.
            for(int i=0;i<all.length;i++){
                String regEx = all[i];
                Pattern pattern = Pattern.compile(regEx);
                for(int j=0;j<list.size();j++){
                    ResolveInfo info = list.get(j);
                    if(info != null && info.activityInfo != null) {
                        String packageName = list.get(j).activityInfo.applicationInfo.packageName;
                        Matcher matcher = pattern.matcher(packageName);
                        if (matcher.find()) {
                            removelist.add(list.get(j));
                        }
                    }else{
                        // Null entries and entries without activityInfo are added once per
                        // pattern.
                        removelist.add(list.get(j));
                    }
                }
            }
            list.removeAll(removelist);

        }catch (Exception e){
            Log.v("cancan", "Wrong: "+e);
        }catch (Throwable e){
        }
        return list;
    }
    /**
     * obj must be an Intent or null, and null gives false. The result is true when the pkg_name
     * extra names the private space package and the data string contains the fixed scheme. It is
     * also true whenever the client is the import package, whatever the Intent holds.
     */
    @Override
    public boolean runningOutside(Object obj) {
        Intent intent = (Intent) obj;
        boolean runningOutside = false;
        if(intent != null){
            if(intent.getExtras() != null){
                if(intent.getExtras().containsKey("pkg_name") && intent.getData() != null){
                    VLog.d("QueryIntentActivities", "%s", intent.getExtras().get("pkg_name"));
                    if("com.torvetra.torvetra_private_space".equals(intent.getExtras().get("pkg_name"))
                            && intent.getData().toString().contains("mqqapi://")){
                        runningOutside = true;
                    }
                }
            }
            String clientpkg = VirtualCore.getCore().getClientPkg() ;
            if (clientpkg != null && clientpkg.equals("com.torvetra.importapp")){
                runningOutside = true ;
            }
        }
        return runningOutside;
    }

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static FilterInterface getQueryIntentActivities(){
        if(filterInterface == null)
            filterInterface = new QueryIntentActivities();
        return filterInterface ;
    }

    /**
     * Acts only inside a virtual app process, and keeps entries that have no activityInfo.
     */
    private void  filterPackageInfo(List<ResolveInfo> packageInfos){
        if(VirtualCore.getCore().isVAppProcess()) {
            Iterator<ResolveInfo> iterator = packageInfos.iterator();
            while(iterator.hasNext()){
                ResolveInfo packageInfo = iterator.next();
                VLog.i("Andy","PackageInfo -> %s", packageInfo);
                if(packageInfo != null && packageInfo.activityInfo !=null
                        && InstalledPackageFilterHelper.contains(packageInfo.activityInfo.packageName)){
                    iterator.remove();
                }
            }
        }
    }
}
