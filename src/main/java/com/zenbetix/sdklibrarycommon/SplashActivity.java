/*
 * Shows the QuickSDK splash on a white background and, when it ends, opens the Unity main activity
 * by class name and closes itself.
 */
package com.zenbetix.sdklibrarycommon;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        //启动画面结束后跳转到游戏界面
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The activity is looked up by name; if it is absent, only a stack trace is
                    // printed and the splash stays open.
                    Class cls = Class.forName("com.caldevia.sdklibrary.UnityMainActivity");
                    Intent mIntent = new Intent(SplashActivity.this, cls);
                    SplashActivity.this.startActivity(mIntent);
                    SplashActivity.this.finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 设置启动画面背景的填充色（白色）
     */
    @Override
    public int getBackgroundColor() {
        return android.graphics.Color.WHITE;
    }

}
