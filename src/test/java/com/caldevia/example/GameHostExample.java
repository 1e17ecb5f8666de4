/*
 * Drives one scripted session through the SDK's game-facing calls and prints each step. The splash
 * hands off to the Unity activity, and then come init, login, role submission, payment, the OAID
 * and network queries, and quitting. At the end it prints every request the platform server
 * recorded. The waits go through Host.waitUntil and awaitGameMessage, which step the main looper
 * until a condition holds or a game message is logged, so results that arrive from other threads
 * are seen before the next step.
 */
package com.caldevia.example;

import static com.caldevia.sdklibrary.Host.awaitGameMessage;
import static com.caldevia.sdklibrary.Host.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.Inter.IntergrationInterface;
import com.caldevia.sdklibrary.UnityMainActivity;
import com.caldevia.sdklibrary.manager.GameInterface;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.zenbetix.sdklibrarycommon.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The start example: plays the Unity game's part under Robolectric, the Android host here. Run it
 * with `mvn test -Dtest=GameHostExample`; it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    @Test
    public void playTheGame() throws Exception {
        // The server is started before any activity, so requests made from startup onward show up
        // in server.requests() at the end.
        PlatformServer server = PlatformServer.start();
        System.out.println("== device starts the app: channel splash, then the Unity activity");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of main-looper time lets the splash's delayed work run; only after that does
        // getNextStartedActivity return the intent the splash launched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The Unity activity is built from the splash's own intent, so it starts with the same
        // intent it would get on a device.
        UnityMainActivity game = Robolectric.buildActivity(UnityMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        System.out.println("== game: initSDK()");
        GameInterface.initSDK();
        System.out.println("== game: login()");
        GameInterface.login("");
        // This blocks for up to fifteen seconds until the Unity log holds a line starting with
        // SDK_Object.OnLoginSuccess(.
        awaitGameMessage("OnLoginSuccess");
        System.out.println("== game: submitRoleInfo(CharacterCreation)");
        // infoStr is itself a JSON document carried as a string, which is why its quotes are
        // escaped twice; roleLevel and serverID are numbers inside it.
        GameInterface.submitRoleInfo("{\"infoMethod\":\"CharacterCreation\",\"infoStr\":\"{\\\"roleID\\\":\\\"r1\\\","
                + "\\\"roleName\\\":\\\"Ann\\\",\\\"roleLevel\\\":1,\\\"serverID\\\":1,\\\"serverName\\\":\\\"One\\\"}\"}");
        System.out.println("channel <- " + User.getInstance().getGameRoleInfo() + (User.getInstance().isCreateRole() ? ", created" : ""));
        System.out.println("== game: pay(60 gems for 19.99)");
        GameInterface.pay("{\"price\":\"1999\",\"productID\":\"gem60\",\"productName\":\"60 gems\",\"extra\":\"\","
                + "\"roleName\":\"Ann\",\"roleID\":\"r1\",\"roleLevel\":\"1\",\"serverID\":\"1\",\"serverName\":\"One\","
                + "\"vip\":\"0\",\"userId\":\"u1\",\"channelKey\":\"quick\"}");
        // In this run the order ends in OnPayFail, and the next line prints the channel's order
        // info as unpaid.
        awaitGameMessage("OnPayFail");
        System.out.println("channel <- " + Payment.getInstance().getOrderInfo() + ", unpaid");
        System.out.println("== game: getHiFunOaid()");
        // The OAID comes back through the callback rather than as a return value.
        GameInterface.getInstance().getHiFunOaid(oaid -> System.out.println("game <- oaid \"" + oaid + "\""));
        System.out.println("== game: getNetWorkingStatus()");
        // Only the int overload of CallBack prints anything; the other two are left empty here.
        GameInterface.getInstance().getNetWorkingStatus(new IntergrationInterface() {
            public void CallBack() {
            }

            public void CallBack(int networkStatus) {
                System.out.println("game <- network type " + networkStatus);
            }

            public void CallBack(long freeSpace) {
            }
        });
        System.out.println("== game: quitGame(), the player answers 确定");
        GameInterface.getInstance().quitGame();
        // The quit confirmation is the latest AlertDialog, and its positive button is clicked. The
        // activity then finishes, which waitUntil polls for.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(game::isFinishing);
        System.out.println("game activity finished");

        System.out.println("== the platform server stand-in received:");
        for (PlatformServer.Request request : server.requests()) {
            System.out.println(request);
        }
    }
}
