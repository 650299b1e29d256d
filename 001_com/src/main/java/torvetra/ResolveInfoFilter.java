/*
 * Trims a list of ResolveInfo in place when running in a virtual process whose current package is
 * the import app. In every other case the list comes back untouched. The filter removes entries in
 * this order: entries whose package matches the manufacturer rules in SystemAppConfig; entries
 * whose package is installed according to PackageQueryManager or is a hidden private-space
 * package; and, when hiding is enabled, entries matching a registered prefix. The same list object
 * is modified and returned, and one shared instance comes from getInstance.
 */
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
  private static ResultFilter instance = null;
  private static String TAG = ResolveInfoFilter.class.getSimpleName();
  /**
   * Keys are lowercase manufacturer names, and each value holds space-separated regular
   * expressions.
   */
  private SystemAppConfig vendorRules = new SystemAppConfig();
  
  private ResolveInfoFilter()
  {
	  
  }
  
  @Override
  public List<ResolveInfo> filter(List<ResolveInfo> paramList, Object[] paramArrayOfObject)
  {
    int i = 0;
    // The array needs at least three entries of types Intent, String and Integer, or these casts
    // throw before any filtering.
    Intent localIntent = (Intent)paramArrayOfObject[i];
    String str1 = (String)paramArrayOfObject[1];
    Integer j = (Integer)paramArrayOfObject[2];
    
	// A null or empty list, a non-virtual process, or any current package other than the import
	// app skips all filtering.
	if ((paramList != null) && (paramList.size() >= 1)
	  && (AppContext.getClient().isVirtualProcess()) && ("com.torvetra.importapp"
	  .equals(AppContext.getClient().getCurrentPackage())))
	{
	  removeManufacturerMatches(paramList);
	  
	  List<PackageInfo> localList1 = PackageQueryManager.getInstance().getInstalledPackages(0, UserIds.myUserId());   // 获取已安装的包列表
	  // Used only as a set of installed package names. The empty-string values carry nothing.
	  Map<String, String> localHashMap1 = new HashMap();
	  
	  if (localList1 != null)
	  {
	    Object localObject3, localObject2 = localList1.iterator();
	    while (((Iterator<?>)localObject2).hasNext())
	    {
	      localObject3 = (PackageInfo)((Iterator<?>)localObject2).next();
	      
	      localHashMap1.put(((PackageInfo)localObject3).packageName, "");
	    }
	  }
	  
      ArrayList<ResolveInfo> rl = new ArrayList();
      Iterator<ResolveInfo> localObject2 = paramList.iterator();
      while (localObject2.hasNext())
	  {
		ResolveInfo localObject3 = (ResolveInfo)localObject2.next();
	    String str2 = ((ResolveInfo)localObject3).activityInfo.packageName;
	    // An entry that is both installed and hidden is added to rl twice. removeAll removes every
	    // equal element anyway, so the result is the same.
	    if (localHashMap1.containsKey(str2))
	      rl.add(localObject3);
	    if (PrivateSpaceMatcher.isHiddenPackage(str2))
	      rl.add(localObject3);
	  }
      // Removing after the loop avoids changing paramList while its iterator is still open.
      paramList.removeAll(rl);
      
	  removeHiddenPackages(paramList);
	  
	}
    return paramList;
  }
  
  /**
	* 移除包名匹配当前厂商规则的组件
	*/
	public List<ResolveInfo> removeManufacturerMatches(List<ResolveInfo> msg){
		Map<String,String> map = vendorRules.getMap();
		// The manufacturer is lowercased before the lookup, so a value of "ABC" is looked up as
		// "abc".
		String product = Build.MANUFACTURER.toString().toLowerCase();
		try {
			// A manufacturer with no rule gives null. The split below then throws
			// NullPointerException, the catch swallows it, and the list is returned unchanged.
			String filterPkgName = map.get(product);
    		ArrayList<ResolveInfo> rl = new ArrayList<ResolveInfo>();
    		String[] infos = filterPkgName.split(" "); //以空格分隔的过滤规则
    		for (int i = 0; i < infos.length; i++) {
    			// Each pattern uses find, not a full match, against the application package name.
    			// For example, the pattern "abc" removes com.abc.app.
    			Pattern p = Pattern.compile(infos[i]);
    			for (int j = 0; j < msg.size(); j++) {
    				ResolveInfo r = msg.get(j); 
    				// Null entries and entries without activityInfo are removed too.
    				if (r == null || r.activityInfo == null)
    					rl.add(msg.get(j));
    				else {
    					Matcher m = p.matcher(msg.get(j).activityInfo.applicationInfo.packageName); //获得匹配项
    					if (m.find()){
    						rl.add(msg.get(j));
    					}  
    				}
    				
    			}
			}	
    		// Removal happens only after every pattern has been tried, so any failure caught below
    		// leaves msg unchanged.
    		msg.removeAll(rl); //移除符合过滤条件的组件
    		
		} catch (Exception e) {
		}catch (Throwable e) {
		}
		return msg;


	}
  
  
  /**
   * Created on the first call and reused afterwards, with no locking.
   */
  public static ResultFilter getInstance()
  {
    if (instance == null) {
      instance = new ResolveInfoFilter();
    }
    return instance;
  }
  
  private void removeHiddenPackages(List<ResolveInfo> list)
  {
    // Does nothing unless the client reports hiding as enabled. Entries are removed through the
    // iterator, so the list can shrink during the walk.
    if (AppContext.getClient().isHideEnabled())
    {
	  Iterator<ResolveInfo> localIterator = list.iterator();
	  while (localIterator.hasNext())
	  {
	    ResolveInfo localResolveInfo = (ResolveInfo)localIterator.next();
	    if ((localResolveInfo != null) && (localResolveInfo.activityInfo != null) && 
	      (PackagePrefixRegistry.matchesPrefix(localResolveInfo.activityInfo.packageName))) {
	      localIterator.remove();
	    }
	  }
	}
  }
}
