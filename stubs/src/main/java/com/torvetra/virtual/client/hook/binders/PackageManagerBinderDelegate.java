// Stand-in for the virtual-app engine (not rebuilt here): the hook binder of the "package" service as a virtual
// app's queries reach the engine (in the older IPackageManager shape the hooks read); unhooked, the queries are
// answered by the host's package manager.
package com.torvetra.virtual.client.hook.binders;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.IInterface;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.HookBinderDelegate;

import java.util.List;

public class PackageManagerBinderDelegate extends HookBinderDelegate<PackageManagerBinderDelegate.IPackageManager> {
    public interface IPackageManager extends IInterface {
        PackageInfo getPackageInfo(String packageName, int flags, int userId);

        List<PackageInfo> getInstalledPackages(int flags, int userId);

        List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId);
    }

    public PackageManagerBinderDelegate() {
        super(IPackageManager.class, new IPackageManager() {
            private PackageManager host() { return VirtualCore.get().getUnHookPackageManager(); }

            @Override
            public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
                try {
                    return host().getPackageInfo(packageName, flags);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public List<PackageInfo> getInstalledPackages(int flags, int userId) { return host().getInstalledPackages(flags); }

            @Override
            public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
                return host().queryIntentActivities(intent, flags);
            }

            @Override
            public IBinder asBinder() { return null; }
        });
    }
}
