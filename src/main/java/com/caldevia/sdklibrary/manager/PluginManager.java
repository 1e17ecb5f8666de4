/*
 * Holds the SDK's global state: config read from assets, the active Activity, login results and
 * the channel plugins. InitConfig reads sdk_developer_config.properties into sdkParams and parses
 * sdk_plugin_config.xml. Analytics plugins from that file go to WHLAnalyticsMgr, and the others
 * are kept as a type-to-class-name map. Typed getters create a plugin by reflection on first
 * request and cache it, and string getters read a key from sdkParams once and cache it. activity
 * must be set before InitConfig, since both loaders use it as their Context.
 */
package com.caldevia.sdklibrary.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;

import com.caldevia.sdklibrary.Inter.IActivityLifeCycle;
import com.caldevia.sdklibrary.Inter.ISDKPay;
import com.caldevia.sdklibrary.Inter.ISDKStatistics;
import com.caldevia.sdklibrary.Inter.IUser;
import com.caldevia.sdklibrary.Plugin;
import com.caldevia.sdklibrary.PluginType;
import com.caldevia.sdklibrary.SDKParams;
import com.caldevia.sdklibrary.SDKTools;
import com.caldevia.sdklibrary.controller.InPresentController;
import com.caldevia.sdklibrary.sdkEnum.InEngineType;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PluginManager {
    private String TAG = "PluginManager";
    private static PluginManager instance;
    /**
     * Maps a plugin type, the ordinal of PluginType written as a string, to a class name; it is
     * null until InitConfig runs.
     */
    private Map<String, String> supportedPlugins;
    public IUser sdkServiceUser;
    public ISDKStatistics sdkStatistics;
    public ISDKPay sdkPay;
    private List<String> analyticsList;
    public SDKParams sdkParams;
    public InPresentController presentController;
    public Activity activity;
    public EventCallback eventCallback;
    /**
     * Becomes true only when the plugin config is parsed to its end without an XML or IO error.
     */
    public Boolean isGameInitSDK = false;
    //渠道id
    public String channelId;
    //游戏id
    public String gameAppId;
    //平台游戏ID
    public String platformGameId;
    //游戏key
    public String appKey;
    //渠道名
    public String channelName;
    //当前渠道类名
    public String pluginName;
    //提交报文的地址
    public String doMain;
    //数据上报的地址
    public String platformUrl;
    public IActivityLifeCycle iActivityLifeCycle;

    /**
     * Filled by SDKServiceReturn after a successful platform login; submitDataCompleteHandle
     * treats a null accessToken as not logged in.
     */
    public String uID;
    public String accessToken;

    public Bundle savedInstanceState;

    public Boolean isCreateOrder;

    public boolean isShowAgreement = false;

    public SDKParams getSDKParams(Context context) {
        Map<String, String> configList = SDKTools.getAssetPropConfig(context, "sdk_developer_config.properties");
        return new SDKParams(configList);
    }

    /**
     * If the config asset can't be read, the method returns early and leaves isGameInitSDK
     * unchanged.
     */
    public void loadPluginInfo(Context context) {
        String pathConfig = SDKTools.getAssetConfigs(context, "sdk_plugin_config.xml");

        if (pathConfig == null) {
            Log.e("U8SDK", "fail to load plugin_config.xml");
            return;
        }
        Log.e("U8SDK========>", pathConfig);
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(pathConfig));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("plugin".equals(parser.getName())) {
                            // Attributes are read by position, so each plugin tag must give the
                            // class name first and the type second.
                            String pluginName = parser.getAttributeValue(0);
                            String type = parser.getAttributeValue(1);
                            // Types are compared as strings against an ordinal; a non-analytics
                            // type listed twice keeps the last class name.
                            if (("" + PluginType.ANALYTICS.ordinal()).equals(type)) {
                                WHLAnalyticsMgr.getInstance().registerPlugin(pluginName);
                            } else {
                                this.supportedPlugins.put(type, pluginName);
                            }
                            Log.d("U8SDK", "Curr Supported Plugin: " + type + "; name:" + pluginName);
                        }
                }
                eventType = parser.next();
            }
            isGameInitSDK = true;

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            isGameInitSDK = false;
        } catch (IOException e) {
            isGameInitSDK = false;
            e.printStackTrace();
        }
    }


    /**
     * Looks up the class name for type; if it is missing, InitConfig reloads both configs and the
     * lookup runs once more. The class is built with its no-argument constructor and must extend
     * Plugin. The plugin gets the current activity and a new SDKServiceReturn of its own, not the
     * shared instance. Any failure, including an unknown type, is logged and returns null.
     */
    private Object initPluginForType(String type) {
        try {
            Log.d(TAG, "type =====" + type);
            String name = this.supportedPlugins.get(type);
            Log.d(TAG, "name =====" + name);
            if (name == null) {
                InitConfig();
                name = this.supportedPlugins.get(type);
            }
            // Records the last class name tried, even if creating it fails below.
            this.pluginName = name;
            Class.forName(name);
            Object pluginClass = Class.forName(name).newInstance();
            ((Plugin) pluginClass).activity = this.activity;
            ((Plugin) pluginClass).sdkServiceReturn = new SDKServiceReturn();
            return pluginClass;
        } catch (Exception e) {
            Log.d(TAG, "Exception = " + e.getMessage());
        }
        return null;
    }

    public void InitConfig() {
        this.supportedPlugins = new HashMap();
        analyticsList = new ArrayList();
        sdkParams = getSDKParams(activity);
        loadPluginInfo(activity);
    }


    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * A null result is not cached, so a failed plugin load is tried again on the next call.
     */
    public IUser getSdkServiceUser() {
        if (sdkServiceUser == null) {
            sdkServiceUser = (IUser) initPluginForType("" + PluginType.USER.ordinal());
        }
        return sdkServiceUser;
    }

    public ISDKPay getSdkPay() {
        if (sdkPay == null) {
            sdkPay = (ISDKPay) initPluginForType("" + PluginType.PAY.ordinal());
        }
        return sdkPay;
    }

    public ISDKStatistics getSDKStatistics() {
        if (sdkStatistics == null) {
            sdkStatistics = (ISDKStatistics) initPluginForType("" + PluginType.STATISTICS.ordinal());
        }
        return sdkStatistics;
    }

    /**
     * Like the getters below, it reads its key once and caches it, so sdkParams must already be
     * loaded by InitConfig.
     */
    public String getChannelId() {
        if (this.channelId == null) {
            this.channelId = this.sdkParams.getString("SDK_Channel");
        }
        return this.channelId;
    }

    public String getGameAppId() {
        if (this.gameAppId == null) {
            this.gameAppId = this.sdkParams.getString("SDK_APPID");
        }
        return this.gameAppId;
    }

    public String getPlatformGameId() {
        if (this.platformGameId == null) {
            this.platformGameId = this.sdkParams.getString("SDK_PLATFORM_GAMEID");
        }
        return this.platformGameId;
    }

    public Boolean getCreateOrder() {
        //需要后台订单
        return true;
    }

    public String getAppKey() {
        if (this.appKey == null) {
            this.appKey = this.sdkParams.getString("SDK_APPKEY");
        }
        return this.appKey;
    }

    public String getChannelName() {
        if (this.channelName == null) {
            this.channelName = this.sdkParams.getString("SDK_ChannelName");
        }
        return this.channelName;
    }

    /**
     * EngineType is parsed on every call and must be numeric, or parseInt throws
     * NumberFormatException. 1 maps to UE, 2 to Unity and 3 to Cocos; any other number, such as 7,
     * falls back to Unity.
     */
    public InEngineType getEngineType() {
        int type = Integer.parseInt(this.sdkParams.getString("EngineType"));
        switch (type) {
            case 1:
                return InEngineType.ENGINE_TYPE_UE;
            case 2:
                return InEngineType.ENGINE_TYPE_UNITY;
            case 3:
                return InEngineType.ENGINE_TYPE_COCOS;
            default:
                return InEngineType.ENGINE_TYPE_UNITY;
        }

    }

    public String getDoMain() {
        if (this.doMain == null) {
            this.doMain = this.sdkParams.getString("SDK_DOMAIN");
        }
        return this.doMain;
    }

    public String getPlatformUrl() {
        if (this.platformUrl == null) {
            this.platformUrl = this.sdkParams.getString("SDK_PLATFORM_EVENT_SUBMIT");
        }
        return this.platformUrl;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public interface EventCallback {
        void completeHandle();
    }

}
