/*
 * Intercepts bindService. When a virtual user ID applies and the service resolves inside the
 * virtual space, the bind goes to VActivityManager with a delegate connection; two specific
 * services first get extra real binds to host stub and daemon services. Unresolved binds to listed
 * com.google.android.gms targets return 0 without reaching the system. All other binds go to the
 * real method; on Android 8.0 and later, external services first get the high flag bit and a
 * virtual caller package is swapped for the host's.
 */
package com.torvetra.virtual.client.hook.patchs.am;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.secondary.ServiceConnectionDelegate;
import com.torvetra.virtual.client.ipc.VActivityManager;
import com.torvetra.virtual.client.stub.DaemonService;
import com.torvetra.virtual.client.stub.StubService;
import com.torvetra.virtual.helper.utils.ArrayUtils;
import com.torvetra.virtual.os.VUserHandle;

import java.lang.reflect.Method;

class BindService extends Hook {
    //微信
    private Intent wechatPushStubIntent = new Intent();

    /**
     * These three intents are built once in the constructor, each naming a host component. They
     * are reused as replacement arguments on every bind.
     */
    private Intent qqServiceIntent = new Intent();

    private Intent pushIntent = new Intent();

    public BindService() {
        wechatPushStubIntent.setComponent(new ComponentName(getHostPkg(), StubService.C102.class.getName()));

        qqServiceIntent.setComponent(new ComponentName(getHostPkg(), StubService.C103.class.getName()));

        pushIntent.setComponent(new ComponentName(getHostPkg(), DaemonService.class.getName()));
    }

    @Override
    public String getName() {
        return "bindService";
    }

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
        // Argument positions 0 to 5 are fixed; a mismatch throws ClassCastException before any
        // redirection.
        IInterface caller = (IInterface) args[0];
        IBinder token = (IBinder) args[1];
        Intent service = (Intent) args[2];
        String resolvedType = (String) args[3];
        IServiceConnection connection = (IServiceConnection) args[4];
        int flags = ((Number) args[5]).intValue();
        int userId = VUserHandle.myUserId();
        if (d()) {
            // -10000 is the default when the intent carries no user ID extra.
            userId = service.getIntExtra("_GOD_|_user_id_", -10000);
        }
        // With no user ID, the call goes straight to the system and every step below is skipped.
        if (userId == -10000) {
            return method.invoke(who, args);
        }
        // A non-null result means the service belongs to an app in the virtual space. In that case
        // the bind always ends in VActivityManager.
        ServiceInfo serviceInfo = VirtualCore.get().resolveServiceInfo(service, userId);
        if (serviceInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The component is set only on Lollipop and later, but VActivityManager receives
                // the intent on every version.
                service.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                if ("com.tencent.mm.booter.CoreService".equals(serviceInfo.name)) {
                    //绑定微信的stub
                    args[2] = wechatPushStubIntent;
                    // The results of these extra calls are ignored. They reuse the original
                    // connection and flags.
                    method.invoke(who, args);
                    //填充进程
                    args[2] = pushIntent;
                    method.invoke(who, args);
                } else if ("com.tencent.mobileqq.msf.service.MsfService".equals(serviceInfo.name)) {
                    args[2] = qqServiceIntent;
                    method.invoke(who, args);
                    //填充进程
                    args[2] = pushIntent;
                    method.invoke(who, args);
                }
            }
            // The connection handed on is a delegate obtained for the original connection.
            ServiceConnectionDelegate delegate = ServiceConnectionDelegate.getDelegate(connection);
            return VActivityManager.get().bindService(caller.asBinder(), token, service, resolvedType, delegate, flags, userId);
        }

        //Google服务拦截
        if (service != null && "com.google.android.gms.usagereporting.service.START".equals(service.getAction())) {
            return 0;
        }
        if (service != null && "com.google.android.gms.safetynet.service.START".equals(service.getAction())) {
            return 0;
        }
        if (service != null && "com.google.android.gms.ads.identifier.service.START".equals(service.getAction())) {
            return 0;
        }
        if (service != null && "com.google.android.location.internal.GoogleLocationManagerService.START".equals(service.getAction())) {
            return 0;
        }
        // Any explicit component or package in com.google.android.gms is refused, whatever its
        // action.
        if (service != null && service.getComponent() != null && "com.google.android.gms".equals(service.getComponent().getPackageName())) {
            return 0;
        }
        if (service != null && "com.google.android.gms".equals(service.getPackage())) {
            return 0;
        }

        //8.0及以上：外部服务的 flags 加 0x80000000，并把调用方包名换成宿主包名
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (service != null) {
                ResolveInfo resolveInfo = VirtualCore.get().getUnHookPackageManager().resolveService(service, 0);
                if (resolveInfo != null) {
                    ServiceInfo info = resolveInfo.serviceInfo;
                    if (info != null) {
                        // Example: flags 0x1 for an external service become 0x80000001, which is
                        // negative as an int. The new value is written back to args because flags
                        // is a local copy.
                        if ((info.flags & ServiceInfo.FLAG_EXTERNAL_SERVICE) != 0) {
                            flags |= 0x80000000;
                            args[5] = flags;
                        }
                    }
                }
            }

            // The last String argument is treated as the calling package. It is replaced by the
            // host only when that package is installed in the virtual space.
            int index = ArrayUtils.indexOfLast(args, String.class);
            if (index != -1) {
                String callPkg = (String) args[index];
                if (VirtualCore.get().isAppInstalled(callPkg)) {
                    args[index] = VirtualCore.get().getHostPkg();
                }
            }
        }

        // Below Android 8.0, args are forwarded exactly as received.
        return method.invoke(who, args);
    }

    @Override
    public boolean isEnable() {
        return c() || d();
    }
}
