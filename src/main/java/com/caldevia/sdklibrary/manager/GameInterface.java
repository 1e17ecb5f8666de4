/*
 * Exposes the SDK's game-facing entry points, mostly as static methods, and routes each one to the
 * login, payment or statistics plugin held by PluginManager or to InPayManager. Payment chooses
 * one of three routes, based on whether a pay plugin exists and what its class name contains. OAID
 * lookup is gated by a per-instance flag set through setOaidEnable or loadLibrary; the value is
 * then served from the SPMgr cache, or fetched from OAIDMgr and cached. Network type and free disk
 * space are read from HifunInterface and handed back through an IntergrationInterface callback.
 */
package com.caldevia.sdklibrary.manager;

import android.util.Log;

import com.caldevia.driveInfo.HifunInterface;
import com.caldevia.sdklibrary.Inter.IActivityLifeCycle;
import com.caldevia.sdklibrary.Inter.IntergrationInterface;
import com.caldevia.sdklibrary.Inter.OnGetOaidCallback;
import com.caldevia.sdklibrary.MainActivity;
import com.caldevia.sdklibrary.oaid.OAIDMgr;

public class GameInterface {

    /**
     * Created lazily by getInstance; only the instance methods (OAID, network, disk) use its
     * state, since the rest are static.
     */
    public static GameInterface instance = null;
    private static String Tag = "GameInterface";
    private boolean oaidEnableStatus = false; //oaid开关

    public GameInterface(){

    }
    public static GameInterface getInstance(){
        if (instance == null){
            Log.d(Tag,"=================GameInterface==================");
            instance = new GameInterface();
        }
        return instance;
    }
    private static void initByteHugeAmount(){

    }
    /**
     * The user plugin is initialized first, with PluginManager's sdkParams. The statistics plugin
     * is optional and is initialized with an empty string only when present.
     */
    public static void initSDK(){
        Log.d(Tag,"============init==================");
        PluginManager.getInstance().getSdkServiceUser().init(PluginManager.getInstance().sdkParams);
        Log.d(Tag,"============登录插件 init end==================");
        if (PluginManager.getInstance().getSDKStatistics() != null){
            Log.d(Tag,"============统计插件初始化==================");
            PluginManager.getInstance().getSDKStatistics().init("");
        }
    }
    public void checkAndRequestPermissions(String s) {
        MainActivity.checkAndRequestPermissions();
    }
    public void  specialEvent(String s){

    }
    public static void login(String s){
        Log.d(Tag,"============ login ============");
        PluginManager.getInstance().getSdkServiceUser().login(s);

    }
    public void loginFast(){

    }

    public static void switchAccount(){
        Log.d(Tag,"============ switchAccount ============");

        PluginManager.getInstance().getSdkServiceUser().switchAccount();

    }
    /**
     * Example of the routing: a pay plugin whose class name contains "WHLGamePay" gets the raw
     * JSON directly. Any other plugin gets an order created through InPayManager with the
     * third-party type (10) and order type 3, and the plugin is called once the server returns the
     * order. With no plugin at all, the built-in payment picker screen is shown.
     */
    public static void pay(String s){
        Log.d(Tag,"============ payParams ============" + s);

        if (PluginManager.getInstance().getSdkPay() != null){
            Log.d(Tag,"============ 不走通用支付 ============" + s);

            String className = PluginManager.getInstance().getSdkPay().getClass().getName();
            Log.d(Tag,"============ className ============" + className);
            if (className.contains("WHLGamePay")){
                Log.d(Tag,"============ HiFun Pay ============");
                PluginManager.getInstance().getSdkPay().pay(s);
            }else {
                // initPayModel must run before createOrder, because createOrder reads payModel's
                // fields to build the request.
                InPayManager.getInstance().initPayModel(s);
                InPayManager.getInstance().createOrder(InPayManager.PAYTYPE_THIRD_PARTY, 3);
            }

        }else {
            Log.d(Tag,"============ 走通用支付 ============" + s);
            InPayManager.getInstance().StartPayPresentController(s);
        }
    }
    public void quitGame(){
        PluginManager.getInstance().getSdkServiceUser().quitGame();
    }

    /**
     * The callback receives the value on the caller's thread, before this method returns.
     */
    public void getNetWorkingStatus(IntergrationInterface callback){
        int apnType = getAPNType();
        callback.CallBack(apnType);
    }

    public int getAPNType(){
        return HifunInterface.getAPNType();
    }

    public void getDiskFreeSpace(IntergrationInterface callback){
        long diskFreeSpace = getDiskFreeSpace();
        callback.CallBack(diskFreeSpace);

    }

    public long getDiskFreeSpace(){
        return HifunInterface.getDiskFreeSpace();
    }

    public static void logout(){
        Log.d(Tag,"============ logout ============");

        PluginManager.getInstance().sdkServiceUser.logout();
    }
    /**
     * Role data goes to the platform statistics first, then to the optional statistics plugin,
     * then to the user plugin.
     */
    public static void submitRoleInfo(String s){
        Log.d(Tag,"============ submitRoleInfo ============" + s);

        InStatisticsManager.getInstance().platformEventSubmit(s);

        if (PluginManager.getInstance().getSDKStatistics() != null){
            PluginManager.getInstance().getSDKStatistics().submitData(s);
        }
        PluginManager.getInstance().sdkServiceUser.submitRoleInfo(s);

    }
    public void release(){

    }
    public static void submitExtraData(String s){
        Log.d(Tag,"============ submitExtraData ============" + s);

        PluginManager.getInstance().sdkServiceUser.submitExtraData(s);
    }
    public void AuthenticationCallback(){

    }

    public void initSDKData(){

    }
    public void showCenter(){

    }
    public void restartApplication(){

    }

    public void setOaidEnable(boolean flag){
        oaidEnableStatus = flag;
    }

    /**
     * Sets the same flag as setOaidEnable, but also loads the OAID library when enabling; passing
     * false only turns lookups off.
     */
    public void loadLibrary(boolean flag){
        oaidEnableStatus = flag;
        if (flag){
            // 初始化
            OAIDMgr.getInstance().loadLibrary();
        }
    }

    /**
     * Every path ends in one onCompleted call. It passes "" when the flag is off, the cached value
     * when SPMgr holds a non-empty one, and otherwise whatever OAIDMgr later hands to onIdsValid.
     */
    public void getHiFunOaid(final OnGetOaidCallback onGetOaidCallback){
        if (!oaidEnableStatus){
            onGetOaidCallback.onCompleted("");
            return;
        }

        String localOaid = SPMgr.getInstance().getHiFunOaid();
        Log.i(Tag,"localOaid = " + localOaid);
        if (null == localOaid || localOaid.isEmpty()){
            OAIDMgr.getInstance().getHiFunOaid(new OAIDMgr.AppIdsUpdater() {
                @Override
                public void onIdsValid(String oaid) {
                    Log.i(Tag, "oaid-- ids = " + oaid);
                    // Only a non-empty OAID is cached, so a failed fetch is tried again on the
                    // next call; null is turned into "" for the caller.
                    if (null == oaid || oaid.isEmpty()) {
                        oaid = "";
                    }else {
                        SPMgr.getInstance().saveHiFunOaid(oaid);
                    }
                    onGetOaidCallback.onCompleted(oaid);
                }
            });
        }else{
            onGetOaidCallback.onCompleted(localOaid);
        }
    }

    /**
     * Same reflective lookup as in ActivityLifeCycleMgr: each call returns a new instance, or null
     * with a logged message when loading fails.
     */
    public IActivityLifeCycle getActivityAction(){
        IActivityLifeCycle activityLifeCycle = null;
        try{
            Class<?> mClass = Class.forName("com.zenbetix.sdklibrarycommon.ActivityAction");
            Log.d("PluginManager =============== ", "com.zenbetix.sdklibrarycommon.ActivityAction");
            activityLifeCycle = (IActivityLifeCycle) mClass.newInstance();
        }catch (Exception exception){
            Log.d(Tag, "Exception = " + exception.getMessage());
        }
        return activityLifeCycle;
    }
}
