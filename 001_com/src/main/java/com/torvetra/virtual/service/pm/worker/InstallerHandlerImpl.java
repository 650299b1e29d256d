/*
 * Carries out install, update and uninstall requests on the installer thread. An install reads the
 * archive, marks the package as installing through the db handler, installs it with
 * VAppManagerService, copies the result into the params and, on success or update, queues pre-opt
 * on the opt thread. An update sets the UPDATE bit and runs the same install path, and an
 * uninstall tears the package down under the package-cache lock.
 */
package com.torvetra.virtual.service.pm.worker;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.proto.InstallResult;
import com.torvetra.virtual.helper.utils.FileIO;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.service.AppFileSystem;
import com.torvetra.virtual.service.am.VActivityManagerService;
import com.torvetra.virtual.service.pm.PackageCache;
import com.torvetra.virtual.service.pm.VAppManagerService;

import java.io.File;
import java.util.Arrays;

public class InstallerHandlerImpl extends InstallerHandler {

	public InstallerHandlerImpl(Looper looper, IInstaller installer) {
		super(looper, installer);
	}

	@Override
	 void parseInstall(InstallerParams param) {
		VLog.i("Andy", "Installer -> parseInstall %s", Arrays.toString(new Object[] { param }));
		PackageInfo info = VirtualCore.getCore().getUnHookPackageManager().getPackageArchiveInfo(param.apk, 0);
		// A null info means the archive could not be parsed, and the request is dropped.
		if (null != info && !installer.hasPackageInstalling(info.packageName)) {
			installer.installing(info.packageName);
			// For example, flags 36 gives 36 & 32 = 32, so isSystem is true; flags 5 gives 0, so
			// isSystem is false.
			boolean isSystem = (Flags.SYSTEM_APP.value() & param.flags) != 0 ? true : false;
			InstallResult ret = VAppManagerService.getService().install(param.apk, param.flags, isSystem, isSystem);
			param.isFirst = ret.isFirst;
			param.pkgName = ret.packageName;
			param.isSystem = ret.dependSystem;
			if (ret.isSuccess || ret.isUpdate) {
				param.isUpdate = ret.isUpdate;
				installer.preOpt(param);
			}
		}
	}

	@Override
	 void parseUninstall(InstallerParams param) {
		VLog.i("Andy", "Installer -> parseUninstall %s", Arrays.toString(new Object[] { param }));
		String pkgName = param.pkgName;
		synchronized (PackageCache.sPackageCaches) {
			if (VAppManagerService.getService().isAppInstalled(pkgName)) {
				// Killing first means no process of the package is left running while its folder
				// is deleted and its cache entry removed.
				VActivityManagerService.getService().killAppByPkg(pkgName);
				File appFolder = AppFileSystem.getDefault()
						.getAppPackageFolder(pkgName);
				FileIO.deleteDir(appFolder);
				PackageCache.remove(pkgName);
				VAppManagerService.getService().notifyAppUninstalled(pkgName);
			}
		}
	}

	@Override
	 void parseUpdate(InstallerParams param) {
		VLog.i("Andy", "Installer -> parseUpdate %s", Arrays.toString(new Object[] { param }));
		// The params object is changed in place: flags 1 becomes 5, and 32 becomes 36.
		param.flags |= IInstallerHandler.Flags.UPDATE.value();
		parseInstall(param);
	}
}
