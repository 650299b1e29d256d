/*
 * Holds only a HttpResult.Head; toString embeds the head's own text, giving
 * UploadStatisticsResponseBean{head=null} before setHead is called.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class UploadStatisticsResponse {

    private HttpResult.Head head;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return "UploadStatisticsResponseBean{" +
                "head=" + head +
                '}';
    }
}
