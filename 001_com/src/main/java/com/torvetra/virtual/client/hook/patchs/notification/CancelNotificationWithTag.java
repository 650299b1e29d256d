package com.torvetra.virtual.client.hook.patchs.notification;

import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.client.hook.utils.HookUtils;
import com.torvetra.virtual.client.ipc.VNotificationManager;
import com.torvetra.virtual.helper.utils.ArrayUtils;
import com.torvetra.virtual.os.VUserHandle;

import java.lang.reflect.Method;

class CancelNotificationWithTag extends Hook {

	@Override
	public String getName() {
		return "cancelNotificationWithTag";
	}

	@Override
	public Object call(Object who, Method method, Object... args) throws Throwable {
		String pkg = HookUtils.replaceFirstAppPkg(args);
		// Calls from the host package pass straight through unchanged.
		if (getHostPkg().equals(pkg)) {
			return method.invoke(who, args);
		} else {
			// The id is the first Integer argument and the tag the argument before it.
			int idIndex = ArrayUtils.indexOfFirst(args, Integer.class);
			int tagIndex = idIndex - 1;
			// A null tag stays null, and a null id defaults to 0, before mapping.
			String tag = null;
			if (args[tagIndex] != null) {
				tag = (String) args[tagIndex];
			}

			int id = 0;
			if (args[idIndex] != null) {
				id = (Integer) args[idIndex];
			}

			// The id is mapped first, and the tag mapping then takes the mapped id, so this order
			// must stay.
			id = VNotificationManager.get().dealNotificationId(id, pkg, tag, VUserHandle.myUserId());
			tag = VNotificationManager.get().dealNotificationTag(id, pkg, tag, VUserHandle.myUserId());

			args[tagIndex] = tag;
			args[idIndex] = id;
			return method.invoke(who, args);
		}
	}

}
