/*
 * Queues pre-opt requests on the opt looper as PRE_OPT messages and hands each to parsePreOpt in a
 * subclass.
 */
package com.torvetra.virtual.service.pm.worker;

import android.os.Looper;
import android.os.Message;

public abstract class OptHandler extends WorkHandler implements IOptHandler {

	public OptHandler(Looper looper, IInstaller installer) {
		super(looper, installer);
	}

	@Override
	public void preOpt(String pkgName) {
		// The five-argument obtainMessage must put an InstallerParams in msg.obj, which
		// dispatchMessage casts for parsePreOpt.
		sendMessage(obtainMessage(Opt.PRE_OPT.value(), null, pkgName, IInstallerHandler.Flags.NONE, false));
	}

	@Override
	public void preOpt(InstallerParams param) {
		sendMessage(obtainMessage(Opt.PRE_OPT.value(), param));
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (Opt.valueOf(msg.what)) {
		case PRE_OPT:
			parsePreOpt((InstallerParams) msg.obj);
			break;
		default:
			break;
		}
	}

	public abstract void parsePreOpt(InstallerParams param);

}
