/*
 * Init result callback: onSuccess with no data, or onFail with code and message strings.
 */
package com.caldevia.sdklibrary.Inter;

public interface OnInitCallback {
    void onSuccess();

    void onFail(String code, String msg);
}
