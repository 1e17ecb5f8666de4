/*
 * Forwards the application callbacks to a QuickApplicationListener that it loads by class name.
 * appAttachBaseContext must run first, because it is what creates the listener. Until then, and
 * whenever loading fails, appOnCreate and appOnConfigurationChanged do nothing.
 */
package com.zenbetix.sdklibrarycommon;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.caldevia.sdklibrary.Inter.IApplicationListener;

public class GameApplication extends Application implements IApplicationListener {

    private QuickApplicationListener quickApplicationListener = null;

    @Override
    public void appOnCreate() {
        if (quickApplicationListener != null) {
            quickApplicationListener.appOnCreate();
        }
    }

    @Override
    public void appAttachBaseContext(Context base) {

        quickApplicationListener = getQuickApplication();
        if (quickApplicationListener != null) {
            quickApplicationListener.appAttachBaseContext(base);
        }

    }

    @Override
    public void appOnConfigurationChanged(Configuration newConfig) {
        if (quickApplicationListener != null) {
            quickApplicationListener.appOnConfigurationChanged(newConfig);
        }
    }

    //利用反射得到QuickApplication
    private QuickApplicationListener getQuickApplication() {

        try {
            // The named class must have an accessible no-argument constructor and must implement
            // QuickApplicationListener for the cast to succeed. Each of the three caught failures
            // is only printed and leads to null.
            return (QuickApplicationListener) Class.forName("com.zenbetix.sdklibrarycommon.QuickApplicationImpl").newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
