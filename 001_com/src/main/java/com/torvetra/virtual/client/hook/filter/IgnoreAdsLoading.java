/*
 * Holds two static lists, filled once in a static initializer: fully qualified activity class
 * names, and package-name strings. Per the class comment, these are the pages where ads are not
 * shown.
 */
package com.torvetra.virtual.client.hook.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置不显示广告的页面
 */
public class IgnoreAdsLoading {

    /**
     * The initial capacity of 12 matches the twelve names added below. The list is public and
     * mutable, so other code can change its entries after class loading.
     */
    public static List<String> ignoreAds = new ArrayList<String>(12);
    /**
     * Holds package names rather than class names. Seven are added below, and the ArrayList grows
     * past its initial capacity of 6 as needed.
     */
    public static List<String> ignoreAdPackages = new ArrayList<String>(6);


    static {
        ignoreAds.add("com.torvetra.settings.ui.PersonalCenterActiivty");
        ignoreAds.add("com.torvetra.importapp.ImportAppActivity");
        ignoreAds.add("com.torvetra.settings.SettingsMainActivity");
        ignoreAds.add("com.torvetra.settings.ui.LoginActivity");
        ignoreAds.add("com.torvetra.optimize.OptimizeSpeed");
        ignoreAds.add("com.torvetra.settings.subsettings.AppsManagerActivity");
        ignoreAds.add("com.torvetra.wechathiddenset.activity.WeChatHiddenSetActivity");
        ignoreAds.add("com.torvetra.redwars.views.activitys.RedwarsActivity");
        ignoreAds.add("com.torvetra.redwars.views.activitys.RedqarsMainActivity");
        ignoreAds.add("com.torvetra.redwars.views.activitys.RedwarsSettingsActivity");
        ignoreAds.add("com.torvetra.contacts.ui.CommunicationAty");
        ignoreAds.add("com.torvetra.settings.ui.BuyVipActivity");

        ignoreAdPackages.add("com.torvetra.settings");
        ignoreAdPackages.add("com.torvetra.importapp");
        ignoreAdPackages.add("com.torvetra.optimize");
        ignoreAdPackages.add("com.torvetra.wechathiddenset");
        ignoreAdPackages.add("com.torvetra.redwars.wxredwarsplug");
        ignoreAdPackages.add("com.torvetra.contacts");
        ignoreAdPackages.add("com.torvetra.pretend");
    }

}
