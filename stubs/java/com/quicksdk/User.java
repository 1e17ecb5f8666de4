/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not served by any registry.
 * Only the members this project calls, written from those calls; see README "Stand-ins".
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Sign-in and role reports. This device has one channel account; every login after a successful
 * init signs it in with a fresh token, and a login before that fails.
 */
public class User {
    private static final User instance = new User();
    private final String uid = String.valueOf(10000 + (UUID.randomUUID().hashCode() & 0xffff));
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().initialized) {
            QuickSDK.getInstance().loginNotifier.onFailed("-1", "sdk not initialized");
            return;
        }
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, "quick_" + uid, UUID.randomUUID().toString()));
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(Sdk.TAG, "setGameRoleInfo " + roleInfo + (isCreateRole ? ", created" : ""));
        gameRoleInfo = roleInfo;
        createRole = isCreateRole;
    }

    /** The last role the game reported. */
    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    /** Whether the last role report was a role creation. */
    public boolean isCreateRole() {
        return createRole;
    }
}
