/*
 * Holds one activation reply as an HttpResult.Head plus an ActivateBody carrying a remaining-days
 * count, a valid_time string and an activate int; callers fill it through the setters and read it
 * back through the getters.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class ActivateResponseBean {
	private HttpResult.Head head;
	private ActivateBody body;

	public HttpResult.Head getHead() {
		return head;
	}

	public void setHead(HttpResult.Head head) {
		this.head = head;
	}

	public ActivateBody getBody() {
		return body;
	}

	public void setBody(ActivateBody body) {
		this.body = body;
	}

	/**
	 * Returns Object's default class-name-and-hash text, so logging this bean shows no field
	 * values; the nested ActivateBody does the same.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	public class ActivateBody {
		int remain_days;
		String  valid_time;
		int activate;

		public int getRemain_days() {
			return remain_days;
		}

		public void setRemain_days(int remain_days) {
			this.remain_days = remain_days;
		}

		public String getValid_time() {
			return valid_time;
		}

		public void setValid_time(String valid_time) {
			this.valid_time = valid_time;
		}

		public int getActivate(){
			return activate;
		}
		public void setActivate(int activate){
			this.activate = activate;
		}

		@Override
		public String toString() {
			return super.toString();
		}
	}
}
