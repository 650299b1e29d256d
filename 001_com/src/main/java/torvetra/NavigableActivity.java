package torvetra;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public class NavigableActivity extends Activity {
    public static final String EXTRA_INSTALL_APP_LIST = "extra_install_app_list";

    // The back key (code 4) is swallowed on both press and release.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    public void openActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> activity, int requestCode) {
        Intent intent = new Intent(this, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, requestCode);
    }

    public void openAction(String action) {
        Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addCategory("android.intent.category.DEFAULT");
        startActivity(intent);
    }
}
