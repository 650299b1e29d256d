/*
 * Holds a single HttpResult.Head with no constructor arguments; the head stays null until setHead
 * is called.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class ResponseHeadHolder {

    private HttpResult.Head head;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }
}
