/*
 * Service contract covering init, login, logout, payment, account switching, user center,
 * quitting, fast login, role and extra data submission, restart, special events, disk space and
 * APN type queries, and release. Most inputs arrive as plain Strings, so each implementation
 * parses its own formats.
 */
package com.caldevia.sdklibrary.Inter;

public interface ISDkService {

    /**
     * Interface fields are implicitly public static final, so this is a constant null shared by
     * every implementer.
     */
    String test = null;

    /**
     * 初始化
     */
    public abstract void init();


    public abstract void initSDKData();
    /**
     * 登录服务器
     */
    public abstract void login(String userInfo);

    /**
     * 注销账户
     */
    public abstract void logout();

    public abstract void AuthenticationCallback();

    /**
     * 支付服务
     */
    public abstract void pay(String payInfo);
    /**
     * 切换账号
     */
    public abstract void switchAccount();


    /**
     * 显示用户中心
     **/
    public abstract void showCenter();

    /**
     * 退出游戏
     */
    public abstract void quitGame();
    /**
     * 快速登陆
     */
    public abstract void loginFast();
    /**
     * 提交扩展数据
     */
    public abstract void submitExtraData(String roleInfo);

    /**
     * 提交角色信息
     */
    void submitRoleInfo(String roleInfo);

    /**
     * 重新启动应用程序
     */
    public abstract void restartApplication();

    /**
     * 特殊事件
     */
    public abstract void specialEvent(String message);

    /**
     * 获取磁盘剩余空间
     */
    public abstract long getDiskFreeSpace();

    /**
     * 获取apn类型
     */
    public abstract int getAPNType();

    void release();
}
