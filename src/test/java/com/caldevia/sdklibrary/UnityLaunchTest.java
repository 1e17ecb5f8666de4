/*
 * Checks the Unity flavour's launch. The channel SplashActivity must start UnityMainActivity,
 * which then requests exactly the two listed permissions not yet granted, in order, while QuickSDK
 * logs its "init " line once. A second copy started from the launcher that is not the task root
 * must finish itself and leave PluginManager's activity and sdkParams untouched.
 */
package com.caldevia.sdklibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.zenbetix.sdklibrarycommon.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityLaunchTest {

    /** The channel splash leads to the Unity activity, which asks for what is not granted. */
    @Test
    public void splashLeadsToUnityWhichAsksForUngrantedPermissionsAndInitsOnce() throws Exception {
        PlatformServer.start();
        // INTERNET and ACCESS_NETWORK_STATE are granted up front, so the request checked below
        // must leave them out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityMainActivity.class.getName(), next.getComponent().getClassName());

        UnityMainActivity unity = Robolectric.buildActivity(UnityMainActivity.class, next).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(unity).getLastRequestedPermission().requestedPermissions);
        // Counting the "init " lines, rather than just finding one, checks that init runs exactly
        // once during the launch.
        assertEquals(1, ShadowLog.getLogsForTag("QuickSDK").stream().filter(item -> item.msg.startsWith("init ")).count());

        // the launcher starting the app again over its task leaves the running game in charge
        SDKParams config = PluginManager.getInstance().sdkParams;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<UnityMainActivity> copy = Robolectric.buildActivity(UnityMainActivity.class, launcher);
        // Marking the copy as not the task root makes it look like it was started on top of the
        // running game; only create() is run on it.
        shadowOf(copy.get()).setIsTaskRoot(false);
        copy.create();
        assertTrue(copy.get().isFinishing());
        // assertSame checks identity, so a rebuilt but equal activity or SDKParams would fail.
        assertSame(unity, PluginManager.getInstance().activity);
        assertSame(config, PluginManager.getInstance().sdkParams);
    }
}
