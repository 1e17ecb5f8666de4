package com.caldevia.sdklibrary.net;

import android.util.Log;

import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.net.utils.GUtils;

import java.util.Map;

public class Network {

    public static final String domain = "https://sdk.gamesdk.example";

    public static final String SDK_PLATFORM_EVENT_SUBMIT = "http://192.168.100.64:8000/seaplay-user-service/v2/api";

    public static Network instance;
    /**
     * The first call also runs HttpClient.init(), so every request shares one AsyncHttpClient.
     */
    public static Network getInstance(){
        if (instance == null){
            instance = new Network();
            HttpClient.getInstance().init();
        }
        return instance;
    }
    public static final String pot_ksd_submit = "/user/submit";

    public static final String pot_login_auth = "/user/thirdSdkLogin";
    //CP 获取 订单

    public static final String FUC_SDK_EDIT_PAY_CREATE_ORDER = "/order/create";

    public static final String FUC_SEARCH_ORDER = "/order/orderQuery";

    public static final String FUC_SDK_SUBMIT_LOSS = "/user/report/loss/event";
    public static final String FUC_SDK_SUBMIT_ROLE = "/user/report/role/event";

    public interface ReqCompleteHandler{
        public void completeHandler(String content);
    }

    public void post(final String url, final Map reqMap, final ReqCompleteHandler handler){
        // Hops to a GUtils thread, and the request itself then runs on the HTTP thread pool.
        GUtils.runInThread(new Runnable() {
            @Override
            public void run() {

                // "json" requests use the given URL as is; others are prefixed with the domain
                String nowUrl = null;
                // reqMap must be non-null. If "dataType" is present, its value must be non-null
                // too. The key is sent along with the other form fields.
                if(reqMap.containsKey("dataType")){
                    if(reqMap.get("dataType").equals("json")) {
                        nowUrl = url;
                    }else {
                        nowUrl = getURL(url);
                    }
                }else{
                    nowUrl = getURL(url);
                }
                Log.d("Network URL = ", nowUrl);
                HttpClient.getInstance().post(nowUrl, reqMap, new IHttpClientListener(){
                    @Override
                    public void onSuccess(String content){
                        // With a null handler the response is dropped. On failure the handler gets
                        // null.
                        if(handler != null){
                            Log.d("Network ==== content", url);
                            handler.completeHandler(content);
                        }
                    }

                    @Override
                    public void onFail() {
                        Log.d("Network", "http request error");
                        if(handler != null){
                            handler.completeHandler(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * A non-empty domain from PluginManager takes priority over the default. For example,
     * FUC_SEARCH_ORDER becomes that domain followed by "/order/orderQuery".
     */
    public static String getURL(String url){
        if (PluginManager.getInstance().getDoMain().isEmpty()){
            return domain + url;
        }else {
            return PluginManager.getInstance().getDoMain() + url;
        }
    }

    /**
     * The report base is the SDK_PLATFORM_EVENT_SUBMIT setting from PluginManager when it is
     * non-empty, else the SDK_PLATFORM_EVENT_SUBMIT constant; the PluginManager domain is not used.
     */
    public static String getPlatformURL(String url){
        String platformUrl = PluginManager.getInstance().getPlatformUrl();
        return (platformUrl == null || platformUrl.isEmpty() ? SDK_PLATFORM_EVENT_SUBMIT : platformUrl) + url;
    }

}
