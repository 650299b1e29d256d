/*
 * Forwards every Instrumentation method it overrides to one wrapped Instrumentation. A subclass
 * can then override only the calls it wants to intercept, and all others keep the wrapped object's
 * behaviour. The wrapped object is fixed at construction. Each override only passes its arguments
 * through and returns the wrapped result, with no logic of its own. Any Instrumentation method not
 * overridden here runs the base class implementation on this object rather than on the wrapped
 * one.
 */
package torvetra;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class InstrumentationDelegate extends Instrumentation {
    
    /**
     * The original Instrumentation that every override below calls. If it were null, the first
     * forwarded call would throw NullPointerException.
     */
    private Instrumentation target;
    
    /**
     * The inherited Instrumentation state of this object stays unused by forwarded calls, because
     * target does all their work.
     */
    public InstrumentationDelegate(Instrumentation base) {
        this.target = base;
    }
    /**
     * Static helper that goes straight to the platform's static Instrumentation.newApplication,
     * which creates the Application from its class and attaches the context. It never touches
     * target.
     */
    public static Application createApplication(Class<?> clazz, Context context)
            throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        return Instrumentation.newApplication(clazz, context);
    }

    @Override
    public void onCreate(Bundle arguments) {
        target.onCreate(arguments);
    }

    @Override
    public void start() {
        target.start();
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    /**
     * Returns target's answer, so whether an exception counts as handled is decided by the wrapped
     * Instrumentation.
     */
    @Override
    public boolean onException(Object obj, Throwable e) {
        return target.onException(obj, e);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        target.sendStatus(resultCode, results);
    }

    /**
     * Finishing the run and reporting its result code are left to the wrapped object.
     */
    @Override
    public void finish(int resultCode, Bundle results) {
        target.finish(resultCode, results);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        target.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void startPerformanceSnapshot() {
        target.startPerformanceSnapshot();
    }

    @Override
    public void endPerformanceSnapshot() {
        target.endPerformanceSnapshot();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }

    /**
     * getContext and getTargetContext both return target's contexts, so code asking the wrapper
     * sees the same contexts as before wrapping.
     */
    @Override
    public Context getContext() {
        return target.getContext();
    }

    @Override
    public ComponentName getComponentName() {
        return target.getComponentName();
    }

    @Override
    public Context getTargetContext() {
        return target.getTargetContext();
    }

    @Override
    public boolean isProfiling() {
        return target.isProfiling();
    }

    @Override
    public void startProfiling() {
        target.startProfiling();
    }

    @Override
    public void stopProfiling() {
        target.stopProfiling();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        target.setInTouchMode(inTouch);
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        target.waitForIdle(recipient);
    }

    @Override
    public void waitForIdleSync() {
        target.waitForIdleSync();
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        target.runOnMainSync(runner);
    }

    /**
     * Runs entirely on target, so the wait and any monitor matching use the wrapped
     * Instrumentation's state.
     */
    @Override
    public Activity startActivitySync(Intent intent) {
        return target.startActivitySync(intent);
    }

    /**
     * Monitors are stored on target, not on this object. checkMonitorHit, waitForMonitor and
     * removeMonitor must therefore also go to target, or they would never find a monitor added
     * here.
     */
    @Override
    public void addMonitor(ActivityMonitor monitor) {
        target.addMonitor(monitor);
    }

    @Override
    public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
        return target.addMonitor(filter, result, block);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        return target.addMonitor(cls, result, block);
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        return target.checkMonitorHit(monitor, minHits);
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return target.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return target.waitForMonitorWithTimeout(monitor, timeOut);
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        target.removeMonitor(monitor);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return target.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return target.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public void sendStringSync(String text) {
        target.sendStringSync(text);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        target.sendKeySync(event);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        target.sendKeyDownUpSync(key);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        target.sendCharacterSync(keyCode);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        target.sendPointerSync(event);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        target.sendTrackballEventSync(event);
    }

    /**
     * Creation uses the given class loader and class name. Exceptions from target reach the caller
     * unchanged.
     */
    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return target.newApplication(cl, className, context);
    }

    /**
     * A subclass overriding this must still call super, otherwise the Application's own onCreate
     * never runs.
     */
    @Override
    public void callApplicationOnCreate(Application app) {
        target.callApplicationOnCreate(app);
    }

    /**
     * All ten arguments are passed through in the same order, so the wrapped Instrumentation
     * builds the Activity exactly as it would unwrapped.
     */
    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id,
                                Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
        return target.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return target.newActivity(cl, className, intent);
    }

    /**
     * Each overload forwards on its own. The three-argument form below does not route through this
     * one, so a subclass must override every form it wants to see.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        target.callActivityOnCreate(activity, icicle);
    }

    /**
     * The PersistableBundle overloads exist only from API 21, which the annotation records.
     */
    @TargetApi(21)
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        target.callActivityOnCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        target.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        target.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @TargetApi(21)
    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        target.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
    }

    /**
     * Post-create, restore and save each forward their own overloads and follow the same rule as
     * callActivityOnCreate.
     */
    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        target.callActivityOnPostCreate(activity, icicle);
    }

    @TargetApi(21)
    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        target.callActivityOnPostCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        target.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        target.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        target.callActivityOnRestart(activity);
    }

    /**
     * As with create and pause, a subclass that overrides resume must call super, or the
     * Activity's onResume is never invoked.
     */
    @Override
    public void callActivityOnResume(Activity activity) {
        target.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        target.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        target.callActivityOnSaveInstanceState(activity, outState);
    }

    @TargetApi(21)
    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        target.callActivityOnSaveInstanceState(activity, outState, outPersistentState);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        target.callActivityOnPause(activity);
    }

    /**
     * Forwarded unchanged. This class never reorders or drops lifecycle calls, so the platform's
     * ordering reaches target intact.
     */
    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        target.callActivityOnUserLeaving(activity);
    }

    /**
     * Allocation and binder counts are read from target, not from this object's base class.
     */
    @Override
    public Bundle getAllocCounts() {
        return target.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return target.getBinderCounts();
    }

    /**
     * getUiAutomation exists only from API 18, hence the annotation. It returns whatever target
     * provides.
     */
    @TargetApi(18)
    @Override
    public UiAutomation getUiAutomation() {
        return target.getUiAutomation();
    }
    
    
}
