/*
 * Produces a device identifier: the system ANDROID_ID when it passes a validity check, otherwise a
 * name-based UUID hashed from build fields and the serial number. The fallback is deterministic,
 * so the same build values and serial give the same UUID on each call.
 */
package com.caldevia.sdklibrary.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class AndroidDeviceUtil {

    public static String getDeviceId(Context context) {
        String androidId = getAndroidId(context);
        // Null, empty and two fixed values are rejected, and in those cases the hardware-derived
        // id is returned instead.
        if (isValidDeviceId(androidId)) return androidId;
        return generateHardwareId(context);
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
    }

    private static String generateHardwareId(Context context) {
        String hardwareInfo =
                Build.MANUFACTURER +
                        Build.BOARD +
                        Build.BRAND +
                        Build.DEVICE +
                        Build.HARDWARE +
                        Build.PRODUCT +
                        getDeviceSerial();

        // nameUUIDFromBytes yields a version 3 (MD5-based) UUID in the usual 36-character text
        // form. getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(hardwareInfo.getBytes()).toString();
    }

    /**
     * 适配 Android 8+，使用API获取序列号
     */
    private static String getDeviceSerial() {
        // On Android 8 and later getSerial throws SecurityException when the caller lacks
        // permission. In that case the constant "unknown" goes into the hash instead.
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? Build.getSerial()
                    : Build.SERIAL;
        } catch (SecurityException e) {
            return "unknown";
        }
    }

    private static boolean isValidDeviceId(String id) {
        return id != null
                && !id.isEmpty()
                && !id.equals("9774d56d682e549c")
                && !id.equals("000000000000000");
    }

}
