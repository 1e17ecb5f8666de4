/*
 * Drives GameInterface and HifunInterface calls inside Robolectric activities and checks where
 * each one ends: an exit prompt answered by button, status callbacks fed from shadowed
 * connectivity and storage, and a permission denial that leads to a settings intent. Each test
 * builds its own activity before it calls GameInterface. The main looper is idled after every
 * click or result, so work those steps posted has run before the assertions.
 */
package com.caldevia.sdklibrary.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.caldevia.driveInfo.HifunInterface;
import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.MainActivity;
import com.caldevia.sdklibrary.UnityMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's entry points that end in the project's own code: quit, the permission request, and
 * the network and disk status.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEntryPointsTest {

    /**
     * PlatformServer is started before every test, though none of these tests read its recorded
     * requests.
     */
    @Before
    public void startPlatform() throws Exception {
        PlatformServer.start();
    }

    /** Switch account, logout and quit each ask first; only 确定 ends the game activity. */
    @Test
    public void switchLogoutAndQuitAskBeforeTheGameEnds() {
        // setup() drives the activity to resumed, so isFinishing starts false and the dialogs have
        // a window to attach to.
        UnityMainActivity game = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        GameInterface.initSDK();

        // Each call shows a fresh dialog, and answerExitDialog takes the newest one, so the two
        // negative answers go to the switch-account and logout prompts in turn.
        GameInterface.switchAccount();
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        GameInterface.logout();
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        // Declining both prompts must leave the activity running.
        assertFalse(game.isFinishing());

        GameInterface.getInstance().quitGame();
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    /**
     * Asserts that the newest AlertDialog is showing with the exit question, clicks the given
     * button, then idles the main looper so the click's posted work has run before the caller
     * asserts.
     */
    private static void answerExitDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkAndDiskStatusReachTheCallbacks() {
        Robolectric.buildActivity(UnityMainActivity.class).setup();
        // The shadowed ConnectivityManager lets each step set the active network that the code
        // under test reads.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        List<Long> got = new ArrayList<>();
        // Both callback types append to one list, so its order records which call answered with
        // what; network codes are widened to long so they fit beside free-space values.
        com.caldevia.sdklibrary.Inter.IntergrationInterface game = new com.caldevia.sdklibrary.Inter.IntergrationInterface() {
            public void CallBack() {
            }

            public void CallBack(int networkStatus) {
                got.add((long) networkStatus);
            }

            public void CallBack(long freeSpace) {
                got.add(freeSpace);
            }
        };
        com.caldevia.driveInfo.IntergrationInterface hifun = new com.caldevia.driveInfo.IntergrationInterface() {
            public void CallBack() {
            }

            public void CallBack(int networkStatus) {
                got.add((long) networkStatus);
            }

            public void CallBack(long freeSpace) {
                got.add(freeSpace);
            }
        };

        // Index 0 is no network, 1 is Wi-Fi via GameInterface, 2 is Wi-Fi via HifunInterface and 3
        // is mobile via GameInterface; the asserts follow with no wait, so each callback must run
        // inside its call.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameInterface.getInstance().getNetWorkingStatus(game);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        GameInterface.getInstance().getNetWorkingStatus(game);
        HifunInterface.getNetWorkingStatus(hifun);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        GameInterface.getInstance().getNetWorkingStatus(game);
        // No network gives 0, Wi-Fi and mobile give two different non-zero codes, and both
        // interfaces agree on the Wi-Fi code.
        assertEquals(0L, (long) got.get(0));
        assertNotEquals(got.get(1), got.get(3));
        assertNotEquals(0L, (long) got.get(1));
        assertNotEquals(0L, (long) got.get(3));
        assertEquals(got.get(1), got.get(2));

        got.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowStatFs registers 100 total, 20 free and 10 available blocks at its 4096-byte block
        // size; the expected 10 * 4096 = 40960 shows free space is counted from available blocks,
        // not free ones.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);
        GameInterface.getInstance().getDiskFreeSpace(game);
        HifunInterface.getDiskFreeSpace(hifun);
        // With storage removed, GameInterface answers -1 instead of a size.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        GameInterface.getInstance().getDiskFreeSpace(game);
        assertEquals(10L * 4096, (long) got.get(0));
        assertEquals(10L * 4096, (long) got.get(1));
        assertEquals(-1L, (long) got.get(2));
    }

    /** A denied storage request offers the settings page of this app. */
    @Test
    public void aDeniedStorageRequestLeadsToTheSettingsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains any activity start the launch queued, so the later getNextStartedActivity returns
        // the settings intent.
        shadowOf(main).getNextStartedActivity();

        // Even with an empty argument, the first permission requested is WRITE_EXTERNAL_STORAGE.
        GameInterface.getInstance().checkAndRequestPermissions("");
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The denial is delivered by hand with request code 1, and idling lets the resulting
        // dialog appear.
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking the positive button of the dialog shown on denial starts the details settings
        // for this package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.caldevia.sdklibrary", settings.getDataString());
    }
}
