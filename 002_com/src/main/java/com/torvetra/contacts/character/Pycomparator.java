/*
 * Orders contacts by sort key, using the first phone number when the key is empty and putting
 * contacts that have neither last. Keys that start with an ASCII letter come before all others,
 * and keys in the same group are compared ignoring case.
 */
package com.torvetra.contacts.character;

import android.text.TextUtils;

import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * ContactInfo的比较规则
 */
public class Pycomparator implements Comparator<ContactInfo> {
	@Override
	public int compare(ContactInfo lhs, ContactInfo rhs) {

		String first = lhs.getSortKey();
		String second = rhs.getSortKey();
		int result = 0;
		
		if(TextUtils.isEmpty(first)){
		    ArrayList<String> contactPhones = (ArrayList<String>) lhs.getPhones();
            if(contactPhones != null && contactPhones.size() > 0){
                first = contactPhones.get(0);
            }
		}
		
		if(TextUtils.isEmpty(second)){
		    ArrayList<String> contactPhones = (ArrayList<String>) rhs.getPhones();
            if(contactPhones != null && contactPhones.size() > 0){
                second = contactPhones.get(0);
            }
		}
		
		if(TextUtils.isEmpty(first) || TextUtils.isEmpty(second)){
			// When only first is empty the result is 1, so lhs sorts after rhs; when both are
			// empty it is 0.
			return TextUtils.isEmpty(first) ? (TextUtils.isEmpty(second) ? 0 : 1) : -1;
		}


		// Only ASCII letters count, so a key or phone starting with a digit or symbol falls into
		// the later group.
		boolean f_flag = (first.charAt(0) >= 'a' && first.charAt(0) <= 'z' ||
				first.charAt(0) >= 'A' && first.charAt(0) <= 'Z') ? true
				: false;
		boolean sec_flag = (second.charAt(0) >= 'a' && second.charAt(0) <= 'z' ||
				second.charAt(0) >= 'A' && second.charAt(0) <= 'Z') ? true
				: false;

		if (f_flag && sec_flag) {
			result = first.compareToIgnoreCase(second);
		} else if (f_flag && !sec_flag) {
			result = -1;
		} else if (!f_flag && sec_flag) {
			result = 1;
		} else {
			// Two non-letter keys, such as phone numbers, compare as text, so "138" sorts before
			// "2".
			result = first.compareToIgnoreCase(second);
		}
		return result;
	}
}
