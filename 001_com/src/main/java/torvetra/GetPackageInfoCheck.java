package torvetra;

public final class GetPackageInfoCheck extends CallCheck
{
  public String getMethodName()
  {
    return "getPackageInfo";
  }
  
  /**
   * callerPackage is the caller package and arg is the queried package name. A null caller
   * is never blocked.
   */
  public boolean shouldBlock(String callerPackage, Object arg)
  {
    boolean blocked = false;
    String packageName = (String)arg;    // 包名
    if (callerPackage != null)
    {
      // For the import app, only queries for packages that the core reports as not installed are
      // blocked.
      if ("com.torvetra.importapp".equals(callerPackage))
      {
        if (!AppContext.getCore().isAppInstalled(packageName))
        {
          blocked =  true;
        }
      }
      else
      {
        if (AppContext.getCore().getHostPackageName().equals(callerPackage))
        {
          // For the host querying one of the three listed packages, the answer is
          // isShareAllowed(). Any other package is blocked only when it is the host itself.
          if ("com.tencent.mm".equals(packageName))
          {
            return (ProcessManager.getInstance().isShareAllowed());
          }
          else if ("com.tencent.mobileqq".equals(packageName))
          {
            return (ProcessManager.getInstance().isShareAllowed());
          }
          if ("com.sina.weibo".equals(packageName))
          {
            return (ProcessManager.getInstance().isShareAllowed());
          }
        }
        blocked = AppContext.getCore().getHostPackageName().equals(packageName);
      }
    }
    
    return blocked;
  }
}
