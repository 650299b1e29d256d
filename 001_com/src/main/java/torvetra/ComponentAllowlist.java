/*
 * Keeps one private-space package name and six activity class names in fixed lists, exposed
 * through static getters. StartActivityCheck uses the first list to pick which callers are checked
 * and the second to spot share targets.
 */
package torvetra;

import java.util.ArrayList;
import java.util.List;

public final class ComponentAllowlist
{
  private static final List<String> privateSpacePackages = new ArrayList(1);
  private static final List<String> shareActivities = new ArrayList(6);
  
  static
  {
    privateSpacePackages.add("com.torvetra.torvetra_private_space");
    shareActivities.add("com.tencent.mm.plugin.base.stub.WXEntryActivity");
    shareActivities.add("com.tencent.connect.common.AssistActivity");
    shareActivities.add("com.tencent.mobileqq.activity.ForwardRecentActivity");
    shareActivities.add("com.sina.weibo.composerinde.ComposerDispatchActivity");
    shareActivities.add("cooperation.qzone.share.QZoneShareActivity");
    shareActivities.add("com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
    
  }
  
  /**
   * Returns the field itself, not a copy, so any change a caller makes is seen by every later
   * check.
   */
  public static List<String> getShareActivities()
  {
    return shareActivities;
  }
  
  public static List<String> getPrivateSpacePackages()
  {
    return privateSpacePackages;
  }
}
