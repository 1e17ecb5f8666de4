/*
 * Application-level callbacks that GameApplication forwards to an implementation it loads by class
 * name.
 */
package com.zenbetix.sdklibrarycommon;

import android.content.Context;
import android.content.res.Configuration;

//分支渠道实现
// applicationListener interface
interface QuickApplicationListener {
    void appAttachBaseContext(Context base);
    void appOnCreate();
    void appOnConfigurationChanged(Configuration newConfig);
}
