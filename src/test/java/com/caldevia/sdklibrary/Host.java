package com.caldevia.sdklibrary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldevia.platformserver.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the tests need of the host: waiting for work that runs on other threads and reading what
 * the game received.
 */
public class Host {
    /** A game's order: 60 gems for 1999 cents. */
    public static final String ORDER = "{\"price\":\"1999\",\"productID\":\"gem60\",\"productName\":\"60 gems\","
            + "\"extra\":\"x1\",\"roleName\":\"Ann\",\"roleID\":\"r1\",\"roleLevel\":\"10\",\"serverID\":\"s1\","
            + "\"serverName\":\"One\",\"vip\":\"2\",\"userId\":\"u1\",\"channelKey\":\"quick\"}";

    /** Starts the platform stand-in with nothing received yet, and the Unity game activity. */
    public static PlatformServer startUnityGame() throws Exception {
        PlatformServer server = PlatformServer.start();
        server.clear();
        Robolectric.buildActivity(UnityMainActivity.class).setup();
        return server;
    }

    /**
     * Runs the main looper, its clock moving 50 ms a step, until the condition holds, for at most
     * fifteen seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Every game message so far, as "SDK_Object.Method(message)". */
    public static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits for the game message that starts with SDK_Object.method and returns its message. */
    public static String awaitGameMessage(String method) throws Exception {
        String prefix = "SDK_Object." + method + "(";
        waitUntil(() -> gameMessages().stream().anyMatch(m -> m.startsWith(prefix)));
        for (String message : gameMessages()) {
            if (message.startsWith(prefix)) {
                return message.substring(prefix.length(), message.length() - 1);
            }
        }
        return null;
    }
}
