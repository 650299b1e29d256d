/*
 * Runs submitted Runnables on one shared ThreadPoolExecutor reached through getInstance. The pool
 * keeps 8 core threads, queues up to 10 waiting tasks, grows to 32 threads, and drops any task
 * beyond that without notice.
 */
package torvetra;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static final int CORE_POOL_SIZE = 8;

    private static final int MAX_POOL_SIZE = 32;

    // Sets the amount of time an idle thread will wait for a task before terminating
    private static final int KEEP_ALIVE_SECONDS = 10;

    /**
     * With 8 core threads busy, tasks 9 to 18 wait here; tasks 19 to 42 start extra threads up to
     * 32 in total, and task 43 onward is dropped by DiscardPolicy with no exception while all
     * threads are busy and the queue is full.
     */
    private BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, new ThreadPoolExecutor.DiscardPolicy());
    private static TaskExecutor instance;

    private TaskExecutor() {
    }

    /**
     * Creates the single instance on first call and returns the same one afterwards, so every
     * caller shares one pool and one queue.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                    MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, new ThreadPoolExecutor.DiscardPolicy());
        }
        executor.execute(task);
    }

    /**
     * After shutdown, execute does not rebuild the pool because executor is still non-null, so
     * later tasks are rejected and DiscardPolicy drops them silently.
     */
    public void shutdown() {
        executor.shutdown();
    }

}
