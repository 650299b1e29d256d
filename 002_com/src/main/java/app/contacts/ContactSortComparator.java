package app.contacts;

import android.text.TextUtils;

import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;
import java.util.Comparator;

public class ContactSortComparator implements Comparator {

	/**
	 * Compares two contacts by sort key, falling back to the first phone
	 * number. Keys starting with a latin letter come before all others.
	 */
	public int compareBySortKey(ContactInfo data1, ContactInfo data2) {
		int key = 0;
		String key1 = data1.getSortKey();
		String key2 = data2.getSortKey();

		if (TextUtils.isEmpty(key1)) {
			ArrayList<String> phones = (ArrayList<String>) data1.getPhones();
			if (phones != null && phones.size() > 0) {
				key1 = phones.get(0);
			}
		}
		if (TextUtils.isEmpty(key2)) {
			ArrayList<String> phones = (ArrayList<String>) data2.getPhones();
			if (phones != null && phones.size() > 0) {
				key2 = phones.get(0);
			}

		}
		// A key still empty after the fallback sorts after every non-empty key; two empty keys
		// compare as equal.
		if (TextUtils.isEmpty(key1)) {
			return TextUtils.isEmpty(key2) ? 0 : 1;
		} else if (TextUtils.isEmpty(key2)) {
			return -1;
		}
		boolean key1_is_char = false;
		if (key1.charAt(0) >= 'a' && key1.charAt(0) <= 'z'
				|| key1.charAt(0) >= 'A' && key1.charAt(0) <= 'Z') {
			key1_is_char = true;
		}
		boolean key2_is_char = false;
		if (key2.charAt(0) >= 'a' && key2.charAt(0) <= 'z'
				|| key2.charAt(0) >= 'A' && key2.charAt(0) <= 'Z') {
			key2_is_char = true;
		}
		// A key starting with an ASCII letter always sorts before a key that does not. Two keys of
		// the same group compare case-insensitively.
		if (key1_is_char && key2_is_char) {
			key = key1.compareToIgnoreCase(key2);
		} else if (key1_is_char && !key2_is_char) {
			key = -1;
		} else if (!key1_is_char && key2_is_char) {
			key = 1;
		} else {
			key = key1.compareToIgnoreCase(key2);
		}
		return key;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareBySortKey((ContactInfo) lhs, (ContactInfo) rhs);
	}
}
