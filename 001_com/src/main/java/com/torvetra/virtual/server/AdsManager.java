/*
 * Picks which ad to show for each ad type, counts displays against per-ad limits and queues
 * display reports for upload. init loads open-screen ads under keys -2 and -1 and banner ads under
 * keys 0 to 5, and builds an Ad counter for each ad id with its display count restored through
 * SpUtils. getAdInfo hands negative types to getBestAdInfo and the others to getBestBannerAdInfo.
 * uploadAddInfo then updates the counters, the shared show_number and the stored counts, and posts
 * a task that appends a record to one of three SharedPreferences queues. The first posted task
 * sends all queues at once, and later ones send them only when three minutes have passed since the
 * last send; each queue is cleared only when its upload reports success.
 */
package com.torvetra.virtual.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.XCallManager;
import com.torvetra.virtual.helper.proto.AdInfo;
import com.torvetra.virtual.helper.utils.sp.SharedPreferencesConstants;
import torvetra.SpUtils;
import com.torvetra.virtual.net.NetProtocolAdsFactory;
import com.torvetra.virtual.server.handler.ServiceHandler;
import com.torvetra.virtual.server.xphone.GetAD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告管理类，用于管理获取的广告及广告的展示数据，在展示广告时，调用getAdInfo获取最佳广告，获取广告后，调用uploadAddInfo上传广告展示状态，由管理类统计广告的展示数量
 */
public final class AdsManager {
    private static final boolean DEBUG = false;
    /**
     * Not read anywhere in the shown code, like DEBUG.
     */
    private static String TAG = AdsManager.class.getSimpleName();
    /**
     * Time in milliseconds of the last send of the queues. It stays null until the first posted
     * task sets it, and only those tasks read or write it.
     */
    private static Long lastTime = null;
    /**
     * True until the first posted report task runs, which sends the queues right away and then
     * clears it for the life of the process.
     */
    private static Boolean UpdateADFlag = true;

    /**
     * The single instance, created and initialised on the first get(); it holds all the ad and
     * counter state.
     */
    private static AdsManager adsManager;

    /**
     * Keys -2 and -1 hold the open-screen lists from getOpenScreenAds(0) and (1), and keys 0 to 5
     * hold the banner lists from getBannerAds.
     */
    private SparseArray<List<AdInfo>> ads = new SparseArray<List<AdInfo>>();//adType，List<AdInfo>
    /**
     * Per ad type, maps each ad id to its counter. If an id appears twice in one type, the later
     * counter replaces the earlier one.
     */
    private SparseArray<SparseArray<Ad>> adStatistics = new SparseArray<SparseArray<Ad>>(3);//adType，List<Ad>
    /**
     * Counts reported display attempts across all types and is stored under showAdNumber.
     * getAdInfo reads it only for type -2.
     */
    private int show_number = 0;

    public static AdsManager get() {
        if (adsManager == null) {
            adsManager = new AdsManager();
            // init runs before show_number is restored, so the counters load while show_number is
            // still 0. init does not read show_number.
            adsManager.init();
            adsManager.show_number = SpUtils.getInt(SharedPreferencesConstants.AdInfo.name,SharedPreferencesConstants.AdInfo.showAdNumber,0);
        }
        return adsManager;
    }

    /**
     * 重新初始化，清理所有广告数据
     */
    public boolean reinit() {
        // Resets the counters only: the ads lists stay as they are. Until init runs again, both
        // selectors return null because adStatistics is empty.
        show_number = 0;
        Map<String, ?> map = SpUtils.getAll(SharedPreferencesConstants.AdInfo.name);
        if (map != null) {
            Set<String> keys = map.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                SpUtils.remove(SharedPreferencesConstants.AdInfo.name, iterator.next());
            }
            map.clear();
        }
       // Banner display counts are stored in their own preference file, so that file is emptied
       // too.
       Map<String, ?> map1 = SpUtils.getAll(SharedPreferencesConstants.BannerAdInfo.name);
        if (map1 != null) {
            Set<String> keys = map1.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                SpUtils.remove(SharedPreferencesConstants.BannerAdInfo.name, iterator.next());
            }
        }
        adStatistics.clear();
        SpUtils.put(SharedPreferencesConstants.AdInfo.name,SharedPreferencesConstants.AdInfo.showAdNumber,show_number);
        return true;
    }

    /**
     * 初始化广告数据
     */
    public boolean init() {
        // Only ads is cleared here. In adStatistics a type is replaced only when new data arrives
        // for it, so a type that returns nothing keeps its earlier counters.
        ads.clear();
        // The open-screen index is shifted by two: i = 0 is stored under -2 and i = 1 under -1.
        for (int i = 0; i < 2; ++i) {
            List<AdInfo> data;
            data = GetAD.getOpenScreenAds(i);
            if (data != null && data.size() > 0) {
                ads.put(i - 2, data);
                SparseArray<AdsManager.Ad> statistic = new SparseArray<AdsManager.Ad>(3);
                for (AdInfo adInfo : data) {
                    AdsManager.Ad ad = new AdsManager.Ad();
                    ad.adId = adInfo.getAdId();
                    ad.limit_number = adInfo.getDisplay_number();
                    // The stored count is keyed by the ad id as a string, defaults to 0, and
                    // survives restarts until reinit removes it.
                    ad.display_number = SpUtils.getInt(SharedPreferencesConstants.AdInfo.name,String.valueOf(ad.adId),0);
                    ad.failureFlag = 0;
                    statistic.put(ad.adId, ad);
                }
                adStatistics.put(i - 2, statistic);
            }
        }
        // Banner types 0 to 5 are stored under their own number, with no shift.
        for (int i = 0; i <= 5; ++i) {
            List<AdInfo> data;
            data = GetAD.getBannerAds(i);
            if (data != null && data.size() > 0) {
                List<AdInfo> list = new ArrayList<>();
                SparseArray<AdsManager.Ad> statistic = new SparseArray<AdsManager.Ad>(3);
                for (AdInfo adInfo : data) {
                    // An AdInfo with an adIds array gets one counter per id, all with the same
                    // limit. setAdId runs on each pass, so the AdInfo keeps the last id. Example:
                    // adIds {7, 9} gives counters 7 and 9, getAdId() returns 9, and selection
                    // looks up only counter 9.
                    if (adInfo.getAdIds() != null && adInfo.getAdIds().length > 0) {
                        for (int j = 0; j < adInfo.getAdIds().length; j++) {
                            AdsManager.Ad ad = new AdsManager.Ad();
                            ad.adId = adInfo.getAdIds()[j];
                            adInfo.setAdId(ad.adId);
                            ad.limit_number = adInfo.getDisplay_number();
                            ad.display_number = SpUtils.getInt(SharedPreferencesConstants.BannerAdInfo.name,String.valueOf(ad.adId),0);
                            statistic.put(ad.adId, ad);
                        }
                        list.add(adInfo);
                    } else {
                        AdsManager.Ad ad = new AdsManager.Ad();
                        ad.adId = adInfo.getAdId();
                        ad.limit_number = adInfo.getDisplay_number();
                        ad.display_number = SpUtils.getInt(SharedPreferencesConstants.BannerAdInfo.name,String.valueOf(ad.adId),0);
                        statistic.put(ad.adId, ad);
                        list.add(adInfo);
                    }
                }
                adStatistics.put(i, statistic);
                ads.put(i, list);
            }
        }
        return true;
    }


    /**
     * Returns null when the type has no list or no counters. In practice only the banner path can
     * return a counted ad that passes the limit and failure checks but is not chosen.
     */
    public AdInfo getAdInfo(int adType) {
        AdInfo adInfo = null;
        if (ads != null && adStatistics != null) {
            List<AdInfo> tempAds = ads.get(adType);
            SparseArray<Ad> tempAdStatistics = adStatistics.get(adType);
            // Every branch for negative types ends in getBestAdInfo. For -2 with show_number 0, a
            // null or empty list returns null without the call, which is the same result the call
            // would give. Banner types also go through the VIP check in getBestBannerAdInfo.
            if (adType < 0) {
                switch (adType) {
                    case -2:
                        if (show_number == 0) {
                            if (null != tempAds && tempAds.size() > 0) {
                                adInfo = getBestAdInfo(tempAds, tempAdStatistics);
                            }
                        } else {
                            adInfo = getBestAdInfo(tempAds, tempAdStatistics);
                        }
                        break;
                    case -1:
                        adInfo = getBestAdInfo(tempAds, tempAdStatistics);//弹窗广告
                        break;
                    default:
                        adInfo = getBestAdInfo(tempAds, tempAdStatistics);
                        break;
                }
            } else {
                adInfo = getBestBannerAdInfo(tempAds, tempAdStatistics);
            }

        }
        return adInfo;
    }


    /**
     * 上传展示广告的数据，统计使用
     *
     * @param adType   广告类型
     * @param adId     广告id
     * @param failType 展示失败原因，成功时为0
     */
    public boolean uploadAddInfo(int adType, int adId, int failType) {
        // The pair -1/-1 only bumps and stores show_number. No counter changes and no report is
        // queued.
        if (adId == -1 && failType == -1) {
            show_number++;
            SpUtils.put(SharedPreferencesConstants.AdInfo.name,SharedPreferencesConstants.AdInfo.showAdNumber,show_number);
        } else {

            // An unknown type or ad id is ignored, and show_number is not bumped either.
            SparseArray<Ad> tempAdStatistics = adStatistics.get(adType);
            if (tempAdStatistics != null) {
                Ad ad = tempAdStatistics.get(adId);
                if (ad != null) {
                    // failType -2 sets display_number to limit_number + 1 so that both selectors
                    // treat the ad as used up until its stored count is removed. Example: limit 5
                    // is stored as 6. It also sets failureFlag to 1, and no report is queued on
                    // this path.
                    if (failType == -2) {
                        show_number++;
                        SpUtils.put(SharedPreferencesConstants.AdInfo.name,SharedPreferencesConstants.AdInfo.showAdNumber,show_number);
                        ad.display_number = ad.limit_number + 1;
                        ad.failureFlag = 1;
                        if (adType < 0) {
                            SpUtils.put(SharedPreferencesConstants.AdInfo.name,String.valueOf(ad.adId),ad.display_number);
                        } else {
                            SpUtils.put(SharedPreferencesConstants.BannerAdInfo.name,String.valueOf(ad.adId),ad.display_number);
                        }

                    } else {
                        show_number++;
                        SpUtils.put(SharedPreferencesConstants.AdInfo.name,SharedPreferencesConstants.AdInfo.showAdNumber,show_number);
                        // On success the count is raised and stored under the type's preference
                        // file. Then failureFlag is cleared on every ad of the type, so ads that
                        // failed earlier compete again.
                        if (ad != null && failType == 0) {
                            ad.adId = adId;
                            ad.display_number++;
                            if (adType < 0) {
                                SpUtils.put(SharedPreferencesConstants.AdInfo.name,String.valueOf(ad.adId),ad.display_number);
                            } else {
                                SpUtils.put(SharedPreferencesConstants.BannerAdInfo.name,String.valueOf(ad.adId),ad.display_number);
                            }
                            for (int i = 0; i < tempAdStatistics.size(); i++) {
                                AdsManager.Ad tempAd = tempAdStatistics.valueAt(i);
                                if (tempAd != null) {
                                    tempAd.failureFlag = 0;
                                }
                            }
                        } else if (ad != null && failType == -1) {
                            ad.adId = adId;
                            ad.failureFlag = 1;
                        }
                        // failType 0 and any other code apart from -1 and -2 is reported. Codes
                        // other than 0 and -1 bump show_number but leave the ad's counter
                        // untouched.
                        if (failType != -1) {
                            // The queue write and any upload run later on ServiceHandler's
                            // handler, not on the caller's thread.
                            ServiceHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    long now = System.currentTimeMillis();
                                    // The first task sends before it inserts, so its own record
                                    // waits for the next send. Later tasks insert first and send
                                    // once 180000 ms have passed. Example: a send at t=0, then a
                                    // report at t=100000 is only queued, and a report at t=200000
                                    // is queued and sent.
                                    if (UpdateADFlag) {
                                        lastTime = now;
                                        UpdateADFlag = false;
                                        sendOpenAdID();
                                        sendBannerAdID();
                                        sendInteractiveAdId();
                                        insertAdID(adType, adId, failType);
                                    } else {
                                        if (now - lastTime >= 3 * 60 * 1000) {
                                            insertAdID(adType, adId, failType);
                                            sendOpenAdID();
                                            sendBannerAdID();
                                            sendInteractiveAdId();
                                            lastTime = now;
                                        } else {
                                            insertAdID(adType, adId, failType);
                                        }
                                    }

                                }
                            });

                        }
                    }
                }
            }
        }
        // Always returns false, whichever branch runs.
        return false;
    }

    /**
     * 上传展示广告的数据，统计使用
     *
     * @param adType   广告类型
     * @param adId     广告id
     * @param failType 展示失败原因，成功时为0
     */
    public boolean uploadInteractiveAds(int adType, int adId, int failType) {
        // Interactive reports skip the counters and show_number and are always queued. In
        // insertAdID, type -10 goes to the interactive queue, other negative types to the
        // open-screen queue and the rest to the banner queue. The timing is the same as in
        // uploadAddInfo.
        ServiceHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                if (UpdateADFlag) {
                    lastTime = now;
                    UpdateADFlag = false;
                    sendOpenAdID();
                    sendBannerAdID();
                    sendInteractiveAdId();
                    insertAdID(adType, adId, failType);
                } else {
                    if (now - lastTime >= 3 * 60 * 1000) {
                        insertAdID(adType, adId, failType);
                        sendOpenAdID();
                        sendBannerAdID();
                        sendInteractiveAdId();
                        lastTime = now;
                    } else {
                        insertAdID(adType, adId, failType);
                    }
                }

            }
        });
        // Always returns false; the post result is not passed on.
        return false;
    }


    /**
     * 在获取的广告中，选出最佳的广告
     */
    private AdInfo getBestAdInfo(List<AdInfo> ads, SparseArray<Ad> tempAdStatistics) {
        // A null or empty list, or missing counters, gives null and leaves the failure flags
        // alone.
        if (null == ads || ads.size() < 1) {
            return null;
        }
        if (tempAdStatistics == null || tempAdStatistics.size() < 1) {
            return null;
        }
        AdInfo bestAd = null;
        AdInfo gAd = null;
        int index = -1;
        if (ads.size() == 1) {
            AdInfo tempAd = ads.get(0);
            // An ad with isTorvetra 0 is kept as the fallback regardless of its counters.
            if (tempAd.getIsTorvetra() == 0) {
                gAd = tempAd;
            } else {
                // A counted single ad is returned only if it has not failed and is under its
                // limit. If it failed or has no counter, the flag is reset and null is returned,
                // so the next call can try it again. If it is over its limit, the code falls
                // through to the reset loop at the end.
                Ad tempAdStatistic = tempAdStatistics.get(tempAd.getAdId());
                if (tempAdStatistic != null && tempAdStatistic.failureFlag != 1) {
                    if (tempAdStatistic.display_number < tempAdStatistic.limit_number) {
                        index = 0;
                    }
                } else {
                    if (tempAdStatistic != null) {
                        tempAdStatistic.failureFlag = 0;
                    }
                    return null;
                }
            }
        } else {
            // With several ads, the highest sort wins among ads that are under their limit and not
            // failed. Ties go to the lowest display/limit ratio. Example: A (sort 2, ratio 0.8)
            // loses to B (sort 2, ratio 0.5), and C (sort 3, ratio 0.9) beats both. An ad with a
            // negative sort is never picked.
            int adSort = 0;
            double scale = 1f;
            for (int i = 0; i < ads.size(); ++i) {
                AdInfo tempAd = ads.get(i);
                AdsManager.Ad tempAdStatistic = tempAdStatistics.get(tempAd.getAdId());
                // Ads with limit 0 or a failure flag are skipped before the fallback check as
                // well, so such an ad cannot become gAd.
                if (tempAdStatistic.limit_number == 0 || tempAdStatistic.failureFlag == 1) {
                    continue;
                }
                if (tempAdStatistic.display_number < tempAdStatistic.limit_number) {
                    double tempScale = tempAdStatistic.display_number / (double) tempAdStatistic.limit_number;
                    if (tempAd.getSort() > adSort) {
                        adSort = tempAd.getSort();
                        index = i;
                        scale = tempScale;
                    } else if (tempAd.getSort() == adSort) {
                        if (tempScale < scale) {
                            scale = tempScale;
                            index = i;
                        }
                    }
                }
                // The last isTorvetra 0 ad in the list becomes the fallback.
                if (tempAd.getIsTorvetra() == 0) {
                    gAd = tempAd;
                }
            }
        }


        // A counted winner always comes before the fallback.
        if (index != -1) {
            bestAd = ads.get(index);
            if (bestAd != null) {
                return bestAd;
            }
        }
        if (gAd != null) {
            return gAd;
        } else {
            // When nothing qualifies and there is no fallback, every failure flag of the type is
            // cleared so that the next call starts fresh.
            for (int i = 0; i < ads.size(); ++i) {
                AdInfo tempAd = ads.get(i);
                AdsManager.Ad tempAdStatistic = tempAdStatistics.get(tempAd.getAdId());
                if (tempAdStatistic != null) {
                    tempAdStatistic.failureFlag = 0;
                }
            }
            return null;
        }
    }

    /**
     * Same null rules as getBestAdInfo. Among several ads, only isTorvetra 1 ads under their limit
     * compete, by lowest display/limit ratio alone. sort is not used, and ads without a counter
     * are skipped.
     */
    private AdInfo getBestBannerAdInfo(List<AdInfo> ads, SparseArray<Ad> tempAdStatistics) {
        AdInfo bestAd = null;
        AdInfo gAd = null;
        int index = -1;
        if (null == ads || ads.size() < 1) {
            return null;
        } else if (tempAdStatistics == null || tempAdStatistics.size() < 1) {
            return null;
        } else if (ads.size() == 1) {
            AdInfo tempAd = ads.get(0);
            if (tempAd.getIsTorvetra() == 0) {
                gAd = tempAd;
            } else {
                Ad tempAdStatistic = tempAdStatistics.get(tempAd.getAdId());
                // A missing counter returns null without touching any flags. A failed ad has its
                // flag cleared so that it can be picked next time.
                if (tempAdStatistic == null) {
                    return null;
                } else if (tempAdStatistic.failureFlag == 1) {
                    tempAdStatistic.failureFlag = 0;
                    return null;
                } else {
                    if (tempAdStatistic.display_number < tempAdStatistic.limit_number) {
                        index = 0;
                    }
                }
            }
        } else {
            double scale = 1f;
            for (int i = 0; i < ads.size(); ++i) {
                AdInfo tempAd = ads.get(i);
                AdsManager.Ad tempAdStatistic = tempAdStatistics.get(tempAd.getAdId());
                // Ads with no counter or a limit of 0 are also kept from becoming the fallback.
                if (tempAdStatistic == null || tempAdStatistic.limit_number == 0) {
                    continue;
                }

                if (tempAdStatistic.display_number < tempAdStatistic.limit_number && tempAd.getIsTorvetra() == 1) {
                    if (tempAdStatistic.failureFlag == 1) {
                        continue;
                    }
                    double tempScale = tempAdStatistic.display_number / (double) tempAdStatistic.limit_number;
                    // scale starts at 1, and an ad under its limit has a ratio below 1, so the
                    // first such ad always sets index. Example: ratios 0.2 and 0.6 pick the first.
                    if (tempScale < scale) {
                        scale = tempScale;
                        index = i;
                    }
                }
                if (tempAd.getIsTorvetra() == 0) {
                    gAd = tempAd;
                }
            }
        }


        // For VIP users a counted candidate is never returned, only the isTorvetra 0 fallback if
        // there is one.
        if (index != -1 && !XCallManager.get().isVip()) {
            bestAd = ads.get(index);
            if (bestAd != null) {
                return bestAd;
            }
        }
        if (gAd != null) {
            return gAd;
        } else {
            // Same reset as in getBestAdInfo: every flag of the type is cleared before null is
            // returned.
            for (int i = 0; i < ads.size(); ++i) {
                AdInfo tempAd = ads.get(i);
                AdsManager.Ad tempAdStatistic = tempAdStatistics.get(tempAd.getAdId());
                if (tempAdStatistic != null) {
                    tempAdStatistic.failureFlag = 0;
                }
            }
            return null;
        }
    }


    /**
     * Sends the open-screen queue. "count" above 0 means that records exist. Each value under a
     * key containing "AdId" is split as "id,failType", and the failType goes into the bean's type
     * field. On success the whole file is cleared, count included, so the keys start again at
     * AdId0. On failure the records stay for the next send.
     */
    private void sendOpenAdID() {
        SharedPreferences sharedPreferences = VirtualCore.get().getContext().getSharedPreferences("OpenAdInfos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int sha = sharedPreferences.getInt("count", 0);
        if (sha > 0) {
            Iterator iterator = sharedPreferences.getAll().entrySet().iterator();
            ArrayList<com.torvetra.virtual.net.bean.AdInfo> adInfoList = new ArrayList<>();
            while (iterator.hasNext()) {
                // The int count entry also passes through this cast. Its value is read as a String
                // only for keys that pass the filter.
                java.util.Map.Entry<String, String> entry = (java.util.Map.Entry<String, String>) iterator.next();
                if (entry.getKey().contains("AdId")) {
                    com.torvetra.virtual.net.bean.AdInfo adInfo = new com.torvetra.virtual.net.bean.AdInfo();
                    String str = entry.getValue();
                    // Values without a comma are left out of the upload, but they are still
                    // cleared with the rest on success.
                    if (str.contains(",")) {
                        int adId = Integer.parseInt(str.substring(0, (str.indexOf(","))));
                        int type = Integer.parseInt(str.substring((str.indexOf(",") + 1), str.length()));
                        adInfo.setAd_id(adId);
                        adInfo.setType(type);
                        adInfoList.add(adInfo);
                    }
                }
            }
            NetProtocolAdsFactory netProtocolAdsFactory = new NetProtocolAdsFactory();
            boolean result = netProtocolAdsFactory.openScreenAdsStatistics(adInfoList);
            if (result) {
                editor.clear();
                editor.apply();
            }
        }
    }

    /**
     * Sends the banner queue the same way, using keys that contain "banner". Values are split at
     * the first comma.
     */
    private void sendBannerAdID() {
        SharedPreferences sharedPreferences = VirtualCore.get().getContext().getSharedPreferences("BannerAdInfos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int sha = sharedPreferences.getInt("count", 0);
        if (sha > 0) {
            Iterator iterator = sharedPreferences.getAll().entrySet().iterator();
            ArrayList<com.torvetra.virtual.net.bean.AdInfo> adInfoList = new ArrayList<>();
            while (iterator.hasNext()) {
                java.util.Map.Entry<String, String> entry = (java.util.Map.Entry<String, String>) iterator.next();
                String entryKey = entry.getKey();
                if (!entryKey.contains("count") && entryKey.contains("banner")) {
                    com.torvetra.virtual.net.bean.AdInfo adInfo = new com.torvetra.virtual.net.bean.AdInfo();
                    String str = entry.getValue();
                    int adId = Integer.parseInt(str.substring(0, (str.indexOf(","))));
                    int type = Integer.parseInt(str.substring((str.indexOf(",") + 1), str.length()));
                    adInfo.setAd_id(adId);
                    adInfo.setType(type);
                    adInfoList.add(adInfo);
                }
            }
            NetProtocolAdsFactory netProtocolAdsFactory = new NetProtocolAdsFactory();
            boolean result = netProtocolAdsFactory.getBanneradsStatistics(adInfoList);
            if (result) {
                editor.clear();
                editor.apply();
            }
        }
    }

    /**
     * Sends the interactive queue the same way, using keys that contain "Interactive", through
     * interactiveAds.
     */
    private void sendInteractiveAdId() {
        SharedPreferences sharedPreferences = VirtualCore.get().getContext().getSharedPreferences("InteractiveAdInfos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int sha = sharedPreferences.getInt("count", 0);
        if (sha > 0) {
            Iterator iterator = sharedPreferences.getAll().entrySet().iterator();
            ArrayList<com.torvetra.virtual.net.bean.AdInfo> adInfoList = new ArrayList<>();
            while (iterator.hasNext()) {
                java.util.Map.Entry<String, String> entry = (java.util.Map.Entry<String, String>) iterator.next();
                String entryKey = entry.getKey();
                if (!entryKey.contains("count") && entryKey.contains("Interactive")) {
                    com.torvetra.virtual.net.bean.AdInfo adInfo = new com.torvetra.virtual.net.bean.AdInfo();
                    String str = entry.getValue();
                    int adId = Integer.parseInt(str.substring(0, (str.indexOf(","))));
                    int type = Integer.parseInt(str.substring((str.indexOf(",") + 1), str.length()));
                    adInfo.setAd_id(adId);
                    adInfo.setType(type);
                    adInfoList.add(adInfo);
                }
            }
            NetProtocolAdsFactory netProtocolAdsFactory = new NetProtocolAdsFactory();
            boolean result = netProtocolAdsFactory.interactiveAds(adInfoList);
            if (result) {
                editor.clear();
                editor.apply();
            }
        }
    }


    /**
     * Appends one record to the queue for the type. The key is the queue prefix plus the current
     * count, the value is "adId,failType", and count is then increased by one. Example: with count
     * 2 in the banner queue, the record goes under "banner2" and count becomes 3. commit writes
     * synchronously, and its result is returned.
     */
    private boolean insertAdID(int adType, int adId, int failType) {
        boolean ret = false;
        if (adType == -10) {
            SharedPreferences sharedPreferences = VirtualCore.get().getContext().getSharedPreferences("InteractiveAdInfos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int sha = sharedPreferences.getInt("count", 0);
            editor.putString("Interactive" + sha, adId + "," + failType);
            editor.putInt("count", sha + 1);
            ret = editor.commit();
        } else if (adType < 0) {
            SharedPreferences sharedPreferences = VirtualCore.get().getContext().getSharedPreferences("OpenAdInfos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int sha = sharedPreferences.getInt("count", 0);
            editor.putString("AdId" + sha, adId + "," + failType);
            editor.putInt("count", sha + 1);
            ret = editor.commit();
        } else {
            SharedPreferences sharedPreferences = VirtualCore.get().getContext().getSharedPreferences("BannerAdInfos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int sha = sharedPreferences.getInt("count", 0);
            editor.putString("banner" + sha, adId + "," + failType);
            editor.putInt("count", sha + 1);
            ret = editor.commit();
        }
        return ret;
    }


    /**
     * The counter for one ad id. limit_number comes from the AdInfo's display number, and
     * display_number is kept in step with preferences. failureFlag 1 makes both selectors skip the
     * ad until a success or a reset clears it.
     */
    class Ad {
        public int adId;
        public int limit_number;
        public int display_number;
        public int failureFlag;
    }

    //设置广告上线状态
    public void updateAdsVirtualStatus(int vid, int valueNew) {
        // Searches only the open-screen lists (-2, then -1) and sets the status on the first
        // AdInfo whose id matches. Banner lists are not searched, and nothing happens when there
        // is no match.
        List<AdInfo> tempAds = null;
        outer:
        for (int i = -2; i < 0; i++) {
            tempAds = ads.get(i);
            if (tempAds == null) {
                continue;
            }
            for (AdInfo app : tempAds) {
                if (app.getAdId() == vid) {
                    app.setVirtualStatus(valueNew);
                    break outer;
                }
            }
        }
    }

}
