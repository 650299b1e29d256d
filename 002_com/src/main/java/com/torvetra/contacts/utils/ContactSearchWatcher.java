/*
 * Narrows a contact list as text changes in a watched field. Each change clears the shared
 * filtered list in place, refills it from the full list by name or phone match, sorts it, and
 * passes it to the adapter.
 */
package com.torvetra.contacts.utils;

import app.contacts.ContactSelectAdapter;
import app.contacts.ContactSortComparator;
import app.contacts.PinyinHelper;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;
import java.util.Collections;

public class ContactSearchWatcher implements TextWatcher {
	private ContactSelectAdapter callback;
	private ArrayList<ContactInfo> filteredContacts;
	private ArrayList<ContactInfo> allContacts;

	public ContactSearchWatcher(ContactSelectAdapter callback,
			ArrayList<ContactInfo> filteredContacts,
			ArrayList<ContactInfo> allContacts) {
		GLog.info("MyTextWatcher", "MyTextWatcher-----" + (callback == null));
		this.callback = callback;
		this.filteredContacts = filteredContacts;
		this.allContacts = allContacts;
	}

	/**
	 * The loop never runs for an empty string, so "" returns true. For example, "138" returns true
	 * and "13a" returns false.
	 */
	public static boolean isAllDigits(String string) {
		for (int i = 0; i < string.length(); i++) {
			System.out.println(string.charAt(i));
			if (!Character.isDigit(string.charAt(i)))
				return false;
		}
		return true;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		GLog.info("MyTextWatcher", "onTextChangedonTextChangedonTextChangedonTextChangedonTextChangedonTextChanged");
		filterContacts(s.toString());
	}

	/**
	 * 筛选包含特定关键字的联系人
	 * 
	 * @param keyword
	 *            搜索关键字
	 */
	private void filterContacts(String keyword) {
		// The caller's list object is reused, so it must be emptied before refilling. An empty
		// keyword restores every contact.
		filteredContacts.clear();
		if (TextUtils.isEmpty(keyword))
			filteredContacts.addAll(allContacts);
		else {
			for (ContactInfo info : allContacts) {
				/* 筛选名称 */
				String key = PinyinHelper.getInstance().getPinyin(keyword).toLowerCase();
				String name = PinyinHelper.getInstance().getPinyin(info.getName()).toLowerCase();
				if (name.indexOf(key) != -1) {
					filteredContacts.add(info);
					continue;
				}
				/* 根据号码筛选 */
				if (isAllDigits(keyword)) {
					for (String phone : info.getPhones()) {
						if (phone.indexOf(keyword) != -1) {
							filteredContacts.add(info);
							break;
						}
					}
				}
			}
		}
		Collections.sort(filteredContacts, new ContactSortComparator());
		callback.setContacts(filteredContacts);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
