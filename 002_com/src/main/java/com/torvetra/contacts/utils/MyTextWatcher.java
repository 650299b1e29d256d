/*
 * Filters a contact list live as the user types. Each text change rebuilds the filtered list from
 * the full list, matching the typed text against each name's spelling and, for all-digit input,
 * against phone numbers, then sorts the result and hands it to the adapter. The filtered list is
 * cleared and refilled in place, while the full list is only read.
 */
package com.torvetra.contacts.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torvetra.contacts.adapter.ContactsListAdapter;
import com.torvetra.contacts.character.CharacterParser;
import com.torvetra.contacts.character.Pycomparator;
import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;
import java.util.Collections;

public class MyTextWatcher implements TextWatcher {
	private ContactsListAdapter contactsListAdapter;
	private ArrayList<ContactInfo> filterListsContact;
	private ArrayList<ContactInfo> listsContact;

	public MyTextWatcher(ContactsListAdapter contactsListAdapterr,
			ArrayList<ContactInfo> filterListsContact, ArrayList<ContactInfo> listsContact) {
		GLog.info("MyTextWatcher","MyTextWatcher-----" + (contactsListAdapterr == null));
		this.contactsListAdapter = contactsListAdapterr;
		this.filterListsContact = filterListsContact;
		this.listsContact= listsContact;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		GLog.info("MyTextWatcher","onTextChangedonTextChangedonTextChangedonTextChangedonTextChangedonTextChanged");
		filterContacts(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * filter data according to user's intput
	 * 
	 * @param filter
	 *            user's intput
	 */
	private void filterContacts(String filter) {
		// Clearing first keeps earlier results from piling up across keystrokes; an empty filter
		// then restores every contact.
		filterListsContact.clear();
		if (TextUtils.isEmpty(filter)) {
			filterListsContact.addAll(listsContact);
		} else {
			for (ContactInfo member : listsContact) {
				String name = filter;
				// Derived from the filter alone, so it is the same for every member; lowercasing
				// both sides makes the substring test case-insensitive.
				String filterSelling = CharacterParser.getInstance().getSelling(
						name).toLowerCase();
				String nameSpelling = CharacterParser.getInstance().getSelling(
						member.getName()).toLowerCase();

				if (nameSpelling.indexOf(filterSelling) != -1) {
					filterListsContact.add(member);
					// Skipping the phone check keeps a member matched by name from being added a
					// second time.
					continue;
				}
				if (isNumeric(filter)) {
					for (String phone : member.getPhones()) {
						if (phone.indexOf(filter) != -1) {
							filterListsContact.add(member);
							// Stops at the first matching phone, so a member with several matching
							// numbers appears once.
							break;
						}
					}
				}
			}
		}
		Collections.sort(filterListsContact, new Pycomparator());
		contactsListAdapter.updateListView(filterListsContact);
	}

	/**
	 * if a string is a number,return true,else return false
	 * 
	 * @param str
	 *            string
	 * @return true or false
	 */
	public static boolean isNumeric(String str) {
		// An empty string passes, since the loop never runs; Character.isDigit also accepts
		// non-ASCII digits.
		for (int i = 0; i < str.length(); i++) {
			System.out.println(str.charAt(i));
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private boolean isChinese(char a) {
		return String.valueOf(a).matches("[\u4e00-\u9fa5]");

	}

	/**
	 * Whether the start of name matches filter, ignoring the case of lower-case letters in name.
	 */
	private boolean isNameAndFilterEqual(String name, String filter) {

		// The name must be at least as long as the filter, or charAt throws; each filter character
		// may equal the name character or its case-swapped form.
		for (int i = 0; i < filter.length(); i++) {
			if (name.charAt(i) == filter.charAt(i)
					|| convertLowerAndUpper(name.charAt(i)) == filter.charAt(i)) {
				continue;
			} else {
				return false;
			}
		}
		return true;

	}

	private char convertLowerAndUpper(char ch) {
		// Codes 97 to 122 are 'a' to 'z', which become upper case; every other character is
		// lowercased, so 'B' gives 'b'.
		if (ch >= 97 && ch <= 122) {
			return String.valueOf(ch).toUpperCase().charAt(0);
		} else {
			return String.valueOf(ch).toLowerCase().charAt(0);
		}
	}
}
