/*
 * Holds one install request as it passes between handlers; parseInstall fills isFirst, isUpdate
 * and isSystem and replaces pkgName from the install result.
 */
package com.torvetra.virtual.service.pm.worker;

import com.torvetra.virtual.helper.utils.CodeMode;

public class InstallerParams {

	public boolean isFirst;
	public boolean isUpdate;
	public String apk;
	public String pkgName;
	public int flags;
	public boolean isSystem;

	private InstallerParams() {

	}

	private InstallerParams(String apk, String pkgName, int flags, boolean isSystem) {
		this.apk = apk;
		this.pkgName = pkgName;
		this.flags = flags;
		this.isSystem = isSystem;
	}

	public static InstallerParams obtain(String apk, String pkgName, int flags, boolean isSystem) {
		// apk and pkgName pass through CodeMode.decodeString before they are stored, while flags
		// and isSystem are kept as given.
		InstallerParams param = new InstallerParams(CodeMode.decodeString(apk), CodeMode.decodeString(pkgName), flags, isSystem);
		return param;
	}

	@Override
	public String toString() {
		return "apk:" + apk + " pkgName:" + pkgName + " flags:" + flags + " isSystem:" + isSystem + " isFirst:" + isFirst + " isUpdate:" + isUpdate;
	}



}
