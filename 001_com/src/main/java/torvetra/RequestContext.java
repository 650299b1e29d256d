/*
 * Holds the per-request state shared by a task and its start, timeout and cancel runnables. That
 * state is the request and its sequence tag, the current listener, the running call, a one-shot
 * cancelled flag, the result statistics, and the pending timeout.
 */
package torvetra;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

class RequestContext {
    public final RequestConfig request;
    public final String tag;
    public RequestCallback listener;
    public volatile NetworkTask call = null;
    /**
     * The flag flips from false to true once, through compareAndSet. Whichever of cancel or
     * timeout wins is the only one that reports a finish.
     */
    public volatile AtomicBoolean cancelled = new AtomicBoolean();
    public volatile StatisticData result = new StatisticData();
    public volatile Future timeoutFuture = null;

    public RequestContext(RequestConfig request, RequestCallback listener) {
        this.request = request;
        this.tag = request.getSeq();
        this.listener = listener;
        // The result's url is set from the request here, before any call runs.
        this.result.url = request.getUrl().toSimpleString();
    }

    public void cancelTimeout() {
        // The field is copied to a local, so another thread clearing it between the check and
        // cancel cannot cause a null dereference. cancel(true) also interrupts the timeout
        // runnable if it is running.
        Future timeoutFuture = this.timeoutFuture;
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
            this.timeoutFuture = null;
        }
    }

    public void cancelCall() {
        if (this.call != null) {
            this.call.cancel();
            this.call = null;
        }
    }
}
