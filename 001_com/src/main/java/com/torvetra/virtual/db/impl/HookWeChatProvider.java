/*
 * Serves the disguise state table and the disguised contact table under the wechat_hook authority,
 * and opens the database helper the first time it is needed.
 */
package com.torvetra.virtual.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.torvetra.virtual.db.TableProvider;
import com.torvetra.virtual.helper.utils.SystemUtils;

/**
 * content://wechat_hook over the WeChat disguise database: its switch and disguised contacts.
 */
public class HookWeChatProvider extends TableProvider {

	private HookWeChatDBHelper helper;

	public HookWeChatProvider() {
		super("wechat_hook", HookWeChatDBHelper.HookWechatConstant.TABLE_FAKE_STATE,
				HookWeChatDBHelper.HookWechatConstant.TABLE_FAKE_CONTACT_INFO);
	}

	/**
	 * Synchronized so that concurrent first calls create only one helper, which is given the app's
	 * version code as its database version.
	 */
	@Override
	protected synchronized SQLiteDatabase getDatabase() {
		if (helper == null) {
			helper = new HookWeChatDBHelper(getContext(), SystemUtils.getVersionCode(getContext()));
		}
		return helper.getWritableDatabase();
	}
}
