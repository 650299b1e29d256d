/*
 * Shows the application's cached call log in a list, or an empty-state view when there is none.
 * initView registers with EventBus and onDestroy unregisters, so a "calllog_change" Command
 * rebuilds the list on the main thread. onResume also rebuilds it, marks every URI from
 * XPhoneService.getIds() as read, then clears that list.
 */
package com.torvetra.contacts.ui;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.R;
import com.torvetra.contacts.adapter.CallLogListAdapter;
import app.contacts.Command;
import com.torvetra.contacts.model.CallLogInfos;
import com.torvetra.contacts.service.XPhoneService;
import com.torvetra.contacts.utils.GLog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 最近界面的Fragment
 */
public class RecentlyFragment extends ContactsBaseFragment {

    private ListView lv_calllog_list;
    private RelativeLayout rl_no_calllog;
    /**
     * Reloaded from the application on every rebuild rather than kept in sync here.
     */
    private List<CallLogInfos> calllog_list = null;

    @Override
    public void setContentView(ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and is not given
        // the inflated view.
        mRootView = mInflater.inflate(R.layout.fragment_recently, container,
                false);
    }

    @Override
    public void initView() {

        EventBus.getDefault().register(this);
        lv_calllog_list=(ListView) mRootView.findViewById(R.id.lv_calllog_list);
        rl_no_calllog=(RelativeLayout) mRootView.findViewById(R.id.rl_no_calllog);

    }

    @Override
    public void bindData() {

        // Same logic as setAdapter: a new CallLogListAdapter is built each time the list is
        // non-empty.
        calllog_list = GLauncherApplication.getInstance().getCallLogList();

        if ((calllog_list == null) || (calllog_list.size() == 0)) {
            lv_calllog_list.setVisibility(View.GONE);
            rl_no_calllog.setVisibility(View.VISIBLE);
        } else {
            lv_calllog_list.setVisibility(View.VISIBLE);
            rl_no_calllog.setVisibility(View.GONE);
            lv_calllog_list.setAdapter(new CallLogListAdapter(mActivity,
                    calllog_list));
        }
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        calllog_list = GLauncherApplication.getInstance().getCallLogList();

        if ((calllog_list == null) || (calllog_list.size() == 0)) {
            lv_calllog_list.setVisibility(View.GONE);
            rl_no_calllog.setVisibility(View.VISIBLE);
        } else {
            lv_calllog_list.setVisibility(View.VISIBLE);
            rl_no_calllog.setVisibility(View.GONE);
            lv_calllog_list.setAdapter(new CallLogListAdapter(mActivity,
                    calllog_list));
        }

    }

    /**
     * Called on the main thread by EventBus for Command events; any value other than
     * "calllog_change", or null, is ignored.
     */
    public void onEventMainThread(Command event){
        GLog.info("RecentlyFragment", "onEventMainThread");
        if (event.getValue() != null && event.getValue().equals("calllog_change")) {
            setAdapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setAdapter();

        List<Uri> mIds = XPhoneService.getIds();
        for (int i = 0; i < mIds.size(); i++) {
            ContentValues values = new ContentValues();
            values.clear();
            // Sets is_read to 1 on each stored URI, with no selection, so the whole row the URI
            // names is updated.
            values.put("is_read",1);
            getActivity().getContentResolver().update(mIds.get(i), values, null, null);
        }
        // The list is cleared only after the loop, so each URI is marked once and not again on the
        // next resume.
        XPhoneService.getIds().clear();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
