package torvetra;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResolveInfoFilter implements ResultFilter<List<ResolveInfo>>
{
  /**
   * Created lazily without synchronisation.
   */
  private static ResultFilter instance = null;
  private static String TAG = ResolveInfoFilter.class.getSimpleName();
  private SystemAppConfig vendorRules = new SystemAppConfig();
  
  private ResolveInfoFilter()
  {
	  
  }
  
  @Override
  public List<ResolveInfo> filter(List<ResolveInfo> resolveInfos, Object[] args)
  {
    int i = 0;
    // Expects at least three arguments: an Intent, a String and an Integer. Fewer arguments or
    // other types throw before any filtering happens.
    Intent intent = (Intent)args[i];
    String resolvedType = (String)args[1];
    Integer flags = (Integer)args[2];
    
	// The list is filtered only when it is non-empty, the process is virtual and the current
	// package is the import app. Otherwise it is returned untouched.
	if ((resolveInfos != null) && (resolveInfos.size() >= 1)
	  && (AppContext.getClient().isVirtualProcess()) && ("com.torvetra.importapp"
	  .equals(AppContext.getClient().getCurrentPackage())))
	{
	  removeManufacturerMatches(resolveInfos);
	  
	  List<PackageInfo> installedPackages = PackageQueryManager.getInstance().getInstalledPackages(0, UserIds.myUserId());   // 获取已安装的包列表
	  // Used as a set of installed package names. The values are never read.
	  Map<String, String> installedNames = new HashMap();
	  
	  if (installedPackages != null)
	  {
	    Iterator<PackageInfo> packageIterator = installedPackages.iterator();
	    while (packageIterator.hasNext())
	    {
	      PackageInfo packageInfo = packageIterator.next();
	      
	      installedNames.put(packageInfo.packageName, "");
	    }
	  }
	  
      // Matches are collected first and then removed with removeAll, so the list is not changed
      // while it is being iterated.
      ArrayList<ResolveInfo> rl = new ArrayList();
      Iterator<ResolveInfo> resolveIterator = resolveInfos.iterator();
      while (resolveIterator.hasNext())
	  {
		ResolveInfo resolveInfo = resolveIterator.next();
	    String packageName = resolveInfo.activityInfo.packageName;
	    if (installedNames.containsKey(packageName))
	      rl.add(resolveInfo);
	    if (PrivateSpaceMatcher.isHiddenPackage(packageName))
	      rl.add(resolveInfo);
	  }
      resolveInfos.removeAll(rl);
      
	  // Runs last, after the manufacturer rules and the installed or hidden removals.
	  removeHiddenPackages(resolveInfos);
	  
	}
    return resolveInfos;
  }
  
  /**
	* 移除包名匹配当前厂商规则的组件
	*/
	public List<ResolveInfo> removeManufacturerMatches(List<ResolveInfo> list){
		// Rules are keyed by the lowercased manufacturer. If there is no rule, the split throws,
		// the exception is caught, and the list is returned unchanged.
		Map<String,String> map = vendorRules.getMap();
		String product = Build.MANUFACTURER.toString().toLowerCase();
		try {
			String filterPkgName = map.get(product);
    		ArrayList<ResolveInfo> rl = new ArrayList<ResolveInfo>();
    		// Each space-separated item is a regex, so "abc def" gives two patterns. find()
    		// matches anywhere, so "abc" also hits "com.abc.x".
    		String[] infos = filterPkgName.split(" "); //以空格分隔的过滤规则
    		for (int i = 0; i < infos.length; i++) {
    			Pattern p = Pattern.compile(infos[i]);
    			for (int j = 0; j < list.size(); j++) {
    				ResolveInfo r = list.get(j); 
    				// Entries that are null or have no activityInfo are always removed.
    				if (r == null || r.activityInfo == null)
    					rl.add(list.get(j));
    				else {
    					Matcher m = p.matcher(list.get(j).activityInfo.applicationInfo.packageName); //获得匹配项
    					if (m.find()){
    						rl.add(list.get(j));
    					}  
    				}
    				
    			}
			}	
    		// Nothing is removed if any pattern fails to compile, because this line is never
    		// reached.
    		list.removeAll(rl); //移除符合过滤条件的组件
    		
		} catch (Exception e) {
		}catch (Throwable e) {
		}
		return list;


	}
  
  
  public static ResultFilter getInstance()
  {
    if (instance == null) {
      instance = new ResolveInfoFilter();
    }
    return instance;
  }
  
  private void removeHiddenPackages(List<ResolveInfo> list)
  {
    // Removal happens in place through the iterator, and only when hiding is enabled.
    if (AppContext.getClient().isHideEnabled())
    {
	  Iterator<ResolveInfo> iterator = list.iterator();
	  while (iterator.hasNext())
	  {
	    ResolveInfo resolveInfo = iterator.next();
	    if ((resolveInfo != null) && (resolveInfo.activityInfo != null) && 
	      (PackagePrefixRegistry.matchesPrefix(resolveInfo.activityInfo.packageName))) {
	      iterator.remove();
	    }
	  }
	}
  }
}
