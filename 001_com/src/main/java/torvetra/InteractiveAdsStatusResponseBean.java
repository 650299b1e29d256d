/*
 * Holds a reply made of an HttpResult.Head and a body carrying one int status; toString joins both
 * for logging.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class InteractiveAdsStatusResponseBean {
    private HttpResult.Head head;
    private InteractiveAdsStatusBody body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public InteractiveAdsStatusBody getBody() {
        return body;
    }

    public void setBody(InteractiveAdsStatusBody body) {
        this.body = body;
    }

    /**
     * Non-static inner class, so an InteractiveAdsStatusBody needs an enclosing instance; it has
     * no toString of its own, so the outer toString shows its default identity text.
     */
    public class InteractiveAdsStatusBody{


        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Override
    public String toString() {
        return "InteractiveAdsResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }
}
