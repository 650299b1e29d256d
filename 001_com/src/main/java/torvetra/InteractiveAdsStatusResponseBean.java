package torvetra;

public class InteractiveAdsStatusResponseBean {
    private ResponseHead head;
    private InteractiveAdsStatusBody body;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }

    public InteractiveAdsStatusBody getBody() {
        return body;
    }

    public void setBody(InteractiveAdsStatusBody body) {
        this.body = body;
    }

    /**
     * Status defaults to 0 if the field is missing.
     */
    public class InteractiveAdsStatusBody{


        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Override
    public String toString() {
        // The printed name differs from the class name, and body shows as an identity hash.
        return "InteractiveAdsResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }
}
