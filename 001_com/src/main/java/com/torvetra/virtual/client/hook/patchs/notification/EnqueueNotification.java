/*
 * Hooks notification posting. For a guest package, the package is swapped for the host's, the post
 * is dropped if that package's notifications are off, and then its Notification either goes
 * through NotificationHandler or, in memo mode, is replaced by a notes-style notification while a
 * per-package message count in MessageCountStore goes up. In both modes VNotificationManager
 * translates the id and tag and records the post. On Android M and later, a small icon with
 * resource type and id 0 drops the post; everything else reaches the real service.
 */
package com.torvetra.virtual.client.hook.patchs.notification;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.patchs.notification.compat.NotificationHandler;
import com.torvetra.virtual.client.ipc.VNotificationManager;
import com.torvetra.virtual.client.ipc.XCallManager;
import torvetra.MessageCountStore;
import com.torvetra.virtual.helper.memorandum.NotesNotificationHandler;
import com.torvetra.virtual.helper.utils.ArrayUtils;
import com.torvetra.virtual.helper.utils.OSUtils;
import com.torvetra.virtual.helper.utils.Reflect;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.os.VUserHandle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;

import mirror.RefMethod;
import mirror.RefObject;

public class EnqueueNotification extends Hook {

    /**
     * Starts as true and is cleared after the first label change, so changeNoticeAppInfo runs at
     * most once per hook instance.
     */
    private Boolean needChange = true;

	// 将PackageManager标签缓存中宿主应用的名称替换为"备忘录"
	private void changeNoticeAppInfo(){
        PackageManager packageManager = VirtualCore.get().getContext().getPackageManager();
        // The label is loaded before the cache is read, so an entry for it can already be in
        // sStringCache when the cache is scanned.
        getAppPackageInfo().getApplicationInfo().loadLabel(packageManager);
        try {
            Object mPM = packageManager;
            Object field = Reflect.on(mPM).get("sStringCache");
            if(field != null){
                ArrayMap sStringCache=(ArrayMap)field;
                Object matchPkg = null;
                // If several keys carry the host package name, the last one seen is the one
                // replaced.
                Iterator<Object> iterator = sStringCache.keySet().iterator();
                while (iterator.hasNext()){
                    Object key = iterator.next();
                    Object packageNameString = Reflect.on(key).get("packageName");
                    if(packageNameString.equals(VirtualCore.get().getHostPkg())){
                        matchPkg = key;
                    }
                }
                if (matchPkg != null) {
                    sStringCache.remove(matchPkg);
                    sStringCache.put(matchPkg, new WeakReference<>("备忘录"));
                }
            }
        } catch (Exception e) {
            VLog.e(getName(), e);
        }
    }

    @Override
    public String getName() {
        return "enqueueNotification";
    }

    @Override
	public Object call(Object who, Method method, Object... args) throws Throwable {
        // args[0] holds the caller's package; any non-host value marks a guest app and sets
        // isReplace.
        String pkg = (String) args[0];// packageName
        boolean isReplace = false;
        if (!VirtualCore.getCore().isHostPackageName(pkg)) {
            args[0] = getHostPkg();
            isReplace = true;
        }

	 	// index is where the Notification sits in the argument array; later steps read it and
	 	// replace it in that slot.
	 	int index = ArrayUtils.indexOfFirst(args, Notification.class);

        if(isReplace) {

            // Returning 0 without invoking the real method drops the post.
            if (!VNotificationManager.get().areNotificationsEnabledForPackage(pkg, VUserHandle.myUserId())) {
                return 0;
            }

			if (!XCallManager.get().isMemo()) {
				Notification notification = (Notification) args[index];
				if (notification!=null) {
					// Notifications with a contentView or bigContentView go to dealNotification,
					// and plain ones go to dealNotificationWithoutRemoteView. Either way, result
					// code 3 drops the post, code 1 swaps in the handler's notification, and any
					// other code keeps the original.
					if(!(notification.contentView == null && notification.bigContentView == null)) {
						NotificationHandler.Result result = NotificationHandler.getInstance().dealNotification(
								getAppPackageInfo(), notification, pkg);

						if (result.code == 3) {
							return 0;
						}

						if (result.code == 1) {
							args[index] = result.notification;
						}
					}else{
						NotificationHandler.Result result = NotificationHandler.getInstance().dealNotificationWithoutRemoteView(
								getAppPackageInfo(), notification, pkg);

						if (result.code == 3) {
							return 0;
						}

						if (result.code == 1) {
							args[index] = result.notification;
						}
					}
					// The optional injectors run after the handler, so they see the already
					// rewritten arguments.
					if (VirtualCore.get().getMethodInjector() != null) {
						VirtualCore.get().getMethodInjector().beforeCall(who, method, args);
					}
					if (VirtualCore.get().getQQMethodInjector() != null) {
						VirtualCore.get().getQQMethodInjector().beforeCall(who, method, args);
					}
				}
            }else{
                Notification notification = (Notification)args[index];
                if(notification != null){
					// Custom views, or any Xiaomi device, get the memorandum notification; other
					// cases get the notes notification.
					if(notification.contentView != null || notification.bigContentView != null || OSUtils.isXiaomi()){
						args[index] = NotesNotificationHandler.getInstance().getMemorandumNotification(getAppPackageInfo());
					}else{
						// The label rewrite runs only on Android N and later, and only on the
						// first such post.
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && needChange){
							changeNoticeAppInfo();
							needChange = false;
						}
						args[index] = NotesNotificationHandler.getInstance().getNotesNotification(getAppPackageInfo());
					}
                }else{
                    args[index] = NotesNotificationHandler.getInstance().getNotesNotification(getAppPackageInfo());
                }
                // The count is stored as a string: when there is none yet, 1 is inserted;
                // otherwise, for example, "4" becomes 5.
                String count = MessageCountStore.getInstance().queryCount(pkg);
                if(TextUtils.isEmpty(count)){
                    MessageCountStore.getInstance().insertCount(pkg,1);
                }else{
                    int curCount = Integer.valueOf(count);
                    curCount++;
                    MessageCountStore.getInstance().updateCount(pkg,curCount);
                }
            }

            // The id is the first Integer argument; the tag is at index 2 from API 18 on and at
            // index 1 before that.
            int idIndex = ArrayUtils.indexOfFirst(args, Integer.class);
            int tagIndex = 1;
            if (Build.VERSION.SDK_INT >= 18) {
                tagIndex = 2;
            }

            int id = (Integer) args[idIndex];
            String tag = null;
            if (args[tagIndex] != null) {
                tag = (String) args[tagIndex];
            }

            // The tag is derived from the translated id. Both values are written back, and the
            // post is recorded with addNotification.
            id = VNotificationManager.get().dealNotificationId(id, pkg, tag, VUserHandle.myUserId());
            tag = VNotificationManager.get().dealNotificationTag(id, pkg, tag, VUserHandle.myUserId());
            args[idIndex] = id;
            args[tagIndex] = tag;

            VNotificationManager.get().addNotification(id, tag, pkg, VUserHandle.myUserId());
        }


		// This check is outside the isReplace branch, so it also applies to posts by the host.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Notification notification = (Notification) args[index];
	        Icon smallnativeIcon = notification.getSmallIcon();
	        Integer type = null;
			// Without the Icon type mirror the type counts as 0, which skips the resource-id
			// check.
			RefMethod<Integer> refMethod = mirror.android.graphics.drawable.Icon.getType;
			if(refMethod != null){
				type = refMethod.call(smallnativeIcon);
			}else{
				type = 0;
			}

	        if (type == 2) {
	            RefObject<Integer> refObject = mirror.android.graphics.drawable.Icon.mInt1;
				// Without the mInt1 mirror the notification is never dropped here.
				if(refObject != null){
					Integer iconResId = refObject.get(smallnativeIcon);
					if (iconResId == 0) {
						// resource icon without a resource id: drop the notification
						return 0;
					}
				}
	        }
		}
		return method.invoke(who, args);
	}

}
