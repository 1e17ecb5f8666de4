/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service that cannot be had here.
 * This device has no id provider. See README "Stand-ins".
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

public class MdidSdkHelper {
    /** InitSdk's answer when the device has no id provider. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** Accepts a non-empty certificate. */
    public static boolean InitCert(Context context, String pem) {
        return pem != null && !pem.isEmpty();
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    /** No provider answers on this device, so the listener is never called. */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    /** There is no provider to ask for the permission. */
    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
    }
}
