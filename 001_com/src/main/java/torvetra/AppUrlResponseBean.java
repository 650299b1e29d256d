/*
 * Pairs an HttpResult.Head with a body of type UrlResponseBean.UrlBody, read via
 * getBody().getUrl(); the nested AppUrlBody holds a url field of its own, but body is not declared
 * as AppUrlBody.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class AppUrlResponseBean {
	private HttpResult.Head head;
	private UrlResponseBean.UrlBody body;

	public HttpResult.Head getHead() {
		return head;
	}

	public void setHead(HttpResult.Head head) {
		this.head = head;
	}

	public UrlResponseBean.UrlBody getBody() {
		return body;
	}

	public void setBody(UrlResponseBean.UrlBody body) {
		this.body = body;
	}

	public class AppUrlBody{
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
