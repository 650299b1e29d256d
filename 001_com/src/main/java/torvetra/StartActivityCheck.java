package torvetra;

import android.content.Intent;

public  final class StartActivityCheck extends CallCheck
{

  public String getMethodName()
  {
    return "startActivity";
  }
  
  
  /**
   * Only callers in privateSpacePackages with a non-null intent can be blocked. For the listed
   * share targets the result is whatever isShareAllowed() reports, and true means block. Every
   * other intent returns false.
   */
  public boolean shouldBlock(String callerPackage, Object arg)
  {
    boolean blocked = false;
    Intent intent = (Intent) arg;
    if (callerPackage != null)
    {
      if( ComponentAllowlist.getPrivateSpacePackages().contains(callerPackage) &&
              intent !=null
              )
      {
        //包含的微信分享、qq分享等。
        if(intent.getComponent()!=null &&
                ComponentAllowlist.getShareActivities().contains(intent.getComponent().getClassName())
                )
        {
          blocked = (ProcessManager.getInstance().isShareAllowed());
        }
        else if(intent.getData()!=null &&
                intent.getData().toString().startsWith("mqqapi://share/to_fri"))
        {
          blocked =  (ProcessManager.getInstance().isShareAllowed());
        }
        else if(intent.getData()!=null &&
                intent.getData().toString().startsWith("mqqapi://share/to_qzone"))
        {
          blocked =  (ProcessManager.getInstance().isShareAllowed());
        }
        else if("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY".equals(intent.getAction()) && "com.sina.weibo".equals(intent.getPackage()))
        {
          blocked =  (ProcessManager.getInstance().isShareAllowed());
        }
      }
    }
    return blocked;
  }
  
  
  

}
