/*
 * Runs submitted tasks on one shared cached pool, which reuses an idle thread when there is one
 * and otherwise starts a new one.
 */
package com.example.chemicaltransportation.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池：网络请求线程都在这里执行，不占用主线程
 */
public class ThreadPoolUtils {

    private static final AtomicInteger count = new AtomicInteger();

    private static final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadPoolUtils-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive. Threads are named ThreadPoolUtils-1, -2
            // and so on from the shared counter.
            t.setDaemon(true);
            return t;
        }
    });

    public static void execute(Runnable r) {
        pool.execute(r);
    }
}
