package com.torvetra.importapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImportAppActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ImportAppActivity.count = 0;
        ImportAppActivity.selectedpkgNames = new ArrayList<String>();
        install("com.tencent.mm", "微信", "Main", "Second");
        install("com.baidu.searchbox", "百度", "Main");
        install("com.example.zoo", "Zoo", "Main");
        install("com.example.yhd", "1号店", "Main");
        install("com.qiyi.video", "爱奇艺", "Main");
        install("com.taobao.taobao", "淘宝", "Main");
        install("com.miui.gallery", "相册", "Main");
        install("com.android.chrome", "Chrome", "Main");
    }

    private void install(String pkg, String label, String... activities) {
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        spm.installPackage(info);
        spm.setUnbadgedApplicationIcon(pkg, new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        for (String name : activities) {
            ComponentName component = new ComponentName(pkg, pkg + "." + name);
            spm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            spm.addIntentFilterForActivity(component, filter);
        }
    }

    /** Starts the activity that the manifest gives the launcher. */
    private ImportAppActivity start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        ImportAppActivity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(ImportAppActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> listed(ImportAppActivity activity) {
        ListView list = activity.findViewById(R.id.lv_app_list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(((PackageInfo) list.getAdapter().getItem(i)).packageName);
        }
        return names;
    }

    private static void tick(ImportAppActivity activity, int... rows) {
        ListView list = activity.findViewById(R.id.lv_app_list);
        for (int row : rows) {
            list.getChildAt(row).performClick();
        }
    }

    /** Confirms, lets the queued apps install, and returns the result dialog. */
    private DialogUI importTicked(ImportAppActivity activity, String... expected) throws Exception {
        activity.findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && ImportAppActivity.selectedpkgNames.size() < expected.length; i++) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(expected), ImportAppActivity.selectedpkgNames);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImportingAppDialog);
        // the system hands PACKAGE_ADDED to the receiver the manifest declares for it
        for (String pkg : expected) {
            Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, added);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogUI) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheLauncherAppsWithoutSystemAppsSortedByPinyin() throws Exception {
        ImportAppActivity activity = start();
        assertEquals(Arrays.asList("com.qiyi.video", "com.baidu.searchbox", "com.torvetra.importapp",
                "com.taobao.taobao", "com.tencent.mm", "com.example.zoo", "com.example.yhd"), listed(activity));
    }

    @Test
    public void importsTheTickedAppsAndAddsTheirShortcuts() throws Exception {
        ImportAppActivity activity = start();
        tick(activity, 1, 4);
        assertEquals("确定(2)", ((TextView) activity.findViewById(R.id.tv_sure)).getText().toString());
        DialogUI result = importTicked(activity, "com.baidu.searchbox", "com.tencent.mm");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("file:///data/app/com.tencent.mm/base.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(result.isShowing());
        GridView grid = result.findViewById(R.id.grid);
        grid.performItemClick(null, 1, 1);
        result.findViewById(R.id.activeBtn).performClick();
        Intent shortcut = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> ImportAppActivity.ACTION_ADD_SHORTCUT.equals(i.getAction())).findFirst().get();
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.tencent.mm", launch.getPackage());
        assertTrue(shortcut.getBooleanExtra("is_virtual_icon", false));
        assertFalse(result.isShowing());
    }

    @Test
    public void decliningTheShortcutsTheFirstTimeShowsTheLoginPrompt() throws Exception {
        ImportAppActivity activity = start();
        tick(activity, 0);
        importTicked(activity, "com.qiyi.video").findViewById(R.id.negativeBtn).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        login.findViewById(R.id.activeBtn).performClick();
        assertFalse(login.isShowing());
        assertEquals("no", activity.getSharedPreferences("test", 0).getString("isFirstShow", "yes"));

        // the second time no prompt, and only the second batch's package is queued
        tick(activity, 1);
        DialogUI result = importTicked(activity, "com.baidu.searchbox");
        result.findViewById(R.id.negativeBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == result && !result.isShowing());
    }

    @Test
    public void turningTheScreenRecreatesTheListAndKeepsTheProcess() throws Exception {
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ActivityController<ImportAppActivity> controller = Robolectric.buildActivity(ImportAppActivity.class).setup();
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(listed(controller.get()).contains("com.tencent.mm"));
    }

    @Test
    public void atMostFiveAppsAreTicked() throws Exception {
        ImportAppActivity activity = start();
        tick(activity, 0, 1, 2, 3, 4, 5);
        assertEquals("确定(5)", ((TextView) activity.findViewById(R.id.tv_sure)).getText().toString());
        assertEquals(app.getString(R.string.five_once), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowDeselectedThroughTheListIsNotImported() throws Exception {
        ImportAppActivity activity = start();
        ListView list = activity.findViewById(R.id.lv_app_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        importTicked(activity, "com.qiyi.video");
    }

    @Test
    public void aMakerWithoutEntryKeepsItsAppsListed() throws Exception {
        ShadowBuild.setManufacturer("Robolectric");
        assertTrue(listed(start()).contains("com.miui.gallery"));
    }

    @Test
    public void emptyLabelsKeepOneSortOrderWhateverTheInputOrder() {
        List<PackageInfo> one = new ArrayList<PackageInfo>(), two = new ArrayList<PackageInfo>();
        for (String label : new String[] {"b", "", "a"}) {
            PackageInfo info = new PackageInfo();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.nonLocalizedLabel = label;
            one.add(info);
            two.add(0, info);
        }
        PinyinAppManagerComparator comparator = new PinyinAppManagerComparator(app.getPackageManager());
        Collections.sort(one, comparator);
        Collections.sort(two, comparator);
        assertEquals(one, two);
    }
}
