package torvetra;

/**
 * Reply that carries only a status head.
 */
public class HeadOnlyResponse {

    private ResponseHead head;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }
}
