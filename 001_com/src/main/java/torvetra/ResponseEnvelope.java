/*
 * A response wrapper whose body holds only an HttpResult head. ResponseBody is a non-static inner
 * class, so building one needs an enclosing envelope instance.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class ResponseEnvelope {
    private ResponseBody Response;

    public ResponseBody getResponse() {
        return Response;
    }

    public void setResponse(ResponseBody response) {
        Response = response;
    }

    public class ResponseBody {
        private HttpResult.Head head;

        public HttpResult.Head getHead() {
            return head;
        }

        public void setHead(HttpResult.Head head) {
            this.head = head;
        }
    }
}
