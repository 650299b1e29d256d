/*
 * Pairs an HttpResult.Head with a UrlBody holding one url string; AppUrlResponseBean reuses
 * UrlBody as its own body type.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class UrlResponseBean {
	private HttpResult.Head head;
	private UrlBody body;

	public HttpResult.Head getHead() {
		return head;
	}

	public void setHead(HttpResult.Head head) {
		this.head = head;
	}

	public UrlBody getBody() {
		return body;
	}

	public void setBody(UrlBody body) {
		this.body = body;
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing UrlResponseBean.
	 */
	public class UrlBody {
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
