package com.caldevia.sdklibrary.net;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool every AsyncHttpClient request runs on. Its queue is bounded, so a burst past 128
 * waiting requests goes to the rejection handler that AsyncHttpClient installs.
 */
public class ThreadPool {
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR =
            new ThreadPoolExecutor(4, 8, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));
}
