/*
 * Joins the install, status and pre-opt operations in one interface and exposes the handler behind
 * each.
 */
package com.torvetra.virtual.service.pm.worker;

public interface IInstaller extends IInstallerHandler, IDBHandler, IOptHandler {

	IInstallerHandler getInstallerHandler();

	IInstallerHandler getNewInstallerHandler();

	IDBHandler getDBHandler();

	IOptHandler getOptHandler();


}
