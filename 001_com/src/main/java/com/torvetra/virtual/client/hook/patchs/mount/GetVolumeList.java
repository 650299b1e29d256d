/*
 * Hooks the storage service's getVolumeList call. Before the call, the first package-name argument
 * is rewritten. After it, each returned volume's private mPath is moved into a subdirectory of
 * itself, and the mapping from the original path to the new one is kept in RedirectPathCache,
 * where GetVolumeState can map paths back.
 */
package com.torvetra.virtual.client.hook.patchs.mount;

import android.os.storage.StorageVolume;

import com.torvetra.virtual.client.env.RedirectPathCache;
import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.utils.HookUtils;
import com.torvetra.virtual.helper.utils.Reflect;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 替换掉VolumeList中默认的SD卡路径, 额外拼接上一个特定的目录(虚拟SD卡目录),
 * 并把原路径到拼接后路径的映射添加到RedirectPathCache中.
 */
class GetVolumeList extends Hook {
    @Override
    public String getName() {
        return "getVolumeList";
    }

    @Override
    public boolean beforeCall(Object who, Method method, Object... args) {
        HookUtils.replaceFirstAppPkg(args);
        return super.beforeCall(who, method, args);
    }

    @Override
    public Object afterCall(Object who, Method method, Object[] args, Object result) throws Throwable {
        try {
            StorageVolume[] volumeList = (StorageVolume[]) result;
            for (int i = 0; i < volumeList.length; i++) {
                StorageVolume sv = volumeList[i];

                // The path is read and later written by reflection on the private mPath field of
                // each volume.
                File mPath = (File) Reflect.on(sv).get("mPath");
                // Example: a volume at /storage/emulated/0 becomes
                // /storage/emulated/0/<torvetraSdcard>, and that directory is created if it does
                // not exist yet.
                File redirectPath = new File(mPath, RedirectPathCache.torvetraSdcard);
                if (!redirectPath.exists()) {
                    redirectPath.mkdirs();
                }
                Reflect.on(sv).set("mPath", redirectPath);
                // Only the first mapping recorded for an absolute path is kept, so a repeated call
                // does not overwrite it.
                if (!RedirectPathCache.getInstance().containsKey(mPath.getAbsolutePath()))
                    RedirectPathCache.getInstance().put(mPath.getAbsolutePath(), redirectPath.getAbsolutePath());
            }
        } catch (Exception e) {
        }
        // Any failure inside the loop, such as a null result, is swallowed, and the result is
        // returned with whatever changes were already made.
        return result;
    }
}
