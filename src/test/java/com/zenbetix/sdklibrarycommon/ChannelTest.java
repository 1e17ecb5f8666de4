package com.zenbetix.sdklibrarycommon;

import static com.caldevia.sdklibrary.Host.awaitGameMessage;
import static com.caldevia.sdklibrary.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.Host;
import com.caldevia.sdklibrary.manager.GameInterface;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.manager.SDKServiceReturn;
import com.caldevia.sdklibrary.net.utils.GUtils;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Init, login and role reports through the user plugin named in sdk_plugin_config.xml, the
 * QuickSDK and Unity stand-ins and the platform server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Role fields in the shape that submitRoleInfo's infoStr takes, with numeric level, server id
     * and vip.
     */
    private static final String ROLE = "{\"roleID\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":10,\"serverID\":1,"
            + "\"serverName\":\"One\",\"vip\":2}";

    private PlatformServer server;

    @Before
    public void startGame() throws Exception {
        server = Host.startUnityGame();
    }

    @Test
    public void initReportsSuccessAndAnEmptyKeyFails() throws Exception {
        GameInterface.initSDK();
        assertEquals("init success", awaitGameMessage("OnInitSuccess"));

        // An empty productKey makes the second init fail, so init reads the key on each call.
        PluginManager.getInstance().sdkParams.put("productKey", "");
        GameInterface.initSDK();
        assertEquals("init failed", awaitGameMessage("OnInitFail"));
    }

    @Test
    public void loginExchangesTheChannelTokenWithThePlatform() throws Exception {
        GameInterface.initSDK();
        GameInterface.login("");
        JSONObject login = new JSONObject(awaitGameMessage("OnLoginSuccess"));

        // The channel's uid travels inside the extension JSON of the /user/thirdSdkLogin request,
        // which is signed like the other platform calls.
        PlatformServer.Request request = server.requests("/user/thirdSdkLogin").get(0);
        String uid = new JSONObject(request.params.get("extension")).getString("uid");
        assertEquals(GUtils.md5Sign(request.params, PluginManager.getInstance().getAppKey()), request.params.get("sign"));
        // That uid comes back as the game's userID and is stored as PluginManager.uID; the access
        // token matches as well.
        assertEquals(uid, login.getString("userID"));
        assertEquals(uid, PluginManager.getInstance().uID);
        assertEquals(PluginManager.getInstance().accessToken, login.getString("accessToken"));
        assertEquals("1001", login.getString("appId"));
        assertFalse(login.getString("gameServerLoginToken").isEmpty());
        // the tokens reach the game, and no line of this layer's log
        String token = PluginManager.getInstance().accessToken;
        // Only entries tagged Unity, the messages to the game, may contain the token; any other
        // log line holding it fails the test.
        assertTrue(ShadowLog.getLogs().stream()
                .noneMatch(item -> !"Unity".equals(item.tag) && String.valueOf(item.msg).contains(token)));
    }

    /** The platform refuses a login without a token. */
    @Test
    public void aRefusedLoginFails() throws Exception {
        // A login result with an empty token is handed straight to SDKServiceReturn with no init,
        // and the platform's refusal text reaches OnLoginFail.
        SDKServiceReturn.getInstance().LoginCompleteHandleSuccess("{\"uid\":\"7\"}", "", "OnLoginSuccess", true);
        assertTrue(awaitGameMessage("OnLoginFail").contains("token is required"));
    }

    @Test
    public void roleReportsReachTheChannelAndThePlatform() throws Exception {
        GameInterface.initSDK();
        // CharacterCreation fills the channel's role info and marks it as a new role with a
        // creation time.
        GameInterface.submitRoleInfo(wrap("CharacterCreation", ROLE));
        GameRoleInfo created = User.getInstance().getGameRoleInfo();
        assertEquals("r1", created.getGameRoleID());
        assertTrue(User.getInstance().isCreateRole());
        assertNotNull(created.getRoleCreateTime());

        // An upgrade report clears the new-role flag.
        GameInterface.submitRoleInfo(wrap("RoleUpgrading", ROLE));
        assertFalse(User.getInstance().isCreateRole());

        GameRoleInfo last = User.getInstance().getGameRoleInfo();
        // LoginGame with an empty infoStr, and a body that is not JSON, both leave the same stored
        // role object in place.
        GameInterface.submitRoleInfo(wrap("LoginGame", ""));
        GameInterface.submitRoleInfo("{not json");
        assertSame(last, User.getInstance().getGameRoleInfo());

        // infoMethod role takes its data from JsonValue rather than infoStr and posts it as a JSON
        // body, which is read from report.body, not params.
        GameInterface.submitRoleInfo("{\"infoMethod\":\"role\",\"JsonValue\":{\"roleId\":\"r1\",\"level\":\"10\"}}");
        waitUntil(() -> !server.requests("/user/report/role/event").isEmpty());
        PlatformServer.Request report = server.requests("/user/report/role/event").get(0);
        assertEquals("r1", new JSONObject(report.body).getString("roleId"));
    }

    /**
     * Builds the envelope that submitRoleInfo reads: infoMethod names the report, and infoStr
     * carries its data as a string.
     */
    private static String wrap(String method, String infoStr) throws Exception {
        return new JSONObject().put("infoMethod", method).put("infoStr", infoStr).toString();
    }
}
