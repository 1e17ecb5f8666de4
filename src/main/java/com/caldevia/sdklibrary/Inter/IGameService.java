/*
 * Callback contract for reporting SDK outcomes: quitting, account switching, logout, sharing,
 * payment, fast login, init data, init and login results, and special events. Most simple or
 * failure outcomes carry a single String. Pay success, init data, init success, login success and
 * special events carry typed objects instead.
 */
package com.caldevia.sdklibrary.Inter;

import com.caldevia.sdklibrary.InitResult;
import com.caldevia.sdklibrary.PayResult;
import com.caldevia.sdklibrary.SDKInitData;
import com.caldevia.sdklibrary.SpecialEvent;
import com.caldevia.sdklibrary.UToken;

public interface IGameService {




    /**
     * 结束游戏
     */
    void onQuitGame(String callback);

    /**
     * 切换帐号
     */
    void onSwitchAccount(String callback);

    /**
     * 退出账号
     */
    void onLogoutSuccess(String callback);

    void onLogoutFail(String callback);

    /**
     * 分享成功
     */
    void onShareSuccess(String callback);

    void onShareFail(String callback);


    /**
     * 调用支付接口成功
     */
    void onPaySuccess(PayResult payResult);

    /**
     * 调用支付接口失败
     */
    void onPayFail(String callback);

    /**
     *快速登录
     */
    void onLoginFast(String callback);


    void onInitSDKData(SDKInitData sdkInitData);


    void onInitSuccess(InitResult initData);
    void onInitFail(String result);

    void onLoginSuccess(UToken uToken);
    void onLoginFail(String result);
    void onSpecialEvent(SpecialEvent specialEvent);
}
