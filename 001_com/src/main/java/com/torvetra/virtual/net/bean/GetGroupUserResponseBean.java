/*
 * Holds a group member reply as a shared Head plus a Body with the member list.
 */
package com.torvetra.virtual.net.bean;

import com.torvetra.torvetra_private_space.crash.HttpResult.Head;
import java.util.List;

/**
 * Group members reply (the body key is spelled as the server sends it).
 */
public class GetGroupUserResponseBean {

	private Head head;
	private Body body;

	public Head getHead() {
		return head;
	}

	public Body getBody() {
		return body;
	}

	public static class Body {
		/**
		 * The field name must match the reply key exactly as spelled; otherwise the list stays
		 * null.
		 */
		private List<GroupUser> greoup_name;

		public List<GroupUser> getGreoup_name() {
			return greoup_name;
		}
	}

	/**
	 * One member, with its id, display name and photo string, all kept as strings.
	 */
	public static class GroupUser {
		private String user_id;
		private String user_name;
		private String user_photo;

		public String getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getUser_photo() {
			return user_photo;
		}
	}
}
