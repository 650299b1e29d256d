/*
 * Coordinates a host activity's startup by waiting until two required packages are present in the
 * virtual environment, then posting a message to LooperThread's handler to show the guide or start
 * the launcher. If the shared static flags already show both packages, init starts the launcher at
 * once. Otherwise a waiter thread blocks on the shared monitor while a poller thread checks the
 * virtual package manager or FirstInstallerCache every 100 ms. When both flags are set, the poller
 * calls unlock and the waiter acts. onDestroy stops polling and releases the waiter.
 */
package com.torvetra.torvetra_private_space.boot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Message;

import com.torvetra.torvetra_private_space.looper.LooperThread;
import com.torvetra.torvetra_private_space.utils.Reflect;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.service.pm.FirstInstallerCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class LauncherObserver {
	/**
	 * Static, so a value found by one instance's poller stays visible to later instances created
	 * through getIntance; init reads it for its fast path.
	 */
	public static boolean gui_installed = false;
	public static boolean launch_installed = false;
	public static boolean launch_started = false;
	private Activity caller;
	private boolean enterGuide = false;
	private boolean isUpdateApp = false;

	private boolean gui_started = false;
	/**
	 * Volatile because it is cleared by startLauncher, onDestroy and the poller, and read by the
	 * poll loop and lock on other threads; false ends polling and makes lock skip its wait.
	 */
	private volatile boolean isRun = true;

	private Object lock = new Object();

	public static LauncherObserver getIntance(Activity activity) {
		return new LauncherObserver(activity);
	}

	public LauncherObserver(Activity activity) {
		caller = activity;
	}

	/**
	 * Blocks until unlock is called, unless both packages were already found before the wait.
	 */
	public void lock() {
		// The wait runs once, with no loop, so any notifyAll returns it, including the one from
		// onDestroy; the waiter thread in init therefore rechecks both flags after lock returns.
		synchronized (lock) {
			try {
				if (!(gui_installed && launch_installed) && isRun)
					lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called by the poller once both flags are true and by onDestroy; wakes every thread waiting
	 * in lock.
	 */
	public void unlock() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public IBinder getToken() {
		IBinder binder = null;
		try {
			// Returns null when Reflect cannot find or access the mToken field.
			binder = (IBinder) Reflect.get(caller, "mToken");
		} catch (IllegalAccessException e) {

		} catch (NoSuchFieldException e) {

		}
		return binder;
	}

	public void onCreate() {
		init();
	}

	public void onPause() {
		// After startLauncher has run, pausing finishes the activity; the finish itself is posted
		// to the UI thread.
		if (launch_started){
			new Thread(new Runnable() {
				@Override
				public void run() {
					caller.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							caller.finish();
						}
					});
				}
			}).start();
		}
	}

	private Thread launcher=null;

	public  void onDestroy() {
		// Clearing isRun before notifying ends the poll loop at its next check and makes any later
		// lock call return without waiting.
		isRun = false;
		unlock();
	}
	final ExecutorService executorService = Executors.newSingleThreadExecutor();
	/**
	 * Cleared by showGui and startLauncher; the callable in timeout sleeps while it stays true.
	 */
	boolean isJustOne = true;
	public void install() {
		// The message is sent only in guide mode.
		if (enterGuide) {
			Message message = new Message();
			message.what = 16;
			LooperThread.getHandler().sendMessage(message);
		}
	}


	private List<String> installPackages = new ArrayList<>();
	private void showGui() {
		isJustOne = false;
		Message message = new Message();
		message.what = 64;
		message.obj = caller.getActivityToken();
		LooperThread.getHandler().sendMessage(message);
		// Leaving guide mode makes later install or registerInstallReceiver calls do nothing.
		enterGuide = false;
	}

	private void startLauncher() {
		isJustOne = false;
		Message message = new Message();
		message.what = 32;
		message.obj = caller.getActivityToken();
		VLog.i("Andy", "first loading -> %s", message.obj);
		LooperThread.getHandler().sendMessage(message);
		// Setting launch_started makes onPause finish the activity.
		launch_started = true;
		isRun = false;
	}


	private void registerInstallReceiver() {
		if (enterGuide) {
			BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					VLog.d("CHL","intent:%s",intent);
					// With the package data scheme the filter requires, the data string has the
					// form "package:<name>".
					String dataString = intent.getDataString();
					// strip the "package:" prefix
					String packageName = dataString.substring(8);
					installPackages.add(packageName);
				}
			};
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("Private.Virtual.android.intent.action.PACKAGE_ADDED");
			intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			intentFilter.addDataScheme("package");
			intentFilter.setPriority(Integer.MAX_VALUE);
			VirtualCore.getCore().getContext().registerReceiver(broadcastReceiver,intentFilter);
			VLog.d("CHL","registerReceiver");

		} else if (isUpdateApp){

		}
	}


	private void init() {
		isJustOne = true;
		// Flags left true by an earlier instance skip both worker threads.
		if (gui_installed && launch_installed) {
			startLauncher();
		} else{
			enterGuide = LooperThread.enterGuide();
			// Outside guide mode PluginUpdateActivity is shown while the threads below wait.
			if(!enterGuide) {
				isUpdateApp = LooperThread.isUpdateApp();
				caller.startActivity(new Intent(caller, PluginUpdateActivity.class));
			}
			// Waiter thread: it returns from lock on the poller's unlock or on onDestroy, and acts
			// only if both flags are then set.
			launcher = new Thread(new Runnable() {
				@Override
				public void run() {
					lock();
					VLog.i("Andy", "Installer -> BaseBootLoading 1 %s %s", gui_installed, launch_installed);
					if (gui_installed && launch_installed) {
						if (enterGuide) {
							showGui();
						} else {
							startLauncher();
						}
					}
				}
			});
			launcher.start();
			LooperThread.getHomeIntent();
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (isRun) {
						if (!enterGuide) {
							// Each installed package is checked. The guide package sets
							// gui_installed; for any other package, a home-intent query with at
							// least one result sets launch_installed. The loop breaks at the first
							// entry after which both flags are true.
							for (PackageInfo info : VirtualCore.getCore().getPackageManager().getInstalledPackages(0)) {
								VLog.i("Andy", "Installer -> BaseBootLoading 2 %s", info.packageName);
								if ("com.torvetra.privacy.guidepage".equals(info.packageName)) {
									gui_installed = true;
								} else {
									List<ResolveInfo> it = VirtualCore.getCore().getPackageManager().queryIntentActivities(LooperThread.getHomeIntent(), 0);
									if (it != null && it.size() != 0) {
										launch_installed = true;
										VLog.i("Andy", "Installer -> BaseBootLoading 2 %s ", Arrays.toString(it.toArray()));
									}
								}
								VLog.i("Andy", "Installer -> BaseBootLoading 2 %s %s", gui_installed, launch_installed);
								if (gui_installed && launch_installed) {
									unlock();
									isRun = false;
									break;
								}
							}
						} else {
							// In guide mode only the package names in FirstInstallerCache are
							// consulted.
							if (FirstInstallerCache.packages.contains("com.torvetra.launcher")) {
								launch_installed = true;
							}

							if (FirstInstallerCache.packages.contains("com.torvetra.privacy.guidepage")) {
								gui_installed = true;
							}

							VLog.i("Andy", "Installer -> BaseBootLoading 2 %s %s", gui_installed, launch_installed);

							if (gui_installed && launch_installed) {
								unlock();
								isRun = false;
								break;
							}
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();

			install();
		}
	}

	/**
	 * Runs a callable that sleeps in 1 s steps while isJustOne stays true, and waits for it for at
	 * most time milliseconds. On timeout it shows the guide only when enterGuide is true and the
	 * guide package is cached; otherwise it starts the launcher. For example, time 5000 with no
	 * start within 5 s leads to startLauncher. finally clears isJustOne, which ends the callable's
	 * loop.
	 */
	private void timeout(final int time, final boolean enterGuide){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Future<Boolean> f = executorService.submit(new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						while(isJustOne) {
							Thread.sleep(1000);
						}
						return true;
					}
				});
				try {
					f.get(time, TimeUnit.MILLISECONDS);

				} catch (InterruptedException e){

				} catch (ExecutionException e ){

				} catch (TimeoutException t){
					if (enterGuide) {
						if (FirstInstallerCache.packages.contains("com.torvetra.privacy.guidepage")) {
							showGui();
						} else {
							startLauncher();
						}
					} else {
						startLauncher();
					}
				} finally {
					isJustOne = false;
				}
				VLog.d("LauncherObserver","isJustOne");
			}
		}).start();
	}
}
