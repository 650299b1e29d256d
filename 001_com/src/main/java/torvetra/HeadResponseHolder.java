/*
 * Wraps one HttpResult.Head given to the constructor; it can only be created with a head argument,
 * which may still be null and can later be replaced by setHead.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class HeadResponseHolder {

    private HttpResult.Head head;

    public HeadResponseHolder(HttpResult.Head head) {
        this.head = head;
    }

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }
}
