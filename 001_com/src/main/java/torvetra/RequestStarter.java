/*
 * A Runnable scheduled by UnifiedRequestTask.start. It builds the first interceptor chain at index
 * 0 and proceeds with the request and listener held in the task's context.
 */
package torvetra;

class RequestStarter implements Runnable {
    final UnifiedRequestTask task;

    RequestStarter(UnifiedRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.new InterceptorChain(0, this.task.requestContext.request.getRequest(), this.task.requestContext.listener).proceed(this.task.requestContext.request.getRequest(), this.task.requestContext.listener);
    }
}
