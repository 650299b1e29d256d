/*
 * Swaps the main thread's Instrumentation for a wrapper, so each Activity and Application
 * lifecycle call passes through here before reaching the original. Every override calls the
 * optional lifecycle hook's before method, then does its own work, then forwards to the wrapped
 * Instrumentation through InstrumentationDelegate, then calls the after method. Some overrides
 * also report to ProcessManager. One shared wrapper is created lazily from whatever the main
 * thread holds, and install writes a wrapper back into the main thread. Resume times are kept per
 * Activity and consumed on pause to report time spent in the foreground.
 */
package torvetra;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Instrumentation 拦截器，拦截 Activity 与 Application 的生命周期方法
 * 
 * 
 */
public final class HookInstrumentation extends InstrumentationDelegate implements
		InstrumentationHook {
	
	
    /**
     * Lazily created shared instance. getInstance reads it first without the lock, so once it is
     * set no synchronization happens.
     */
    private static HookInstrumentation instance;
    
    /**
     * Milliseconds at which each Activity was last resumed. An entry lives from
     * callActivityOnResume until callActivityOnPause removes it. The map has no locking and relies
     * on lifecycle callbacks arriving on the main thread.
     */
    private Map<Activity, Long> resumeTimes = new HashMap<Activity, Long>(5);
    private static final String tag = HookInstrumentation.class.getSimpleName();

    /**
     * Instances come only from createInstance, which passes the original Instrumentation in as the
     * forwarding target.
     */
    private HookInstrumentation(Instrumentation base) {
        super(base);
    }

    /**
     * 返回单例对象
     * */
    public static HookInstrumentation getInstance() {
        // The lock is taken only while instance is still null. The second check stops two threads
        // that both saw null from each building a wrapper.
        if (instance == null) {
            synchronized (HookInstrumentation.class) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 复用已安装的实例，否则包装当前的 Instrumentation
     * */
    private static HookInstrumentation createInstance() {
        // If the main thread already holds one of these wrappers, it is reused. This way
        // installing twice never wraps a wrapper, and lifecycle calls are not hooked twice.
        Instrumentation base = InstrumentationReflector.mInstrumentation.get(AppContext.mainThread());
        if (base instanceof HookInstrumentation)
            return (HookInstrumentation) base;
        else
            return new HookInstrumentation(base);
    }

    /**
     * 用该拦截器替换当前进程的 Instrumentation
     * */
    @Override
    public void install() throws Throwable {
        // The wrapper written here comes from createInstance, not from this object or from
        // instance. If a wrapper is already installed, the same object is written back.
        HookInstrumentation hooker = createInstance();
        InstrumentationReflector.mInstrumentation.set(AppContext.mainThread(), hooker);
    }

    /**
     * True once the main thread holds anything other than this exact object, for example after
     * another component swaps in its own Instrumentation.
     */
    @Override
    public boolean isReplaced() {
        return InstrumentationReflector.mInstrumentation.get(AppContext.mainThread()) != this;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        
        // The before hook runs first, so it sees the Activity before the record update and any
        // theme or orientation change.
        if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callBeforeActivityOnCreate(activity, icicle);
        }
        // 修复Activity记录
        IBinder token = ActivityTokenReflector.mToken.get(activity);
        // The record is found by the Activity's window token and given the live Activity object.
        // With no matching record, the theme and orientation step below is skipped.
        ActivityRecord r = ProcessManager.getInstance().findActivityRecord(token);
        if (r != null) {
            r.activity = activity;
        }

        ActivityCallbacks.onActivityCreate(activity);
        ActivityHelper.init(activity);
        
        // Theme and orientation come from the record's ActivityInfo. A theme of 0 means none was
        // declared, so the Activity keeps its current theme.
        ActivityInfo info = r!=null ? r.info : null;
        if (info != null) {
            if (info.theme != 0) activity.setTheme(info.theme);
            // 未指定屏幕方向时采用该Activity声明的方向
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED 
                    && info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) 
                activity.setRequestedOrientation(info.screenOrientation);
        }
        
        // Theme and orientation are set before the real onCreate runs, because setTheme only
        // affects views inflated after it is called.
        super.callActivityOnCreate(activity, icicle);
        
        if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callAfterActivityOnCreate(activity, icicle);
        }
        // Checked on every Activity create. Registration happens only while needsRegistration
        // reports true.
        if(ProcessMonitor.getInstance().needsRegistration())
        {
        	ServiceRegistry.getInstance().register(ProcessMonitor.class);
        }
    }

    @Override
    public void callActivityOnResume(Activity activity) {
    	 if (AppContext.getCore().getLifecycleHook() != null) {
             AppContext.getCore().getLifecycleHook().callBeforeActivityOnResume(activity);
         }
    	 // Keyed by the Activity object. A second resume without a pause in between overwrites the
    	 // earlier time.
    	 this.resumeTimes.put(activity,System.currentTimeMillis());
         ProcessManager.getInstance().onActivityResumed(activity);
         super.callActivityOnResume(activity);
         if (AppContext.getCore().getLifecycleHook() != null) {
             AppContext.getCore().getLifecycleHook().callAfterActivityOnResume(activity);
         }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
    	if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callBeforeActivityOnDestroy(activity);
        }
        super.callActivityOnDestroy(activity);
        if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callAfterActivityOnDestroy(activity);
        }
    }

    @Override
    public void callActivityOnPause(Activity activity) {
    	
    	if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callBeforeActivityOnPause(activity);
        }
    	// The pause is reported to ProcessManager by token before the timing step, so it still
    	// happens if that step throws.
    	IBinder token = ActivityTokenReflector.mToken.get(activity);
        ProcessManager.getInstance().onActivityPaused(token);
        try {
            // Only an Activity resumed through this wrapper has a start time. For example, resumed
            // at 1000 ms and paused at 4500 ms reports from=1000 and to=4500 with its package and
            // class name. An Exception here is swallowed, so the pause still reaches the wrapped
            // Instrumentation.
            if (this.resumeTimes.containsKey(activity)) {
                String packageName = activity.getPackageName();
                String activityName = activity.getComponentName().getClassName();
                long from = this.resumeTimes.get(activity);
                long to = System.currentTimeMillis();
                ProcessManager.getInstance().recordActivityTime(packageName, activityName, from, to);
                // Removing the entry stops the map from holding paused Activities.
                this.resumeTimes.remove(activity);
            }
        } catch (Exception e) {
        }
        super.callActivityOnPause(activity);
        if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callAfterActivityOnPause(activity);
        }
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
    	if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callBeforeActivityOnNewIntent(activity, intent);
        }
        super.callActivityOnNewIntent(activity, intent);
        if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callAfterActivityOnNewIntent(activity, intent);
        }
    }
    
    @Override
    public void callApplicationOnCreate(Application app) {
    	if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callBeforeApplicationOnCreate(app);
        }
        super.callApplicationOnCreate(app);
        
        // Registered after the real Application onCreate, so the tracker receives callbacks for
        // activities created from that point on.
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());

        if (AppContext.getCore().getLifecycleHook() != null) {
            AppContext.getCore().getLifecycleHook().callAfterApplicationOnCreate(app);
        }
    }
}
