/*
 * Holds one contact for display and selection: its id, name, photo bytes or URL, a remark, a list
 * of phone numbers, a sort key, and checked and secret flags. It implements Serializable with a
 * fixed serialVersionUID, so instances can be written and read through Java serialization.
 */
package com.torvetra.contacts.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactInfo implements Serializable{
	
	
	private static final long serialVersionUID = -7060210544600464481L;
	private long contactFlag;
	private long contactId;
	private String name;
	private byte[] photoByte;
	private String photoUrl;
	private String remark;
	/**
	 * This empty list is kept only by the no-argument constructor. Both other constructors and
	 * setContactPhones replace it with the caller's list.
	 */
	private List<String> phones = new ArrayList<>();
	private String sortKey;
	private boolean isCheck;
	private boolean isSecretContact;
	
	public ContactInfo() {
		
	}
	
	public ContactInfo(long id,byte[] photo,String name,String phone,List<String> arrPhones,String sortKey,boolean isCheck){
		this.contactId = id;
		this.photoByte= photo;
		this.name = name;
		// The phone parameter is stored as the remark, not added to phones.
		this.remark = phone;
		this.phones = arrPhones;
		this.sortKey = sortKey;
		this.isCheck = isCheck;
	}
	
	public ContactInfo(long id, byte[] photo, String name, String phone,
			List<String> arrPhones, String sortKey,
			boolean isCheck, boolean isSecretContact) {
		this.contactId = id;
		this.photoByte = photo;
		this.name = name;
		this.remark = phone;
		this.phones = arrPhones;
		this.sortKey = sortKey;
		this.isCheck = isCheck;
		this.isSecretContact = isSecretContact;
	}

	/**
	 * Adds to whichever list is held now, so if a constructor was given null for arrPhones, this
	 * throws NullPointerException.
	 */
	public void addPhone(String phone){
		this.phones.add(phone);
	}
	
	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public long getContactId() {
		return contactId;
	}
	
	public void setContactId(long contactId) {
		this.contactId = contactId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the held list itself, so changes a caller makes show up in this object.
	 */
	public List<String> getPhones() {
		return phones;
	}

	public void setPhoto(byte[] photo) {
		this.photoByte = photo;
	}

	public byte[] getPhoto() {
		return photoByte;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public long getContactFlag() {
		return contactFlag;
	}

	public void setContactFlag(long contactFlag) {
		this.contactFlag = contactFlag;
	}
	
	public void setContactPhones(ArrayList<String> phones) {
		this.phones = phones;
	}
	
	public boolean isSecretContact() {
		return isSecretContact;
	}

	public void setIsSecretContact(boolean isSecretContact) {
		this.isSecretContact = isSecretContact;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	
	/**
	 * Prints only the flag, id, name and phones, leaving out the photo, remark, sort key and both
	 * booleans.
	 */
	public String toString(){
		return new StringBuilder().append("ContactInfo{")
				.append("contactFlag=").append(contactFlag).append(", ")
				.append("contactId=").append(contactId).append(", ")
				.append("name='").append(name).append("', ")
				.append("phones=").append(phones)
				.append("}").toString();
	}
	
}
