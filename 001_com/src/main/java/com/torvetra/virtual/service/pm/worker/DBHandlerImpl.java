/*
 * Applies queued status changes on the db handler's looper: parseInstalling inserts a pkgname row
 * with status INSTALLING, and parseRemoveInstall deletes every row with that pkgname.
 */
package com.torvetra.virtual.service.pm.worker;

import android.content.ContentValues;
import android.os.Looper;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;

public class DBHandlerImpl extends DBHandler {

	public DBHandlerImpl(Looper looper, IInstaller installer) {
		super(looper, installer);
	}

	@Override
	public void parseInstalling(InstallerParams param) {
		// No existing row is checked, so two calls for one package leave two rows, and apkpath is
		// left unset.
		ContentValues values = new ContentValues();
		values.clear();
		values.put(InstallingStatusHelper.AppStatus.PKGNAME, param.pkgName);
		values.put(InstallingStatusHelper.AppStatus.STATUS, INSTALLING);
		VirtualCore
				.getCore()
				.getContext()
				.getContentResolver()
				.insert(APPINSTALL_STATUS_URI, values);
		VLog.i("Andy", "Installer -> installing %s", param.pkgName);
	}

	@Override
	public void parseRemoveInstall(InstallerParams param) {
		VLog.i("Andy", "Installer -> removeInstalled %s", param.pkgName);
		VirtualCore
		.getCore()
		.getContext()
		.getContentResolver()
		.delete(APPINSTALL_STATUS_URI, InstallingStatusHelper.AppStatus.PKGNAME + "=?", new String[] { param.pkgName });
	}

}
