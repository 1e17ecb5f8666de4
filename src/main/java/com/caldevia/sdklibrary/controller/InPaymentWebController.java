/*
 * Hosts the shop's order page in a full-screen WebView and gives it a JavaScript bridge that acts
 * only while the current page lies under the shop origin. onCreate keeps the order number and pay
 * way from the launching Intent and loads the order page with a Referer header. The WebViewClient
 * records each started page URL in pageUrl, which every bridge method checks before doing
 * anything. When the page reports completion, pay way "2" queries the order at once, while any
 * other pay way sets wxPagePullUp so that onResume runs the query instead. The query result closes
 * this screen and the presenting controller, and success or failure goes to SDKServiceReturn on
 * the host activity's UI thread.
 */
package com.caldevia.sdklibrary.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.sdklibrary.R;
import com.caldevia.sdklibrary.ServiceType;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.manager.SDKServiceReturn;
import com.caldevia.sdklibrary.net.Network;
import com.caldevia.sdklibrary.net.utils.GUtils;
import com.caldevia.sdklibrary.sdkTools.InTool;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InPaymentWebController extends AppCompatActivity {
    WebView webview;
    /**
     * Base address of the order page; it ends in '?' so a query string can be appended directly,
     * as onCreate does with payStatus=1.
     */
    private final String payUrl = "https://shop.example/m_order.html?";
    /**
     * Copied from the "orderNum" extra in onCreate and sent as "orderId" in every order query.
     */
    private String orderId = null;
    private String payWay = null;
    /**
     * Set by payCompletion for any pay way other than "2"; nothing here clears it, so once set
     * every later onResume repeats the order query.
     */
    private boolean wxPagePullUp;
    // 当前页面地址, 只有商城页面可以调用AndroidInterface
    private volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_in_payment_web_controller);

        webview = findViewById(R.id.web_view);
        WebSettings webSettings = webview.getSettings(); //获取WebView的所有配置信息
        webSettings.setJavaScriptEnabled(true);//js交互
        webview.setWebViewClient(new webViewClient());
        // The bridge stays attached to every page this WebView loads, which is why each of its
        // methods checks pageUrl before acting.
        webview.addJavascriptInterface(new JsInteration(), "AndroidInterface");
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(false);//关闭DomStorage

        Intent intent = getIntent();
        // Only the order number and pay way are kept in fields; paymentParams rereads the other
        // extras from the Intent on each call.
        String orderNum = intent.getStringExtra("orderNum");
        String payWay = intent.getStringExtra("payWay");
        orderId = orderNum;
        this.payWay = payWay;

        // Double-brace initialisation makes an anonymous HashMap subclass holding the single
        // Referer header sent with the first load.
        Map<String, String> extraHeaderData = new HashMap<String, String>() {
            {
                put("Referer", "https://shop.example");
            }
        };
        // The first load uses payStatus=1, while the redirect address built in paymentParams
        // carries payStatus=0.
        webview.loadUrl(payUrl + "payStatus=1", extraHeaderData);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("onRestart", "onRestart");

    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d("onPause", "Override");
    }

    /**
     * 关闭时使用自定义过渡动画
     */
    @Override
    public void finish() {
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("onStart", "onStart");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume", "onResume");
        // The query runs here only after payCompletion has set the flag, which happens for pay
        // ways other than "2".
        if (this.wxPagePullUp) {
            searchOrderStatus();
        }
    }

    /**
     * The sign is computed from the map while it still holds its three other entries plus the app
     * key, so "sign" is put in last and is not part of its own input. "time" is the current epoch
     * milliseconds. The loading dialog shown below is hidden first thing in the response handler,
     * whatever the outcome.
     */
    private void searchOrderStatus() {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("gameAppId", PluginManager.getInstance().getGameAppId());
        reqMap.put("orderId", this.orderId);
        reqMap.put("time", System.currentTimeMillis() + "");
        reqMap.put("sign", GUtils.md5Sign(reqMap, PluginManager.getInstance().getAppKey()));
        InTool.ShowLoadingWithMessage(this, "订单确认中...");
        // The POST is started through GUtils.runInThread. The success branch posts its UI work to
        // the host activity's UI thread, while the error and exception branches call finish and
        // closeViewController directly from the handler.
        GUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                Network.getInstance().post("/order/orderQuery", reqMap, new Network.ReqCompleteHandler() {
                    @Override
                    public void completeHandler(String msg) {
                        InTool.HiddenLoading();
                        try {
                            JSONObject json = new JSONObject(msg);
                            int code = json.getInt("code");
                            Log.d("InPaymentWebController", "请求成功" + code);
                            // Code 0 means the query succeeded, and only the first entry of
                            // "orders" is read. Any other code shows the server's "reason" and
                            // reports it as PayFail.
                            if (code == 0) {
                                JSONArray orders = json.getJSONArray("orders");
                                JSONObject order = (JSONObject) orders.get(0);
                                final int status = order.getInt("status");
                                int payType = order.getInt("payType");
                                String productId = order.getString("productID");
                                int id = order.getInt("id");
                                String createDate = order.getString("createDate");
                                String commitDate = order.getString("commitDate");

                                // The order fields are copied into a map whose toString() becomes
                                // the message sent with PaySuccess.
                                final Map<String, Object> resultMap = new HashMap<String, Object>();
                                resultMap.put("status", status);
                                resultMap.put("payType", payType);
                                resultMap.put("productID", productId);
                                resultMap.put("id", id);
                                resultMap.put("createDate", createDate);
                                resultMap.put("commitDate", commitDate);

                                Log.d("InPaymentWebController", "走关闭界面1");
                                PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("InPaymentWebController", "走关闭界面");
                                        finish();
                                        PluginManager.getInstance().presentController.closeViewController();
                                        // Status 3 is the only value treated as paid. For example,
                                        // status 3 shows a success message and sends PaySuccess,
                                        // while status 1 only shows that the order is unpaid and
                                        // sends nothing to SDKServiceReturn.
                                        if (status == 3) {
                                            InTool.ShowMessage("支付成功");
                                            senderMsg(resultMap.toString(), ServiceType.PaySuccess);
                                        } else {
                                            InTool.ShowMessage("订单未支付");
                                        }
                                    }
                                });
                            } else {
                                finish();
                                PluginManager.getInstance().presentController.closeViewController();
                                Log.d("InPaymentWebController", "走关闭界面2");
                                InTool.ShowMessage(json.getString("reason"));
                                senderMsg(json.getString("reason"), ServiceType.PayFail);
                            }
                        } catch (Exception e) {
                            finish();
                            PluginManager.getInstance().presentController.closeViewController();
                            Log.d("InPaymentWebController", "json解析失败" + e.getMessage());
                            InTool.ShowMessage("json解析失败");
                            senderMsg(e.getMessage(), ServiceType.PayFail);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a result to SDKServiceReturn.completeHandleCancel on the host activity's UI thread, so
     * it can be called from the network handler or from bridge methods.
     */
    private void senderMsg(final String msg, final String serviceType) {
        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKServiceReturn.getInstance().completeHandleCancel(msg, serviceType);
            }
        });
    }

    /**
     * 自定义WebViewClient用于截取页面情况
     */
    public class webViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            super.onPageStarted(webView, s, favicon);
            // pageUrl is volatile because bridge methods read it on the WebView's JavaScript
            // thread, while this callback writes it on the UI thread.
            pageUrl = s;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * 非http链接交给系统打开，http链接带referer头在当前WebView加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String urlS = webResourceRequest.getUrl().toString();
            try {
                if (!(urlS.startsWith("http:") || urlS.startsWith("https:"))) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlS));
                    InPaymentWebController.this.startActivity(intent);
                } else {
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("referer", "https://shop.example");
                    webView.loadUrl(urlS, extraHeaders);
                }
                // Returning true tells the WebView not to load the URL itself, because this branch
                // has already started its own load or handed the URL to another app.
                return true;
            } catch (Exception ex) {
                webView.loadUrl(urlS);
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        }
    }

    public class JsInteration {
        /**
         * Reads pageUrl once into a local so both checks see the same value. A null URL, before
         * any page has started, counts as not a shop page. The trailing slash in the prefix stops
         * a longer host name that merely begins with the same text from matching.
         */
        private boolean isShopPage() {
            String url = pageUrl;
            return url != null && url.startsWith("https://shop.example/");
        }

        @JavascriptInterface
        //供js调用的方法
        public void closePage() {
            // Reports the cancellation as PayFail before closing; finish() also applies the custom
            // transition.
            if (!isShopPage()) return;
            senderMsg("取消支付", ServiceType.PayFail);
            finish();
        }

        @JavascriptInterface
        public void showLoading() {
            if (!isShopPage()) return;
            InTool.ShowLoadingWithMessage(InPaymentWebController.this, "请稍等...");
        }

        @JavascriptInterface
        public void hiddenLoading() {
            if (!isShopPage()) return;
            InTool.HiddenLoading();
        }

        @JavascriptInterface
        public void payCompletion() {
            if (!isShopPage()) return;
            // payWay is the field taken from the launch Intent. "2" queries the order immediately,
            // and any other value defers the query to onResume through wxPagePullUp.
            if (payWay.equals("2")) {
                searchOrderStatus();
            } else {
                wxPagePullUp = true;
            }
        }

        @JavascriptInterface
        public String paymentParams() {
            // An empty string is returned both for pages outside the shop origin and for any
            // failure while building the JSON.
            if (!isShopPage()) return "";
            Map<String, Object> resultMap = new HashMap<>();
            Intent intent = getIntent();
            try {
                // The return address is URL-encoded so its own '?' and '=' stay inside one
                // redirect_url value. It is joined with '&', so the h5Url extra must already
                // contain a query string.
                String redirect = URLEncoder.encode("https://shop.example/m_order.html?payStatus=0", "UTF-8");
                String h5Url = intent.getStringExtra("h5Url") + "&redirect_url=" + redirect;
                String orderNum = intent.getStringExtra("orderNum");
                String orderMoney = intent.getStringExtra("orderMoney");
                String productName = intent.getStringExtra("productName");
                String payWay = intent.getStringExtra("payWay");

                resultMap.put("h5Url", h5Url);
                resultMap.put("orderNum", orderNum);
                resultMap.put("orderMoney", orderMoney);
                resultMap.put("productName", productName);
                resultMap.put("payWay", payWay);
                // The JSON holds the keys h5Url, orderNum, orderMoney, productName and payWay,
                // taken from the launch Intent.
                return new JSONObject(resultMap).toString();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
