/*
 * Drives one request through the registered interceptors and then onto a network or cache call,
 * with a timeout and one-shot cancellation. start posts a RequestStarter, which builds the first
 * InterceptorChain. Each proceed either gives the current interceptor a chain for the next index
 * or, past the last interceptor, stores the final request and listener, picks a cache or HTTP
 * task, passes it to anet.channel.a.c.a and schedules a TimeoutTask. The cancelled flag in the
 * shared RequestContext stops the chain and lets only one of cancel and timeout report a result.
 */
package torvetra;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.util.ALog;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class UnifiedRequestTask {
    private static final String TAG = "anet.UnifiedRequestTask";
    RequestContext requestContext;

    class InterceptorChain implements Interceptor.Chain {
        private RequestCallback listener = null;
        private Request request = null;
        /**
         * The index of the interceptor this chain calls next. Each proceed makes a new chain one
         * step further on, so this value never changes after construction.
         */
        private int interceptorIndex = 0;

        InterceptorChain(int interceptorIndex, Request request, RequestCallback listener) {
            this.interceptorIndex = interceptorIndex;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public Request request() {
            return this.request;
        }

        @Override
        public RequestCallback callback() {
            return this.listener;
        }

        @Override
        public Future proceed(Request request, RequestCallback listener) {
            Future future = null;
            // Once the request is cancelled or timed out, the chain stops here and proceed returns
            // null.
            if (UnifiedRequestTask.this.requestContext.cancelled.get()) {
                ALog.i(TAG, "request canneled or timeout in processing interceptor", request.getSeq());
            } else if (this.interceptorIndex < InterceptorManager.getSize()) {
                InterceptorChain interceptorChain = new InterceptorChain(this.interceptorIndex + 1, request, listener);
                future = InterceptorManager.getInterceptor(this.interceptorIndex).intercept(interceptorChain);
            } else {
                Cache cache;
                // Interceptors may have replaced the request or listener, so the final ones are
                // written back into the context that the call and timeout use.
                UnifiedRequestTask.this.requestContext.request.setRequest(request);
                UnifiedRequestTask.this.requestContext.listener = listener;
                // The cache is consulted only when caching is enabled and the request does not
                // send "Cache-Control: no-cache". A hit runs a CacheTask, and anything else runs
                // an HttpTask.
                if (NetworkSettings.isCacheEnabled() && !"no-cache".equals(request.getHeaders().get("Cache-Control"))) {
                    cache = CacheManager.getCache(UnifiedRequestTask.this.requestContext.request.getUrlString(), UnifiedRequestTask.this.requestContext.request.getHeaders());
                } else {
                    cache = null;
                }
                UnifiedRequestTask.this.requestContext.call = cache != null ? new CacheTask(UnifiedRequestTask.this.requestContext, cache) : new HttpTask(UnifiedRequestTask.this.requestContext, null, null);
                anet.channel.a.c.a(UnifiedRequestTask.this.requestContext.call, 0);
                // The timer is started only here, after the call is submitted, so time spent in
                // interceptors does not count toward the timeout.
                UnifiedRequestTask.this.scheduleTimeout();
            }
            return future;
        }
    }

    /**
     * The listener's sequence and the start time are set before anything is scheduled, so both are
     * in place when the chain runs.
     */
    public UnifiedRequestTask(RequestConfig request, ListenerWrapper listener) {
        listener.setSeq(request.getSeq());
        this.requestContext = new RequestContext(request, listener);
        request.getStatistic().start = System.currentTimeMillis();
    }

    public Future start() {
        if (ALog.isPrintLog(2)) {
            ALog.i(TAG, "request", this.requestContext.tag, "Url", this.requestContext.request.getUrlString());
        }
        anet.channel.a.c.a(new RequestStarter(this), 0);
        // Returns at once, before any interceptor has run.
        return new TaskFuture(this);
    }

    private void scheduleTimeout() {
        // The request's timeout is read as milliseconds. The future is kept so that
        // RequestContext.cancelTimeout can stop it.
        this.requestContext.timeoutFuture = anet.channel.a.c.a(new TimeoutTask(this), this.requestContext.request.getTimeout(), TimeUnit.MILLISECONDS);
    }

    void cancel() {
        // Acts only if neither a timeout nor an earlier cancel has set the flag. It stops the call
        // and the timer, reports -204 to the listener, and commits an exception statistic.
        if (this.requestContext.cancelled.compareAndSet(false, true)) {
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "task cancelled", this.requestContext.tag);
            }
            this.requestContext.cancelCall();
            this.requestContext.cancelTimeout();
            this.requestContext.result.resultCode = -204;
            this.requestContext.listener.onFinish(new FinishEvent(-204, null, this.requestContext.result));
            AppMonitor.getInstance().commitStat(new ExceptionStatistic(-204, null, this.requestContext.request.getStatistic(), null));
        }
    }
}
