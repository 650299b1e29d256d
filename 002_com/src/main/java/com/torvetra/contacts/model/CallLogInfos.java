/*
 * Plain holder of one private call-log row. Its private fields are set and read only through the
 * paired getters and setters, with no checks or conversion. GLauncherApplication keeps a list of
 * these, and the tests read their names from it.
 */
package com.torvetra.contacts.model;

/**
 * One row of the private call log as the lists show it.
 */
public class CallLogInfos {
	private int id;
	private String number;
	private int subId;
	private String name;
	private int type;
	private long date;
	private long duration;
	/**
	 * Kept as a plain int; nothing here limits its values.
	 */
	private int unReadCall;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getSubId() {
		return subId;
	}

	public void setSubId(int subId) {
		this.subId = subId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public int getUnReadCall() {
		return unReadCall;
	}

	public void setUnReadCall(int unReadCall) {
		this.unReadCall = unReadCall;
	}
}
