/*
 * Application class that loads the game library and sets up MultiDex and ActivityLifeCycleMgr when
 * it is created. It then registers callbacks that pass each activity's lifecycle events to
 * ActivityLifeCycleMgr. The manager's current activity is updated both when an activity is created
 * and when one is resumed, so it follows whichever activity came to the front last.
 */
package com.caldevia.sdklibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.caldevia.sdklibrary.manager.ActivityLifeCycleMgr;
import com.caldevia.sdklibrary.manager.GameInterface;
import com.caldevia.sdklibrary.proxy.ProxyApplication;

public class WHLGameApplication extends ProxyApplication {


    public static final String TAG = "WHLGameApplication";


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before MultiDex.install and before the lifecycle manager is set up.
        GameInterface.getInstance().loadLibrary(true);
        MultiDex.install(this);
        ActivityLifeCycleMgr.getInstance().applicationOnCreate(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.i(TAG, "onActivityCreated");
                // The current activity is set before onCreate is forwarded, so the manager already
                // has this activity when it handles the event.
                ActivityLifeCycleMgr.getInstance().setCurrentActivity(activity);
                ActivityLifeCycleMgr.getInstance().onCreate(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityLifeCycleMgr.getInstance().onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Set again on resume so that returning to an earlier activity makes it current
                // again.
                ActivityLifeCycleMgr.getInstance().setCurrentActivity(activity);
                ActivityLifeCycleMgr.getInstance().onResume(activity);

            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityLifeCycleMgr.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityLifeCycleMgr.getInstance().onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityLifeCycleMgr.getInstance().onDestroy(activity);
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
