/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service that cannot be had here.
 * This device has no id provider. See README "Stand-ins".
 */
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * The supplier of a device without an id provider: unsupported, and every id empty.
 */
public class IdSupplierImpl implements IdSupplier {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public String getOAID() {
        return "";
    }

    @Override
    public String getVAID() {
        return "";
    }

    @Override
    public String getAAID() {
        return "";
    }

    @Override
    public boolean isSupportRequestOAIDPermission() {
        return false;
    }
}
