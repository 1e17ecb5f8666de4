/*
 * Counterpart of the service contract with nearly the same methods, except that init takes
 * SDKParams and there is no pay method.
 */
package com.caldevia.sdklibrary.Inter;

import com.caldevia.sdklibrary.SDKParams;

public interface IUser  {

    /**
     * Implicitly public static final, so this is a fixed null constant.
     */
    String test = null;

    public abstract void init(SDKParams sdkParams);

    public abstract void initSDKData();

    public abstract void login(String sdkParams);

    public abstract void logout();

    public abstract void AuthenticationCallback();

    public abstract void switchAccount();

    public abstract void showCenter();

    public abstract void quitGame();

    public abstract void loginFast();
    void submitExtraData(String roleInfo);
    void submitRoleInfo(String roleInfo);
    public abstract void restartApplication();

       public abstract void specialEvent(String message);

    public abstract long getDiskFreeSpace();

    /**
     * 获取apn类型
     */
    public abstract int getAPNType();

    void release();
}
