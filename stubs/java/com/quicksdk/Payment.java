/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not served by any registry.
 * Only the members this project calls, written from those calls; see README "Stand-ins".
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing. Nothing can be paid here: every order answers unpaid through PayNotifier.onFailed,
 * unless a test's own call to setPaid(true) says the user paid.
 */
public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;
    private OrderInfo orderInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(Sdk.TAG, "pay " + orderInfo + " for " + roleInfo);
        this.orderInfo = orderInfo;
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExternalParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", orderInfo.getExternalParams());
        }
    }

    /** For tests only: whether the next orders are paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The last order the game asked to pay. */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
