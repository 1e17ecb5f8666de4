package com.caldevia.sdklibrary.Inter;

/**
 * Every callback carries channelKey so the receiver can tell which channel produced the result.
 */
public interface ISDKCallback {
    /**
     * 失败回调
     * @param error 错误描述
     */
    void completeHandleFail(String error, String channelKey);
    /**
     * 取消回调
     * @param msg 消息描述
     */
    void completeHandleCancel(String msg, String channelKey);
    /**
     * 提交数据完成回调
     * @param msg 消息描述
     */
    void submitDataCompleteHandle(String msg, String channelKey);



    /**
     *登录成功
     */
    void LoginCompleteHandleSuccess(String userId, String channelKey, String error, Boolean loginJson);
}
