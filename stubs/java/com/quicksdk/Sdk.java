/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not served by any registry.
 * Only the members this project calls, written from those calls; see README "Stand-ins".
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Init, the lifecycle hooks and exit. Init succeeds when both the product code and the product key
 * are non-empty, and fails otherwise; each call logs "init" under the tag QuickSDK.
 */
public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();
    boolean initialized;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "init " + productCode);
        initialized = productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty();
        if (initialized) {
            QuickSDK.getInstance().initNotifier.onSuccess();
        } else {
            QuickSDK.getInstance().initNotifier.onFailed("-1", "productCode or productKey is empty");
        }
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
