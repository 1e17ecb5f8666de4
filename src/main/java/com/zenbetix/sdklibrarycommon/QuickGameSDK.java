/*
 * Bridges the game's plugin layer to the QuickSDK channel SDK through one lazily created instance.
 * Init reads the product code and key from PluginManager, registers the notifiers and then starts
 * the channel. Later results arrive on those notifiers, and most are passed on through
 * quickGameReturn, or only logged while it is null. Pay and role submission turn the game's
 * InPayParams and InUserExtraDate into QuickSDK order and role objects. Logout and account switch
 * both run the exit flow, whose success finishes the activity stored at init, so init must run
 * before exit, logout or role submission.
 */
package com.zenbetix.sdklibrarycommon;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.caldevia.sdklibrary.Model.InPayParams;
import com.caldevia.sdklibrary.Model.InUserExtraDate;
import com.caldevia.sdklibrary.SDKParams;
import com.caldevia.sdklibrary.ServiceType;
import com.caldevia.sdklibrary.SpecialEvent;
import com.caldevia.sdklibrary.manager.ActivityLifeCycleMgr;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.manager.SDKServiceReturn;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickGameSDK {
    public static final String TAG = "QuickGameSDK";
    /**
     * Passed to QuickSDK as the screen orientation before init; nothing in this class changes it
     * from true.
     */
    private boolean isLandscape = true;
    /**
     * Set once the channel init has been issued; initSDK clears it so the game's own call inits
     * again.
     */
    private boolean isInitSdk = false;
    private static QuickGameSDK instance;

    private Activity activity;
    private Sdk sdkInstance;
    private static Context context;
    private InPayParams payData;
    private InUserExtraDate userData;
    private String resourceAddress;
    private static final String GameRoleInfoTag = "CreateNewRole";
    /**
     * Receives every result the notifiers forward to the game; while it is null, those results are
     * only logged.
     */
    public SDKServiceReturn quickGameReturn = null;
    private String productCode;
    private String productKey;


    /**
     * Created on the first call; every caller then shares the same activity, notifiers and pay
     * state.
     */
    public static QuickGameSDK getInstance() {
        if(instance == null) {
            instance = new QuickGameSDK();
        }
        return instance;
    }

    /**
     * The passed params are not read; configuration always comes from PluginManager's sdkParams
     * and activity. This is the game's own init call, so it inits the channel again: the result
     * then reaches the game even when a lifecycle init ran before quickGameReturn was set.
     */
    public void initSDK(SDKParams params){
        isInitSdk = false;
        initQuickSDK();
    }

    /**
     * Needs PluginManager's sdkParams and activity set first, since sdkParams is read without a
     * null check; lifecycle code may call this repeatedly.
     */
    public void initQuickSDK() {
        SDKParams sdkParams = PluginManager.getInstance().sdkParams;
        activity = PluginManager.getInstance().activity;
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        sdkInstance = Sdk.getInstance();
        productCode = sdkParams.getString("productCode");
        productKey = sdkParams.getString("productKey");
        Log.d(TAG,"========productCode===========" + productCode);
        // Only whether the key is present is logged, never its value.
        Log.d(TAG,"========productKey===========" + (productKey != null && !productKey.isEmpty() ? "set" : "empty"));
        // Notifiers are registered before init so its result reaches the InitNotifier. After the
        // first call, repeat lifecycle calls still refresh activity, code and key but never init again.
        if(!isInitSdk){
            initQkNotifiers();
            sdkInstance.init(activity, productCode, productKey);
            isInitSdk = true;
        }


    }

    /**
     * 是否开启悬浮窗权限
     *
     * @param context 上下文
     *
     * @return 是否开启了悬浮窗权限
     */
    public boolean isOverlayPermission(Context context) {
        Log.d(TAG, "isOverlayPermission");
        return Settings.canDrawOverlays(context);
    }


    /**
     * Asks for phone-state and storage permissions together, with request code 1, when either is
     * missing; the answer goes to the activity's permission callback, not here. The overlay check
     * only logs and never opens a settings page. If the check throws, the catch block makes the
     * same request.
     */
    public void jumpToPermission() {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                if (!isOverlayPermission(activity)) {//悬浮窗权限
                    Log.d(TAG, "悬浮窗权限未被授予");
                }else{
                    Log.d(TAG, "悬浮窗权限已被授予");
                }
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 切换账号
     */
    public void switchLogin() {
        Log.d(TAG, "switchLogin  begin");
        // Switching account has no flow of its own: it goes through logout and so through exit,
        // which ends the activity once the channel reports a successful exit.
        logout();
    }

    public void login() {
        if (sdkInstance != null) {
            Log.d(TAG, "login  begin");
        }
        // Login and pay use the current activity from ActivityLifeCycleMgr rather than the one
        // stored at init.
        Activity activity = ActivityLifeCycleMgr.getInstance().getCurrentActivity();
        // The outcome arrives on the LoginNotifier registered at init, not as a return value.
        User.getInstance().login(activity);
    }

    /**
     * Returns only the simple class name of the topmost activity, so com.example.game.MainActivity
     * gives MainActivity, or null when no running task is listed.
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty())
            return (runningTaskInfos.get(0).topActivity.getClassName().split("\\."))[(runningTaskInfos.get(0).topActivity.getClassName().split("\\."))
                    .length - 1];
        return null;
    }

    /**
     * 注销（通过退出流程实现）
     */
    public void logout() {
        exit();

    }

    public void exit() {
        Log.d(TAG, "exit  begin");
        // When the channel shows its own exit dialog, its result goes to the ExitNotifier;
        // otherwise the game asks first, and Cancel leaves everything as it is. Both paths exit
        // with the activity stored at init, not the current one.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            //显示SDK自己的退出界面
            Sdk.getInstance().exit(activity);
        } else {
            //由游戏自己控制退出
            new AlertDialog.Builder(activity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定",
                            (dialog, which) -> {
                                //执行游戏退出操作
                                Sdk.getInstance().exit(activity);
                            })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    public void pay(InPayParams params) {

        Log.d(TAG, "pay  begin");
        // Each builder returns null only for null params.
        final OrderInfo orderInfo = getOrderInfo(params);
        if (orderInfo==null){
            Log.d(TAG, " pay fail : orderInfo is null ");
            return;
        }
        final GameRoleInfo roleInfo = getPayRoleInfo(params);
        if (orderInfo==null){
            Log.d(TAG, " pay fail : roleInfo is null ");
            return;
        }
        if (sdkInstance == null){
            Log.d(TAG, " pay fail : sdkInstance is null ");
        }
        // Kept so that PayNotifier.onSuccess can tell a pay was started from this instance; while
        // it is still null, a success is not forwarded to the game.
        payData = params;
        Log.d(TAG, "QuickGameSDK pay  PayParams"
                + " params.getServerId() = " + params.getServerId()
                + "params.getServerName() = " + params.getServerName()
                + " params.getRoleName() = " + params.getRoleName()
                + "params.getRoleId() = " + params.getRoleId()
                + "params.getRoleCreateTime() = " + roleInfo.getRoleCreateTime()
        );
        Log.d(TAG, "orderInfo getPrice  = " + orderInfo.getPrice()
                + "orderInfo.getExtension() = " + orderInfo.getExternalParams()
                +" orderInfo.getGoodsDesc() = " + orderInfo.getGoodsDesc()
                + "params.getOrderID() = " + params.getOrderID()
        );
        Log.d(TAG, "QuickGameSDK pay  roleInfo.getGameRoleID() = " + roleInfo.getGameRoleID()
                + "roleInfo.getGameRoleName() = " + roleInfo.getGameRoleName()
                + "roleInfo.getServerName() =" + roleInfo.getServerName()
                + "roleInfo.getServerID() = " + roleInfo.getServerID()
                + "params.getRoleCreateTime() = " + roleInfo.getRoleCreateTime()
        );
        Activity activity = ActivityLifeCycleMgr.getInstance().getCurrentActivity();
        // The result arrives on the PayNotifier registered at init, not here.
        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    /**
     * 创建QuickSDK定单
     */
    private OrderInfo getOrderInfo(InPayParams params) {
        if (params == null) {
            Log.d(TAG, "QuickGameSDK getOrderInfo fail, PayParams is null");
            return null;
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(params.getOrderID());//订单号
        orderInfo.setGoodsName(params.getProductName());
        orderInfo.setCount(params.getBuyNum());
        // 价格以分传入，换算为元，保留两位小数（舍去）
        BigDecimal bigDecimal = new BigDecimal(params.getPrice());
        // The price is taken as fen, so 1999 gives 19.99; ROUND_DOWN drops a third decimal rather
        // than rounding it, so a fractional input such as 199.9 would give 1.99, not 2.00.
        bigDecimal = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
        double orderAmount = bigDecimal.doubleValue();
        // The same yuan value is used for both the amount and the unit price.
        orderInfo.setAmount(orderAmount);// 支付金额，单位元
        orderInfo.setGoodsID(params.getProductId());//游戏商品ID
        orderInfo.setGoodsDesc(params.getProductDesc());
        orderInfo.setExtrasParams(params.getExtension());
        orderInfo.setPrice(orderAmount);//商品价格，单位元
        orderInfo.setCount(1);//购买数量
        orderInfo.setExtrasParams(params.getOrderID());//扩展参数，会在支付结果回调中反馈
        return orderInfo;
    }

    /**
     * 创建支付用的QuickSDK角色信息
     */
    private GameRoleInfo getPayRoleInfo(InPayParams params) {
        if (params == null) {
            Log.d(TAG, "QuickGameSDK getRoleInfo fail, PayParams is null");
            return null;
        }
        Log.d(TAG, "QuickGameSDK getPayRoleInfo 传参" + params.toString());
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(params.getServerId());//游戏区服ID
        roleInfo.setServerName(params.getServerName());//游戏服务器名称
        roleInfo.setGameRoleName(params.getRoleName());//当前角色名称
        roleInfo.setGameRoleID(params.getRoleId());//游戏角色ID
        // Numeric level and coin count become strings by concatenation, so level 35 gives "35".
        roleInfo.setGameUserLevel(params.getRoleLevel() + "");//游戏角色的等级
        roleInfo.setVipLevel(params.getVip());//当前用户的VIP等级
        roleInfo.setGameBalance(params.getCoinNum() + "");//游戏角色的游戏币数量
        // The party name slot carries the channel key from the pay params.
        roleInfo.setPartyName(params.getChannelKey());
        roleInfo.setRoleCreateTime(params.getRoleCreateTime());

        return roleInfo;
    }

    /**
     * 毫秒时间转日期
     */
    private String longToTimeString(long time) {
        // A new formatter is built on each call, using the default locale and the device time
        // zone, so 0 prints 1970-01-01 00:00:00 only on a UTC device.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 创建QuickSDK角色相关信息
     */
    private GameRoleInfo getRoleInfo(InUserExtraDate extraDate) {
        if (extraDate == null) {
            Log.d(TAG, "QuickGameSDK getRoleInfo fail, PayParams is null");
            return null;
        }
        GameRoleInfo roleInfo = new GameRoleInfo();
        // Server ID and VIP arrive as numbers here and are turned into strings.
        roleInfo.setServerID(extraDate.getServerID() + "");//游戏区服ID
        roleInfo.setServerName(extraDate.getServerName());//游戏服务器名称
        roleInfo.setGameRoleID(extraDate.getRoleID());//游戏角色ID
        roleInfo.setGameRoleName(extraDate.getRoleName());//当前角色名称
        roleInfo.setGameUserLevel(extraDate.getRoleLevel() + "");//游戏角色的等级
        roleInfo.setVipLevel(extraDate.getVip() + "");//当前用户的VIP等级
        if (extraDate.getDataType() == InUserExtraDate.TYPE_CREATE_ROLE) {//创建角色时记录创建时间（毫秒）
            Log.e(TAG, "QuickGameSDK submitExtraData TYPE_CREATE_ROLE");
            // Creation time is stored as a millisecond string; other data types leave the creation
            // time unset.
            roleInfo.setRoleCreateTime(System.currentTimeMillis() + "");
        }
        roleInfo.setPartyName("无");
        roleInfo.setPartyId(extraDate.getPartyID());
        roleInfo.setPartyName(extraDate.getPartyName());
        roleInfo.setGameRoleGender(String.valueOf(extraDate.getRoleGender()));//游戏角色性别
        roleInfo.setGameRolePower(String.valueOf(extraDate.getPower()));//游戏角色的战力
        roleInfo.setPartyRoleName(extraDate.getPartyMasterName());//工会(帮派)职位名称
        roleInfo.setProfessionId(extraDate.getProfessionID());//游戏角色的职业ID
        roleInfo.setProfession(extraDate.getProfessionName());//游戏角色的职业名称

        return roleInfo;
    }

    /**
     * 提交游戏用户信息到渠道
     * 13：创建角色
     * 14：进入游戏
     * 15：等级提升
     */
    public void submitExtraData(InUserExtraDate extraDate) {
        if (extraDate == null) {
            Log.d(TAG, "QuickGameSDK submitExtraData fail, UserExtraData is null");
            return;
        }
        Log.d(TAG, "QuickGameSDK submitExtraData extraData.getDataType() ==== " + extraDate.getDataType());
        userData = extraDate;
        final GameRoleInfo roleInfo = getRoleInfo(extraDate);
        if (roleInfo == null) {
            Log.d(TAG, "QuickGameSDK submitExtraData fail, roleInfo is null");
            return;
        }
        if (sdkInstance == null){
            Log.d(TAG, " submitExtraData fail : sdkInstance is null ");
            return;
        }
        // Only create-role, enter-game and level-up reach the channel, and create-role alone
        // passes true as the third argument; any other type is dropped after the role is built.
        if (extraDate.getDataType() == InUserExtraDate.TYPE_CREATE_ROLE) {
            Log.e(TAG, "QuickGameSDK submitExtraData TYPE_CREATE_ROLE");
            User.getInstance().setGameRoleInfo(activity, roleInfo, true);
        } else if (extraDate.getDataType() == InUserExtraDate.TYPE_ENTER_GAME) {
            Log.e(TAG, "QuickGameSDK submitExtraData TYPE_ENTER_GAME");
            User.getInstance().setGameRoleInfo(activity, roleInfo,false);
        } else if (extraDate.getDataType() == InUserExtraDate.TYPE_LEVEL_UP) {
            Log.e(TAG, "QuickGameSDK submitExtraData TYPE_LEVEL_UP");
            User.getInstance().setGameRoleInfo(activity, roleInfo,false);
        }
    }


    /**
     * 注册QuickSDK回调
     */
    private void initQkNotifiers() {
        // All notifiers are set in one chain on the QuickSDK singleton, so a second call replaces
        // them; initQuickSDK calls this only while isInitSdk is false.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "初始化成功");
                if (quickGameReturn != null) {
                    quickGameReturn.SendToGameMessage(ServiceType.InitSuccess,"init success");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "初始化失败:" + code);
                if (quickGameReturn != null) {
                    quickGameReturn.SendToGameMessage(ServiceType.InitFail,"init failed");
                }

            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored, so the game hears nothing for that login.
                if (userInfo != null) {
                    Log.d(TAG, "登陆成功"
                            + "\n\r" + "UserID:  " + userInfo.getUID()
                            + "\n\r" + "UserName:  " + userInfo.getUserName()
                    );
                    String uid = userInfo.getUID();
                    String platformUserId = userInfo.getPlatformUid();
                    String token = userInfo.getToken();
                    // The game receives JSON of the form {"uid":…,"token":…} plus the token on its
                    // own.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("uid",uid);
                        obj.put("token",token);

                        if (quickGameReturn != null) {
                            quickGameReturn.LoginCompleteHandleSuccess(obj.toString(),token,ServiceType.LoginSuccess,true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {
                // A cancelled login is only logged; no message goes to the game.
                Log.d(TAG, "取消登陆");
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "登陆失败:" + code);
                if (quickGameReturn != null) {
                    quickGameReturn.SendToGameMessage(ServiceType.LoginFail,"login failed");
                }
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "注销成功");
                if (quickGameReturn != null) {
                    quickGameReturn.SendToGameMessage(ServiceType.LogoutSuccess,"Logout success");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "注销失败:" + code);
                if (quickGameReturn != null) {
                    quickGameReturn.SendToGameMessage(ServiceType.LogoutFail,"Logout failed");
                }
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d(TAG, "切换账号成功"
                            + "\n\r" + "UserID:  " + userInfo.getUID()
                            + "\n\r" + "UserName:  " + userInfo.getUserName()
                    );
                    // A successful switch runs the exit flow through logout rather than reporting
                    // the new account to the game.
                    logout();
                }

            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "切换账号失败:" + code);

            }

            @Override
            public void onCancel() {
                Log.d(TAG, "取消切换账号");

            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID + ",extrasParams:" + extrasParams);
                if (payData == null) {
                    Log.d(TAG, "支付成功，payData: is null");
                    return;
                }
                if (quickGameReturn != null) {
                    quickGameReturn.SendToGameMessage(ServiceType.PaySuccess,"pay success");
                }

            }

            @Override
            public void onCancel(String cpOrderID) {
                // A cancelled pay is only logged; the game gets neither PaySuccess nor PayFail.
                Log.d(TAG, "支付取消，cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String extrasParams) {
                Log.d(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                if (quickGameReturn != null) {
                    quickGameReturn.SendToGameMessage(ServiceType.PayFail,"pay failed");
                }

            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess：");
                // Finishes the activity stored at init, which ends the game screen after either
                // exit path.
                activity.finish();
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "退出失败：" + code);
            }
        });
    }

    public void specialEvent(SpecialEvent event){
        // Only an event named CreateNewRole is handled; other names are ignored.
        if (event.getName().equals(GameRoleInfoTag)){
            setGameInfo(event.getParam());
        }
    }

    /**
     * The event parameter is not read: the channel gets an empty GameRoleInfo with the create-role
     * flag set.
     */
    private void setGameInfo(Object param){
        //创建角色信息
        GameRoleInfo roleInfo = new GameRoleInfo();
        // 设置角色信息
        User.getInstance().setGameRoleInfo(activity, roleInfo, true);
    }

    public void configResResourceAddress(){

    }




}
