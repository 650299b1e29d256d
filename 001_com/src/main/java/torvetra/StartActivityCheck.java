/*
 * Decides whether a startActivity call is blocked, given the calling package and the Intent. Only
 * callers in the private-space list are ever checked. For them, an Intent aimed at a listed share
 * activity, carrying one of two mqqapi share URIs, or using a specific share action and package
 * gets the value of isShareAllowed. Every other Intent is allowed.
 */
package torvetra;

import android.content.Intent;

public  final class StartActivityCheck extends CallCheck
{

  public String getMethodName()
  {
    return "startActivity";
  }
  
  
  public boolean shouldBlock(String paramString, Object paramObject)
  {
    boolean mFlag = false;
    Intent mIntent = (Intent) paramObject;
    if (paramString != null)
    {
      if( ComponentAllowlist.getPrivateSpacePackages().contains(paramString) &&
              mIntent !=null
              )
      {
        //包含的微信分享、qq分享等。
        if(mIntent.getComponent()!=null &&
                ComponentAllowlist.getShareActivities().contains(mIntent.getComponent().getClassName())
                )
        {
          // The branches are tried in order and at most one sets mFlag. An Intent that matches
          // none leaves it false, including an Intent with no component or data.
          mFlag = (ProcessManager.getInstance().isShareAllowed());
        }
        else if(mIntent.getData()!=null &&
                mIntent.getData().toString().startsWith("mqqapi://share/to_fri"))
        {
          mFlag =  (ProcessManager.getInstance().isShareAllowed());
        }
        else if(mIntent.getData()!=null &&
                mIntent.getData().toString().startsWith("mqqapi://share/to_qzone"))
        {
          mFlag =  (ProcessManager.getInstance().isShareAllowed());
        }
        else if("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY".equals(mIntent.getAction()) && "com.sina.weibo".equals(mIntent.getPackage()))
        {
          mFlag =  (ProcessManager.getInstance().isShareAllowed());
        }
      }
    }
    return mFlag;
  }
  
  
  

}
