/*
 * Forwards the app's attach, create and configuration-change callbacks to a listener that is built
 * by reflection, each time after the framework's own handling has run.
 */
package com.caldevia.sdklibrary.proxy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.caldevia.sdklibrary.Inter.IApplicationListener;

/**
 * Hands the application callbacks to the IApplicationListener
 * com.zenbetix.sdklibrarycommon.GameApplication, loaded by class name. Without that class every
 * hand-on does nothing.
 */
public class ProxyApplication extends Application {
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The listener is built here rather than in onCreate because Android calls
        // attachBaseContext first, so the later callbacks reuse this one instance or see null.
        listener = getApplicationListener();
        if (listener != null) {
            listener.appAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (listener != null) {
            listener.appOnCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.appOnConfigurationChanged(newConfig);
        }
    }

    private IApplicationListener getApplicationListener() {
        try {
            // newInstance needs a public no-argument constructor. A missing class, a failing
            // constructor or a class that is not an IApplicationListener all land in the catch and
            // give null.
            return (IApplicationListener) Class.forName("com.zenbetix.sdklibrarycommon.GameApplication").newInstance();
        } catch (Exception e) {
            Log.d("ProxyApplication", "Exception = " + e.getMessage());
            return null;
        }
    }
}
