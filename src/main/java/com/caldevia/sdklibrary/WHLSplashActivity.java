/*
 * Splash screen that shows a layout and then opens MainActivity after a delay. A Handler runs the
 * launch after 2000 ms, and a 4000 ms countdown clears any launch still pending when it ends.
 * Leaving the screen early removes the pending launch and stops the timer.
 */
package com.caldevia.sdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

public class WHLSplashActivity extends Activity {
    TimeCount timeCount;

    private static final String TAG = "SDKCommon";

    /**
     * Created on the thread that builds the activity, so the runnable runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            toMainActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Launch runs at 2 s; the timer below ends at 4 s, after the launch would already have
        // run.
        handler.postDelayed(runnable, 2000);
        // 4000 ms in total with a tick every 1000 ms; the ticks do nothing.
        timeCount = new TimeCount(4000, 1000);
        timeCount.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable keeps a splash closed before 2 s from still starting MainActivity.
        handler.removeCallbacks(runnable);
        timeCount.cancel();
    }

    private void toMainActivity() {
        Log.d(TAG,"WHLSplashActivity onCreate");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Passing 0, 0 switches off the transition animation.
        overridePendingTransition(0, 0);
        // Finishing the splash removes it from the back stack, so Back does not return to it.
        finish();
    }

    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    表示以'毫秒'为单位倒计时的总数
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示间隔 毫秒 调用一次onTick()
         *                          例如: countDownInterval =1000 ; 表示每隔一秒调用一次onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clears a launch that has not yet run; once the runnable has fired this has no
            // effect.
            handler.removeCallbacks(runnable);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }


}
