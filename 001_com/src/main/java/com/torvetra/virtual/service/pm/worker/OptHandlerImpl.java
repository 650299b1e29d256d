/*
 * Finishes an install request after optimization. System packages are handed to
 * NeedDex2Oat.addPackage on a new thread. Other packages are pre-optimized through the core on the
 * calling thread. Then the install entry is removed, and the app service is told of either an
 * update or a fresh install.
 */
package com.torvetra.virtual.service.pm.worker;

import android.os.Looper;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.service.pm.VAppManagerService;

public class OptHandlerImpl extends OptHandler {


	public OptHandlerImpl(Looper looper, IInstaller installer) {
		super(looper, installer);
	}

	@Override
	public void parsePreOpt(InstallerParams params) {
		VLog.d("OptHandlerImpl", "VirtualCore.getCore().preOpt(%s)  %s",
				params.pkgName, params.isSystem);
		// Non-system packages block the caller until preOpt returns. Exceptions in either branch
		// are only printed, so the removal and notification below still run.
		if (params.isSystem) {
			final String pkgName = params.pkgName;
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						NeedDex2Oat.addPackage(pkgName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			try {
				VirtualCore.getCore().preOpt(params.pkgName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		installer.removeInstall(params.pkgName);
		VLog.i("Andy", "PackageName -> %s", params.pkgName);
		if (params.isUpdate) {
			VAppManagerService.getService().notifyAppUpdated(params.pkgName);
		} else {
			VAppManagerService.getService().notifyAppInstalled(params.pkgName,
					params.isFirst);
		}
	}

}
