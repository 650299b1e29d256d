package torvetra;

/**
 * Head-only holder that takes its head in the constructor.
 */
public class HeadResponseHolder {

    private ResponseHead head;

    public HeadResponseHolder(ResponseHead head) {
        this.head = head;
    }

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }
}
