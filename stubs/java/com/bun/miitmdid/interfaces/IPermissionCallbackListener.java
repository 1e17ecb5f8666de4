/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service that cannot be had here.
 * This device has no id provider. See README "Stand-ins".
 */
package com.bun.miitmdid.interfaces;

/**
 * Handed to MdidSdkHelper.requestOAIDPermission; this project calls none of its members.
 */
public interface IPermissionCallbackListener {
}
