package torvetra;

/**
 * Acknowledgement for a statistics upload; only the head matters.
 */
public class UploadStatisticsResponse {

    private ResponseHead head;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return "UploadStatisticsResponseBean{" +
                "head=" + head +
                '}';
    }
}
