/*
 * Callback contract with one method per Activity lifecycle event, plus a shared NO_OP instance
 * whose methods all do nothing.
 */
package torvetra;

import android.app.Activity;
import android.content.Intent;

public interface LifecycleListener {
    void onActivityCreate(Activity activity);

    /**
     * Unlike the other methods, this receives only the delivered Intent, not the Activity.
     */
    void onNewIntent(Intent intent);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);

    /**
     * NO_OP can fill any place that needs a listener, so callers can skip null checks.
     */
    public static final LifecycleListener NO_OP = new LifecycleListener() {
        @Override
        public void onActivityCreate(Activity activity) {

        }

        @Override
        public void onNewIntent(Intent intent) {

        }

        @Override
        public void onActivityResume(Activity activity) {

        }

        @Override
        public void onActivityPause(Activity activity) {

        }

        @Override
        public void onActivityDestroy(Activity activity) {

        }
    };
}
