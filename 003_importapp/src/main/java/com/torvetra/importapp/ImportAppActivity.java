/*
 * Lists the launchable apps on the device, lets the user pick one, passes its APK path to
 * AutoInstall, and then offers launcher shortcuts for what was installed. initData fills
 * packageInfoList in a background AsyncTask. The item click listener marks one position "true" in
 * the adapter's isShow map. The sure button starts importPkg on a new thread, which records
 * package names in the static selectedpkgNames before each install. InstallCompleteReceiver
 * matches PACKAGE_ADDED broadcasts against that list, counts them in the static count and posts
 * message 1 to the static UIHandler, which refreshes the list and shows DialogUI while
 * dialogHandler resets ImportingAppDialog.
 */
package com.torvetra.importapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ImportAppActivity extends Activity implements View.OnClickListener {

    private static final String LOG_TAG = "ImportAppActivity";
    /**
     * Number of queued packages whose PACKAGE_ADDED broadcast has been seen in the current batch;
     * static so InstallCompleteReceiver can update it, and reset to 0 when the result dialog is
     * closed either way.
     */
    public static int count = 0;
    private ImageView image_back,image_empty;
    private ListView list;
    private List<PackageInfo> packageInfoList=new ArrayList<PackageInfo>();
    private PackageInfoAdapter packageInfoAdapter;
    private TextView tv_cancel,tv_sure;

    /**
     * Static so UIHandler and dialogHandler reach the same dialog; a new one is created in each
     * onCreate.
     */
    private static ImportingAppDialog importingAppDialog;
    /**
     * Whether the bottom button panel has been pushed up with push_up_in; cleared in onResume and
     * after the sure button so the next row click animates it again.
     */
    private boolean isShow;
    private RelativeLayout rl_dialog;
    private List<PackageInfo> packageInfoList_all=new ArrayList<PackageInfo>();
    /**
     * Whether a row is currently marked; reset to false before each new selection so that the next
     * mark goes through.
     */
    private boolean show = false;
    /**
     * Adapter position of the selected row, -1 until a row is clicked; neither onResume nor
     * UIHandler sets it back to -1.
     */
    private int currentPos = -1;
    private GifView anim_loading;
    private PackageInfo packageInfo;
    /**
     * Static so the static receiver can load labels and icons; set in onCreate, which must have
     * run before a PACKAGE_ADDED broadcast is handled.
     */
    private static PackageManager pm;
    public static final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    /**
     * Apps confirmed installed in this batch, handed to DialogUI for the shortcut choice.
     */
    private static List<InstalledApp> installedApps = new ArrayList<InstalledApp>();
    private View currentView;
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Package names queued by importPkg; the receiver compares each added package against it and
     * uses its size as the batch total.
     */
    public static List<String> selectedpkgNames = new ArrayList<String>();
    private View firstItem;
    /**
     * Static reference to this activity's UIHandler so the static receiver can post messages to
     * it.
     */
    private static UIHandler handler;
    /**
     * Shows LoginDialog with an empty active-click handler; it is called from the result dialog's
     * negative button only while isFirstShow is still "yes".
     */
    public void showRegistDialog() {
        LoginDialog loginDialog = new LoginDialog(this);
        loginDialog.setOnActiveClickListener(new LoginDialog.ActiveClickListener() {
            @Override
            public void onActiveClick() {

            }
        });
        loginDialog.show();
    }
    /**
     * Builds a launcher INSTALL_SHORTCUT broadcast for packageName: the icon and label come from
     * its PackageInfo, and the target is a MAIN/LAUNCHER intent bound to the app's entry activity;
     * isCreate goes into the is_virtual_icon extra.
     */
    private void addShortcut(String packageName,boolean isCreate) {
        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcutIntent.putExtra("duplicate", false);//不允许重复创建
        //获取图标
        PackageInfo packageInfo = null;
        try {

            packageInfo = getPackageManager().getPackageInfo(packageName,0);
            Log.e("TAG","packageInfo===="+packageInfo);
            if(packageInfo==null){
                return;
            }
            Drawable icon = packageInfo.applicationInfo.loadIcon(getPackageManager());
            // Only a BitmapDrawable can supply the Bitmap extra, so any other kind of icon ends
            // the method without sending anything.
            if(icon == null || !(icon instanceof BitmapDrawable)){
                return;
            }
            BitmapDrawable bd = (BitmapDrawable) icon;
            // copy with false gives a separate, non-mutable ARGB_8888 bitmap for the intent.
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bd.getBitmap().copy(Bitmap.Config.ARGB_8888, false));
            //应用程序名称
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,packageInfo.applicationInfo.loadLabel(getPackageManager()));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the method goes on and still broadcasts, only without
            // icon and name extras.
            e.printStackTrace();
        }
        Intent intent =new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        Log.e("TAG","packageName="+packageName);
        intent.putExtra("_virtual_permission",true);
        //获取入口
        List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent,0);
        Log.e("TAG","infoList.size="+infoList.size());
        if(infoList != null && infoList.size()>0){
            // With several launcher entries each pass overwrites the component, so the last
            // ResolveInfo in the list is the one used.
            for (int i = 0; i < infoList.size(); i++) {
                Log.e("TAG","info==="+infoList.get(i).activityInfo);
                intent.setClassName(infoList.get(i).activityInfo.applicationInfo.packageName,infoList.get(i).activityInfo.name);
            }
        }

        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        addShortcutIntent.putExtra("is_virtual_icon",isCreate);
        addShortcutIntent.putExtra("_virtual_permission",true);
        // Sent once per call; UIHandler calls this for each package ticked in DialogUI.
        this.sendBroadcast(addShortcutIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_import);
        // The private "test" preferences hold the isFirstShow flag read in the result dialog's
        // negative handler.
        mySharedPreferences= getSharedPreferences("test",
                Activity.MODE_PRIVATE);
        editor=mySharedPreferences.edit();
        list = (ListView) findViewById(R.id.lv_app_list);
        View view = LayoutInflater.from(ImportAppActivity.this).inflate(R.layout.tv_foot_layout, null);
        // The footer sits at the position equal to packageInfoList.size(), which the item click
        // listener ignores.
        list.addFooterView(view);//listView尾部增加view
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.setClickable(false);
        image_back = (ImageView) findViewById(R.id.image_back);
        image_empty = (ImageView) findViewById(R.id.iv_emptyapp);
        anim_loading = (GifView) findViewById(R.id.loading);
        anim_loading.setMovieResource(R.mipmap.gif_loading);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        isShow = false;
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure= (TextView) findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        getTvSure().setEnabled(false);
        image_back.setOnClickListener(this);
        // dialogHandler is a field initialized before onCreate runs, so it is non-null here.
        importingAppDialog = new ImportingAppDialog(this, dialogHandler);
        importingAppDialog.setCanceledOnTouchOutside(false);
        // Assigned before the background load starts, so the static receiver posts to this
        // instance's handler.
        handler = new UIHandler();
        pm = getPackageManager();

        startDialogAnim();
        // packageInfoList has not been loaded yet at this point; initData fills it later in the
        // AsyncTask.
        packageInfoAdapter=new PackageInfoAdapter(this,packageInfoList,pm);
        list.setAdapter(packageInfoAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the footer row, whose position equals packageInfoList.size(), fail
                // this check and do nothing.
                if(position<packageInfoList.size()){
                    if(!isShow){
                        pushUpIn(View.VISIBLE,R.anim.push_up_in);
                        isShow=true;
                    }
                    // Unmarks the previous row before marking the new one, so this listener leaves
                    // one "true" value in the isShow map. Example: clicking row 2 then row 5
                    // leaves {2:false, 5:true}.
                    if(currentPos != -1){
                        packageInfoAdapter.getIsShow().put(currentPos,"false");
                        show = false;
                        // Only the row at position 0 gets its drawable background back here,
                        // through the view saved in firstItem.
                        if(firstItem != null){
                            firstItem.setBackgroundResource(R.drawable.app_import_sele);
                        }
                    }
                    currentPos = position;
                    currentView = view;
                    if(!show){
                        show = true;
                        packageInfoAdapter.getIsShow().put(position,"true");
                        view.setBackgroundColor(getResources().getColor(R.color.background_bg3));
                    }
                    // firstItem keeps the view the adapter returns for row 0 so its background can
                    // be restored on a later click.
                    if(position == 0){
                        firstItem = packageInfoAdapter.getView(0,view,parent);
                    }
                    Log.e(LOG_TAG,"ImportAppActivity==posioton==>"+position);
                    // setPackageInfo records the clicked app; importPkg reads the selected
                    // positions from the isShow map instead.
                    PackageInfo packageInfo = packageInfoList.get(position);
                    setPackageInfo(packageInfo);
                }
            }
        });
        // Runs before the background load below, so it reflects the list as it stands at creation.
        if(packageInfoList.size() == 0){
            image_empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            LogUtils.d("bbb","========size=0=========");
        }else if(packageInfoList.size()>0){
            image_empty.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            LogUtils.d("bbb","========size>0=========");
        }

        // initData runs on a worker thread through this AsyncTask; the empty image, loading GIF
        // and list are only switched in onPreExecute and onPostExecute, on the UI thread.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                LogUtils.d("violetaaa","=====doInBackground=========");
                initData();
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                LogUtils.d("violetaaa","=====onPreExecute=========");
                image_empty.setVisibility(View.GONE);
                anim_loading.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                LogUtils.d("violetaaa","=====packageInfoList.size========="+packageInfoList.size());
                // Once the load finishes, either the empty image or the list is shown, and the
                // loading GIF is hidden in both cases.
                if(packageInfoList.size() == 0){
                    LogUtils.d("violetaaa","=====packageInfoList.size is 0=========");
                    image_empty.setVisibility(View.VISIBLE);
                    anim_loading.setVisibility(View.GONE);

                }
                if(packageInfoList.size()>0){
                    anim_loading.setVisibility(View.GONE);
                    image_empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                }
                packageInfoAdapter.notifyDataSetChanged();
            }
        }.execute();

    }

    /**
     * 弹出ｄｉａｌｏｇ动画
     */
    public void startDialogAnim() {
        // Plays delete_btn_anim on the rl_dialog panel; the listener callbacks are empty.
        Animation anim = AnimationUtils.loadAnimation(ImportAppActivity.this, R.anim.delete_btn_anim);
        // 设置动画监听
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation){
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) { }
        });
        rl_dialog.startAnimation(anim);
    }
    protected void onResume() {
        super.onResume();
        System.out.println("importAppActivity onresume");
        // Clears the selection flags when the activity comes back; currentView is non-null
        // whenever currentPos is not -1, because the click listener sets both together.
        packageInfoAdapter.notifyDataSetChanged();
        isShow = false;
        show = false;
        if(currentPos != -1){
            packageInfoAdapter.getIsShow().put(currentPos,"false");
            currentView.setBackgroundColor(getResources().getColor(R.color.a));
        }

    }
    public TextView getTvSure(){
        return tv_sure;
    }
    /**
     * Rebuilds packageInfoList from activities answering MAIN/LAUNCHER, keeping only packages
     * whose name lacks "com.android"; it runs on the AsyncTask worker at start and on the UI
     * thread from UIHandler after an import.
     */
    public void initData() {

        // 过滤掉系统自带，即应用程序入口列表展示的是安装的应用程序
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.putExtra("isFromImportApp",true);
        List<ResolveInfo> resolveInfos = ImportAppActivity.this
                .getPackageManager().queryIntentActivities(mainIntent, 0);
        // The resolved list is passed to QueryIntentActivities.ignoreSystemApp before it is
        // walked.
        QueryIntentActivities.ignoreSystemApp(resolveInfos,this);
        // Clearing first makes a repeat call replace the list rather than extend it.
        packageInfoList.clear();
        for (int i = 0; i < resolveInfos.size(); i++) {
            //获取非系统的应用程序列表
            String packageName= resolveInfos.get(i).activityInfo.applicationInfo.packageName;
            if (!packageName.contains("com.android")) {
                try {
                    // A package that fails to resolve is logged and skipped, while the dedupe and
                    // sort below still run for that pass.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                    packageInfoList.add(packageInfo);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Dedupe and sort run after every added package, so the list is free of repeats
                // and in order at each step; several launcher activities from one app collapse
                // into one entry.
                removeDuplicateWithOrder(packageInfoList);
                if(packageInfoList != null){
                    Collections.sort(packageInfoList,new PinyinAppManagerComparator(getPackageManager()));
                }
                // Clearing the isShow map drops any marked position, since old positions no longer
                // match the rebuilt list.
                packageInfoAdapter.getIsShow().clear();
            }

        }

    }
    //去除重复数据
    public static void removeDuplicateWithOrder(List list) {
        // Keeps the first occurrence of each element in its original order and rewrites the given
        // list in place, so callers keep the same list object. Example: [a, b, a, c] becomes [a,
        // b, c].
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object element = iter.next();
            // PackageInfo has no equals, so apps are told apart by package name
            if (set.add(element instanceof PackageInfo ? ((PackageInfo) element).packageName : element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes normally, while cancel calls onDestroy directly, which clears the
            // shared lists and ends the process.
            case R.id.image_back:
               finish();
                break;
            case R.id.tv_cancel:
                onDestroy();
                break;
            case R.id.tv_sure:
                // The installs run on a new thread while the importing dialog is shown at once on
                // the UI thread; isShow is cleared so the next row click pushes the panel up
                // again.
                importPkg inport = new importPkg();
                Thread t = new Thread(inport);
                t.start();
                importingAppDialog.show();
                isShow = false;
                break;
            default:
                break;
        }
    }



    /**
     * Returns the path of the app's installed APK, or null for a null PackageInfo.
     */
    private String getSelectedAppPath(PackageInfo packageInfo) {
        return packageInfo!=null?packageInfo.applicationInfo.sourceDir  : null;
    }
    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
    public PackageInfo getPackageInfo(){
        return  packageInfo;
    }
    public void pushUpIn(int visibility,int switchDownOut) {
        // Loads the animation resource passed as switchDownOut and plays it on rl_dialog.
        Animation anim = AnimationUtils.loadAnimation(ImportAppActivity.this, switchDownOut);
        // 设置动画监听
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation){
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        rl_dialog.startAnimation(anim);
    }
    /**
     * Runnable run on a plain Thread from the sure button; it looks up packageInfoList by the
     * positions stored in the isShow map, so those positions must still match the list the user
     * picked from.
     */
    private class importPkg implements Runnable{
        @Override
        public void run() {
            // Each key is a position in packageInfoList, as stored by the item click listener. Only
            // keys whose value is "true" are queued; deselected rows keep "false".
            HashMap<Integer, String> selectedAppMap = packageInfoAdapter.getIsShow();
            Set<Integer> keys = selectedAppMap.keySet();
            Iterator<Integer> iterator = keys.iterator();
            while (iterator.hasNext()){
                Integer i = iterator.next();
                if(!"true".equals(selectedAppMap.get(i))){
                    continue;
                }
                // onDestroy sets selectedpkgNames to null, so it is recreated here when needed.
                if(selectedpkgNames == null){
                    selectedpkgNames = new ArrayList<String>();
                }
                // The name is queued before its install starts so the receiver can match the
                // PACKAGE_ADDED broadcast that follows.
                selectedpkgNames.add(packageInfoList.get(i).packageName);
                // Each selected APK path goes to AutoInstall.setUrl and is then installed, one
                // package per pass.
                AutoInstall.setUrl(getSelectedAppPath(packageInfoList.get(i)));
                AutoInstall.install(ImportAppActivity.this);

            }
        }
    }
    /**
     * Counts PACKAGE_ADDED broadcasts for queued packages and either tells UIHandler the batch is
     * done or reschedules a timeout; it depends on the static pm, handler, count and
     * selectedpkgNames set up by the activity.
     */
    public static class InstallCompleteReceiver extends BroadcastReceiver {

        /**
         * Length of the "package:" scheme prefix in a package broadcast's data string, so the
         * substring from here on is the package name.
         */
        private static final int PACKAGE_NAME_START_INDEX = 8;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !intent.getAction().equals( "android.intent.action.PACKAGE_ADDED")) {
                return;
            }

            String dataString = intent.getDataString();
            // A data string of 8 characters or fewer has no name after the prefix and is dropped.
            if (dataString == null || dataString.length() <=PACKAGE_NAME_START_INDEX) {
                return;
            }
            String pkgName = dataString.substring(PACKAGE_NAME_START_INDEX);
            InstalledApp installedApp = new InstalledApp();
            // Each broadcast counts at most once, since the method returns after the first match.
            for(int i= 0;i<selectedpkgNames.size();i++){
                String pkg = selectedpkgNames.get(i);
                if(pkgName.equals(pkg)){
                    count++;
                    try{
                        // If the label or icon cannot be loaded, the package still counts but is
                        // left out of installedApps.
                        ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                        String appLable = pm.getApplicationLabel(appInfo).toString();
                        Drawable appIcon = pm.getApplicationIcon(appInfo);
                        installedApp.setAppIcon(appIcon);
                        installedApp.setAppLabel(appLable);
                        installedApp.setPkgName(pkgName);
                        installedApps.add(installedApp);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // All queued packages have been seen, so any pending timeout message is
                    // removed and message 1 is posted at once.
                    if(count == selectedpkgNames.size()){
                        handler.removeMessages(1);
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.sendToTarget();
                        LogUtils.d("ccc","===========installcomplete11===========");

                    }else{
                        // 每个未装完的应用等待 10 秒后按超时处理
                        int lastCount = selectedpkgNames.size() - count;
                        // Removing the earlier timeout keeps only the newest one pending, so each
                        // arrival restarts the wait.
                        handler.removeMessages(1);
                        // Example: 3 queued and 1 seen gives lastCount 2, so message 1 is
                        // scheduled for 20000 ms.
                        handler.sendEmptyMessageDelayed(1, (long) (lastCount*10*1000));
                        LogUtils.d("ccc","===========overtime===========");
                    }
                    return;
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A configuration change recreates the activity at once, so the import in progress, the
        // static lists and the process are kept.
        if (isChangingConfigurations()) {
            return;
        }
        // Outside configuration changes, the shared lists are emptied and set to null and then the
        // process is killed.
        if(packageInfoList !=null){
            packageInfoList.clear();
            packageInfoList = null;
        }
        if(handler != null){
            handler = null;
        }
        if(selectedpkgNames != null){
            selectedpkgNames.clear();
            selectedpkgNames = null;
        }
        if(installedApps != null){
            installedApps.clear();
            installedApps = null;
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Runs on the main thread; message 1 ends an import batch and message -110 shows the failure
     * state in ImportingAppDialog.
     */
    private final class UIHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Unmarks the imported row so the refreshed list starts with no selection.
                    if(currentPos != -1){
                        packageInfoAdapter.getIsShow().put(currentPos,"false");
                        currentView.setBackgroundColor(getResources().getColor(R.color.a));
                    }
                    LogUtils.d("ccc","===========installcomplete22===========");

                    if(importingAppDialog.anim_importing != null){
                        importingAppDialog.anim_importing.setVisibility(View.GONE);
                    }
                    if(importingAppDialog.tv_succ != null){
                        importingAppDialog.tv_succ.setVisibility(View.GONE);
                    }
                    // Even with a delay of 0, message 0 is queued, so dialogHandler runs after
                    // this handleMessage returns, closing the importing dialog and restoring its
                    // default views.
                    dialogHandler.sendEmptyMessageDelayed(0, 0);
                    // initData runs here on the main thread and rebuilds the list after the
                    // installs.
                    initData();//刷新数据
                    // The tip text inserts count, the number of packages confirmed in this batch,
                    // and the dialog lists installedApps for the shortcut choice.
                    final DialogUI delete = new DialogUI(ImportAppActivity.this, getResources().getString(R.string.import_app_succ_Tip_1)+count+getResources().getString(R.string.import_app_succ_Tip_2), "快捷到桌面", "不用了",installedApps);
                    delete.setOnActiveClickListener(new DialogUI.ActiveClickListener() {

                        @Override
                        public void onActiveClick(List<String> selectedPkgs) {
                            // With nothing ticked the dialog stays open and only a toast is shown.
                            if(selectedPkgs.size() > 0){
                                for(int i = 0;i<selectedPkgs.size();i++){
                                    addShortcut(selectedPkgs.get(i),true);
                                }
                                Toast.makeText(ImportAppActivity.this,getResources().getString(R.string.add_shortcut_success), Toast.LENGTH_SHORT).show();

                                delete.cancel();
                                // Clearing installedApps and selectedpkgNames and resetting count
                                // prepares for the next import batch.
                                installedApps.clear();
                                selectedpkgNames.clear();
                                count = 0;
                            }else{
                                Toast.makeText(ImportAppActivity.this,getResources().getString(R.string.please_choose_app_to_addshortcut), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    delete.setOnNegativeClickListener(new DialogUI.NegativeClickListener() {

                        @Override
                        public void onNegativeClick() {
                            // isFirstShow defaults to "yes", so the first dismissal shows
                            // LoginDialog and stores "no", and later dismissals skip it.
                            if(mySharedPreferences.getString("isFirstShow","yes").equals("yes")){
                                showRegistDialog();
                                editor.putString("isFirstShow","no");
                                editor.commit();
                            }

                            delete.cancel();
                            installedApps.clear();
                            selectedpkgNames.clear();
                            count = 0;
                        }
                    });
                    delete.show();
                    // Same empty-or-list choice as after the first load.
                    if(packageInfoList.size() == 0){
                        image_empty.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }else if(packageInfoList.size()>0){
                        image_empty.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                    }
                    packageInfoAdapter.setAppList(packageInfoList);
                    packageInfoAdapter.notifyDataSetChanged();
                    break;
                case -110:
                    importingAppDialog.anim_importing.setVisibility(View.GONE);
                    importingAppDialog.tv_succ.setVisibility(View.GONE);
                    importingAppDialog.image_importing_fail.setVisibility(View.VISIBLE);
                    importingAppDialog.tv_fail.setVisibility(View.VISIBLE);
                    // Leaves the failure state visible for 2 seconds before dialogHandler resets the
                    // dialog.
                    dialogHandler.sendEmptyMessageDelayed(0, 2000);
                    break;
                default:
                    break;
            }
            // Applied after every message, whatever its what value.
            if(importingAppDialog != null){
                importingAppDialog.setCanceledOnTouchOutside(false);
            }
        }
    }
    /**
     * Message 0 closes ImportingAppDialog through onCancle and restores its importing animation
     * and text for the next run; message 13 sends the com.torvetra.installcomplete broadcast.
     */
    private Handler dialogHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    importingAppDialog.onCancle();
                    importingAppDialog.anim_importing.setVisibility(View.VISIBLE);
                    importingAppDialog.tv_succ.setVisibility(View.VISIBLE);
                    importingAppDialog.tv_import_succ.setVisibility(View.GONE);
                    break;
                case 13:
                    sendBroadcast(new Intent("com.torvetra.installcomplete"));
                    break;
                default:break;
            }
        }

    };
}
