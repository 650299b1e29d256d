/*
 * Records and queries per-package install status in the apps_status content provider for the
 * installer. Writes are queued: installing and removeInstall post a message to this handler, and
 * dispatchMessage passes each one, on this handler's looper, to parseInstalling or
 * parseRemoveInstall in a subclass. Reads, hasPackageInstalling and getInstallErrList, query the
 * provider directly on the calling thread, so they can run before a queued write has been applied.
 */
package com.torvetra.virtual.service.pm.worker;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DBHandler extends WorkHandler implements IDBHandler {

	/**
	 * Values for the status column; of these, only INSTALLING is written by the code here.
	 */
	public static final int INSTALL_ERR = 0;
	public static final int INSTALL_OK = 1;
	public static final int INSTALLING = 2;
	public static final Uri APPINSTALL_STATUS_URI = Uri.parse("content://"
			+ InstallingStatusHelper.NAME + "/"
			+ InstallingStatusHelper.APPS_STATUS);
	public DBHandler(Looper looper, IInstaller installer) {
		super(looper, installer);
	}

	@Override
	public void installing(String pkgName) {
		// The five-argument obtainMessage must leave an InstallerParams in msg.obj, because
		// dispatchMessage casts it before calling parseInstalling.
		sendMessage(obtainMessage(DB.INSTALLING.value(), null, pkgName, IInstallerHandler.Flags.NONE, false));
	}


	@Override
	public void removeInstall(String pkgName) {
		sendMessage(obtainMessage(DB.REMOVE_INSTALL.value(), null, pkgName, IInstallerHandler.Flags.NONE, false));
	}
	
	
	@Override
	public void installing(InstallerParams param) {
		sendMessage(obtainMessage(DB.INSTALLING.value(), param));
	}

	@Override
	public void removeInstall(InstallerParams param) {
		sendMessage(obtainMessage(DB.REMOVE_INSTALL.value(), param));
	}

	@Override
	public boolean hasPackageInstalling(InstallerParams param) {
		return hasPackageInstalling(param.pkgName);
	}

	@Override
	public boolean hasPackageInstalling(String pkgName) {
		ContentValues val = new ContentValues();
		val.clear();
		val.put(InstallingStatusHelper.AppStatus.PKGNAME, pkgName);
		val.put(InstallingStatusHelper.AppStatus.STATUS, INSTALLING);
		// Selects the rows whose pkgname equals the argument and reads only the first; a null
		// cursor or no rows leaves isEquals false.
		Cursor cursor = VirtualCore.getCore().getContext().getContentResolver()
				.query(APPINSTALL_STATUS_URI, new String[] { InstallingStatusHelper.AppStatus.PKGNAME },
				InstallingStatusHelper.AppStatus.PKGNAME + " = ?", new String[] { pkgName }, null);
		boolean isEquals = false;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String _pkgName = cursor.getString(cursor
						.getColumnIndex(InstallingStatusHelper.AppStatus.PKGNAME));
				if (_pkgName.equals(pkgName)) {
					isEquals = true;
				}
			}
			cursor.close();
		}
		VLog.i("Andy", "Installer -> hasPackageInstalling %s", isEquals);
		return false;
	}

	@Override
	public List<String> getInstallErrList() {
		List<String> list = new ArrayList<String>();
		// No selection is given, so every row comes back whatever its status; a null cursor or no
		// rows gives an empty list.
		Cursor cursor = VirtualCore.getCore().getContext().getContentResolver()
				.query(APPINSTALL_STATUS_URI, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(cursor
						.getColumnIndex(InstallingStatusHelper.AppStatus.PKGNAME)));
			}
			cursor.close();
			VLog.i("Andy", "Installer -> list %s", Arrays.toString(list.toArray()));
		}
		return list;
	}

	@Override
	public void removeAllInstall() {
		// The list is read once, then one REMOVE_INSTALL message is queued per name; a name listed
		// twice is deleted twice, and the second delete matches nothing.
		List<String> needInstallErrAppList = getInstallErrList();
		for (String packgeName : needInstallErrAppList){
			removeInstall(packgeName);
		}
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// super.dispatchMessage runs first; a what code that DB.valueOf does not know maps to NONE
		// and is ignored.
		switch (DB.valueOf(msg.what)) {
		case INSTALLING:
			parseInstalling((InstallerParams) msg.obj);
			break;

		case REMOVE_INSTALL:
			parseRemoveInstall((InstallerParams) msg.obj);
			break;
		default:
			break;
		}
	}

	public abstract void parseInstalling(InstallerParams param);

	public abstract void parseRemoveInstall(InstallerParams param);
}
