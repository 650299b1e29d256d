/*
 * Holds only a HttpResult.Head with no body field; the head stays null until setHead is called.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class HeadOnlyResponse {

    private HttpResult.Head head;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }
}
