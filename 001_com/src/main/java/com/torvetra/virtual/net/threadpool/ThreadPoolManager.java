/*
 * Lazily created singleton that runs tasks on one ThreadPoolExecutor with 8 core threads, at most
 * 32 threads, a 10-second idle timeout and a 10-slot bounded queue. A task submitted while all 32
 * threads are busy and the queue is full is silently dropped.
 */
package com.torvetra.virtual.net.threadpool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	private ThreadPoolExecutor executor;
	private BlockingQueue<Runnable> workQueue;
	private static final int corePoolSize = 8;
	private static final int maximumPoolSize = 32;
	private static final int keepAliveTime = 10;
	
	private static ThreadPoolManager instance;
	
	public static ThreadPoolManager getInstance() {
		if (null == instance) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	private ThreadPoolManager() {
		// Once 8 threads are busy, new tasks wait here, and the pool grows past 8 threads only
		// when these 10 slots are full.
		workQueue = new ArrayBlockingQueue<Runnable>(10);
		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue,
				new ThreadPoolExecutor.DiscardPolicy());
	}
	
	public void execute(Runnable runnable){
		if (null == executor) {
			executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue,
					new ThreadPoolExecutor.DiscardPolicy());
		}
		executor.execute(runnable);
	}
	
	/**
	 * After shutdown the executor is still non-null, so later execute calls are discarded rather
	 * than rebuilding the pool.
	 */
	public void closeThreadPool(){
		executor.shutdown();
	}
}
