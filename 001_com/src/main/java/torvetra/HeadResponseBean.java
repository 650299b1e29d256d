/*
 * Holds only a shared HttpResult.Head, for replies that carry no body; toString gives Object's
 * default form.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class HeadResponseBean {

    private HttpResult.Head head;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
