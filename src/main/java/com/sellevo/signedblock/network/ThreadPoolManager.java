package com.sellevo.signedblock.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executor for request preparation (encryption, file and preference work). Tasks run
 * one after another on a single worker thread, in submission order.
 */
public class ThreadPoolManager {
    /**
     * volatile is needed for the double-checked locking. Without it, another thread could see a
     * partly built instance.
     */
    private static volatile ThreadPoolManager sInstance;
    private final ExecutorService mSingleThreadPool;

    private ThreadPoolManager() {
        mSingleThreadPool = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "app-single-pool");
            // A daemon worker does not keep the process alive; tasks still queued at exit are
            // dropped.
            thread.setDaemon(true);
            return thread;
        });
    }

    public static ThreadPoolManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * This is the one shared executor. Once it is shut down it rejects every later task from every
     * caller.
     */
    public ExecutorService getSingleThreadPool() {
        return mSingleThreadPool;
    }
}
