package torvetra;

/**
 * Response whose body holds a single URL string.
 */
public class UrlResponseBean {
	private ResponseHead head;
	private UrlBody body;

	public ResponseHead getHead() {
		return head;
	}

	public void setHead(ResponseHead head) {
		this.head = head;
	}

	public UrlBody getBody() {
		return body;
	}

	public void setBody(UrlBody body) {
		this.body = body;
	}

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
