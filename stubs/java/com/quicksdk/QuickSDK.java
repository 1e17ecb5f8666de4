/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not served by any registry.
 * Only the members this project calls, written from those calls; see README "Stand-ins".
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * Holds the game's notifiers; Sdk, User and Payment report through them.
 */
public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    /** There are no channel screens here to lay out. */
    public QuickSDK setIsLandScape(boolean landscape) {
        return this;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    /** This channel has no logout or account switch of its own, so it never reports them. */
    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    /** This channel has no exit screen of its own: the game asks. */
    public boolean isShowExitDialog() {
        return false;
    }
}
