/*
 * Hooks for Application-level events: base Context attachment, creation, and configuration
 * changes.
 */
package com.caldevia.sdklibrary.Inter;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void appAttachBaseContext(Context base);
    void appOnCreate();
    void appOnConfigurationChanged(Configuration newConfig);
}
