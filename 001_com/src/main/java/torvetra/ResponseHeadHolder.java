package torvetra;

public class ResponseHeadHolder {

    private ResponseHead head;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }
}
