/*
 * Runs an Alipay payment on a worker thread, then asks InPayManager to query the order status
 * through a Handler.
 */
package com.caldevia.sdklibrary.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.caldevia.sdklibrary.manager.InPayManager;
import com.caldevia.sdklibrary.net.utils.GUtils;

import java.util.Map;

import org.json.JSONObject;

public class AlipayPugin {

    private static final int SDK_PAY_FLAG = 1;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this plugin, so that
     * thread needs one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored; status comes from a query on InPayManager's stored
            // orderId, whichever path sent the message.
            InPayManager.getInstance().searchOrderStatus(InPayManager.getInstance().orderId);
        }
    };

    /**
     * orderInfo must be JSON whose "orderInfo" field holds the string passed to payV2.
     */
    public void pay(final Activity context, final String orderInfo){
        Log.d("","alipay orderInfo:"+orderInfo);
        GUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                PayTask paytask = new PayTask(context);

                try {
                    // A parse failure is logged, and the status query still follows.
                    JSONObject jsonObject = new JSONObject(orderInfo);
                    String orderInfoStr = jsonObject.getString("orderInfo");
                    // payV2 blocks until the Alipay flow finishes, which is why it runs off the
                    // calling thread.
                    Map<String, String> result = paytask.payV2(orderInfoStr, true);
                    Log.d("","alipay result:"+result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }catch (Exception e){
                    Log.d("","alipay result:"+e.getMessage());
                    mHandler.sendEmptyMessage(SDK_PAY_FLAG);
                }
            }
        });
    }
}
