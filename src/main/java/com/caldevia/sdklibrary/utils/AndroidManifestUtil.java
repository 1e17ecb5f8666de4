package com.caldevia.sdklibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads this app's own manifest entries.
 */
public class AndroidManifestUtil {

    /**
     * The permissions the manifest asks for with uses-permission, or null when it asks for none.
     */
    public static String[] getUsesPermissions(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions;
    }
}
