/*
 * Asynchronous HTTP contract: GET with or without parameters, POST bare, with an entity or with a
 * string map, each reporting through IHttpClientListener, plus an isWaiting query.
 */
package com.caldevia.sdklibrary.net;

import com.caldevia.sdklibrary.net.metnods.IHttpEntity;

import java.util.Map;

public interface IHttpClient {

    void get(final String url, final IHttpClientListener listener);

    boolean isWaiting();

    void post(final String url, final IHttpClientListener listener);

    void post(final String url, final IHttpEntity params, final IHttpClientListener listener);

    void post(final String url, final Map<String, String> paramsMap, final IHttpClientListener listener);

    void get(final String url, final Map<String, String> paramsMap, final IHttpClientListener listener);
}
