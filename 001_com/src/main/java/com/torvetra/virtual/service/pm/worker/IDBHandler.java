/*
 * Declares the install-status operations and the message codes that DBHandler uses to queue them.
 */
package com.torvetra.virtual.service.pm.worker;

import java.util.List;

public interface IDBHandler {

	enum DB {

		NONE(-1),
		INSTALLING(1),
		REMOVE_INSTALL(2);
		private int value;

		DB(int value) {
			this.value = value;
		}

		/**
		 * Maps a Message.what back to a code: 1 and 2 give INSTALLING and REMOVE_INSTALL, and
		 * anything else, including -1, gives NONE.
		 */
		public static DB valueOf(int value) {
			switch (value) {
			case 0x1:
				return INSTALLING;
			case 0x2:
				return REMOVE_INSTALL;
			default:
				return NONE;
			}
		}

		public int value() {
			return value;
		}
	}

	public void installing(String pkgName);

	public void removeInstall(String pkgName);

	public void installing(InstallerParams param);

	public void removeInstall(InstallerParams param);

	public boolean hasPackageInstalling(InstallerParams param);

	public boolean hasPackageInstalling(String pkgName);

	public List<String> getInstallErrList();

	public void removeAllInstall();

}
