/*
 * Runs when a request's timer fires. If nothing has set the cancelled flag yet, it stops the
 * running call, reports -202 to the listener, and commits the request statistic and an exception
 * statistic.
 */
package torvetra;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

class TimeoutTask implements Runnable {
    final UnifiedRequestTask task;

    TimeoutTask(UnifiedRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // This compareAndSet races with UnifiedRequestTask.cancel on the same flag. Only the
        // winner acts, so a request reports either -202 here or -204 there, never both.
        if (this.task.requestContext.cancelled.compareAndSet(false, true)) {
            ALog.e("anet.UnifiedRequestTask", "task time out", this.task.requestContext.tag);
            this.task.requestContext.cancelCall();
            this.task.requestContext.result.resultCode = -202;
            // The listener is notified before the statistics are committed. The null argument
            // means no response payload is sent with the event.
            this.task.requestContext.listener.onFinish(new FinishEvent(-202, null, this.task.requestContext.result));
            RequestStatistic stat = this.task.requestContext.request.getStatistic();
            stat.statusCode = -202;
            // The request statistic is updated in place, and that same object is committed alone
            // and also inside the exception statistic.
            stat.msg = ErrorConstant.getErrMsg(-202);
            AppMonitor.getInstance().commitStat(stat);
            AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, stat, null));
        }
    }
}
