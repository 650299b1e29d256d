/*
 * Handler bound to a caller-supplied Looper that packs install requests into Messages. The
 * operation code goes in what and an InstallerParams in obj, so whoever handles the message reads
 * both. getHandlerThread starts a named HandlerThread whose looper can back such a handler.
 * getHandler returns this same object.
 */
package com.torvetra.virtual.service.pm.worker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class WorkHandler extends Handler implements IWorker {

	protected IInstaller installer;

	public WorkHandler(Looper looper, IInstaller installer) {
		super(looper);
		this.installer = installer;
	}

	@Override
	public Message obtainMessage(int what, String path, String pkgName,
			IInstallerHandler.Flags flags, boolean isSystem) {
		// The message has no target yet; sending it through this handler sets one.
		Message message = Message.obtain();
		message.what = what;
		message.obj = obtainInstallerParams(path, pkgName, flags.value(),
				isSystem);
		return message;
	}

	@Override
	public Message obtainMessage(int what, InstallerParams params) {
		Message message = Message.obtain();
		message.what = what;
		message.obj = params;
		return message;
	}

	@Override
	public InstallerParams obtainInstallerParams(String path, String pkgName,
			int flags, boolean isSystem) {
		return InstallerParams.obtain(path, pkgName, flags, isSystem);
	}

	public static HandlerThread getHandlerThread(String name) {
		HandlerThread thread = new HandlerThread(name);
		// The thread is started here because a HandlerThread's looper exists only once it runs.
		thread.start();
		return thread;
	}

	@Override
	public Handler getHandler() {
		return this;
	}

}
