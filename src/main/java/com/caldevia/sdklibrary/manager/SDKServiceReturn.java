/*
 * Receives results from the channel plugins and forwards them to the game engine. A login that
 * needs platform authorization is first posted to /user/thirdSdkLogin. On success the returned ids
 * and tokens are stored in PluginManager and sent to the game as JSON; any failure is forwarded as
 * ServiceType.LoginFail. SendToGameMessage calls UnitySendMessage on the SDK_Object game object
 * for Unity, or the matching native method for UE. submitDataCompleteHandle posts role data to
 * /user/submit once a login has set accessToken.
 */
package com.caldevia.sdklibrary.manager;

import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.caldevia.sdklibrary.Inter.ISDKCallback;
import com.caldevia.sdklibrary.ServiceType;
import com.caldevia.sdklibrary.net.Network;
import com.caldevia.sdklibrary.net.utils.GUtils;
import com.caldevia.sdklibrary.sdkEnum.InEngineType;
import com.caldevia.sdklibrary.sdkTools.InTool;
import com.caldevia.sdklibrary.utils.AndroidDeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKServiceReturn implements ISDKCallback {
    private static final String TAG = "SDKServiceReturn";
    private boolean isUnity = false;
    protected static final String SDK_OBJECT = "SDK_Object";
    /**
     * Shared instance used for the native calls; plugins built by PluginManager hold separate
     * instances.
     */
    private static SDKServiceReturn instance;

    public static SDKServiceReturn getInstance() {
        if (instance == null) {
            instance = new SDKServiceReturn();
        }
        return instance;
    }
    /**
     * 登录回调
     *
     * @param isLegal 是否走内部授权登录
     */
    @Override
    public void LoginCompleteHandleSuccess(String message, String token, String service, Boolean isLegal) {
        // When isLegal is true, the channel token is exchanged with the platform first; when
        // false, message goes straight to the game under service.
        if (isLegal) {
            Log.d(TAG, "=====================第三方登陆成功走内部授权登录=============\n");
            Log.d(TAG, "=====================token=============");
            Map messageMap = new HashMap();
            try {
                messageMap.put("gameAppId", PluginManager.getInstance().getGameAppId());
                messageMap.put("token", token);
                messageMap.put("time", "" + System.currentTimeMillis());
                messageMap.put("channelId", PluginManager.getInstance().getChannelId());
                messageMap.put("extension", message);
                // The sign covers the five entries put so far plus the app key, so it must be
                // added last and is not part of its own input.
                String sign = GUtils.md5Sign(messageMap, PluginManager.getInstance().getAppKey());
                messageMap.put("sign", sign);
            } catch (Exception e) {
                Log.d(TAG, "" + e.getMessage());
            }
            Network.getInstance().post("/user/thirdSdkLogin", messageMap, new Network.ReqCompleteHandler() {
                public void completeHandler(String result) {
                    if (result != null) {
                        Log.d(SDKServiceReturn.TAG, "pot_login_auth === ***");
                        try {
                            JSONObject jsonOb = new JSONObject(result);
                            // code is read as a string and parsed to an int; a non-numeric value
                            // throws and ends in LoginFail.
                            int code = Integer.parseInt(jsonOb.getString("code"));
                            if (code == 0) {
                                // submitDataCompleteHandle depends on accessToken being set here.
                                PluginManager.getInstance().uID = jsonOb.getString("id");
                                PluginManager.getInstance().accessToken = jsonOb.getString("accessToken");
                                Map messageData = new HashMap();
                                messageData.put("appId",  PluginManager.getInstance().getGameAppId());
                                messageData.put("appKey",  PluginManager.getInstance().getAppKey());
                                messageData.put("channelId",  PluginManager.getInstance().getChannelId());
                                messageData.put("channelKey",  PluginManager.getInstance().getChannelName());

                                // This userID is the key InStatisticsManager.submitSDKLoginEvent
                                // reads as the login uid.
                                messageData.put("userID",jsonOb.getString("id"));
                                messageData.put("loginTime", jsonOb.getString("loginTime"));
                                messageData.put("userName", jsonOb.getString("realName"));
                                messageData.put("nickName", jsonOb.getString("name"));
                                messageData.put("accessToken", jsonOb.getString("accessToken"));
                                // The game server login token is sent under both "token" and
                                // "gameServerLoginToken".
                                messageData.put("token", jsonOb.getString("gameServerLoginToken"));
                                messageData.put("gameServerLoginToken", jsonOb.getString("gameServerLoginToken"));
                                try {
                                    JSONObject jObject = new JSONObject(messageData);
                                    // Success reaches the game under the service name the plugin
                                    // passed in, not a fixed success name.
                                    SendToGameMessage(service, jObject.toString());


                                } catch (Exception e) {
                                    // Every failure path gives the raw server response, or null
                                    // when none came, to the game as LoginFail.
                                    SendToGameMessage(ServiceType.LoginFail, result);
                                }
                            } else {
                                SendToGameMessage(ServiceType.LoginFail, result);
                            }
                        } catch (Exception e) {
                            SendToGameMessage(ServiceType.LoginFail, result);
                        }
                    } else {
                        SendToGameMessage(ServiceType.LoginFail, result);
                    }
                }
            });
        } else {
            SendToGameMessage(service, message);
        }
    }

    /**
     * 失败回调
     */
    @Override
    public void completeHandleFail(String message, String service) {
        SendToGameMessage(service, message);
    }

    /**
     * 取消回调
     */
    @Override
    public void completeHandleCancel(String message, String service) {
        SendToGameMessage(service, message);
    }

    @Override
    public void submitDataCompleteHandle(String message, final String accessToken) {
        // A null accessToken means no platform login has finished yet, so the player sees a toast
        // on the UI thread and nothing is sent.
        if (PluginManager.getInstance().accessToken ==null) {
            PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(PluginManager.getInstance().activity, "请先登录游戏", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Map map = new HashMap();
        try {
            JSONObject jsonOb = new JSONObject(message);
            map.put("gameAppId", PluginManager.getInstance().getGameAppId());
            map.put("uid", PluginManager.getInstance().uID);
            map.put("accessToken",PluginManager.getInstance().accessToken);
            Log.d(TAG, "PluginManager.getInstance().getGameAppId() === " + PluginManager.getInstance().getGameAppId());
            Log.d(TAG, "PluginManager.getInstance().uID === " + PluginManager.getInstance().uID);
            Log.d(TAG, "PluginManager.getInstance().accessToken === ***");

            // message must carry an int OpType and the Server and Role fields. A missing one ends
            // the submit, and nothing is posted.
            map.put("opType", "" + jsonOb.getInt("OpType"));
            map.put("serverID", jsonOb.getString("ServerID"));
            map.put("serverName", jsonOb.getString("ServerName"));
            map.put("roleID", jsonOb.getString("RoleID"));
            map.put("roleName", jsonOb.getString("RoleName"));
            map.put("roleLevel", jsonOb.getString("RoleLevel"));
            map.put("vip", jsonOb.getString("Vip"));
            map.put("deviceID", AndroidDeviceUtil.getDeviceId(PluginManager.getInstance().activity));
            map.put("location", "unknown");
            // Signed over every field above plus the app key, before the sign itself is added.
            String sign = GUtils.md5Sign(map, PluginManager.getInstance().getAppKey());
            map.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
            // A JSON error in message ends the submit here, so no request is posted.
            return;
        }
        Network.getInstance().post("/user/submit", map, new Network.ReqCompleteHandler() {

            public void completeHandler(final String result) {
                Log.d("submitData", "completeHandler");
                PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (Integer.parseInt(new JSONObject(result).getString("code")) == 0) return;
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * method is the callback name the game receives. getEngineType is read for each branch, so the
     * EngineType config must be numeric. The UE branch handles only the six ServiceType names
     * listed, and only UE login success reports the login statistics event. Other engine types,
     * such as Cocos, are sent nothing.
     */
    public void SendToGameMessage(String method, String message) {
        Log.d(TAG, method);
        if (PluginManager.getInstance().getEngineType() == InEngineType.ENGINE_TYPE_UNITY) {
            UnityPlayer.UnitySendMessage(SDK_OBJECT, method, message);
        } else if (PluginManager.getInstance().getEngineType() == InEngineType.ENGINE_TYPE_UE) {

            if (method.equals(ServiceType.LoginSuccess)) {
                // The login JSON built above becomes the map whose userID feeds the login event.
                Map loginData = InTool.JsonToMap(message);
                InStatisticsManager.getInstance().submitSDKLoginEvent(loginData);
                SDKServiceReturn.getInstance().nativeOnLoginSuccess(message);
            } else if (method.equals(ServiceType.LoginFail)) {
                SDKServiceReturn.getInstance().nativeOnLoginFail();
            } else if (method.equals(ServiceType.InitSuccess)) {
                SDKServiceReturn.getInstance().nativeOnInitSuccess(message);
            } else if (method.equals(ServiceType.InitFail)) {
                SDKServiceReturn.getInstance().nativeOnInitFail();
            } else if (method.equals(ServiceType.LogoutSuccess)) {
                SDKServiceReturn.getInstance().nativeOnLogoutSuccess(message);
            } else if (method.equals(ServiceType.LogoutFail)) {
                SDKServiceReturn.getInstance().nativeOnLogoutFail();
            }
        }
    }

    /**
     * Uses message as the method name with an empty argument, for callbacks that carry no data.
     */
    static void SendToUnityMessage(String message) {
        Log.d(TAG, message);
        UnityPlayer.UnitySendMessage(SDK_OBJECT, message, "");
    }


    /**
     * As JNI methods, they must be registered by a native library before the UE path calls them,
     * or the call throws UnsatisfiedLinkError.
     */
    private native void nativeOnInitSuccess(String jsonData);

    private native void nativeOnInitFail();

    private native void nativeOnLoginSuccess(String jsonData);

    private native void nativeOnLoginFail();

    private native void nativeOnLogoutFail();

    private native void nativeOnLogoutSuccess(String jsonData);


}
