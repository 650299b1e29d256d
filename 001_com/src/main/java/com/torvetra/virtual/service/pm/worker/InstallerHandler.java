/*
 * Turns install, update and uninstall calls into messages on the installer looper and routes them
 * back to parseInstall, parseUpdate or parseUninstall. User calls carry Flags.USER_APP with
 * isSystem false, and system calls carry Flags.SYSTEM_APP with isSystem true. The what code is the
 * Environment value, which dispatchMessage decodes again.
 */
package com.torvetra.virtual.service.pm.worker;

import android.os.Looper;
import android.os.Message;

public abstract class InstallerHandler extends WorkHandler implements IInstallerHandler {

	public InstallerHandler(Looper looper, IInstaller installer) {
		super(looper, installer);
	}

	/* User APP */

	@Override
	public void installApp(String apk) {
		operationUser(IInstallerHandler.Environment.INSTALL, apk, null);
	}

	@Override
	public void updateApp(String pkgName) {
		// The argument goes in the apk slot, since parseUpdate passes on to parseInstall, which
		// reads param.apk as an archive path.
		operationUser(IInstallerHandler.Environment.UPDATE, pkgName, null);
	}

	@Override
	public void uninstallApp(String pkgName) {
		// Uninstall needs only the package name, so apk is null.
		operationUser(IInstallerHandler.Environment.UNINSTALL, null, pkgName);
	}

	public void operationUser(IInstallerHandler.Environment env, String apk, String pkgName) {
		sendMessage(obtainMessage(env.value(), apk, pkgName, IInstallerHandler.Flags.USER_APP, false));
	}

	/* System APP */

	@Override
	public void installSystemApp(String apk) {
		operationSystem(IInstallerHandler.Environment.INSTALL, apk, null);

	}

	@Override
	public void updateSystemApp(String pkgName) {
		operationSystem(IInstallerHandler.Environment.UPDATE, pkgName, null);
	}

	@Override
	public void uninstallSystemApp(String pkgName) {
		operationSystem(IInstallerHandler.Environment.UNINSTALL, null, pkgName);
	}

	public void operationSystem(IInstallerHandler.Environment env, String apk, String pkgName) {
		sendMessage(obtainMessage(env.value(), apk, pkgName, IInstallerHandler.Flags.SYSTEM_APP, true));
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// super.dispatchMessage runs first; unknown codes decode to NONE and are dropped.
		switch (IInstallerHandler.Environment.valueOf(msg.what)) {
		case INSTALL:
			parseInstall((InstallerParams) msg.obj);
			break;

		case UPDATE:
			parseUpdate((InstallerParams) msg.obj);
			break;

		case UNINSTALL:
			parseUninstall((InstallerParams) msg.obj);
			break;

		default:
			break;
		}
	}

	abstract void parseInstall(InstallerParams param);

	abstract void parseUninstall(InstallerParams param);

	abstract void parseUpdate(InstallerParams param);
}
