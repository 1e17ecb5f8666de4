/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not served by any registry.
 * Only the members this project calls, written from those calls; see README "Stand-ins".
 */
package com.quicksdk.entity;

/**
 * The signed-in channel user that LoginNotifier.onSuccess receives.
 */
public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /** The channel has one account per user here, so its platform id is the user id. */
    public String getPlatformUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
