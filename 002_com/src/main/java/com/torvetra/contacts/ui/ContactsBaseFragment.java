/*
 * Base for fragments that build their own view. onCreate keeps the activity and an inflater built
 * from it, and onCreateView then calls setContentView, initView and bindData in that order.
 */
package com.torvetra.contacts.ui;

import android.support.v4.app.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContactsBaseFragment extends Fragment {

    public Activity mActivity;

    public LayoutInflater mInflater;

    public View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(container);
        initView();
        bindData();
        return mRootView;
    }

    /**
     * Must assign mRootView, because onCreateView returns that field. Calls to initView and
     * bindData come after it, so those methods can rely on the root view existing.
     */
    public abstract void setContentView(ViewGroup container);

    public abstract void initView();

    public abstract void bindData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
