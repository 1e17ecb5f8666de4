/*
 * Entry activity that either shows an agreement screen or goes straight to the game activity. When
 * PluginManager enables the agreement and SPMgr says it is unread, it starts InPresentController
 * and leaves a PluginManager.EventCallback. When that callback fires, startGame runs on the UI
 * thread. The permission helpers request storage or manifest permissions. On denial, a dialog
 * offers the settings page or ends the process. The lifecycle overrides call super and only log,
 * checking iActivityLifeCycle just to add a second log line.
 */
package com.caldevia.sdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caldevia.sdklibrary.Inter.IActivityLifeCycle;
import com.caldevia.sdklibrary.controller.InPresentController;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.manager.SPMgr;
import com.caldevia.sdklibrary.utils.AndroidManifestUtil;

import java.util.ArrayList;

public class MainActivity extends Activity {

    private static final String TAG = "SDKCommon";
    // request_code_permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both request codes are 1. onRequestPermissionsResult therefore handles results from
     * getPermission and checkAndRequestPermissions in the same branch.
     */
    private static final int REQUEST_CODE_INFO_OF_PHONE_SETTINGS = 1;
    /**
     * Guards init so PluginManager setup runs at most once per instance. onCreate resets it to
     * false.
     */
    private  boolean  isInited;
    /**
     * Holds the savedInstanceState passed to onCreate, which is null on a fresh launch.
     */
    private Bundle bundle;

    /**
     * Set from getActivityAction in onCreate. It is null when the class cannot be loaded, so every
     * lifecycle method checks it.
     */
    private IActivityLifeCycle iActivityLifeCycle;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Log.d(TAG,"com.epicgames.ue4.SplashActivity.onCreate");
        isInited = false;
        this.bundle= savedInstanceState;
        iActivityLifeCycle = getActivityAction();
        // The agreement screen appears only when PluginManager enables it and SPMgr reports it
        // unread; otherwise the game starts at once.
        if(PluginManager.getInstance().isShowAgreement && !SPMgr.getInstance().isReadAgreement()){
            Log.d(TAG,"协议弹窗");
            Intent intent = new Intent(MainActivity.this, InPresentController.class);
            Bundle  bundleUse = new Bundle();
            bundleUse.putString("show_view","FragmentAgreement_VIEW");
            intent.putExtras(bundleUse);
            startActivity(intent);

            //取消原有动画效果
            overridePendingTransition(0, 0);

            // Flag on the PluginManager singleton, cleared while the agreement is still pending.
            PluginManager.getInstance().isGameInitSDK = false;
            // Stored on the singleton, replacing any earlier callback. completeHandle may be
            // called off the UI thread, so startGame is posted through runOnUiThread.
            PluginManager.getInstance().eventCallback = new PluginManager.EventCallback() {
                @Override
                public void completeHandle() {
                    // 处理协议确认完毕后的逻辑-切换activity
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startGame();
                        }
                    });
                }
            };
        }else{
            startGame();
        }
    }


    // 检查并请求存储权限的方法
    public static void checkAndRequestPermissions() {
        Log.d("SDKCommon","checkAndRequestPermissions");
        // 检查是否已经拥有存储权限
        if (ContextCompat.checkSelfPermission(PluginManager.getInstance().activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.d("SDKCommon","权限未被授予，请求权限");
            // 如果权限未被授予，请求权限
            ActivityCompat.requestPermissions(PluginManager.getInstance().activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
        } else {
            Log.d("SDKCommon","权限已经被授予，可以进行文件操作");
        }
    }



    /**
     * Returns null when com.zenbetix.sdklibrarycommon.ActivityAction is absent or cannot be
     * instantiated; the failure is only logged.
     */
    private IActivityLifeCycle getActivityAction() {
        IActivityLifeCycle iActivityLifeCycle = null;
        try {
            // The first forName only checks that the class exists. newInstance then needs an
            // accessible no-argument constructor. A class that does not implement
            // IActivityLifeCycle fails the cast, and that exception is caught below too.
            Class.forName("com.zenbetix.sdklibrarycommon.ActivityAction");
            Log.d("PluginManager =============== ", "com.zenbetix.sdklibrarycommon.ActivityAction");
            Class c = Class.forName("com.zenbetix.sdklibrarycommon.ActivityAction");
            iActivityLifeCycle = (IActivityLifeCycle) c.newInstance();
        }  catch (Exception e) {
            Log.d("SDKCommon", "Exception = " + e.getMessage());
        }
        return iActivityLifeCycle;
    }


    /**
     * 权限获取
     */
    public void getPermission() {
        try {
            String[] permissions = AndroidManifestUtil.getUsesPermissions(this);
            ArrayList<String> permissionsArrayList = new ArrayList();
            if (permissions != null) {
                for (String permission : permissions) {
                    if (!"".equals(permission)) {
                        int granted = ContextCompat.checkSelfPermission(this, permission);
                        if (granted != PackageManager.PERMISSION_GRANTED) {
                            permissionsArrayList.add(permission);
                            Log.d(TAG, "getPermission:permission is begin granted after requested: " + permission);
                        }
                    }
                }
            }
            // No request is made when nothing is missing, so an empty array is never passed.
            if (permissionsArrayList.size() > 0) {
                String[] permissionsArray = new String[permissionsArrayList.size()];
                permissionsArrayList.toArray(permissionsArray);
                ActivityCompat.requestPermissions(this, permissionsArray, REQUEST_CODE_INFO_OF_PHONE_SETTINGS);
            }
        } catch (Exception e) {
            Log.d(TAG, "getPermission: error msg=" + e.getMessage());
        }
    }


	/**
	 * Starts an explicit component in another package. If it is not installed, startActivity
	 * throws, and the exception is caught and printed. This activity is not finished here, so it
	 * stays in the back stack.
	 */
	private void startGame(){
        try
        {
            Log.d(TAG,"com.epicgames.ue4.GameActivity");

            Intent intent = new Intent();
            intent.setClassName("com.zenbetix.ldsg.bilibili","com.epicgames.ue4.GameActivity");
            startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * overridePendingTransition runs after super.finish, so the exit animation is suppressed as
     * well as the enter one.
     */
    @Override
    public void finish() {
        super.finish();
        //取消原有动画效果
        overridePendingTransition(0, 0);
    }

    /**
     * The activity is assigned before InitConfig runs, so it is already on the singleton by then.
     * Later calls return early once isInited is true.
     */
    private void init(){
        if(isInited){
            return ;
        }
        //初始化插件类
        PluginManager.getInstance().activity = this;
        PluginManager.getInstance().InitConfig();
        isInited = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }




    // 权限请求结果的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被用户同意，可以进行文件操作
                Log.d("SDKCommon","权限被用户同意，可以进行文件操作");
            } else {
                // 权限被用户拒绝，需要提示用户或者引导用户去设置页面手动开启权限
                Log.d("SDKCommon","权限被用户拒绝，需要提示用户或者引导用户去设置页面手动开启权限");
                // The dialog is built through runOnUiThread, so it is created on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPermissionRequestDialog();
                    }
                });

            }
        }
    }

    /**
     * "去设置" opens this app's settings page. "拒绝" closes the task's activities and then ends the
     * process. Dismissing the dialog with back triggers neither action.
     */
    private void showPermissionRequestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请求存储权限")
                .setMessage("我们需要您的存储权限来保存文件。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls finishAffinity on the activity stored in PluginManager, which need
                        // not be this instance.
                        PluginManager.getInstance().activity.finishAffinity();

                        // 关闭应用
                        System.exit(0);
                    }
                });
        builder.create().show();
    }

    private void openSettings() {
        // 打开应用设置页面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the URI "package:<this package>", so settings opens the details page for this
        // app. No result is awaited.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    //================onActivityResult===================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs and calls super. Results are not passed on to iActivityLifeCycle.
        Log.d(TAG,"OnActivityResult="+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"========================= onActivityResult ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onActivityResult2 ================== ");
        }
    }
    //===========================onDestroy===========================================
    @Override
    protected void onDestroy() {
        // super runs first, then logging. Nothing is released here.
        super.onDestroy();
        Log.d(TAG,"========================= onDestroy ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onDestroy2 ================== ");
        }
    }
    //===========================onNewIntent===========================================
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG,"========================= onNewIntent ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onNewIntent2 ================== ");
        }
    }

    //===========================onPause===========================================
    @Override
    protected void onPause() {
        // As in the other lifecycle methods, iActivityLifeCycle is only checked to decide whether
        // to log a second line.
        super.onPause();
        Log.d(TAG,"========================= onPause ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onPause2 ================== ");
        }
    }

    //===========================onRestart===========================================
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG,"========================= onRestart ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onRestart2 ================== ");
        }
    }

    //===========================onResume===========================================
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"========================= onResume ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onResume2 ================== ");

        }
    }


    //===========================onStart===========================================
    @Override
    protected void onStart() {
        // This line logs before super.onStart, unlike the lines after it.
        Log.d("sdkcommon.MainActivity","onStart");
        super.onStart();
        Log.d(TAG,"========================= onStart ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onStart2 ================== ");
        }
    }

    //===========================onStop===========================================
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG,"========================= onStop ================== ");
        if(iActivityLifeCycle != null){
            Log.d(TAG,"========================= onStop ================== ");
        }
    }

}
