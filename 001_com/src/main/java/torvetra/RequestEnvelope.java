/*
 * A request wrapper that pairs a MessageHead with a body carrying an array of URL strings.
 */
package torvetra;

public class RequestEnvelope {
    private RequestBody body;
    private MessageHead head;

    public RequestEnvelope(RequestBody body, MessageHead head) {
        this.body = body;
        this.head = head;
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public MessageHead getHead() {
        return head;
    }

    public void setHead(MessageHead head) {
        this.head = head;
    }

    /**
     * RequestBody is a non-static inner class, so it can only be created through an envelope
     * instance, as in envelope.new RequestBody(urls).
     */
    public class RequestBody {
        private String[] url;

        public RequestBody(String[] url) {
            this.url = url;
        }

        public String[] getUrl() {
            return url;
        }

        public void setUrl(String[] url) {
            this.url = url;
        }
    }
}
