/*
 * Holds a token refresh reply as a shared Head plus a Body carrying the new token, its expiration
 * and the server's current time, all as strings.
 */
package com.torvetra.virtual.net.bean;

import com.torvetra.torvetra_private_space.crash.HttpResult.Head;

/**
 * Token refresh reply.
 */
public class GetAuthTokenResponseBean {

	private Head head;
	private Body body;

	public Head getHead() {
		return head;
	}

	public Body getBody() {
		return body;
	}

	/**
	 * With no setters, these values come only from whatever fills the fields by name.
	 */
	public static class Body {
		private String token;
		private String expiration;
		private String current_time;

		public String getToken() {
			return token;
		}

		public String getExpiration() {
			return expiration;
		}

		public String getCurrent_time() {
			return current_time;
		}
	}
}
