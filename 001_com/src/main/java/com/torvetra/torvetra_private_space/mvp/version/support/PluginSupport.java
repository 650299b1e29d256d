/*
 * Reads the required plugin versions from the XML asset PluginAppInfos.xml and compares them with
 * the plugins installed in the virtual package manager. getPluginSupportInfo builds a
 * ParserHandler whose factory yields a fresh AppsInfo root, and XmlParser parses the asset into
 * that root. isSupport then walks the resulting package-name map and reports the first installed
 * plugin whose versionCode is below the required one. Callers reach the class through the lazily
 * created shared instance from getInstance.
 */
package com.torvetra.torvetra_private_space.mvp.version.support;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.torvetra.torvetra_private_space.utils.parser.AppsInfo;
import com.torvetra.torvetra_private_space.utils.parser.BaseInfoFectory;
import com.torvetra.torvetra_private_space.utils.parser.ParserHandler;
import com.torvetra.torvetra_private_space.utils.parser.PluginPackageInfo;
import com.torvetra.torvetra_private_space.utils.parser.XmlParser;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.VPackageManager;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class PluginSupport {
    public static PluginSupport instance=null;

    /**
     *  插件信息存放文件名称
     */
    public static final String file ="PluginAppInfos.xml";

    /**
     * Creates the instance on the first call. The inner null check stops a thread that waited on
     * the lock from replacing an instance created in the meantime.
     */
    public static PluginSupport getInstance(){
        if (instance==null){
            synchronized (PluginSupport.class){
                if (instance==null){
                    instance = new PluginSupport();
                }
            }
        }
        return instance;
    }


    /**
     * 获取插件信息
     * @param context
     * @return
     */
    public AppsInfo getPluginSupportInfo(Context context){
        ParserHandler<AppsInfo> parserHandler = new ParserHandler<AppsInfo>(new BaseInfoFectory<AppsInfo>() {
            @Override
            public AppsInfo fectory() {
                return new AppsInfo();
            }
        });
        // Returns null when the asset cannot be opened, because XmlParser then yields no result.
        return XmlParser.getXmlParser(context, file, parserHandler);
    }

    /**
     * 判断手持设备是否支持
     * 已安装的插件版本低于要求的版本时,将该插件信息放入集合并返回false
     * @param context
     * @param infoMap 插件信息集合
     * @return 没有版本过低的已安装插件时返回true
     */
    public boolean isSupport(Context context, Map<String, PackageInfo> infoMap) {
        AppsInfo appsInfo = getPluginSupportInfo(context);
        try{
            // A null appsInfo, from a missing asset, throws NullPointerException here and sends
            // control to the catch branch.
            Set<Map.Entry<String, PluginPackageInfo>> entrySet = appsInfo.getPluginPackageInfos().entrySet();
            for (Map.Entry<String, PluginPackageInfo> entry : entrySet) {
                PackageInfo info = VPackageManager.get().getPackageInfo(entry.getKey(),0,0);  //获取插件信息
                // Plugins that are not installed (null info) are skipped. For example, with
                // required 5 and installed 3, that PackageInfo goes into infoMap and the method
                // returns false at once, so at most one entry is ever added.
                if (info != null && info.versionCode < entry.getValue().getVersionCode()) {   //插件已安装但版本过低
                    infoMap.put(entry.getKey(), info);
                    return false;
                }
            }
            return true;
        }catch(Exception e){
            // On any exception, the result depends only on whether the host files directory holds
            // a file whose name contains AvatarPlus.
            File file = VirtualCore.getCore().getHostFilesDir();
            if (file.exists()){
                File[] files=file.listFiles();
                if (files!=null){
                    for (File file1:files){
                        if (file1.getName().contains("AvatarPlus")){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
