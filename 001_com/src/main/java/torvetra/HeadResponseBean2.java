/*
 * Wraps only an HttpResult.Head with a getter and setter; its toString gives Object's default
 * identity text, not the head.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 通用头返回Bean
 */

public class HeadResponseBean2 {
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
