/*
 * Acts as the screen that receives WeChat SDK callbacks: each new intent goes to the plugin's
 * handleIntent with this activity as the event handler, and pay responses are passed to the
 * plugin's onResp before the activity closes.
 */
package com.caldevia.sdklibrary.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.caldevia.sdklibrary.pay.wxpay.WXPayPlugin;

/**
 * 微信支付的回调页面activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    protected WXPayPlugin mWXPayPlugin = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // the plugin is only present when a subclass has set it
        if (mWXPayPlugin != null) {
            mWXPayPlugin.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXPayEntryActivity", "weixin send req...");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "weixin pay onResp:" + resp.errCode);
        // Only pay-type responses reach the plugin, and only when a plugin is set; any other
        // response goes straight to finish().
        if (mWXPayPlugin != null && resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            try {
                // Exceptions from the plugin are caught and printed so the finish() below still
                // runs.
                mWXPayPlugin.onResp(resp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every response, so the activity closes after each callback whatever its type.
        finish();
    }
}
