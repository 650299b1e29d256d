/*
 * Runs the installer on its own thread and owns two more threads, "opt" and "db", each with one
 * handler, and implements IInstaller by forwarding each call to the matching handler. Each handler
 * receives this object, so parseInstall reaches the db and opt queues through it. A shared
 * instance is built when the class loads, and getNewInstaller builds another, with three new
 * threads, on each call.
 */
package com.torvetra.virtual.service.pm.worker;

import android.os.HandlerThread;

import java.util.List;

public class InstallerHandlerThread extends HandlerThread implements IInstaller {

	public static final String NAME = "installer";

	private IInstallerHandler defaultHandler;

	private HandlerThread optHandlerThread = new HandlerThread("opt");

	private HandlerThread dbHandlerThread = new HandlerThread("db");

	private IOptHandler optHandler;

	private IDBHandler dbHandler;

	/**
	 * Set at class load: installer is still null when getInstaller runs here, so it creates the
	 * first instance.
	 */
	public static IInstaller installer = getInstaller();

	private InstallerHandlerThread(String name) {
		super(name);
		// All three threads are started before any getLooper call, since HandlerThread.getLooper
		// only returns a looper once its thread is running.
		dbHandlerThread.start();
		optHandlerThread.start();
		start();
		defaultHandler = new InstallerHandlerImpl(getLooper(), this);
		optHandler = new OptHandlerImpl(optHandlerThread.getLooper(), this);
		dbHandler = new DBHandlerImpl(dbHandlerThread.getLooper(), this);
	}

	public static IInstaller getNewInstaller() {
		return new InstallerHandlerThread(NAME);
	}

	public static IInstaller getInstaller() {
		if (installer == null) {
			installer = getNewInstaller();
		}
		return installer;
	}

	@Override
	public IInstallerHandler getInstallerHandler() {
		return defaultHandler;
	}

	@Override
	public IInstallerHandler getNewInstallerHandler() {
		// Each new handler shares the installer looper, so its messages join the same queue as
		// defaultHandler's.
		return new InstallerHandlerImpl(getLooper(), this);
	}

	@Override
	public IDBHandler getDBHandler() {
		return dbHandler;
	}

	@Override
	public IOptHandler getOptHandler() {
		return optHandler;
	}

	/* Installer */

	@Override
	public void installApp(String apk) {
		// When a handler field is null, the void forwarding methods do nothing.
		if (defaultHandler != null) {
			defaultHandler.installApp(apk);
		}
	}

	@Override
	public void updateApp(String pkgName) {
		if (defaultHandler != null) {
			defaultHandler.updateApp(pkgName);
		}
	}

	@Override
	public void uninstallApp(String pkgName) {
		if (defaultHandler != null) {
			defaultHandler.uninstallApp(pkgName);
		}
	}

	@Override
	public void installSystemApp(String apk) {
		if (defaultHandler != null) {
			defaultHandler.installSystemApp(apk);
		}
	}

	@Override
	public void updateSystemApp(String pkgName) {
		if (defaultHandler != null) {
			defaultHandler.updateSystemApp(pkgName);
		}
	}

	@Override
	public void uninstallSystemApp(String pkgName) {
		if (defaultHandler != null) {
			defaultHandler.uninstallSystemApp(pkgName);
		}
	}

	/* DB */

	@Override
	public void installing(String pkgName) {
		if (dbHandler != null) {
			dbHandler.installing(pkgName);
		}
	}

	@Override
	public void removeInstall(String pkgName) {
		if (dbHandler != null) {
			dbHandler.removeInstall(pkgName);
		}
	}

	@Override
	public void installing(InstallerParams param) {
		if (dbHandler != null) {
			dbHandler.installing(param);
		}
	}

	@Override
	public void removeInstall(InstallerParams param) {
		if (dbHandler != null) {
			dbHandler.removeInstall(param);
		}
	}

	@Override
	public boolean hasPackageInstalling(String pkgName) {
		return dbHandler == null ? false : dbHandler.hasPackageInstalling(pkgName);
	}

	@Override
	public boolean hasPackageInstalling(InstallerParams param) {
		return dbHandler == null ? false : dbHandler.hasPackageInstalling(param);
	}

	@Override
	public List<String> getInstallErrList() {
		// With no dbHandler this returns null rather than an empty list, and the
		// hasPackageInstalling methods above return false.
		return dbHandler == null ? null : dbHandler.getInstallErrList();
	}

	@Override
	public void removeAllInstall() {
		if (dbHandler != null) {
			dbHandler.removeAllInstall();
		}
	}

	/* Opt */

	@Override
	public void preOpt(String pkgName) {
		if (optHandler != null) {
			optHandler.preOpt(pkgName);
		}
	}

	@Override
	public void preOpt(InstallerParams param) {
		if (optHandler != null) {
			optHandler.preOpt(param);
		}
	}



}
