/*
 * Names the callback events sent back to the game, each held as a string field.
 */
package com.caldevia.sdklibrary;

/**
 * 游戏回调类型
 */
public class ServiceType {

    /**
     * 初始化结果
     */
    public static String InitSuccess = "OnInitSuccess";
    /**
     * Paired with InitSuccess; each result has a success and a fail name.
     */
    public static String InitFail = "OnInitFail";

    /**
     * Unlike the other values, this one has no "On" prefix.
     */
    public static String OnSubmitData = "SubmitData";

    /**
     * 退出游戏结果
     */
    public static String QuitGame = "OnQuitGame";

    /**
     * 登录结果
     */
    public static String LoginSuccess = "OnLoginSuccess";
    public static String LoginFail = "OnLoginFail";

    /**
     * 登出结果
     */
    public static String LogoutSuccess ="OnLogoutSuccess";
    public static String LogoutFail = "OnLogoutFail";

    /**
     * 支付结果
     */
    public static String PaySuccess = "OnPaySuccess";
    public static String PayFail = "OnPayFail";

    /**
     * 切换账号
     */
    public static String SwitchAccount = "OnSwitchAccount";
}
