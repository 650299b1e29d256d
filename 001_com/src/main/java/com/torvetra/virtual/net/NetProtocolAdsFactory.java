/*
 * Fetches open-screen ads, banner ads and ad icons from the server, stores each entry in the local
 * database and downloads its image into the host's files directory, and reports ad statistics
 * back. Each fetch method builds a request bean from the device id and app version, plus the push
 * channel for the two ad lists. It treats a head status of "000000" as success, and calls the
 * matching delete when that success reply has a null body. For each stored entry an inner
 * Subscriber is handed to the downloader; its onNext writes the image to disk and only then
 * records the file path in the matching row. The three statistics methods send a list of AdInfo
 * and return true only on a success status.
 */
package com.torvetra.virtual.net;

import android.content.ContentValues;
import android.text.TextUtils;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.db.DBUtil;
import com.torvetra.virtual.helper.utils.DownLoadingUtils;
import com.torvetra.virtual.helper.utils.MD5Utils;
import com.torvetra.virtual.helper.utils.SystemUtils;
import com.torvetra.virtual.helper.utils.sp.SharedPreferencesConstants;
import torvetra.SpUtils;
import com.torvetra.virtual.net.bean.AdInfo;
import com.torvetra.virtual.net.bean.GetAdsIconRequestBean;
import com.torvetra.virtual.net.bean.GetAdsIconResponseBean;
import com.torvetra.virtual.net.bean.GetBanneradsRequestBean;
import com.torvetra.virtual.net.bean.GetBanneradsResponseBean;
import torvetra.BannerAdsStatisticsResponseBean;
import com.torvetra.virtual.net.bean.GetOpenadsinfoRequestBean;
import com.torvetra.virtual.net.bean.GetOpenadsinfoResponseBean;
import torvetra.InteractiveAdsStatusResponseBean;
import torvetra.OpenScreenAdsStatisticsRequestBean;
import torvetra.OpenScreenAdsStatisticsResponseBean;
import com.torvetra.virtual.server.AdsManager;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * @className:NetProtocolAdsFactory
 * @description:所有与广告相关的协议实现工厂
 */
public class NetProtocolAdsFactory {
    private static String TAG = NetProtocolAdsFactory.class.getSimpleName();

    /**
     * One ContentValues instance is shared by the inserts and updates in this class, but not by the
     * download callbacks, so each use starts with clear().
     */
    ContentValues adValues = new ContentValues();
    /**
     * Downloader shared by all fetch methods; it is given the image URL and a callback, and each
     * image gets its own callback object so its path and key stay tied to that one download.
     */
    DownloadingFileConnection fileDownloader = new DownloadingFileConnection();
    /**
     * Reached from the inner callbacks through the enclosing instance to write each downloaded
     * body to its target file.
     */
    DownLoadingUtils downloadUtils = new DownLoadingUtils();

    public NetProtocolAdsFactory() {
    }

    /**
     * @desc: 获取开屏广告
     */
    public boolean getOpenadsinfo() {
        // Stays false for a non-success status, a missing head or an IOException; it becomes true
        // only after the whole list has been stored and checked.
        boolean retValue = false;
        GetOpenadsinfoConnection connection = new GetOpenadsinfoConnection();

        // The push agent's message channel is sent with the request; an empty or null channel is
        // replaced by a fixed default so the request always carries a non-empty name.
        String channelName = PushAgent.getInstance(VirtualCore.get().getContext()).getMessageChannel();
        if (TextUtils.isEmpty(channelName)) {
            channelName = "examplesoft";          // 当umeng push channel为空时，使用默认值
        }

        GetOpenadsinfoRequestBean requestBean = new GetOpenadsinfoRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName(), channelName);
        connection.setRequestBean(requestBean);
        try {
            GetOpenadsinfoResponseBean responseBean = connection.fetchResponseBean();
            if (responseBean != null && responseBean.getHead() != null) {
                String statusCode = responseBean.getHead().getStatuscode();
                // Any status other than "000000" leaves the database untouched and returns false.
                if ("000000".equals(statusCode)) {

                    // A successful reply with no body clears the stored open-screen ads and
                    // returns true without creating the ads folder.
                    if (responseBean.getBody() == null) {
                        DBUtil.deleteOpenScreenAdsInfo();

                        return true;
                    }

                    File adsFolder = new File(VirtualCore.get().getHostFilesDir(), "ads");

                    // mkdir creates only the last level, so this relies on the host files
                    // directory already existing.
                    if (!adsFolder.exists()) {
                        adsFolder.mkdir();
                    }

                    // Every ad id in the reply is collected, including ads that are not inserted
                    // because their source is neither 0 nor 1 or their icon is empty, and the list
                    // goes to checkOpenScreenAds after the loop.
                    ArrayList<Integer> existAdIds = new ArrayList<>();

                    for (GetOpenadsinfoResponseBean.Body body : responseBean.getBody()) {
                        adValues.clear();
                        adValues.put("ad_id", body.getAd_id());
                        adValues.put("display_number", body.getDisplay_number());
                        adValues.put("end_time", body.getEnd_time());
                        adValues.put("icon", body.getIcon());
                        adValues.put("app_link", body.getApp_link());
                        adValues.put("name", body.getName());
                        adValues.put("ad_number", body.getAd_number());
                        adValues.put("position", body.getPosition());
                        // The server value is multiplied by 1000 before storing, so a skip_time of
                        // 5 is stored as 5000.
                        adValues.put("skip_time", body.getSkip_time() * 1000);
                        adValues.put("virtual_status", body.getVirtual_status());
                        adValues.put("source", body.getSource());
                        adValues.put("start_time", body.getStart_time());
                        adValues.put("sort", body.getSort());
                        adValues.put("refresh_time", body.getRefresh_time());
                        adValues.put("refresh_count", body.getRefresh_count());

                        existAdIds.add(body.getAd_id());

                        // Source 1 rows are stored with no image download; source 0 rows are
                        // stored only when the icon URL is non-empty, and their image is fetched
                        // only if the insert returned true; other source values are not stored.
                        if (body.getSource() == 1) {
                            DBUtil.insertOpenScreenAdsInfo(adValues);
                        } else if (body.getSource() == 0) {
                            if (body.getIcon() != null && !body.getIcon().equals("")) {
                                // 入库成功后，才下载广告素材
                                if (DBUtil.insertOpenScreenAdsInfo(adValues)) {
                                    // The file name is the MD5 of the icon URL joined with the ad
                                    // id, plus ".png", so ads 7 and 8 sharing one URL hash
                                    // different strings and get separate files.
                                    String adPath =  MD5Utils.MD5(body.getIcon() + body.getAd_id()) + ".png";
                                    File path = new File(adsFolder, adPath);
                                    // A new callback per ad carries the target path and ad id, so
                                    // its onNext updates the row of this ad and not of a later one
                                    // in the loop.
                                    OpenScreenAdsIconDownload downloader = new OpenScreenAdsIconDownload();
                                    downloader.path = path.getAbsolutePath();
                                    downloader.adId = body.getAd_id();
                                    fileDownloader.downloading(body.getIcon(), downloader);
                                }
                            }
                        }
                    }

                    DBUtil.checkOpenScreenAds(existAdIds);
                    // Set once the loop and the check finish; it does not wait for or reflect the
                    // outcome of any image download.
                    retValue = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Callback for one open-screen image; completion and errors are ignored, so a failed download
     * leaves the row without an icon_path.
     */
    class OpenScreenAdsIconDownload extends Subscriber<ResponseBody> {
        public String path;
        public int adId;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            // The icon_path column is set only when the whole body was written to disk, using a
            // fresh ContentValues rather than the shared adValues field.
            boolean res = downloadUtils.writeFileToDisk(responseBody, path);

            if (res) {
                ContentValues iconValues = new ContentValues();
                iconValues.put("icon_path", path);
                DBUtil.updateOpenScreenAdsInfo(iconValues, adId);
            }
        }
    }

    /**
     * @desc: 开屏广告统计信息上报
     */
    public boolean openScreenAdsStatistics(ArrayList<AdInfo> items) {
        boolean retValue = false;
        // A null or empty list returns false at once, with no network request.
        if (items == null || items.size() <= 0) {                     // 没有开屏广告统计数据
            return false;
        }

        int size = items.size();
        // The list is copied into an array because the request bean takes an array of AdInfo.
        AdInfo[] adInfoArray = new AdInfo[size];

        for (int i = 0; i < size; i++) {
            adInfoArray[i] = items.get(i);
        }

        OpenScreenAdsStatisticsConnection connection = new OpenScreenAdsStatisticsConnection();
        OpenScreenAdsStatisticsRequestBean requestBean = new OpenScreenAdsStatisticsRequestBean(SystemUtils.getDeviceId(),
                SystemUtils.getAppVersionName(),
                adInfoArray);
        connection.setRequestBean(requestBean);
        try {
            OpenScreenAdsStatisticsResponseBean responseBean = connection.fetchResponseBean();
            // Unlike the fetch methods, success here also needs a non-null body before the status
            // is checked.
            if (responseBean != null && responseBean.getHead() != null && responseBean.getBody() != null) {
                String statusCode = responseBean.getHead().getStatuscode();
                if ("000000".equals(statusCode)) {

                    OpenScreenAdsStatisticsResponseBean.OpenScreenAdsStatisticsBody body = responseBean.getBody();
                    // Each ad status the server returns is written both to its database row and to
                    // AdsManager so the two agree; a null array still counts as success.
                    OpenScreenAdsStatisticsResponseBean.OpenScreenAdsStatisticsBody.AdInfo[] infoArray = body.getAd_info();
                    if (infoArray != null) {
                        int adId, verifyStatus;
                        for (OpenScreenAdsStatisticsResponseBean.OpenScreenAdsStatisticsBody.AdInfo eachInfo : infoArray) {
                            adId = eachInfo.getAd_id();
                            verifyStatus = eachInfo.getVirtual_status();
                            adValues.clear();
                            adValues.put("virtual_status", verifyStatus);
                            DBUtil.updateOpenScreenAdsInfo(adValues, adId);
                            AdsManager.get().updateAdsVirtualStatus(adId, verifyStatus);
                        }
                    }

                    retValue = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * @desc: 获取banner广告
     */
    public boolean getBannerads() {
        // Assigned on every branch below: true only after a success status, false for a bad
        // status, a missing head or an IOException.
        boolean retValue;
        GetBanneradsConnection connection = new GetBanneradsConnection();

        String channelName = PushAgent.getInstance(VirtualCore.get().getContext()).getMessageChannel();
        if (TextUtils.isEmpty(channelName)) {
            channelName = "examplesoft";          // 当umeng push channel为空时，使用默认值
        }

        GetBanneradsRequestBean requestBean = new GetBanneradsRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName(), channelName);
        connection.setRequestBean(requestBean);
        try {
            GetBanneradsResponseBean responseBean = connection.fetchResponseBean();
            if (responseBean != null && responseBean.getHead() != null) {
                String statusCode = responseBean.getHead().getStatuscode();
                if ("000000".equals(statusCode)) {

                    // As with open-screen ads, a successful reply with no body clears the stored
                    // banner rows and returns true.
                    if (responseBean.getBody() == null) {
                        DBUtil.deleteBannerAdsInfo();

                        return true;
                    }

                    File adsFolder = new File(VirtualCore.get().getHostFilesDir(), "ads");

                    if (!adsFolder.exists()) {
                        adsFolder.mkdir();
                    }

                    // Collects every banner id in the reply, stored or not, for checkBannerAds
                    // after the loop.
                    ArrayList<Integer> existAdIds = new ArrayList<>();

                    for (GetBanneradsResponseBean.Body body : responseBean.getBody()) {
                        adValues.clear();
                        adValues.put("ad_id", body.getAd_id());
                        adValues.put("carousel", body.getCarousel());
                        adValues.put("carousel_interval", body.getCarousel_intercal());
                        adValues.put("display_number", body.getDisplay_number());
                        adValues.put("end_time", body.getEnd_time());
                        adValues.put("icon",body.getIcon());
                        adValues.put("icon_desk_link", body.getIcon_dest_link());
                        adValues.put("name", body.getName());
                        adValues.put("ad_number", body.getAd_number());
                        adValues.put("position", body.getPosition());
                        adValues.put("source", body.getSource());
                        adValues.put("start_time", body.getStart_time());
                        adValues.put("refresh_time", body.getRefresh_time());
                        adValues.put("refresh_count", body.getRefresh_count());

                        existAdIds.add(body.getAd_id());

                        // Same rule as open-screen ads: source 1 is stored without a download,
                        // source 0 needs a non-empty icon and a successful insert before its image
                        // is fetched.
                        if (body.getSource() == 1) {
                            DBUtil.insertBannerAdsInfo(adValues);
                        } else if (body.getSource() == 0) {
                            if (body.getIcon() != null && !body.getIcon().equals("")) {
                                // banner入库成功后，才下载广告素材：icon
                                if (DBUtil.insertBannerAdsInfo(adValues)) {
                                    // Banner file names hash the icon URL joined with the ad name
                                    // rather than the id, so two banners with the same URL and
                                    // name map to one file.
                                    String adImgName = MD5Utils.MD5(body.getIcon() + body.getName()) + ".png";
                                    File path = new File(adsFolder, adImgName);
                                    BannerAdsIconDownload downloader = new BannerAdsIconDownload();
                                    downloader.adId = body.getAd_id();
                                    downloader.path = path.getAbsolutePath();
                                    fileDownloader.downloading(body.getIcon(), downloader);
                                }
                            }
                        }

                    }

                    DBUtil.checkBannerAds(existAdIds);
                    retValue = true;
                } else {
                    retValue = false;
                }
            } else {
                retValue = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            retValue = false;
        }
        return retValue;
    }

    /**
     * Same flow as OpenScreenAdsIconDownload, but the path is written to the banner row for adId.
     */
    class BannerAdsIconDownload extends Subscriber<ResponseBody> {
        public int adId;
        public String path;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            boolean res = downloadUtils.writeFileToDisk(responseBody, path);
            if (res) {
                ContentValues iconValues = new ContentValues();
                iconValues.put("icon_path", path);
                DBUtil.updateBannerAdsInfo(iconValues, adId);
            }
        }
    }

    /**
     * @desc: 获取banner广告统计结果
     */
    public boolean getBanneradsStatistics(ArrayList<AdInfo> items) {
        // A null or empty list returns false without sending anything.
        if (items == null || items.size() <= 0) {                     // 没有统计数据
            return false;
        }

        int size = items.size();
        AdInfo[] adInfoArray = new AdInfo[size];

        for (int i = 0; i < size; i++) {
            adInfoArray[i] = items.get(i);
        }

        // The request reuses the open-screen statistics bean; only the connection type differs
        // from openScreenAdsStatistics.
        GetBanneradsStatisticsConnection connection = new GetBanneradsStatisticsConnection();
        OpenScreenAdsStatisticsRequestBean requestBean = new OpenScreenAdsStatisticsRequestBean(SystemUtils.getDeviceId(),
                SystemUtils.getAppVersionName(),
                adInfoArray);
        connection.setRequestBean(requestBean);

        try {
            BannerAdsStatisticsResponseBean responseBean = connection.fetchResponseBean();
            // The body must be present, but its contents are not read; only the "000000" status
            // decides the result.
            if (responseBean != null && responseBean.getHead() != null && responseBean.getBody() != null) {
                String statusCode = responseBean.getHead().getStatuscode();
                if ("000000".equals(statusCode)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @desc: 获取广告图标
     */
    public boolean getAdsIcon(){
        boolean retValue;
        GetAdsIconRequestBean requestBean = new GetAdsIconRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName());
        GetAdsIconConnection connection = new GetAdsIconConnection();
        connection.setRequestBean(requestBean);
        try {
            GetAdsIconResponseBean responseBean = connection.fetchResponseBean();
            // Success needs a non-null head whose status is "000000"; anything else returns false.
            if (responseBean != null && responseBean.getHead() != null && responseBean.getHead().getStatuscode().equals("000000")) {
                // The stored strategy is removed before the body is checked, so a success reply
                // with no body leaves no strategy stored and also deletes the stored icons.
                SpUtils.remove(SharedPreferencesConstants.AdsIcon.name
                                                , SharedPreferencesConstants.AdsIcon.ads_strategy);
                if (responseBean.getBody() == null) {
                    DBUtil.deleteAdsIcon();
                    return true;
                }
                File adsIconFolder = new File(VirtualCore.get().getHostFilesDir(), "ads_icon");

                if (!adsIconFolder.exists()) {
                    adsIconFolder.mkdir();
                }

                GetAdsIconResponseBean.Body body = responseBean.getBody();
                // 存储广告策略
                SpUtils.put(SharedPreferencesConstants.AdsIcon.name
                                            , SharedPreferencesConstants.AdsIcon.ads_strategy
                                            , body.getAds_strategy());

                // Icons are keyed by their icon link string rather than a numeric id; every link
                // in the reply is passed to checkAdsIcon after the loop.
                ArrayList<String> existAdIds = new ArrayList<>();
                for(GetAdsIconResponseBean.Body.AdsIcon adsIcon : body.getAds_icon()){
                    adValues.clear();
                    adValues.put("icon_link", adsIcon.getIcon_link());
                    adValues.put("jump_link", adsIcon.getJump_link());
                    adValues.put("position", adsIcon.getPosition());

                    existAdIds.add(adsIcon.getIcon_link());
                    // An icon image is fetched only when its row was inserted.
                    if (DBUtil.insertAdsIcon(adValues)) {
                        // The file name is the MD5 of the icon link alone plus ".png", so one link
                        // always maps to one file.
                        String adImgName = MD5Utils.MD5(adsIcon.getIcon_link()) + ".png";
                        File path = new File(adsIconFolder, adImgName);
                        AdsIconDownload downloader = new AdsIconDownload();
                        downloader.iconLink = adsIcon.getIcon_link();
                        downloader.path = path.getAbsolutePath();
                        fileDownloader.downloading(adsIcon.getIcon_link(), downloader);
                    }
                }
                DBUtil.checkAdsIcon(existAdIds);
                retValue = true;
            } else {
                retValue = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            retValue = false;
        }
        return retValue;
    }

    /**
     * Callback for one ad icon; on a full write it records the path against the row whose link is
     * iconLink, and errors leave that row without a path.
     */
    class AdsIconDownload extends Subscriber<ResponseBody> {
        public String iconLink;
        public String path;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            boolean res = downloadUtils.writeFileToDisk(responseBody, path);
            if (res) {
                DBUtil.updateAdsIconPath(iconLink, path);
            }
        }
    }

    /**
     * @desc: 互动广告统计
     */
    public boolean interactiveAds(ArrayList<AdInfo> items) {
        // A null or empty list returns false with no network request.
        if (items == null || items.size() <= 0) {                     // 没有统计数据
            return false;
        }

        int size = items.size();
        AdInfo[] adInfoArray = new AdInfo[size];

        for (int i = 0; i < size; i++) {
            adInfoArray[i] = items.get(i);
        }

        // Sends the same open-screen statistics bean through the interactive-ads connection.
        InteractiveAdsConnection connection = new InteractiveAdsConnection();
        OpenScreenAdsStatisticsRequestBean requestBean = new OpenScreenAdsStatisticsRequestBean(SystemUtils.getDeviceId(),
                SystemUtils.getAppVersionName(),
                adInfoArray);
        connection.setRequestBean(requestBean);

        try {
            InteractiveAdsStatusResponseBean responseBean = connection.fetchResponseBean();
            // As with banner statistics, the body must be non-null but only the status is checked.
            if (responseBean != null && responseBean.getHead() != null && responseBean.getBody() != null) {
                String statusCode = responseBean.getHead().getStatuscode();
                if ("000000".equals(statusCode)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
