package torvetra;

/**
 * Response that carries only the head, for calls whose reply has no body.
 */
public class HeadResponseBean {

    private ResponseHead head;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
