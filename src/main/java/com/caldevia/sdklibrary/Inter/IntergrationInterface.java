package com.caldevia.sdklibrary.Inter;

// 验证码结果状态回调
public interface IntergrationInterface  {

    /**
     * 校验通过后的回调
     */
    public void CallBack();

    /**
     * 校验失败后的回调
     *
     * @param msgcode
     *            返回
     */
    public void CallBack(int msgcode);

    /**
     * 校验成功后返回的注册凭证
     *
     * @param sessionID 注册凭证
     */
    public void CallBack(long sessionID);

}
