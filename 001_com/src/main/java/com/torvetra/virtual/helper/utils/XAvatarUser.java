package com.torvetra.virtual.helper.utils;

import com.torvetra.virtual.db.DBUtil;

import torvetra.UserAccount;

/**
 * The signed-in user of the space, read from the user_info row.
 */
public class XAvatarUser {

	private static final XAvatarUser instance = new XAvatarUser();

	public static XAvatarUser getInstance() {
		return instance;
	}

	/**
	 * The user's godin_id, or null when nobody is signed in.
	 */
	public String getGodinId() {
		UserAccount user = DBUtil.getUser_info();
		return user == null ? null : user.getGodin_id();
	}
}
