/*
 * Starts WeChat payments. pay creates and registers the IWXAPI on first use, checks that WeChat is
 * installed, then payInternal builds and sends a PayReq from JSON order data. The outcome comes
 * back later when the host passes the returned intent to handleIntent with its own event handler;
 * onResp only logs. handleIntent relies on mWXApi, which only pay creates, so pay must run first.
 * Failures on the install check and in payInternal hide the loading view, show a message and clear
 * InPayManager.isWXPaying.
 */
package com.caldevia.sdklibrary.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldevia.sdklibrary.manager.InPayManager;
import com.caldevia.sdklibrary.sdkTools.InTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXPayPlugin {
	
	private static final int SDK_PAY_FLAG = 2;
	private IWXAPI mWXApi;
	private Activity context;
	/**
	 * Guards the one-time creation and registration of mWXApi on the first pay call.
	 */
	private boolean inited = false;

	public void pay(Activity activity, String payData){
		context = activity;
		
		try{
			if(! inited){
				inited = true;
				mWXApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WX_APP_ID");
				mWXApi.registerApp("YOUR_WX_APP_ID");
			}
			
			// Without WeChat installed, the flow ends here with a prompt to install the client.
			if (!mWXApi.isWXAppInstalled()) {
				InTool.HiddenLoading();
				InTool.ShowMessage("请安装微信客户端");
				InPayManager.getInstance().isWXPaying = false;
				return;
			}
			
			payInternal(activity, payData);
		}catch(Exception e){
			Log.e("", "" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unused")
	private void payInternal(Activity activity, String payData) {

		// payData needs "orderId" and an "orderInfo" string that itself parses as JSON with
		// prepayId, nonceStr, timeStamp and sign. A missing field stops before sendReq, after
		// orderId may already be stored, and ends the WeChat payment with 支付失败.
		try{
			// 解析json
			JSONObject jo = new JSONObject(payData);
			JSONObject orderInfo = new JSONObject(jo.getString("orderInfo"));
			InPayManager.getInstance().orderId = jo.getString("orderId");

			String nonceStr = orderInfo.getString("nonceStr");
			String timeStamp = orderInfo.getString("timeStamp");

			Map<String,String> data = new HashMap<String,String>();
			data.put("appid", "YOUR_WX_APP_ID");
			data.put("partnerid", "YOUR_WX_PARTNER_ID");
			data.put("prepayid", orderInfo.getString("prepayId"));
			// The same fixed package value is repeated in req.packageValue.
			data.put("package", "Sign=WXPay");
			data.put("noncestr", nonceStr);
			data.put("timestamp", timeStamp);

			String sign = orderInfo.getString("sign");
			Log.d("", "weixin pay sign : " + sign);

			PayReq req = new PayReq();
			req.appId			= "YOUR_WX_APP_ID";
			req.partnerId		= "YOUR_WX_PARTNER_ID";
			req.prepayId		= orderInfo.getString("prepayId");
			req.packageValue	= "Sign=WXPay";
			req.nonceStr		= nonceStr;
			req.timeStamp		= timeStamp;
			// The signature is taken as-is from the server data; nothing is signed here.
			req.sign			= sign;

			// Hands the request to the WeChat app; the result arrives later through handleIntent.
			mWXApi.sendReq(req);
		}catch(Exception ex){
			InTool.HiddenLoading();
			InTool.ShowMessage("支付失败");
			InPayManager.getInstance().isWXPaying = false;
		}
	}

	/**
	 * Throws if pay has never run, since mWXApi is still null then.
	 */
	public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
		mWXApi.handleIntent(intent, eventHandler);		
	}

	/**
	 * Only logs; it neither clears isWXPaying nor queries the order.
	 */
	public void onResp(BaseResp result) {
		
		Log.d("", "weixin pay callback resp:" + result.errCode + ";msg:" + result.errStr);
	}
}
