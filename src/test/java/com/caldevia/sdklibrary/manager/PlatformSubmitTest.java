package com.caldevia.sdklibrary.manager;

import static com.caldevia.sdklibrary.Host.awaitGameMessage;
import static com.caldevia.sdklibrary.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.Host;
import com.caldevia.sdklibrary.net.Network;
import com.caldevia.sdklibrary.net.utils.GUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlatformSubmitTest {

    /** A plugin's data submit needs a login, then posts the signed role to /user/submit. */
    @Test
    public void submitWaitsForLoginThenPostsTheSignedRole() throws Exception {
        PlatformServer server = Host.startUnityGame();
        String role = "{\"OpType\":1,\"ServerID\":\"s1\",\"ServerName\":\"One\",\"RoleID\":\"r1\","
                + "\"RoleName\":\"Ann\",\"RoleLevel\":\"10\",\"Vip\":\"2\"}";

        // With a null token nothing is sent: the game gets a toast and /user/submit stays empty.
        SDKServiceReturn.getInstance().submitDataCompleteHandle(role, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/user/submit").isEmpty());

        GameInterface.initSDK();
        GameInterface.login("");
        awaitGameMessage("OnLoginSuccess");
        // After OnLoginSuccess the stored accessToken is passed in, and the post is awaited
        // because it is sent asynchronously.
        SDKServiceReturn.getInstance().submitDataCompleteHandle(role, PluginManager.getInstance().accessToken);
        waitUntil(() -> !server.requests("/user/submit").isEmpty());

        // The role's capitalised keys arrive renamed, for example RoleID r1 as roleID and OpType 1
        // as opType, alongside uid, accessToken and a device id.
        Map<String, String> submitted = server.requests("/user/submit").get(0).params;
        assertEquals("r1", submitted.get("roleID"));
        assertEquals("1", submitted.get("opType"));
        assertEquals(PluginManager.getInstance().uID, submitted.get("uid"));
        assertEquals(PluginManager.getInstance().accessToken, submitted.get("accessToken"));
        assertFalse(submitted.get("deviceID").isEmpty());
        // md5Sign leaves out the sign entry, so re-signing the received map with the app key must
        // reproduce it.
        assertEquals(GUtils.md5Sign(submitted, PluginManager.getInstance().getAppKey()), submitted.get("sign"));
    }

    /** A request the platform does not answer still reaches its handler, with no reply. */
    @Test
    public void anUnansweredRequestHandsNullToItsHandler() throws Exception {
        Host.startUnityGame();
        // The handler may run on another thread, hence the CopyOnWriteArrayList and the polling
        // wait.
        List<String> replies = new CopyOnWriteArrayList<>();
        Network.getInstance().post("/user/none", new HashMap(), reply -> replies.add(String.valueOf(reply)));
        waitUntil(() -> !replies.isEmpty());
        // String.valueOf turns the null reply into the text "null".
        assertEquals("null", replies.get(0));
    }
}
