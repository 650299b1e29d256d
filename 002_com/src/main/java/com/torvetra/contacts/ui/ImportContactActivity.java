/*
 * Shows the device contacts as a searchable, checkable list and imports the checked ones. Import
 * first uploads them through ContactService, and only after that succeeds inserts each one locally
 * via ContactInsertHelper on a background task. Both the upload and the local insert run only if
 * the device is connected and `active` is set. After inserting, it broadcasts the imported numbers
 * and names and finishes. Contacts come from the application's cached list, or from
 * SysContactAsyncTask when that cache is empty, and either way they reach the UI through the
 * handler, which builds the adapter, alphabet bar and search watcher. contactSecretCount starts
 * from the intent extra and is replaced by a server count fetched after loading and on
 * connectivity broadcasts. onCreate must run initView before initData, because the handler uses
 * the views that initView looks up.
 */
package com.torvetra.contacts.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.R;
import com.torvetra.contacts.adapter.ContactsListAdapter;
import com.torvetra.contacts.contactHelper.ContactInsertHelper;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.core.ContactService;
import com.torvetra.contacts.core.ContactService.MyCallback;
import com.torvetra.contacts.core.ContactService.MyCountCallback;
import com.torvetra.contacts.core.SysContactAsyncTask;
import com.torvetra.contacts.custom.QuickAlphabeticBar;
import com.torvetra.contacts.dialog.DialogUI;
import com.torvetra.contacts.dialog.FeedbackDialog;
import com.torvetra.contacts.dialog.ImportingDialog;
import com.torvetra.contacts.json.ProtocolUtil;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.Global;
import com.torvetra.contacts.utils.GLog;
import com.torvetra.contacts.utils.MyTextWatcher;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 导入联系人Activity
 *
 */
public class ImportContactActivity extends Activity implements View.OnClickListener {

    private static final String LOG_TAG = ImportContactActivity.class.getSimpleName();
    /**
     * Working buffer handed to MyTextWatcher together with the full list; this class never reads
     * or fills it itself.
     */
    private ArrayList<ContactInfo> filterListsContact = new ArrayList<>();
    /**
     * Snapshot from the adapter taken when confirming; the background import walks it a second
     * time and inserts only entries whose isCheck() is still true.
     */
    private ArrayList<ContactInfo> importListContact;
    /**
     * Either the application's cached list (message 2 path) or the list delivered in a message
     * bundle (message 1 path); it is never null once the handler has run.
     */
    private ArrayList<ContactInfo> listsContact; // 联系人信息

    ContactService contactService;
    private ContactsListAdapter contactsListAdapter; // 联系人列表数据适配器
    private ListView lvContacts; // 联系人ListView
    private TextView tvCancel; // 取消
    private TextView tvSure; // 确定
    private ImageView imageBack;
    private EditText editSearch; // 搜索编辑框
    private ContactInsertHelper contactInsertHelper; // 联系人操作类
    private FeedbackDialog feedbackDialog; // loading层
    private QuickAlphabeticBar alphabeticBar; // 右侧字母导航
    private ImportingDialog importingDialog = null;
    private RelativeLayout rl_no_calllog;
    /**
     * Starts as the "contactCount" intent extra (0 when absent) and is overwritten whenever a
     * fetched server count differs from it; the adapter is told of each change.
     */
    private int contactSecretCount;
    private NetworkChangeReceive networkChangeReceive;
    private IntentFilter intentFilter;
    /**
     * Set once in onCreate from ProtocolUtil.isActive; it gates the server count request in the
     * handler and the whole confirm action.
     */
    boolean active;

    /**
     * 权限监听回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is READ_CONTACTS because onCreate lists it first;
        // if that is denied, initData never runs and no contact list is loaded.
        switch (requestCode) {
            case REQUEST_READ_CONTACTS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    GLog.info(LOG_TAG, "hasReadContactsPermission refused444");
                    initData();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 权限code
     */
    public static final int REQUEST_READ_CONTACTS = 100;

    /**
     * Handler
     */
    private Handler handler = new Handler() {

        // what 0 means import finished, 1 carries a contact list in the bundle under
        // "ContactInfos", and 2 means listsContact already holds the cached list; any other value
        // is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 导入完成
                case 0:
                    // importingDialog is created in initView, so it exists by the time the import
                    // task sends message 0.
                    if (importingDialog.isShowing()) {
                        importingDialog.dismiss();
                    }
                    Toast.makeText(ImportContactActivity.this, getResources().getString(R.string.import_success),
                            Toast.LENGTH_SHORT).show();
                    // Every exit path of this screen (back key, return icon, cancel, import
                    // success) sets this flag before or after finishing.
                    Global.setIsFromImport(true);
                    finish();
                    break;
                case 1:
                    ArrayList<ContactInfo> asyncContactInfos = (ArrayList<ContactInfo>) msg.getData().getSerializable("ContactInfos");
                    // A null or empty result becomes a fresh empty list, so the adapter and the
                    // empty-state check below never see null.
                    if (asyncContactInfos != null && asyncContactInfos.size() > 0) {
                        if (listsContact != null) {
                            // On the initData path the list being cleared here is the
                            // application's cache, which was already null or empty when the task
                            // was started.
                            listsContact.clear();
                        }
                        listsContact = asyncContactInfos;
                    } else {
                        listsContact = new ArrayList<>();
                    }
                    if (listsContact != null) {
                        contactsListAdapter = new ContactsListAdapter(ImportContactActivity.this, listsContact,
                                alphabeticBar, contactSecretCount);
                        lvContacts.setAdapter(contactsListAdapter);
                    }
                    // The remaining steps are the same for messages 1 and 2: attach the alphabet
                    // bar, toggle the "no contacts" view, and wire search to the current adapter
                    // and full list.
                    lvContacts.setDividerHeight(0);
                    // 右侧拼音导航条
                    alphabeticBar.init(ImportContactActivity.this);
                    alphabeticBar.setListView(lvContacts);
                    alphabeticBar.setVisibility(View.VISIBLE);

                    if ((listsContact == null) || (listsContact.size() == 0)) {
                        rl_no_calllog.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_calllog.setVisibility(View.GONE);
                    }

                    // A new watcher is added each time this message is handled, and it is bound to
                    // the adapter created just above.
                    editSearch.addTextChangedListener(new MyTextWatcher(contactsListAdapter, filterListsContact,
                            listsContact));
                    // The server count is requested only for an active account; on success it also
                    // replaces the -1 sentinel, which changes what the cancel button does.
                    if (active) {
                        ContactService.getInstance(ImportContactActivity.this).postConctactAsyncServerCount(new MyCountCallback() {
                            @Override
                            public void onSuccess(int count) {
                                contactSecretCountFromServer = count;
                                GLog.info(LOG_TAG, "handler contactSecretCountFromServer----"
                                        + contactSecretCountFromServer);

                                // Only a differing count is applied. For example, an intent extra
                                // of 3 and a server reply of 5 makes contactSecretCount 5 and
                                // pushes 5 to the adapter.
                                if (contactSecretCountFromServer != contactSecretCount) {
                                    contactSecretCount = contactSecretCountFromServer;

                                    if (contactsListAdapter != null) {
                                        contactsListAdapter.setUpdateServerCount(contactSecretCount);
                                    }
                                }
                            }
                        });
                    }

                    break;
                case 2:
                    // Unlike case 1, the list is not replaced: initData already put the non-empty
                    // cached list into listsContact before sending this message.
                    if (listsContact != null) {
                        contactsListAdapter = new ContactsListAdapter(ImportContactActivity.this, listsContact,
                                alphabeticBar, contactSecretCount);
                        lvContacts.setAdapter(contactsListAdapter);
                    }
                    lvContacts.setDividerHeight(0);
                    // 右侧拼音导航条
                    alphabeticBar.init(ImportContactActivity.this);
                    alphabeticBar.setListView(lvContacts);
                    alphabeticBar.setVisibility(View.VISIBLE);

                    if ((listsContact == null) || (listsContact.size() == 0)) {
                        rl_no_calllog.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_calllog.setVisibility(View.GONE);
                    }

                    editSearch.addTextChangedListener(new MyTextWatcher(contactsListAdapter, filterListsContact,
                            listsContact));
                    if (active) {
                        ContactService.getInstance(ImportContactActivity.this).postConctactAsyncServerCount(new MyCountCallback() {
                            @Override
                            public void onSuccess(int count) {
                                contactSecretCountFromServer = count;
                                GLog.info(LOG_TAG, "handler contactSecretCountFromServer----"
                                        + contactSecretCountFromServer);

                                if (contactSecretCountFromServer != contactSecretCount) {
                                    contactSecretCount = contactSecretCountFromServer;

                                    if (contactsListAdapter != null) {
                                        contactsListAdapter.setUpdateServerCount(contactSecretCount);
                                    }
                                }
                            }
                        });
                    }

                    break;
            }
        }
    };

    /**
     * -1 means no server count has arrived yet; the cancel branch uses it to choose between
     * setUpdateServerCount and setUpdateCount.
     */
    private int contactSecretCountFromServer = -1;

    /**
     * 创建视图
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contacts_import);
        // Must be read before initData can trigger the handler, which checks it.
        active = ProtocolUtil.isActive(this);
        initView();
        registNetChanged();
        //判断SDK 获取权限
        if (Build.VERSION.SDK_INT >= 23) {
            int hasReadContactsPermission = this.checkSelfPermission(Manifest.permission.READ_CONTACTS);
            int hasWriteContactsPermission = this.checkSelfPermission(Manifest.permission.WRITE_CONTACTS);
            String[] permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
            // Both read and write must already be granted to load immediately; otherwise both are
            // requested and loading continues in onRequestPermissionsResult.
            if (hasReadContactsPermission == PackageManager.PERMISSION_GRANTED && hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                GLog.info(LOG_TAG, "hasReadContactsPermission refused222");
                initData();
                return;
            }
            requestPermissions(permissions, REQUEST_READ_CONTACTS);
            GLog.info(LOG_TAG, "hasReadContactsPermission refused");
        } else {
            initData();
        }
    }

    /**
     * 注册网络监听
     */
    private void registNetChanged() {
        // The receiver is registered here in onCreate and unregistered in onDestroy, so the two
        // calls stay paired over the activity's life.
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceive = new NetworkChangeReceive();
        registerReceiver(networkChangeReceive, intentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        unregisterReceiver(networkChangeReceive);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // An empty or missing cache starts SysContactAsyncTask with the handler and an empty list;
        // handler case 1 is the branch that reads a list out of a message bundle.
        listsContact = GLauncherApplication.getInstance().getSysContactBeanList();
        if ((listsContact == null) || (listsContact.size() == 0)) {
            new SysContactAsyncTask(ImportContactActivity.this,
                    handler).execute(new ArrayList<ContactInfo>());
        } else {
            // A non-empty cache skips the background load and renders at once through case 2.
            handler.sendEmptyMessage(2);
        }

    }

    // 初始化视图控件
    private void initView() {
        if (getIntent() != null) {
            // Missing extra yields 0, which is the count shown until a server count replaces it.
            contactSecretCount = getIntent().getIntExtra("contactCount", 0);
        }
        GLog.info(LOG_TAG, "contactSecretCountFromServer getintent----" + contactSecretCount);
        imageBack = (ImageView) findViewById(R.id.contacts_dele_return);
        imageBack.setOnClickListener(this);
        editSearch = (EditText) findViewById(R.id.contact_search_text);// 搜索框
        lvContacts = (ListView) findViewById(R.id.contact_listview);// 联系人列表
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        alphabeticBar = (QuickAlphabeticBar) findViewById(R.id.contact_list_fast_scroller); // 字母导航

        rl_no_calllog = (RelativeLayout) findViewById(R.id.rl_no_calllog);
        contactInsertHelper = new ContactInsertHelper(this);
        // The confirm button starts disabled; this class never re-enables it and exposes it
        // through getTvSure.
        getTvSure().setEnabled(false);
        // Built up front so the import task can show it in onPreExecute; touches outside cannot
        // dismiss it, so it stays up until message 0 arrives.
        importingDialog = new ImportingDialog(this, getResources().getString(R.string.gsettings_import_contacts));
        importingDialog.setCanceledOnTouchOutside(false);
        if (null == contactService) {
            contactService = ContactService.getInstance(this);
        }
    }

    public TextView getTvSure() {
        return tvSure;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // super.onBackPressed finishes the activity; the flag is set afterwards on the same call.
        Global.setIsFromImport(true);
    }

    /**
     * Number of checked contacts counted at confirm; the progress dialog uses it as the total.
     */
    int count = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contacts_dele_return:
                // 关闭联系人列表
                finish();
                Global.setIsFromImport(true);
                break;
            case R.id.tv_cancel:
                // 取消
                // 如果有选中，全部设为非选中
                Collection<Boolean> setBoolean = null;
                // Cancel is two-step. If anything is checked, the first press only clears the
                // selection and refreshes the count. A press with nothing checked closes the
                // cursors and leaves. For example, with 2 contacts checked, the first press
                // unchecks them and the second press exits.
                if (null != contactsListAdapter) {
                    setBoolean = contactsListAdapter.getIsSelected().values();
                }
                if (setBoolean != null && setBoolean.contains(true)) {
                    contactsListAdapter.initSelectedState(false);
                    // A server count, once received, is pushed again; before any arrives, the
                    // adapter recomputes its own count via setUpdateCount.
                    if (contactSecretCountFromServer != -1) {
                        contactsListAdapter.setUpdateServerCount(contactSecretCount);
                    } else {
                        contactsListAdapter.setUpdateCount();
                    }
                    contactsListAdapter.notifyDataSetChanged();
                    break;
                }
                // Closes every non-null cursor in the shared static list before finishing; null
                // slots are skipped.
                ArrayList<Cursor> listsCursor = ContactsManager.listsCursor;
                for (int i = 0; i < listsCursor.size(); i++) {
                    if (null != listsCursor.get(i)) {
                        listsCursor.get(i).close();
                    }
                }
                Global.setIsFromImport(true);
                finish();
                break;
            case R.id.tv_sure:
                // 确定
                if (!ProtocolUtil.isConnected()) {
                    Toast.makeText(ImportContactActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!active) {
                    Toast.makeText(ImportContactActivity.this, R.string.no_regist, Toast.LENGTH_SHORT).show();
                    break;
                }
                // count is reset and rebuilt from the checked entries, and temps holds the same
                // entries for the upload. With 4 of 10 checked, count is 4 and temps has 4 items.
                count = 0;
                importListContact = contactsListAdapter.getisCheckListsContact();
                // 先上传服务器
                final ArrayList<ContactInfo> temps = new ArrayList<>();
                for (ContactInfo member : importListContact) {
                    if (member.isCheck()) {
                        count++;
                        temps.add(member);
                    }
                }
                // With nothing checked no dialog is shown and nothing happens.
                if (count > 0) {
                    DialogUI delete = new DialogUI(this, getResources().getString(R.string.contact_secret_importTip), "确定", "取消");
                    delete.setOnActiveClickListener(new DialogUI.ActiveClickListener() {
                        @Override
                        public void onActiveClick() {
                            feedbackDialog = new FeedbackDialog(ImportContactActivity.this,
                                    getString(R.string.async_ing));
                            feedbackDialog.setCanceledOnTouchOutside(false);
                            feedbackDialog.show();
                            // Upload comes first; the local insert below runs only in onSuccess,
                            // so a failed upload leaves local data untouched.
                            contactService.addContactAsyncServer(temps, new MyCallback() {
                                @Override
                                public void onSuccess() {
                                    if (null != feedbackDialog && feedbackDialog.isShowing()) {
                                        feedbackDialog.dismiss();
                                    }

                                    // The empty list passed to execute arrives as params[0] and
                                    // collects every inserted contact for onPostExecute.
                                    new AsyncTask<ArrayList<ContactInfo>, Integer, ArrayList<ContactInfo>>() {
                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            if (null != importingDialog) {
                                                importingDialog.show();
                                            }

                                        }

                                        @Override
                                        protected ArrayList<ContactInfo> doInBackground(
                                                ArrayList<ContactInfo>... params) {
                                            int importCount = 0;
                                            // 插入
                                            for (ContactInfo member : importListContact) {
                                                if (member.isCheck()) {
                                                    importCount++;
                                                    // 写入Xphone
                                                    contactInsertHelper.insertSysContacts2Xphone(member);
                                                    // 记录已导入的联系人
                                                    params[0].add(member);

                                                    // Publishes the running count 1, 2, … so the dialog
                                                    // can show progress against the total in count.
                                                    publishProgress(importCount);
                                                }
                                            }
                                            return params[0];
                                        }

                                        @Override
                                        protected void onProgressUpdate(Integer... values) {
                                            // For count 5, successive updates show 1 of 5 through
                                            // 5 of 5.
                                            importingDialog.notifyByteProgress(count, values[0]);
                                        }

                                        @Override
                                        protected void onPostExecute(ArrayList<ContactInfo> contactInfos) {
                                            // 发送广播
                                            ArrayList<String> numbers = new ArrayList<String>();
                                            ArrayList<String> names = new ArrayList<String>();
                                            for (ContactInfo contactInfo : contactInfos) {
                                                for (int i = 0; i < contactInfo.getPhones().size(); i++) {
                                                    numbers.add(contactInfo.getPhones().get(i).replaceAll(" ", ""));
                                                    names.add(contactInfo.getName());
                                                }
                                            }
                                            Intent intent = new Intent("com.torvetra.importcomplete");
                                            // This broadcast is limited to this app's package; the
                                            // update broadcast below sets no package.
                                            intent.setPackage(getPackageName());
                                            intent.putStringArrayListExtra("numbers",
                                                    numbers);
                                            intent.putStringArrayListExtra("names",
                                                    names);
                                            sendBroadcast(intent);

                                            // 更新系统通讯录界面
                                            Intent updateIntent = new Intent("com.torvetra.update.syscontacts");
                                            sendBroadcast(updateIntent);
                                            // Message 0 dismisses the importing dialog, shows the
                                            // success toast and finishes the activity.
                                            handler.sendEmptyMessage(0);
                                        }
                                    }.execute(new ArrayList<ContactInfo>());

                                }

                                @Override
                                public void onFail() {
                                    // The failure toast and dismissal happen only while the
                                    // loading dialog is still showing.
                                    if (null != feedbackDialog && feedbackDialog.isShowing()) {
                                        Toast.makeText(ImportContactActivity.this, "添加隐私联系人失败",
                                                Toast.LENGTH_SHORT).show();
                                        feedbackDialog.dismiss();
                                    }

                                }
                            });
                        }
                    });
                    delete.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 网络获取广播
     */
    class NetworkChangeReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            GLog.info(LOG_TAG, "--------network isConnected-----------");
            String action = intent.getAction();
            // Network state in ProtocolUtil is refreshed first, so isConnected reflects this
            // change. Unlike the handler path, the count fetch here does not check `active`.
            if (action != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ProtocolUtil.initNetwork(GLauncherApplication.getInstance());
                if (ProtocolUtil.isConnected()) {
                    GLog.info(LOG_TAG, "--------NetworkChangeReceive ProtocolUtil isConnected -----------");
                    ContactService.getInstance(ImportContactActivity.this).postConctactAsyncServerCount(new MyCountCallback() {
                        @Override
                        public void onSuccess(int count) {
                            contactSecretCountFromServer = count;
                            GLog.info(LOG_TAG, "NetworkChangeReceive contactSecretCountFromServer----"
                                    + contactSecretCountFromServer);

                            if (contactSecretCountFromServer != contactSecretCount) {
                                contactSecretCount = contactSecretCountFromServer;

                                if (contactsListAdapter != null) {
                                    contactsListAdapter.setUpdateServerCount(contactSecretCount);
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
