/*
 * Creates a WeChat API instance and registers the app ID with it on every broadcast received;
 * nothing is kept between broadcasts.
 */
package com.caldevia.sdklibrary.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {		
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null, false);
		
		msgApi.registerApp("YOUR_WX_APP_ID");
	}
}
