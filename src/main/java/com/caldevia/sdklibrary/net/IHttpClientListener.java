/*
 * Request callback: response text on success, or onFail with no detail.
 */
package com.caldevia.sdklibrary.net;

public interface IHttpClientListener {
    void onSuccess(String content);

    void onFail();
}
