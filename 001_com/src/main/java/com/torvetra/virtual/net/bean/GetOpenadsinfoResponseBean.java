/*
 * Holds a response made of a Head and a list of Body entries, each describing one ad with fifteen
 * fields. These include the timing values skip_time, start_time, end_time and refresh_time, an int
 * sort and an app_link. The class only stores and prints the values, and no setter checks its
 * input.
 */
package com.torvetra.virtual.net.bean;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult.Head;

public class GetOpenadsinfoResponseBean {

	@Override
	public String toString() {
		return "GetOpenadsinfoResponseBean{" +
				"head=" + head +
				", body=" + body +
				'}';
	}

	private Head head;
	/**
	 * Null until setBody runs, and an unset body prints as body=null.
	 */
	private ArrayList<Body> body;

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public ArrayList<Body> getBody() {
		return body;
	}

	public void setBody(ArrayList<Body> body) {
		this.body = body;
	}

	/**
	 * Inner, not static, so new Body() needs an enclosing GetOpenadsinfoResponseBean, as in
	 * outer.new Body().
	 */
	public class Body {
		@Override
		public String toString() {
			// Prints the fields in declaration order, with virtual_status right after skip_time
			// even though its getter and setter sit at the end of the class.
			return "Body{" +
					"ad_id=" + ad_id +
					", display_number=" + display_number +
					", end_time='" + end_time + '\'' +
					", icon='" + icon + '\'' +
					", name='" + name + '\'' +
					", ad_number='" + ad_number + '\'' +
					", position=" + position +
					", skip_time=" + skip_time +
					", virtual_status=" + virtual_status +
					", source=" + source +
					", start_time='" + start_time + '\'' +
					", sort=" + sort +
					", app_link='" + app_link + '\'' +
					", refresh_time='" + refresh_time + '\'' +
					", refresh_count=" + refresh_count +
					'}';
		}

		/**
		 * Unset int fields read as 0 and unset String fields as null, so a skip_time of 0 and a
		 * missing skip_time look the same.
		 */
		private int ad_id;
		private int display_number;
		/**
		 * start_time, end_time and refresh_time are raw Strings while skip_time is an int, and
		 * nothing here converts between them.
		 */
		private String end_time;
		private String icon;
		private String name;
		private String ad_number;
		private int position;
		private int skip_time;
		private int virtual_status;
		private int source;
		private String start_time;
		/**
		 * sort is stored as given, and this class never orders the list by it.
		 */
		private int sort;
		private String app_link;
		private String refresh_time;
		/**
		 * refresh_count is an int while refresh_time is a String, so only the count can be used in
		 * arithmetic without parsing.
		 */
		private int refresh_count;

		public int getAd_id() {
			return ad_id;
		}

		public void setAd_id(int ad_id) {
			this.ad_id = ad_id;
		}

		public int getDisplay_number() {
			return display_number;
		}

		public void setDisplay_number(int display_number) {
			this.display_number = display_number;
		}

		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAd_number() {
			return ad_number;
		}

		public void setAd_number(String ad_number) {
			this.ad_number = ad_number;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getSkip_time() {
			return skip_time;
		}

		public void setSkip_time(int skip_time) {
			this.skip_time = skip_time;
		}

		public int getSource() {
			return source;
		}

		public void setSource(int source) {
			this.source = source;
		}

		public String getStart_time() {
			return start_time;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public int getSort() {
			return sort;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}

		public String getApp_link() {
			return app_link;
		}

		public void setApp_link(String app_link) {
			this.app_link = app_link;
		}

		public String getRefresh_time() {
			return refresh_time;
		}

		public void setRefresh_time(String refresh_time) {
			this.refresh_time = refresh_time;
		}

		public int getRefresh_count() {
			return refresh_count;
		}

		public void setRefresh_count(int refresh_count) {
			this.refresh_count = refresh_count;
		}

		public int getVirtual_status() {
			return virtual_status;
		}

		public void setVirtual_status(int virtual_status) {
			this.virtual_status = virtual_status;
		}
	}
}
