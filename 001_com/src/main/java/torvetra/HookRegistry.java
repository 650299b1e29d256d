package torvetra;

import java.util.HashMap;

public class HookRegistry
{
  /**
   * Keys must equal each handler's getMethodName().
   */
  private static HashMap<String, CallCheck> handlers = new HashMap();
  
  static
  {
    handlers.put("queryIntentActivities", new QueryIntentActivitiesCheck());
    handlers.put("getPackageInfo", new GetPackageInfoCheck());
    
    handlers.put("startActivity",new StartActivityCheck());
  }
  
  /**
   * Returns null for a method that has no check.
   */
  public static CallCheck getHandler(String methodName)
  {
    return handlers.get(methodName);
  }
}
