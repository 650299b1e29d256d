/*
 * Holds a group chat list reply. Unlike the other replies, its body is the list itself, with no
 * Body wrapper.
 */
package com.torvetra.virtual.net.bean;

import com.torvetra.torvetra_private_space.crash.HttpResult.Head;
import java.util.List;

/**
 * Group chat list reply.
 */
public class GroupChatResponseBean {

	private Head head;
	private List<GroupItem> body;

	public Head getHead() {
		return head;
	}

	public List<GroupItem> getBody() {
		return body;
	}

	/**
	 * One group: its id, name, photo URL string and description.
	 */
	public static class GroupItem {
		private String group_id;
		private String group_name;
		private String photo_url;
		private String description;

		public String getGroup_id() {
			return group_id;
		}

		public String getGroup_name() {
			return group_name;
		}

		public String getPhoto_url() {
			return photo_url;
		}

		public String getDescription() {
			return description;
		}
	}
}
