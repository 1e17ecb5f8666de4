/*
 * Serves as the Unity entry activity that sets up the SDK and passes lifecycle events on. At
 * create time it asks in one batch for every permission in the manifest that is not yet granted,
 * then registers itself with PluginManager and calls InitConfig. Next it looks up a lifecycle
 * handler by class name through reflection. Each lifecycle override calls the superclass first and
 * then forwards the event to that handler, if one was found. A second launcher copy that starts on
 * top of an existing task finishes at once.
 */
package com.caldevia.sdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayerActivity;
import com.caldevia.sdklibrary.Inter.IActivityLifeCycle;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.utils.AndroidManifestUtil;

import java.util.ArrayList;

public class UnityMainActivity extends UnityPlayerActivity {
    /**
     * Stays null when the reflective lookup fails, and every forwarding method checks it before
     * use.
     */
    private IActivityLifeCycle iActivityLifeCycle;
    private boolean isInited;
    private static final String TAG = "UnityMainActivity";

    /**
     * Request code passed to requestPermissions for the single batch request.
     */
    private static final int REQUEST_CODE_INFO_OF_PHONE_SETTINGS = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that it can be put back if this instance finishes early.
        Activity running = PluginManager.getInstance().activity;
        super.onCreate(savedInstanceState);
        // When a launcher intent starts this activity on top of an existing task, this copy
        // finishes before any setup, and the running instance stays in front and in PluginManager.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    Log.d(TAG, "finish(),finish()");
                    finish();
                    PluginManager.getInstance().activity = running;
                    return;
                }
            }
        }
        // Requests permissions first, then registers with PluginManager; the handler is created
        // last, so its onCreate runs after InitConfig.
        getPermission();
        init();
        isInited = false;
        iActivityLifeCycle = getActivityAction();
        if (iActivityLifeCycle != null) {
            iActivityLifeCycle.onCreate(this, savedInstanceState);
        }
        Log.d(TAG, "onCreate,savedInstanceState");
    }

    /**
     * Reads the permission names from the manifest and skips empty names and any that are already
     * granted. All the rest go into a single requestPermissions call, and none is made when
     * nothing is missing. Any exception is logged and ignored, so startup carries on either way.
     */
    public void getPermission()
    {

        try {
            Log.d(TAG,"============= getPermission");
            String[] PERMISSIONS = AndroidManifestUtil.getUsesPermissions(this);
            ArrayList<String> denPermission = new ArrayList<>();
            if(PERMISSIONS != null) {
                for (String permission : PERMISSIONS) {
                    Log.d(TAG,"============= permission" + permission);
                    if ("".equals(permission))
                        continue;
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        denPermission.add(permission);
                        Log.d(TAG, "getPermission:permission is begin granted after requested: " + permission);
                    }
                }
            }
            if(denPermission.size() > 0){
                String []permissions = new String[denPermission.size()];
                denPermission.toArray(permissions);
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_INFO_OF_PHONE_SETTINGS);
            }
        }catch (Exception ex)
        {
            Log.d(TAG, "getPermission: error msg=" + ex.getMessage());
        }
    }
    /**
     * Loads the class by name and builds it with its no-argument constructor. A missing class, a
     * failed construction or a wrong type all end in the catch and return null, and then no
     * lifecycle events are forwarded.
     */
    private IActivityLifeCycle getActivityAction() {
        try {
            Class.forName("com.zenbetix.sdklibrarycommon.ActivityAction");
            Log.d("PluginManager =============== ", "com.zenbetix.sdklibrarycommon.ActivityAction");
            return (IActivityLifeCycle) Class.forName("com.zenbetix.sdklibrarycommon.ActivityAction").newInstance();
        } catch (Exception e) {
            Log.d(TAG, "Exception = " + e.getMessage());
            return null;
        }
    }

    private void init() {
        if (isInited) {
            return;
        }
        // The activity is set on PluginManager before InitConfig is called.
        PluginManager.getInstance().activity = this;
        PluginManager.getInstance().InitConfig();
        isInited = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "OnActivityResult=" + resultCode);
        super.onActivityResult(requestCode,resultCode,data);
        Log.d(TAG, "========================= onActivityResult ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onActivityResult2 ================== ");
            iActivityLifeCycle.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "========================= onDestroy ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onDestroy2 ================== ");
            iActivityLifeCycle.onDestroy(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "========================= onNewIntent ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onNewIntent2 ================== ");
            iActivityLifeCycle.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "========================= onPause ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onPause2 ================== ");
            iActivityLifeCycle.onPause(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "========================= onRestart ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onRestart2 ================== ");
            iActivityLifeCycle.onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "========================= onResume ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onResume2 ================== ");
            iActivityLifeCycle.onResume(this);
        }
    }

    @Override
    protected void onStart() {
        // Logs before calling super, unlike the other overrides.
        Log.d("sdkcommon.MainActivity", "onStart");
        super.onStart();
        Log.d(TAG, "========================= onStart ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onStart2 ================== ");
            iActivityLifeCycle.onStart(this);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "========================= onStop ================== ");
        if (iActivityLifeCycle != null) {
            Log.d(TAG, "========================= onStop ================== ");
            iActivityLifeCycle.onStop(this);
        }
    }
}
