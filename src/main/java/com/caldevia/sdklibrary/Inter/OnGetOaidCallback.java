package com.caldevia.sdklibrary.Inter;

/**
 * 获取oaid回调
 */
public interface OnGetOaidCallback {

    /**
     * 获取成功
     */
    void onCompleted(String oaid);

}
