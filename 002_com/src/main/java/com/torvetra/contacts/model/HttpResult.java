/*
 * Meant to be filled by a JSON parser from the server answer. Only head, with its status code and
 * message, has getters.
 */
package com.torvetra.contacts.model;

import java.util.ArrayList;

/**
 * Server answer: {"head":{"statuscode","statusmsg"},"body":[{"contact_id","contact_nums","name"}]}.
 */
public class HttpResult {
	private Head head;
	private ArrayList<Body> body;

	public Head getHead() {
		return head;
	}

	public ArrayList<Body> getBody() {
		return body;
	}

	public static class Head {
		private String statuscode;
		private String statusmsg;

		public String getStatuscode() {
			return statuscode;
		}

		public String getStatusmsg() {
			return statusmsg;
		}
	}

	/**
	 * Its three fields have no accessors, so code here cannot read them back.
	 */
	public static class Body {
		private String contact_id;
		private String contact_nums;
		private String name;
	}
}
