package com.caldevia.sdklibrary.Inter;

/**
 * payInfo is one String; its format is left to implementations.
 */
public interface ISDKPay {
    /**
     * 充值
     * @param payInfo 充值信息
     */
    void pay(String payInfo);
}
