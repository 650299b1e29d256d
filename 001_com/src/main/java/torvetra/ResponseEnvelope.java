package torvetra;

public class ResponseEnvelope {
    private ResponseBody Response;

    public ResponseBody getResponse() {
        return Response;
    }

    public void setResponse(ResponseBody response) {
        Response = response;
    }

    public class ResponseBody {
        private MessageHead head;

        public MessageHead getHead() {
            return head;
        }

        public void setHead(MessageHead head) {
            this.head = head;
        }
    }
}
