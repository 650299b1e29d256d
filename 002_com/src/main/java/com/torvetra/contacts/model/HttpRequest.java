/*
 * Collects the fields of a request about contacts. These are phone_num, imei, godin_id and
 * app_version, the fields for one contact (contact_id, contact_nums, name), and lists of
 * contact_ids and of ContactsBody entries. Every field starts null and is set only through its
 * setter, and no value is checked.
 */
package com.torvetra.contacts.model;

import java.util.ArrayList;

public class HttpRequest {
	
	private String phone_num;
	private String imei;
	private String godin_id;
	private ArrayList<String> contact_ids;
	private ArrayList<ContactsBody> contacts;
	private String contact_id;
	private String contact_nums;
	private String name;
	private String app_version;
	public String getApp_version() {
		return app_version;
	}
	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}
	public String getContact_id() {
		return contact_id;
	}
	public void setContact_id(String contact_id) {
		this.contact_id = contact_id;
	}
	public String getContact_nums() {
		return contact_nums;
	}
	public void setContact_nums(String contact_nums) {
		this.contact_nums = contact_nums;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<String> getContact_ids() {
		return contact_ids;
	}
	/**
	 * The list is stored by reference, so later changes the caller makes to it are seen here;
	 * setContacts works the same way.
	 */
	public void setContact_ids(ArrayList<String> contact_ids) {
		this.contact_ids = contact_ids;
	}
	public String getPhone_num() {
		return phone_num;
	}
	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getGodin_id() {
		return godin_id;
	}
	public void setGodin_id(String godin_id) {
		this.godin_id = godin_id;
	}
	
	public ArrayList<ContactsBody> getContacts() {
		return contacts;
	}
	public void setContacts(ArrayList<ContactsBody> contacts) {
		this.contacts = contacts;
	}
	
	/**
	 * Only contacts, phone_num, imei and godin_id appear, each ContactsBody through its own
	 * toString. contact_ids, the single-contact fields and app_version are left out.
	 */
	@Override
	public String toString() {
		return "HttpRequest{contacts=" + contacts + ", phone_num='"
				+ phone_num + "', imei='" + imei + "', godin_id='" + godin_id
				+ "'}";
	}



	/**
	 * Static nested, so entries are created without an outer HttpRequest; each holds one contact's
	 * id, number string and name.
	 */
	public static class ContactsBody{
		
		private String contact_id;
		private String contact_nums;
		private String name;
		
		public String getContact_id() {
			return contact_id;
		}
		public void setContact_id(String contact_id) {
			this.contact_id = contact_id;
		}
		public String getContact_nums() {
			return contact_nums;
		}
		public void setContact_nums(String contact_nums) {
			this.contact_nums = contact_nums;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		@Override
		public String toString() {
			return "ContactsBody{contact_id='" + contact_id + "', contact_nums='"
					+ contact_nums + "', name='" + name + "'}";
		}
		
	}
}
