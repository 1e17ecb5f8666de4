/*
 * Checks the Unreal route for messages to the game. With EngineType set to 1, SendToGameMessage
 * hands six message kinds to the native library and drops the rest. The login message also leads
 * to a loss-event report at the platform server. The native side's printed lines are captured from
 * System.out and compared in order.
 */
package com.caldevia.sdklibrary.manager;

import static com.caldevia.sdklibrary.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnrealMessagesTest {

    /** With EngineType 1 the six messages reach the Unreal game's native side; others are dropped. */
    @Test
    public void theSixMessagesReachTheNativeSide() throws Exception {
        // Loads the native library that the Unreal route calls into; its calls print the lines
        // compared below.
        System.loadLibrary("UE4");
        PlatformServer server = PlatformServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        // EngineType 1 selects the Unreal route for every message sent below.
        PluginManager.getInstance().sdkParams.put("EngineType", "1");

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // An auto-flushing UTF-8 stream puts every native line in the buffer before the
        // comparison.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            SDKServiceReturn game = SDKServiceReturn.getInstance();
            game.SendToGameMessage("OnInitSuccess", "init success");
            game.SendToGameMessage("OnInitFail", "init failed");
            game.SendToGameMessage("OnLoginSuccess", "{\"userID\":\"u9\"}");
            game.SendToGameMessage("OnLoginFail", "login failed");
            game.SendToGameMessage("OnLogoutSuccess", "Logout success");
            game.SendToGameMessage("OnLogoutFail", "Logout failed");
            game.SendToGameMessage("OnPaySuccess", "pay success");
        } finally {
            // Restoring in finally keeps a failure from leaving standard output redirected for
            // later tests.
            System.setOut(console);
        }
        // The fail messages arrive with no argument, and OnPaySuccess has no line at all.
        List<String> expected = Arrays.asList(
                "Unreal <- nativeOnInitSuccess(init success)",
                "Unreal <- nativeOnInitFail()",
                "Unreal <- nativeOnLoginSuccess({\"userID\":\"u9\"})",
                "Unreal <- nativeOnLoginFail()",
                "Unreal <- nativeOnLogoutSuccess(Logout success)",
                "Unreal <- nativeOnLogoutFail()");
        // The \R pattern splits on any line break, and trim drops the final one.
        assertEquals(expected, Arrays.asList(printed.toString("UTF-8").trim().split("\\R")));

        // The report is sent asynchronously, so the test waits for an eventId 4 request; each such
        // request must carry uid u9, taken from the login message's userID.
        waitUntil(() -> server.requests("/user/report/loss/event").stream()
                .anyMatch(request -> "4".equals(request.params.get("eventId"))));
        for (PlatformServer.Request request : server.requests("/user/report/loss/event")) {
            if ("4".equals(request.params.get("eventId"))) {
                assertEquals("u9", new JSONObject(request.params.get("params")).getString("uid"));
            }
        }
    }
}
