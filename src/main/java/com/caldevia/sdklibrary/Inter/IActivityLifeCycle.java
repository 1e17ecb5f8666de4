/*
 * Callback contract that mirrors Android Activity lifecycle events. Each method receives the
 * Activity it reports on, except onConfigurationChanged, which gets only the new Configuration,
 * and applicationOnCreate, which gets the Application.
 */
package com.caldevia.sdklibrary.Inter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityLifeCycle {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration config);

    void applicationOnCreate(Application application);

    void onDestroy(Activity activity);
}
