/*
 * Forwards Android application and activity lifecycle callbacks to a class that is loaded by name
 * at run time. It also keeps a weak reference to the current activity for other managers to read.
 * The single instance comes from an enum holder, so it is created once, when the enum is first
 * used. onCreate also stores the activity in PluginManager and, while the game has not flagged its
 * own SDK init, loads plugin config and reports a launch event before forwarding. Every forwarded
 * callback does nothing when the target class cannot be loaded or instantiated.
 */
package com.caldevia.sdklibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.caldevia.sdklibrary.Inter.IActivityLifeCycle;

import java.lang.ref.WeakReference;

public class ActivityLifeCycleMgr implements IActivityLifeCycle {

    private static String TAG = ActivityLifeCycleMgr.class.getSimpleName();
    public static ActivityLifeCycleMgr getInstance(){
        return Singleton.INSTANCE.getInstance();
    }
    /**
     * The JVM builds the enum constant on first access to Singleton, which gives one lazily
     * created manager without explicit locking.
     */
    private enum Singleton {
        INSTANCE;

        private ActivityLifeCycleMgr ins;
        Singleton(){
            ins = new ActivityLifeCycleMgr();
        }

        public ActivityLifeCycleMgr getInstance(){
            return ins;
        }
    }

    /**
     * Held weakly so that tracking an activity does not keep it alive after it finishes; it is
     * read through getCurrentActivity.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;


    /**
     * Returns null when setCurrentActivity was never called or the referenced activity has been
     * garbage collected; InPayManager.StartPayPresentController starts its screen from this value.
     */
    public Activity getCurrentActivity(){
        Activity currentActivity = null;
        if (null != sCurrentActivityWeakRef && null != sCurrentActivityWeakRef.get()){
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity){
        sCurrentActivityWeakRef = new WeakReference(activity);
    }

    /**
     * Each call loads the class by its full name and creates a new instance through its
     * no-argument constructor. Any failure, such as a missing class, an inaccessible constructor
     * or a failed cast, is logged and gives null.
     */
    private IActivityLifeCycle getActivityLifeCycle(){
        IActivityLifeCycle activityLifeCycle = null;
        try{
            Class<?> mClass = Class.forName("com.zenbetix.sdklibrarycommon.ActivityAction");
            activityLifeCycle = (IActivityLifeCycle) mClass.newInstance();
        }catch (Exception exception){
            Log.d(TAG, "Exception = " + exception.getMessage());
        }
        return activityLifeCycle;
    }

    @Override
    public void applicationOnCreate(Application application) {
        // The null check and the forwarded call each invoke getActivityLifeCycle, so every
        // callback creates two separate instances, and the callback goes to the second one.
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().applicationOnCreate(application);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stored before the init check because InitConfig and the later payment code run their UI
        // work through PluginManager's activity field.
        PluginManager.getInstance().activity = activity;

        // Runs only while isGameInitSDK is false; in that case config loading and the launch
        // report come before the callback is forwarded.
        if (!PluginManager.getInstance().isGameInitSDK){
            PluginManager.getInstance().InitConfig();
            InStatisticsManager.getInstance().submitLaunchEvent();//上报 App 启动成功
        }

        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onNewIntent(activity, intent);
    }

    @Override
    public void onStop(Activity activity) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getActivityLifeCycle() == null){
            return;
        }
        getActivityLifeCycle().onConfigurationChanged(newConfig);
    }
}
