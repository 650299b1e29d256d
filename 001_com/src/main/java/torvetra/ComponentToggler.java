/*
 * Thin wrappers over PackageManager that switch an app component on or off and report its state.
 * Each call fetches the PackageManager from the given Context, and the flags argument goes
 * straight to setComponentEnabledSetting, so PackageManager.DONT_KILL_APP can be passed to keep
 * the app running.
 */
package torvetra;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentToggler {

    public static void enableComponent(Context ctx, ComponentName component, int flags) {
        final PackageManager packageManager = ctx.getPackageManager();
        packageManager.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flags);
    }

    public static void disableComponent(Context ctx, ComponentName component, int flags) {
        final PackageManager packageManager = ctx.getPackageManager();
        packageManager.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, flags);
    }

    public static boolean isComponentEnabled(Context ctx, ComponentName component) {
        final PackageManager packageManager = ctx.getPackageManager();

        final int setting = packageManager.getComponentEnabledSetting(component);

        // A component never explicitly set reports DEFAULT, which counts as enabled here, so only
        // a disabled state makes this return false.
        return setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                || setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }
}
