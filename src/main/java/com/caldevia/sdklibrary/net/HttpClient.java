/*
 * Lazily created, process-wide front that forwards each request to the IHttpClient set by init,
 * which is a new AsyncHttpClient.
 */
package com.caldevia.sdklibrary.net;

import com.caldevia.sdklibrary.net.metnods.IHttpEntity;

import java.util.Map;

public class HttpClient {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static HttpClient instance;
    private IHttpClient httpClient;

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Unlike the request methods, this has no null check, so calling it before init throws
     * NullPointerException.
     */
    public boolean isWaiting() {
        return httpClient.isWaiting();
    }

    /**
     * Each call replaces the client; Network.getInstance() calls it once.
     */
    public void init() {
        httpClient = new AsyncHttpClient();
    }

    public void destroy() {

    }

    public void post(final String url, IHttpClientListener listener) {
        // Before init, every request method returns silently and the listener is never called.
        if (httpClient != null) {
            httpClient.post(url, listener);
        }
    }

    public void post(final String url, Map<String, String> paramsMap, IHttpClientListener listener) {
        if (httpClient != null) {
            httpClient.post(url, paramsMap, listener);
        }
    }

    public void post(final String url, IHttpEntity params, IHttpClientListener listener) {
        if (httpClient != null) {
            httpClient.post(url, params, listener);
        }
    }

    public void get(String url, IHttpClientListener listener) {
        if (httpClient != null) {
            httpClient.get(url, listener);
        }
    }

    public void get(final String url, Map<String, String> params, IHttpClientListener listener){
        if (httpClient != null) {
            httpClient.get(url, params, listener);
        }
    }
}
