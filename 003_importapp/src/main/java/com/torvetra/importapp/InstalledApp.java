/*
 * Holds one app's display label, icon, package name and a checked flag behind plain setters and
 * getters. Nothing is validated, and the flag stays false until setFlag_check is called.
 */
package com.torvetra.importapp;

import android.graphics.drawable.Drawable;

public class InstalledApp {
	private boolean flag_check;
	private String appLabel;
	private Drawable appIcon;
	private String pkgName;
	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppLabel(String appLabel) {

		this.appLabel = appLabel;
	}

	public void setFlag_check(boolean flag_check) {
		this.flag_check = flag_check;
	}

	public void setPkgName(String pkgName) {

		this.pkgName = pkgName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public String getAppLabel() {
		return appLabel;
	}

	public String getPkgName() {
		return pkgName;
	}

	public boolean isFlag_check() {
		return flag_check;
	}

	
}
