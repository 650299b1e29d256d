/*
 * Two shared, mutable lists filled once by a static initializer when the class first loads. Every
 * caller gets the same list objects, so an add or remove at runtime changes what all later readers
 * see.
 */
package torvetra;

import java.util.ArrayList;
import java.util.List;

public class AllowedPackages
{
  /**
   * Fully qualified activity class names, compared as whole strings. There are twelve entries,
   * which matches the initial capacity, so the backing array never grows.
   */
  public static List<String> activityWhitelist = new ArrayList(12);
  /**
   * Package names. Seven are added against an initial capacity of six, so the list grows once
   * during the static initializer.
   */
  public static List<String> packageWhitelist = new ArrayList(6);
  
  static
  {
    activityWhitelist.add("com.torvetra.settings.ui.PersonalCenterActiivty");
    activityWhitelist.add("com.torvetra.importapp.ImportAppActivity");
    activityWhitelist.add("com.torvetra.settings.SettingsMainActivity");
    activityWhitelist.add("com.torvetra.settings.ui.LoginActivity");
    activityWhitelist.add("com.torvetra.optimize.OptimizeSpeed");
    activityWhitelist.add("com.torvetra.settings.subsettings.AppsManagerActivity");
    activityWhitelist.add("com.torvetra.wechathiddenset.activity.WeChatHiddenSetActivity");
    activityWhitelist.add("com.torvetra.redwars.views.activitys.RedwarsActivity");
    activityWhitelist.add("com.torvetra.redwars.views.activitys.RedqarsMainActivity");
    activityWhitelist.add("com.torvetra.redwars.views.activitys.RedwarsSettingsActivity");
    activityWhitelist.add("com.torvetra.contacts.ui.CommunicationAty");
    activityWhitelist.add("com.torvetra.settings.ui.BuyVipActivity");
    
    packageWhitelist.add("com.torvetra.settings");
    packageWhitelist.add("com.torvetra.importapp");
    packageWhitelist.add("com.torvetra.optimize");
    packageWhitelist.add("com.torvetra.wechathiddenset");
    packageWhitelist.add("com.torvetra.redwars.wxredwarsplug");
    packageWhitelist.add("com.torvetra.contacts");
    packageWhitelist.add("com.torvetra.pretend");
    
  }
}
