/*
 * Builds a payment request from the game's JSON, creates the order on the server, hands it to the
 * chosen payment route, and can later query the order's final status. There are two entry paths:
 * StartPayPresentController shows the built-in picker after initPayModel and setPayInfo fill in
 * shared state, while createOrder is called directly for third-party pay plugins. State is shared
 * through the singleton's public fields payModel, payItems, orderId and isWXPaying, so
 * initPayModel must run before setPayInfo or createOrder. Server replies arrive in Network
 * callbacks, UI work is posted to PluginManager's activity, and results reach the game through
 * SDKServiceReturn.
 */
package com.caldevia.sdklibrary.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.sdklibrary.Model.InPayItem;
import com.caldevia.sdklibrary.Model.InPayModel;
import com.caldevia.sdklibrary.ServiceType;
import com.caldevia.sdklibrary.controller.InPaymentWebController;
import com.caldevia.sdklibrary.controller.InPresentController;
import com.caldevia.sdklibrary.net.Network;
import com.caldevia.sdklibrary.net.utils.GUtils;
import com.caldevia.sdklibrary.pay.alipay.AlipayPugin;
import com.caldevia.sdklibrary.pay.wxpay.WXPayPlugin;
import com.caldevia.sdklibrary.sdkEnum.InPayType;
import com.caldevia.sdklibrary.sdkTools.InTool;
import com.caldevia.sdklibrary.utils.AndroidUserDefault;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InPayManager {

    private final static String TAG = "InPayManager";

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private final static InPayManager sharedInstance = new InPayManager();
    public static InPayManager getInstance(){
        return sharedInstance;
    }

    public InPayModel payModel = null;
    public ArrayList<InPayItem> payItems = null;
    public String orderId = null;
    /**
     * These numbers are sent to the server as payType; among them, only PAYTYPE_THIRD_PARTY
     * changes local behaviour, through getInpayItem.
     */
    public static int PAYTYPE_ALIPAY = 1;
    public static int PAYTYPE_WXPAY = 3;
    public static int PAYTYPE_THIRD_PARTY = 10;
    /**
     * Set when the in-app WX route starts and cleared when searchOrderStatus gets any response.
     */
    public boolean isWXPaying = false;
    public WHLPayResultListener resultListener;
    public interface WHLPayResultListener{
        void PayBackHandler(Map<String, String> result);
    }

    /**
     * Needs ActivityLifeCycleMgr to hold a current activity. It rebuilds the model and the pay
     * items, then opens InPresentController with show_view set to show_view_pay.
     */
    public void StartPayPresentController(String s){
        initPayModel(s);
        setPayInfo();
        Activity activity = ActivityLifeCycleMgr.getInstance().getCurrentActivity();
        Intent intent = new Intent(activity, InPresentController.class);
        Bundle bundle = new Bundle();
        bundle.putString("show_view", "show_view_pay");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The item is resolved before the request so that the callback knows which route to take. The
     * payType argument is only sent to the server; the route is decided by item.payType.
     */
    public void createOrder(final int payType, int orderType){
        final InPayItem item = getInpayItem(payType);

        //缺省非空检查
        Map<String, Object> reqParams = new HashMap<String, Object>();
        // orderType and payType are sent as strings, while the payModel fields are passed through
        // as stored.
        reqParams.put("orderType",orderType + "");
        reqParams.put("productID",payModel.productID);

        reqParams.put("roleID",payModel.roleID);
        reqParams.put("gameAppId", PluginManager.getInstance().getGameAppId());
        reqParams.put("serverName",payModel.serverName);
        reqParams.put("accessToken", PluginManager.getInstance().accessToken);
        reqParams.put("serverID",payModel.serverID);
        reqParams.put("productName",payModel.productName);
        reqParams.put("productDesc",payModel.productDesc);
        reqParams.put("uid",payModel.userId);
        reqParams.put("payType",payType + "");
        reqParams.put("price",payModel.price);
        reqParams.put("extra",payModel.extra);
        reqParams.put("roleName",payModel.roleName);
        reqParams.put("osType","2");
        reqParams.put("notifyUrl",payModel.payNotifyUrl);
        reqParams.put("roleLevel",payModel.roleLevel);
        reqParams.put("subChannelID", PluginManager.getInstance().getChannelId());
        // The millisecond timestamp is part of the signed parameters, so each request gets a
        // different signature.
        reqParams.put("time", "" + System.currentTimeMillis());
        reqParams.put("vip",payModel.vip);
        reqParams.put("channelKey",payModel.channelKey);

        // Nulls are removed before signing, so the signature covers exactly the keys that are
        // posted; the sign key itself is added after the signature is computed.
        reqParams = removeEmpty(reqParams);
        Log.d(TAG, "=============== req ==== " + reqParams.toString());
        try {
            reqParams.put("sign",  GUtils.md5Sign(reqParams, PluginManager.getInstance().getAppKey()));
        } catch (Exception e) {
            InTool.ShowMessage(e.getMessage());
        }

        // postParams is the same map object that is sent, kept for the third-party route, which
        // adds orderId and orderInfo to it in the callback.
        final  Map<String, Object> postParams = reqParams;
        Network.getInstance().post("/order/create", reqParams, new Network.ReqCompleteHandler() {
            @Override
            public void completeHandler(String s) {
                try {

                    Log.d(TAG, "create ordler: res = " + s);
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    Log.d(TAG, "create ordler: code = " + code);
                    // Code 0 means the order was created; any other code hides the loading
                    // indicator and shows the server's reason.
                    if (code == 0){
                        postParams.put("orderId",json.get("orderId"));
                        postParams.put("orderInfo",json.get("orderInfo"));
                        InPayManager.getInstance().orderId = json.getString("orderId");

                        Log.d(TAG, "create ordler: payType = " + payType);
                        // The route is taken from the stored or synthesized item's payType, not
                        // from the payType argument.
                        if (item.payType == InPayType.PayTypeWXH5){

                            try {
                                // orderInfo is itself a JSON string, and its prepayId value is
                                // opened as the page URL.
                                String url = (String) json.get("orderInfo");
                                url = (String) new JSONObject(url).get("prepayId");
                                String orderNum = (String) json.get("orderId");
                                // The price is in hundredths of the currency unit: "600" gives
                                // 6.0, which the web page shows as "￥6.0". A non-numeric price
                                // throws, and the inner catch shows a payment failure.
                                String orderMoney = (Integer.parseInt(payModel.price) * 0.01) + "";
                                String productName = payModel.productName;
                                String payWay = "1";
                                openH5(url, orderNum, orderMoney, productName, payWay);

                            }catch (Exception e){
                                InTool.HiddenLoading();
                                InTool.ShowMessage("支付失败");
                            }
                        }else if ((item.payType == InPayType.PayTypeAliPayH5)){

                            String url = (String) json.get("orderInfo");
                            String orderNum = (String) json.get("orderId");
                            String orderMoney = (Integer.parseInt(payModel.price) * 0.01) + "";
                            String productName = payModel.productName;
                            // payWay "1" (WX H5) and "2" (AliPay H5) tell the web screen which of
                            // the two H5 routes it is showing.
                            String payWay = "2";
                            openH5(url, orderNum, orderMoney, productName, payWay);

                        }else if (item.payType == InPayType.PayTypeWXPay){
                            // The plugin receives the whole response body s, not just orderInfo,
                            // and is started on the UI thread because the callback may not run
                            // there.
                            PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WXPayPlugin wxPayPlugin = new WXPayPlugin();
                                    isWXPaying = true;
                                    wxPayPlugin.pay(PluginManager.getInstance().activity, s);
                                }
                            });
                        }else if (item.payType == InPayType.PayTypeAliPay){
                            PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlipayPugin alipayPugin = new AlipayPugin();
                                    alipayPugin.pay(PluginManager.getInstance().activity, s);
                                }
                            });
                        }else if (item.payType == InPayType.PayTypeThirdParty){
                            Log.d(TAG, "create ordler: third invoke....");
                            // The third-party plugin gets the signed request parameters plus
                            // orderId and orderInfo as one JSON object.
                            JSONObject jsonOrder = new JSONObject(postParams);
                            PluginManager.getInstance().getSdkPay().pay(jsonOrder.toString());

                        }
                    }else {
                        Log.d(TAG, "create ordler: fail....");
                        InTool.HiddenLoading();
                        InTool.ShowMessage(json.getString("reason"));
                    }
                }catch (Exception e){
                    Log.d(TAG, "create ordler: error...." + e.getMessage());
                    InTool.HiddenLoading();
                    InTool.ShowMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * For the third-party type this builds a fresh item. Otherwise it reads the item saved under
     * "app_pay_info", which setPayInfo seeds with its first entry when nothing is stored; the
     * result is null if nothing was ever saved.
     */
    public InPayItem getInpayItem(int payType){
        InPayItem item = null;
        if (payType == PAYTYPE_THIRD_PARTY){
            item = new InPayItem();
            item.payType = InPayType.PayTypeThirdParty;
        }else{
            item = (InPayItem)AndroidUserDefault.readObject(PluginManager.getInstance().activity, "app_pay_info");
        }
        return item;
    }

    /**
     * Scans every installed package for one fixed package name; returns false when the list is
     * null or nothing matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits 1000 ms before querying. new Handler() binds to the calling thread's Looper, so this
     * must be called from a thread that has one, such as the main thread.
     */
    public void searchOrderStatus(final String orderId){

        new Handler().postDelayed(new Runnable(){
            public void run() {
                Map<String, Object> reqParams = new HashMap<String, Object>();
                reqParams.put("gameAppId", PluginManager.getInstance().getGameAppId());
                reqParams.put("orderId",orderId);
                reqParams.put("time", "" + System.currentTimeMillis());
                reqParams.put("sign",  GUtils.md5Sign(reqParams, PluginManager.getInstance().getAppKey()));

                Network.getInstance().post("/order/orderQuery", reqParams, new Network.ReqCompleteHandler() {
                    @Override
                    public void completeHandler(String s) {
                        InTool.HiddenLoading();
                        isWXPaying = false;
                        try {
                            JSONObject json = new JSONObject(s);
                            Integer code = json.getInt("code");
                            Log.d("InPaymentWebController", "请求成功" + code);
                            if (code == 0) {

                                // Only the first entry of the orders array is read; an empty array
                                // throws and is reported as PayFail.
                                final JSONObject orderItem = (JSONObject) json.getJSONArray("orders").get(0);
                                final int status = orderItem.getInt("status");
                                int payType = orderItem.getInt("payType");
                                String productID = orderItem.getString("productID");
                                int orderId = orderItem.getInt("id");
                                String createDate = orderItem.getString("createDate");
                                String commitDate = orderItem.getString("commitDate");

                                final Map<String, Object> retMap = new HashMap<String, Object>();

                                retMap.put("status", status);
                                retMap.put("payType", payType);
                                retMap.put("productID", productID);
                                retMap.put("id", orderId);
                                retMap.put("createDate", createDate);
                                retMap.put("commitDate", commitDate);

                                Log.d("InPaymentWebController", "走关闭界面1");
                                PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run(){
                                        Log.d("InPaymentWebController", "走关闭界面");
                                        PluginManager.getInstance().presentController.closeViewController();

                                        // Status 3 counts as paid and is reported as PaySuccess,
                                        // with the order details map as text. Any other status
                                        // only shows a message and sends nothing to the game.
                                        if (status == 3){

                                            InTool.ShowMessage("支付成功");
                                            senderMsg(retMap.toString(), ServiceType.PaySuccess);
                                        }else{

                                            InTool.ShowMessage("订单未支付");

                                        }
                                    }
                                });


                            } else {
                                // A non-zero code closes the picker and reports PayFail with the
                                // server's reason.
                                PluginManager.getInstance().presentController.closeViewController();
                                Log.d("InPaymentWebController", "走关闭界面2");
                                InTool.ShowMessage(json.getString("reason"));
                                senderMsg(json.getString("reason"), ServiceType.PayFail);
                            }

                        } catch (Exception e) {
                            PluginManager.getInstance().presentController.closeViewController();
                            Log.d("InPaymentWebController", "json解析失败" + e.getMessage());
                            InTool.ShowMessage("json解析失败");
                            senderMsg(e.getMessage(),ServiceType.PayFail);
                        }
                    }

                });
            }
        }, 1000);
    }

    /**
     * Posted to the UI thread so that SDKServiceReturn is always called on the main thread,
     * whichever thread Network uses for its callbacks.
     */
    private void senderMsg(final String msg, final String serviceType){

        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKServiceReturn.getInstance().completeHandleCancel(msg, serviceType);
            }
        });


    }


    /**
     * Started from presentController, so the picker screen must already be registered in
     * PluginManager when an H5 route is chosen.
     */
    private void openH5(String url, String orderNum, String orderMoney, String productName, String payWay){
        AppCompatActivity dialog = PluginManager.getInstance().presentController;
        Intent intent = new Intent(dialog, InPaymentWebController.class);
        intent.putExtra("h5Url", url);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("orderMoney", "￥"+orderMoney);
        intent.putExtra("productName", productName);
        intent.putExtra("payWay", payWay);
        dialog.startActivity(intent);
    }

    /**
     * Only null values are dropped; empty strings such as payNotifyUrl "" stay and are signed and
     * sent. Example: {price:"600", vip:null} becomes {price:"600"}.
     */
    private static Map<String, Object> removeEmpty(Map<String,Object> retMap){
        Map<String, Object> result = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : retMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if(value != null){
                result.put(key, value);
            }
        }
        return result;
    }

    
    /**
     * Appends the two built-in choices to payItems, which initPayModel must have created. On first
     * use it stores the WX item as the default selection, then marks the selected item.
     */
    public void setPayInfo(){
        InPayItem item = new InPayItem();
        item.name = "微信支付";
        item.icon = "wxpay";
        item.payType = InPayType.PayTypeWXPay;

        payItems.add(item);

        InPayItem item2 = new InPayItem();
        item2.name = "支付宝支付";
        item2.icon = "alipay";
        item2.payType = InPayType.PayTypeAliPay;

        payItems.add(item2);

        Object o = AndroidUserDefault.readObject(PluginManager.getInstance().activity, "app_pay_info");
        if (o == null){
            AndroidUserDefault.saveObject(PluginManager.getInstance().activity, "app_pay_info", payItems.get(0));
        }
        updateSelectedStatus();
    }
    /**
     * Marks every item whose payType equals the saved selection and clears the rest; if none
     * matches, nothing is selected.
     */
    public void updateSelectedStatus(){
        InPayType payType = AndroidUserDefault.getSelectedPay();
        for(InPayItem item : payItems){
            if (item.payType == payType){
                item.isSelected = true;
            }else {
                item.isSelected = false;
            }
        }
    }

    /**
     * Replaces payItems and payModel on each call. Fields are read in order, so the first missing
     * key stops parsing and leaves the later fields null; the error is only logged, and
     * removeEmpty later drops those nulls.
     */
    public void initPayModel(String s){
        payItems = new ArrayList<InPayItem>();
        payModel = new InPayModel();
        try{
            JSONObject json = new JSONObject(s);
            payModel.price = json.getString("price");
            payModel.payNotifyUrl = "";
            payModel.productID = json.getString("productID");
            // productDesc is filled from productName, since no description key is read from the
            // input.
            payModel.productDesc = json.getString("productName");
            payModel.productName = json.getString("productName");
            payModel.extra = json.getString("extra");

            payModel.roleName = json.getString("roleName");
            payModel.roleID = json.getString("roleID");
            payModel.roleLevel = json.getString("roleLevel");
            payModel.serverID = json.getString("serverID");

            payModel.serverName = json.getString("serverName");
            payModel.vip = json.getString("vip");
            payModel.userId = json.getString("userId");
            payModel.channelKey = json.getString("channelKey");
        }catch (Exception e){

            Log.d("initPayModel","支付参数转换失败");

        }
    }
}
