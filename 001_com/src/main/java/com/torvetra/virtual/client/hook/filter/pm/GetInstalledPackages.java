/*
 * Builds the package list returned for an installed-packages query in the virtual environment by
 * adding to the list it receives. When the client package is a key of the static map, it takes the
 * host's list from the unhooked manager and strips manufacturer-specific system apps by regex. It
 * then drops packages the virtual manager also reports or that WhiteListCache.checkPackage
 * accepts, and appends the rest; for any other client it appends the virtual manager's list
 * instead. In a virtual app process, filterPackageInfo then removes packages that
 * InstalledPackageFilterHelper contains, and the flags set by setFlag go to both managers.
 */
package com.torvetra.virtual.client.hook.filter.pm;

import android.content.pm.PackageInfo;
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

public class GetInstalledPackages implements FilterInterface<List<PackageInfo>>{

    private static GetInstalledPackages installedPackages;
    private static String TAG = GetInstalledPackages.class.getSimpleName();
    private static Map<String, String> filter = new HashMap<>();
    /**
     * Flags passed to each getInstalledPackages call; zero until setFlag changes it.
     */
    private int flag = 0;

    static {
        filter.put("com.torvetra.importapp", "com.torvetra.importapp");
    }

    private String getClientPkg() {
        return VirtualCore.getCore().getClientPkg();
    }

    /**
     * Returns this instance so the call can be chained before filter.
     */
    public FilterInterface setFlag(int flag) {
        this.flag = flag ;
        return this;
    }
    public List<PackageInfo> ignoreSystemApp(List<PackageInfo> list){
        SystemAppParserImpl parser = new SystemAppParserImpl();
        Map<String,String> map = parser.getResult();
        // Lowercased so that a manufacturer of "Samsung" looks up the key "samsung".
        String phone = android.os.Build.MANUFACTURER.toString();
        phone = phone.toLowerCase();
        Log.v("cancan", "phone: "+phone);
        try{

            // With no entry for this manufacturer, expression is null, so a later step throws; the
            // exception is caught and the list comes back unchanged.
            String expression = map.get(phone);
            ArrayList<PackageInfo> removelist = new ArrayList();
            Log.v("cancan", expression);
            // Regexes are space separated.
            String[] all =expression.split(" ");

            for(int i=0;i<all.length;i++){
                String regEx = all[i];
                Pattern pattern = Pattern.compile(regEx);
                for(int j=0;j<list.size();j++){
                    String packageName = list.get(j).packageName;
                    Matcher matcher = pattern.matcher(packageName);
                    // find matches anywhere in the name, so a pattern "gallery" removes
                    // "com.x.gallery3d"; a package matched by several patterns is added more than
                    // once, which removeAll tolerates.
                    if(matcher.find()){
                        removelist.add(list.get(j));
                    }
                }
            }
            // Removes in place, so the list passed in is the one modified and returned.
            list.removeAll(removelist);

        }catch (Exception e){
            Log.v("cancan", "Wrong: "+e);
        }catch (Throwable e){
        }
        return list;
    }
    @Override
    public List<PackageInfo> filter(List<PackageInfo> src, Object[] args) {
        String clientpkg = getClientPkg();
        if( clientpkg != null && filter.containsKey(clientpkg)){
            List<PackageInfo> unhookinstallpackages = VirtualCore.getCore().getUnHookPackageManager().getInstalledPackages(flag);
            List<PackageInfo> unhookinstallpackagesfilter = ignoreSystemApp(unhookinstallpackages);
            VParceledListSlice<PackageInfo> unHookList = VPackageManager.getInstance().getInstalledPackages(flag);
            // If the virtual manager returns null or an empty list, nothing from the host list is
            // added.
            if(unHookList != null && unHookList.getList().size() > 0) {
                List<PackageInfo> removeList = new ArrayList<>();
                // Used as a set of virtual package names, giving constant-time lookups in the loop
                // below.
                Map<String, String> removeMap = new HashMap<>();
                for (PackageInfo unHookInfo : unHookList.getList()) {
                    removeMap.put(unHookInfo.packageName, unHookInfo.packageName);
                }

                for (PackageInfo hookInfo : unhookinstallpackagesfilter) {
                    if (removeMap.containsKey(hookInfo.packageName))
                        removeList.add(hookInfo);
                    if(WhiteListCache.checkPackage(hookInfo.packageName)){
                        removeList.add(hookInfo);
                    }
                }
                if(unhookinstallpackagesfilter != null){
                    unhookinstallpackagesfilter.removeAll(removeList);
                    src.addAll(unhookinstallpackagesfilter);
                }
            }
        } else {
            VParceledListSlice<PackageInfo> packages = VPackageManager.getInstance()
                    .getInstalledPackages(flag);
            if (packages != null) {
                src.addAll(packages.getList());
            }
        }
        // Runs on both branches, after src holds every added package.
        filterPackageInfo(src);
        return src;
    }
    @Override
    public boolean runningOutside(Object arg) {
        return false;
    }

    private void  filterPackageInfo(List<PackageInfo> packageInfos){
        // Outside a virtual app process the list is left as it is.
        if(VirtualCore.getCore().isVAppProcess()) {
            Iterator<PackageInfo> iterator = packageInfos.iterator();
            while(iterator.hasNext()){
                PackageInfo packageInfo = iterator.next();
                VLog.i("Andy","PackageInfo -> %s", packageInfo);
                if(packageInfo !=null && InstalledPackageFilterHelper.contains(packageInfo.packageName)){
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Created on the first call and reused afterwards, so a flag set through setFlag persists for
     * later filter calls.
     */
    public static FilterInterface getInstallPackageFilter(){
        if(installedPackages == null)
            installedPackages = new GetInstalledPackages();
        return installedPackages;
    }



}
