/*
 * A Runnable that, when run, passes the call stored in the callback owner's request context to
 * anet.channel.a.c.b.
 */
package torvetra;

class CancelRunner implements Runnable {
    final CallResultCallback callback;

    CancelRunner(CallResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        anet.channel.a.c.b(this.callback.owner.requestContext.call);
    }
}
