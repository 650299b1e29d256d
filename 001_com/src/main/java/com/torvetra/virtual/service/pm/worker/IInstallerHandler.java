/*
 * Declares install, update and uninstall operations for user and system apps, plus two enums,
 * Environment and Flags, that each convert to and from an int code.
 */
package com.torvetra.virtual.service.pm.worker;

public interface IInstallerHandler {

	public void installApp(String apk);

	public void updateApp(String pkgName);

	public void uninstallApp(String pkgName);

	public void installSystemApp(String apk);

	public void updateSystemApp(String path);

	public void uninstallSystemApp(String pkgName);

	enum Environment {
		NONE(-1),
		INSTALL(1),
		UPDATE(2),
		UNINSTALL(3);

		private int value;

		Environment(int value) {
			this.value = value;
		}

		/**
		 * Overloads the built-in name lookup with an int lookup: 1, 2 and 3 give INSTALL, UPDATE
		 * and UNINSTALL, and any other value, -1 included, gives NONE.
		 */
		public static Environment valueOf(int value) {

			switch (value) {
			case 0x1:
				return INSTALL;

			case 0x2:
				return UPDATE;

			case 0x3:
				return UNINSTALL;

			default:
				return NONE;
			}
		}

		public int value() {
			return value;
		}

	}

	enum Flags {
		NONE(-1),
		SYSTEM_APP(32),
		USER_APP(1),
		UPDATE(4);

		private int value;

		Flags(int value) {
			this.value = value;
		}

		/**
		 * Only 1 and 0x20 map back to a constant; every other int returns NONE.
		 */
		public static Flags valueOf(int value) {

			switch (value) {

			case 0x1:
				return USER_APP;

			case 0x20:
				return SYSTEM_APP;

			default:
				return NONE;
			}
		}

		public int value() {
			return value;
		}
	}
}
