/*
 * Decides whether a getPackageInfo call is blocked, given the calling package name and the queried
 * package name.
 */
package torvetra;

public final class GetPackageInfoCheck extends CallCheck
{
  public String getMethodName()
  {
    return "getPackageInfo";
  }
  
  public boolean shouldBlock(String paramString, Object paramObject)
  {
    boolean mFlag = false;
    String str = (String)paramObject;    // 包名
    if (paramString != null)
    {
      // For the import app, the query is blocked only when the core reports the queried package as
      // not installed.
      if ("com.torvetra.importapp".equals(paramString))
      {
        if (!AppContext.getCore().isAppInstalled(str))
        {
          mFlag =  true;
        }
      }
      else
      {
        // When the host asks about one of three specific packages, the answer is whatever
        // isShareAllowed returns. Any other package falls through to the check below.
        if (AppContext.getCore().getHostPackageName().equals(paramString))
        {
          if ("com.tencent.mm".equals(str))
          {
            return (ProcessManager.getInstance().isShareAllowed());
          }
          else if ("com.tencent.mobileqq".equals(str))
          {
            return (ProcessManager.getInstance().isShareAllowed());
          }
          if ("com.sina.weibo".equals(str))
          {
            return (ProcessManager.getInstance().isShareAllowed());
          }
        }
        // Otherwise only a query for the host's own package is blocked. A null queried name gives
        // false here.
        mFlag = AppContext.getCore().getHostPackageName().equals(str);
      }
    }
    
    return mFlag;
  }
}
