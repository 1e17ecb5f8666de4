/*
 * Reaches the running Application without a Context by calling
 * ActivityThread.currentActivityThread() and then its getApplication() through reflection. Any
 * reflection failure yields null.
 */
package com.caldevia.sdklibrary.utils;

import android.app.Application;

public class AppUtil {

    /**
     * 获取Application（解决应用内某些地方无法获取context的问题）
     */
    public static Application getApplication() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            return (Application) activityThreadClass.getMethod("getApplication").invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMyPackage() {
        // Returns null when the Application cannot be obtained. Otherwise getApplication runs a
        // second time to read the package name.
        if(getApplication() == null) return null;
        return getApplication().getPackageName();
    }
}
