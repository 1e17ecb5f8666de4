/*
 * Checks the cold start of the Unreal flavour. The application object must be WHLGameApplication,
 * WHLSplashActivity must lead to MainActivity, and MainActivity must start the UE4 GameActivity in
 * package com.zenbetix.ldsg.bilibili. The launch must then be reported to /user/report/loss/event
 * with event ids 1 and 2, and any logged "post url:" must point at the loopback address.
 */
package com.caldevia.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldevia.platformserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The app starts, the splash leads to the Unreal game, and the launch is reported. */
    @Test
    public void splashStartsTheGameAndReportsTheLaunch() throws Exception {
        PlatformServer server = PlatformServer.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof WHLGameApplication);

        WHLSplashActivity splash = Robolectric.buildActivity(WHLSplashActivity.class).setup().get();
        // Two seconds of looper time let the splash's delayed start run before its next intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent game = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals("com.zenbetix.ldsg.bilibili", game.getComponent().getPackageName());
        assertEquals("com.epicgames.ue4.GameActivity", game.getComponent().getClassName());

        // The reports come from other threads, so the test polls until at least two have reached
        // the server.
        Host.waitUntil(() -> server.requests("/user/report/loss/event").size() >= 2);
        // The ids are collected into a set, so their order and any repeats do not matter, but any
        // id besides 1 and 2 fails the check.
        Set<String> events = new HashSet<>();
        for (PlatformServer.Request request : server.requests("/user/report/loss/event")) {
            events.add(request.params.get("eventId"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), events);
        // Only HttpPost log lines beginning "post url:" are checked; any other line under that tag
        // is ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpPost")) {
            if (item.msg.startsWith("post url:")) {
                assertTrue(item.msg, item.msg.startsWith("post url:http://127.0.0.1:"));
            }
        }
    }
}
