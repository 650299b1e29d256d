package torvetra;

/**
 * 通用头返回Bean
 */

public class HeadResponseBean2 {
    /**
     * Response carrying only the common head.
     */
    private ResponseHead head;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }

    @Override
    public String toString() {
        // Falls back to Object's output of class name and hash, so no field values are shown.
        return super.toString();
    }
}
