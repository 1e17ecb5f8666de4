/*
 * Runs HTTP GET and POST calls on a shared thread pool and reports each result to a listener from
 * the worker thread. Every public method follows the same order: it marks the client as waiting,
 * installs a logging rejection handler on the pool, then submits a task. That task executes the
 * request, clears the waiting flag and calls the listener. The listener gets onSuccess with the
 * response text, where JSON nulls after a quoted key become empty strings, or onFail when the
 * request returns null.
 */
package com.caldevia.sdklibrary.net;

import android.util.Log;

import com.caldevia.sdklibrary.net.metnods.HttpGet;
import com.caldevia.sdklibrary.net.metnods.HttpPost;
import com.caldevia.sdklibrary.net.metnods.IHttpEntity;

import java.util.Map;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class AsyncHttpClient implements IHttpClient {

    private static String TAG = AsyncHttpClient.class.getSimpleName();

    /**
     * volatile so that the pool thread's reset is visible to callers of isWaiting. One flag serves
     * all requests: with two in flight, the first to finish sets it false while the second is
     * still running.
     */
    private volatile boolean isWaiting;

    @Override
    public void get(final String url, final IHttpClientListener listener) {
        isWaiting = true;
        // Replaces the pool-wide handler on every call. A rejected task is only logged, so its
        // listener is never called and isWaiting stays true.
        ThreadPool.THREAD_POOL_EXECUTOR.setRejectedExecutionHandler(new RejectedExecutionHandler(){
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                Log.d(TAG, "get 线程池任务队列，任务数量超过最大值,任务被拒绝");
            }
        });

        ThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs synchronously on the pool thread; a null result is the only failure signal
                // this code reads.
                String res = new HttpGet(url).execute();
                // Cleared before the listener runs, on success and failure alike, so the flag is
                // already false when the listener starts unless another request has set it again.
                isWaiting = false;
                // With a null listener the request still runs and only the flag changes.
                if (listener != null) {
                    if (res != null) {
                        // Text substitution after a closing quote, e.g. {"name":null} becomes
                        // {"name":""}, while a string value "a:null" is kept. It matches only with
                        // no space after the colon, so {"name": null} is left unchanged.
                        res = res.replace("\":null", "\":\"\"");
                        listener.onSuccess(res);
                    } else {
                        listener.onFail();
                    }
                }
            }
        });
    }

    @Override
    public boolean isWaiting() {
        return isWaiting;
    }

    @Override
    public void post(final String url, final IHttpClientListener listener) {
        isWaiting = true;
        ThreadPool.THREAD_POOL_EXECUTOR.setRejectedExecutionHandler(new RejectedExecutionHandler(){
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                Log.d(TAG, "post 线程池任务队列，任务数量超过最大值,任务被拒绝");
            }
        });

        ThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String res = new HttpPost(url).execute();
                isWaiting = false;
                if (listener != null) {
                    if (res != null) {
                        // Same null-to-empty-string rewrite as in get.
                        res = res.replace("\":null", "\":\"\"");
                        listener.onSuccess(res);
                    } else {
                        listener.onFail();
                    }
                }
            }
        });
    }

    @Override
    public void post(final String url, final IHttpEntity params, final IHttpClientListener listener) {
        isWaiting = true;
        ThreadPool.THREAD_POOL_EXECUTOR.setRejectedExecutionHandler(new RejectedExecutionHandler(){
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                Log.d(TAG, "post 线程池任务队列，任务数量超过最大值,任务被拒绝");
            }
        });

        ThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String res = new HttpPost(url, params).execute();
                isWaiting = false;
                if (listener != null) {
                    if (res != null) {
                        res = res.replace("\":null", "\":\"\"");
                        listener.onSuccess(res);
                    } else {
                        listener.onFail();
                    }
                }
            }
        });
    }

    @Override
    public void post(final String url, final Map<String, String> paramsMap, final IHttpClientListener listener) {
        isWaiting = true;
        ThreadPool.THREAD_POOL_EXECUTOR.setRejectedExecutionHandler(new RejectedExecutionHandler(){
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                Log.d(TAG, "post 线程池任务队列，任务数量超过最大值,任务被拒绝");
            }
        });

        ThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String res = new HttpPost(url, paramsMap).execute();
                isWaiting = false;
                if (listener != null) {
                    if (res != null) {
                        res = res.replace("\":null", "\":\"\"");
                        listener.onSuccess(res);
                    } else {
                        listener.onFail();
                    }
                }
            }
        });
    }

    @Override
    public void get(final String url, final Map<String, String> paramsMap, final IHttpClientListener listener){

        isWaiting = true;
        ThreadPool.THREAD_POOL_EXECUTOR.setRejectedExecutionHandler(new RejectedExecutionHandler(){
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                Log.d(TAG, "get 线程池任务队列，任务数量超过最大值,任务被拒绝");
            }
        });
        ThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Only this method wraps its task. If the request throws, the exception is
                // printed, the listener gets no callback and isWaiting stays true. In the other
                // methods such an exception escapes the task onto the pool thread.
                try{
                    final String res = new HttpGet(url, paramsMap).execute();
                    isWaiting = false;
                    if (listener != null) {
                        if (res != null) {
                            listener.onSuccess(res.replace("\":null", "\":\"\""));
                        } else {
                            listener.onFail();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
