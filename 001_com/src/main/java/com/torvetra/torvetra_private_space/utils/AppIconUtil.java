/*
 * Switches app components such as activities on or off at runtime through PackageManager and
 * reports their current state; each call fetches the PackageManager from the supplied context and
 * acts on one ComponentName.
 */
package com.torvetra.torvetra_private_space.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App组件启用、禁用工具
 *
 */
public class AppIconUtil
{

    /**
     * 启用组件
     * @param context
     * @param cn 组件名
     * @param flags
     */
    public static void enable(Context context, ComponentName cn, int flags)
    {
        PackageManager pm = context.getPackageManager();
        // The flags go straight to PackageManager, for example DONT_KILL_APP to keep the app
        // running while the change takes effect.
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flags);
    }
    /**
     * 禁用组件
     * @param context
     * @param cn 组件名
     * @param flags
     */
    public static void disable(Context context, ComponentName cn, int flags)
    {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, flags);
    }
    
    /**
     * 判断组件是否启用
     * @param context
     * @param cn
     * @return 默认状态或已启用时返回true
     */
    public static boolean isEnable(Context context, ComponentName cn)
    {
        boolean isEnable = false;

        PackageManager pm = context.getPackageManager();
        int state = pm.getComponentEnabledSetting(cn);

        // DEFAULT means no runtime override has been set, and this check counts it as enabled
        // along with an explicit ENABLED.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        {
            isEnable = true;
        }

        return isEnable;
    }
}
