/*
 * Pairs a HttpResult.Head with a body holding an array of URL strings; both are given at
 * construction and can be replaced through setters.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class UrlResponse {

    private UrlBody body;
    private HttpResult.Head head;

    public UrlResponse(UrlBody body, HttpResult.Head head) {
        this.body = body;
        this.head = head;
    }

    public UrlBody getBody() {
        return body;
    }

    public void setBody(UrlBody body) {
        this.body = body;
    }

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    /**
     * Non-static inner class, so a body is created through an existing UrlResponse, as in
     * outer.new UrlBody(urls); the array is stored by reference, not copied.
     */
    public class UrlBody {

        private String[] url;

        public UrlBody(String[] urls) {
            this.url = urls;
        }

        public String[] getUrl() {
            return url;
        }

        public void setUrl(String[] url) {
            this.url = url;
        }
    }
}
