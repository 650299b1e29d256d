package torvetra;

/**
 * The body is typed as UrlResponseBean.UrlBody; the inner AppUrlBody is not used by these fields.
 */
public class AppUrlResponseBean {
	private ResponseHead head;
	private UrlResponseBean.UrlBody body;

	public ResponseHead getHead() {
		return head;
	}

	public void setHead(ResponseHead head) {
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
