/*
 * Public holder tying together the host activity, the login and payment service interfaces, the
 * analytics interface and the object returned after manual init. All five fields start null, are
 * public, and have no setters or checks.
 */
package com.caldevia.sdklibrary;

import android.app.Activity;

import com.caldevia.sdklibrary.Inter.IAnalytics;
import com.caldevia.sdklibrary.Inter.ISDKPay;
import com.caldevia.sdklibrary.Inter.ISDkService;
import com.caldevia.sdklibrary.manager.SDKServiceReturn;

// 其他插件调用接口通过这里关联起来
public  class Plugin {
    public  Activity activity=null;
    // 登录sdk接口
    public ISDkService  sdkService=null;
    // 支付sdk接口
    public ISDKPay sdkPay=null;
    // 手动初始化后返回类
    public SDKServiceReturn sdkServiceReturn=null;
    public IAnalytics analytics=null;//渠道-统计接口
}
