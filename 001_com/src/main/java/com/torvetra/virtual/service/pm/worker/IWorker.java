/*
 * Declares how a worker exposes its Handler and builds messages and InstallerParams for its queue.
 */
package com.torvetra.virtual.service.pm.worker;

import android.os.Handler;
import android.os.Message;

public interface IWorker {

	Handler getHandler();

	Message obtainMessage(int what,InstallerParams param);

	Message obtainMessage(int what, String apk, String pkgName, IInstallerHandler.Flags flags, boolean isSystem);

	InstallerParams obtainInstallerParams(String apk, String pkgName, int flags, boolean isSystem);

}
