package com.torvetra.contacts.model;

/**
 * One row of the system call log, copied into the private call log.
 */
public class CalllogItem {
	private long _id;
	private String number;
	private long date;
	private long duration;
	private int type;
	private String name;
	private int number_type;
	private String number_label;
	private int isnew;

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber_type() {
		return number_type;
	}

	public void setNumber_type(int number_type) {
		this.number_type = number_type;
	}

	public String getNumber_label() {
		return number_label;
	}

	public void setNumber_label(String number_label) {
		this.number_label = number_label;
	}

	public int getIsnew() {
		return isnew;
	}

	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}
}
