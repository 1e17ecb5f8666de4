package com.zenbetix.sdklibrarycommon;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Sdk;
import com.caldevia.sdklibrary.Inter.IActivityLifeCycle;

/**
 * Quick版 SDK
 * Activity 的生命周期处理类
 */
public class ActivityAction implements IActivityLifeCycle {

    /**
     * Tag shared by every lifecycle log line in this class.
     */
    private static String TAG = "ActivityAction";

    /**
     * Runs the wrapper's initialisation first and only then forwards onCreate to Sdk. Keep this
     * order when adding steps.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

        Log.d(TAG, "========================= quick onCreate ================== ");
        /*————————————————— Quick SDK 在onCreate 中的接入 ————————— [start] ———————*/
        QuickGameSDK.getInstance().initQuickSDK();  // 初始化
        Sdk.getInstance().onCreate(activity);       //通知SDK onCreate事件
        /*—————————————————Quick SDK 在onCreate 中的接入—————— [end] …………*/
    }

    /**
     * Each lifecycle hook below forwards the same event to the Sdk singleton with the current
     * activity. It adds nothing of its own apart from a debug log.
     */
    @Override
    public void onStart(Activity activity) {

        Log.d(TAG, "=========================quick  onStart ================== ");
        /*————————————————— Quick SDK 在onStart 中的接入————————— [start] —————*/
        Sdk.getInstance().onStart(activity);        //通知SDK onStart事件
        /*———————————————— Quick SDK 在onStart 中的接入—————————— [end] …………*/
    }

    @Override
    public void onPause(Activity activity) {

        Log.d(TAG, "========================= quick onPause ================== ");
        /*————————————————Quick SDK 在onPause 中的接入—————[start]———————————————*/
        Sdk.getInstance().onPause(activity);        //通知SDK onPause事件
        /*———————————————Quick SDK 在onPause 中的接入———————————[end] …………*/
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, "========================= quick  onRestart ================== ");
        /*————————————————Quick SDK 在 onRestart 中的接入——————[start]———————————*/
        Sdk.getInstance().onRestart(activity);      //通知SDK onRestart事件
        /*———————————————— Quick SDK 在 onRestart 中的接入————————————— [end] ………*/
    }

    @Override
    public void onResume(Activity activity) {

        Log.d(TAG, "========================= quick onResume ================== ");
        /*————————————————Quick SDK 在 onResume 中的接入———[start]——————————————*/
        Sdk.getInstance().onResume(activity);       //通知SDK onResume事件
        /*————————————————Quick SDK 在 onResume 中的接入—————————[end] ………………*/
    }

    @Override
    public void onDestroy(Activity activity) {

        Log.d(TAG, "========================= quick onDestroy ================== ");
        /*————————————————Quick SDK 在 onDestroy 中的接入———[start]——————————————*/
        Sdk.getInstance().onDestroy(activity);      //通知SDK onDestroy事件
        /*————————————————Quick SDK 在 onDestroy 中的接入—————————[end] …………*/
    }

    /**
     * Only the intent is forwarded; the activity argument is not passed on.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "========================= quick onNewIntent ================== ");
        /*————————————————Quick SDK 在 onNewIntent 中的接入———[start]——————————————*/
        Sdk.getInstance().onNewIntent(intent);      //通知SDK onNewIntent事件
        /*————————————————Quick SDK 在 onNewIntent中的接入——————————[end] …………*/
    }

    /**
     * Configuration changes are not forwarded to Sdk; this hook does nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onStop(Activity activity) {

        Log.d(TAG, "========================= quick onStop ================== ");
        /*————————————————Quick SDK 在 onStop 中的接入————[start]—————————————————*/
        Sdk.getInstance().onStop(activity);         //通知SDK onStop事件
        /*———————————————Quick SDK 在 onStop 中的接入——————————[end] …………*/
    }

    /**
     * requestCode, resultCode and data are forwarded unchanged, so Sdk receives results for every
     * request code, not only its own.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "========================= quick onActivityResult ================== ");

        /*————————————————Quick SDK 在 onActivityResult 中的接入[start]―――――――――――*/
        Sdk.getInstance().onActivityResult(activity, requestCode,
                resultCode, data);                  //通知SDK onActivityResult事件
        /*———————————————Quick SDK 在 onActivityResult 中的接入————————[end] …………*/
    }

    /**
     * Application-level creation is left to GameApplication; nothing happens here.
     */
    @Override
    public void applicationOnCreate(Application application) {

    }
}
