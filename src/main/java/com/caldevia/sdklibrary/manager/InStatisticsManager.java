/*
 * Builds the platform statistics events for launch, device info and login, and posts them to the
 * report endpoint. Each submit fills a params map with the platform game id, the device id, the
 * oaid as eType and systemType "2". It wraps that map under an eventId, then wraps it again with
 * infoMethod "loss" and JsonValue. Launch and login first wait for GameInterface to hand over the
 * oaid through a callback, so they are sent asynchronously. All three end in platformEventSubmit,
 * which turns the JSON string back into a map, picks the URL and posts it.
 */
package com.caldevia.sdklibrary.manager;

import android.util.Log;

import com.caldevia.sdklibrary.Inter.OnGetOaidCallback;
import com.caldevia.sdklibrary.net.Network;
import com.caldevia.sdklibrary.sdkTools.InTool;
import com.caldevia.sdklibrary.utils.AndroidDeviceUtil;
import com.caldevia.sdklibrary.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InStatisticsManager {
    private final String TAG = "InStatisticsManager";

    /**
     * The enum holds the single instance, which the JVM creates once when the enum is first used.
     */
    private enum Singleton {
        INSTANCE;
        private InStatisticsManager ins = new InStatisticsManager();

        public InStatisticsManager getInstance() {
            return ins;
        }
    }

    public static InStatisticsManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }


    public void submitLaunchEvent() {
        // The report is built inside the callback because the oaid is only known there.
        GameInterface.getInstance().getHiFunOaid(new OnGetOaidCallback() {
            @Override
            public void onCompleted(String oaid) {
                Map map = new HashMap();
                String eId = AndroidDeviceUtil.getDeviceId(AppUtil.getApplication().getApplicationContext());
                map.put("gameId", PluginManager.getInstance().getPlatformGameId());
                map.put("eid", eId);
                map.put("eType", oaid);
                map.put("systemType", "2");

                Map launchEvent = new HashMap();
                launchEvent.put("eventId", "1");
                launchEvent.put("params", map);


                Map report = new HashMap();
                report.put("infoMethod", "loss");
                report.put("JsonValue", launchEvent);


                // && binds tighter than ||, so this is true when either the oaid or the device id
                // is non-empty. For example, oaid "" with eId "abc" still sends the device-info
                // event, and it goes out before the launch event is posted.
                if (!oaid.isEmpty() && !oaid.equals("") || !eId.isEmpty() && !eId.equals("")) {
                    submitGetDeviceInfoEvent(eId, oaid);
                }
                getInstance().platformEventSubmit(InTool.mapToJsonString(report));
            }
        });
    }

    /**
     * Sends event "2" with the ids the caller gives, without waiting for the oaid.
     */
    public void submitGetDeviceInfoEvent(String eid, String eType) {
        Map map = new HashMap();
        map.put("gameId", PluginManager.getInstance().getPlatformGameId());
        map.put("eid", eid);
        map.put("eType", eType);
        map.put("systemType", "2");

        Map deviceInfoEvent = new HashMap();
        deviceInfoEvent.put("eventId", "2");
        deviceInfoEvent.put("params", map);


        Map report = new HashMap();
        report.put("infoMethod", "loss");
        report.put("JsonValue", deviceInfoEvent);

        getInstance().platformEventSubmit(InTool.mapToJsonString(report));
    }

    public void submitSDKLoginEvent(Map data) {
        GameInterface.getInstance().getHiFunOaid(new OnGetOaidCallback() {
            @Override
            public void onCompleted(String oaid) {
                Map map = new HashMap();
                map.put("gameId", PluginManager.getInstance().getPlatformGameId());
                map.put("eid", AndroidDeviceUtil.getDeviceId(AppUtil.getApplication().getApplicationContext()));
                map.put("eType", oaid);
                map.put("systemType", "2");
                // uid comes from the "userID" key that SDKServiceReturn puts in the login JSON; a
                // map without that key sends null.
                map.put("uid", data.get("userID"));
                map.put("platUid", "");
                map.put("ip", "");

                Map loginEvent = new HashMap();
                loginEvent.put("eventId", "4");
                loginEvent.put("params", map);


                Map report = new HashMap();
                report.put("infoMethod", "loss");
                report.put("JsonValue", loginEvent);
                getInstance().platformEventSubmit(InTool.mapToJsonString(report));

            }
        });
    }


    /**
     * Expects the report shape built above. JsonValue becomes the request body, so the posted
     * fields are eventId, params and the added dataType.
     */
    public void platformEventSubmit(String eventDatas) {
        try {
            Log.d(TAG, "platformEventSubmit :" + eventDatas);
            JSONObject jsonObject = new JSONObject(eventDatas);
            String infoMethod = jsonObject.getString("infoMethod");
            String jsonValue = jsonObject.getString("JsonValue");
            Map mapData = InTool.JsonToMap(jsonValue);
            mapData.put("dataType", "json");
            String url = null;
            // infoMethod picks the report path: "loss" for these events, "role" for role reports.
            if (infoMethod.equals("loss")) {
                url = Network.getPlatformURL("/user/report/loss/event");
            } else if (infoMethod.equals("role")) {
                url = Network.getPlatformURL("/user/report/role/event");
            }
            Network.getInstance().post(url, mapData, new Network.ReqCompleteHandler() {
                @Override
                public void completeHandler(String data) {
                    // The response is only logged. Code 0 counts as success, and any other code or
                    // an unparsable body counts as failure; nothing is retried.
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            Log.d(TAG, "数据上报成功:" + data);
                        } else {
                            Log.d(TAG, "数据上报失败:" + data);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "========= 数据上报返回数据异常 =============" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A parse failure here ends the submit before any request is made.
            Log.d(TAG, "========= 数据上报数据解析异常 =============" + e.getMessage());
        }
    }

}
