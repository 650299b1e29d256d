/*
 * Holds one contact's data for passing around as a Serializable object: ids, photo bytes or URL,
 * name, remark, group key, phone numbers and two flags (checked, secret). Constructors either fill
 * most fields at once or start with an empty phone list to fill with addPhone. Everything else is
 * read and set through getters and setters.
 */
package com.torvetra.contacts.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: ContactInfoDetail
 * @Description: 联系人类
 *
 */
public class ContactInfoDetail implements Serializable {

	private static final long serialVersionUID = -7060210544600464481L;

	/**
	 * contact全局id
	 */
	private long contactFlag;
	
	private long contactId;

	private byte[] photoByte;

	private String photoUrl;
	
	/**
	 * 联系人姓名
	 */
	private String name;
	
	/**
	 * 联系人备注
	 */
	private String remark;
	
	/**
	 * 分组key
	 */
	private String sortKey;
	
	/**
	 * 联系人电话
	 */
	private List<String> phones;

	private boolean isCheck;
	
	/**
	 * 构造方法
	 * contactId 联系人id
	 * photoByte 联系人头像
	 * name 名字
	 * remark 备注
	 * contactPhones 电话号码
	 * sortKey 分组
	 */
	public ContactInfoDetail(long contactId,byte[] photoByte, String name,
			String remark, List<String> contactPhones,String sortKey,boolean isCheck) {
		phones = new ArrayList<String>();
		this.contactId = contactId;
		this.photoByte = photoByte;
		this.name = name;
		this.remark = remark;
		// The caller's list itself is stored, not a copy, so phones added later through addPhone
		// also appear in that list; a null list here makes addPhone throw NullPointerException.
		this.phones = contactPhones ;
		this.sortKey = sortKey;
		this.isCheck = isCheck;
		
	}
	/**
	 * 构造方法
	 * contactId 联系人id
	 * photoByte 联系人头像
	 * name 名字
	 * remark 备注
	 * contactPhones 电话号码
	 * sortKey 分组
	 */
	public ContactInfoDetail(long contactId,byte[] photoByte, String name,
			String remark, List<String> contactPhones,String sortKey,boolean isCheck,boolean isSecretContact) {
		// Same as the first constructor, with the secret flag set as well.
		phones = new ArrayList<String>();
		this.contactId = contactId;
		this.photoByte = photoByte;
		this.name = name;
		this.remark = remark;
		this.phones = contactPhones ;
		this.sortKey = sortKey;
		this.isCheck = isCheck;
		this.isSecretContact = isSecretContact;
		
	}
	
	/**
	 * The empty list lets addPhone be called at once; no constructor sets contactFlag, so it stays
	 * 0 until setContactFlag.
	 */
	public ContactInfoDetail() {
		phones = new ArrayList<String>();
	}
	
	/**
	 * Stays false when the seven-argument or no-argument constructor is used.
	 */
	private boolean isSecretContact;
	public boolean isSecretContact() {
		return isSecretContact;
	}
	public void setIsSecretContact(boolean isSecretContact) {
		this.isSecretContact = isSecretContact;
	}
		
	public long getContactFlag() {
		return contactFlag;
	}

	public void setContactFlag(long contactFlag) {
		this.contactFlag = contactFlag;
	}
	
	/**
	 * Returns the stored array itself, so changing its bytes changes this contact's photo.
	 */
	public byte[] getPhoto() {
		return photoByte;
	}

	public void setPhoto(byte[] photoByte) {
		this.photoByte = photoByte;
	}

	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public List<String> getPhones() {
		return phones;
	}

	public void addPhone(String phone) {
		this.phones.add(phone);
	}

	/**
	 * Stores the given list by reference, and only an ArrayList is accepted.
	 */
	public void setContactPhones(ArrayList<String> contactPhones) {
		this.phones = contactPhones;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String PhotoUrl) {
		this.photoUrl = PhotoUrl;
	}
	
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
	
	public String getSortKey() {
		return sortKey;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	
	/**
	 * Photo, photo URL, remark, sortKey and both flags are left out of the text.
	 */
	@Override
	public String toString() {
		return "ContactInfo{" + "contactFlag=" + contactFlag + ", contactId="
				+ contactId + ", name='" + name + '\'' + ", phones=" + phones
				+ '}';
	}
}
