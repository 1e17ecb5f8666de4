/*
 * Handles a pay request given as JSON. It parses the request into InPayParams and fills a missing
 * or empty role creation time with the current time. It then hands the params to QuickGameSDK on
 * the UI thread of the activity held by PluginManager.
 */
package com.zenbetix.sdklibrarycommon;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.caldevia.sdklibrary.Inter.ISDKPay;
import com.caldevia.sdklibrary.Model.InPayParams;
import com.caldevia.sdklibrary.Plugin;
import com.caldevia.sdklibrary.manager.PluginManager;

public class ZenbetixPay extends Plugin implements ISDKPay {

    @Override
    public void pay(String str) {

        Log.d("ZenbetixPay", "=================== pay str ========" + str);
        final InPayParams params = JSON.parseObject(str, InPayParams.class);

        if (params.getRoleCreateTime() == null || params.getRoleCreateTime().isEmpty()) {
            Log.d("ZenbetixPay", "========== params.getRoleCreateTime()" + params.getRoleCreateTime());
            try {
                // The fallback is the current epoch time in milliseconds, stored as a decimal
                // string.
                params.setRoleCreateTime("" +  System.currentTimeMillis());
            } catch (Exception e) {
                Log.d("ZenbetixPay", "=================== pay str to json failed ========");
            }
        }

        // params is final so the Runnable can capture it, and the SDK pay call runs only after
        // this method has returned.
        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                QuickGameSDK.getInstance().pay(params);
            }
        });

    }
}
