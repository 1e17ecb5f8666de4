/*
 * Exercises the SDK's own screens under Robolectric, with a fresh platform server for each test.
 * It covers the agreement screen with its two links, the built-in pay screen with Alipay and
 * WeChat, the pay container when it is not on top, the H5 pay page's JavaScript bridge, the OAID
 * cache, the WeChat callback page, and the analytics manager's fan-out to plugins. topOfTaskIs
 * fakes ActivityManager's task list, because InPresentController behaves differently depending on
 * what the task reports on top, as the "from below" test shows.
 */
package com.caldevia.sdklibrary.controller;

import static com.caldevia.sdklibrary.Host.ORDER;
import static com.caldevia.sdklibrary.Host.awaitGameMessage;
import static com.caldevia.sdklibrary.Host.gameMessages;
import static com.caldevia.sdklibrary.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.Inter.IAnalytics;
import com.caldevia.sdklibrary.MainActivity;
import com.caldevia.sdklibrary.Model.WHLOrder;
import com.caldevia.sdklibrary.Model.WHLRoleData;
import com.caldevia.sdklibrary.R;
import com.caldevia.sdklibrary.UnityMainActivity;
import com.caldevia.sdklibrary.manager.GameInterface;
import com.caldevia.sdklibrary.manager.InPayManager;
import com.caldevia.sdklibrary.manager.SPMgr;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.manager.WHLAnalyticsMgr;
import com.caldevia.sdklibrary.view.InFragmentAgreement;
import com.caldevia.sdklibrary.view.InPayFragment;
import com.caldevia.sdklibrary.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's own screens and the device paths, with the real manifest, layouts and assets.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private PlatformServer server;

    @Before
    public void startPlatform() throws Exception {
        // Each test gets its own server, so request lists such as /order/create start with this
        // test's calls.
        server = PlatformServer.start();
    }

    /** As on a device, the screen being started is the top of this app's task. */
    private static void topOfTaskIs(Class<? extends Activity> activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), activity);
        ActivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        // The task list is replaced by a single task, so each call overrides whatever top an
        // earlier call set.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    @Test
    public void agreementLinksBothTextsAndAgreeingStartsTheGameOnce() {
        // With the flag set, MainActivity must open the container with the agreement view instead
        // of starting the game, as the next assertion checks.
        PluginManager.getInstance().isShowAgreement = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals("FragmentAgreement_VIEW", shown.getStringExtra("show_view"));

        // The container is marked as top of task before it is built, so it shows the fragment
        // itself rather than handing off.
        topOfTaskIs(InPresentController.class);
        InPresentController screen = Robolectric.buildActivity(InPresentController.class, shown).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof InFragmentAgreement);
        TextView text = screen.findViewById(R.id.agreement_text);
        Spanned agreement = (Spanned) text.getText();
        // The loop expects at least two ClickableSpans, in text order: the user agreement first,
        // then the privacy agreement. Each span covers its title in 《》 brackets, and a click opens
        // InWebController whose title bar shows the bare title.
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私协议"};
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + titles[i] + "》",
                    agreement.subSequence(agreement.getSpanStart(links[i]), agreement.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            Intent page = shadowOf(screen).getNextStartedActivity();
            InWebController web = Robolectric.buildActivity(InWebController.class, page).setup().get();
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        }

        // Agreeing must close the screen, save the read flag in SPMgr, and make MainActivity start
        // the UE4 GameActivity.
        screen.findViewById(R.id.button_agree).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(SPMgr.getInstance().isReadAgreement());
        assertEquals("com.epicgames.ue4.GameActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // isShowAgreement is still true here, so it is the saved read flag that sends this second
        // MainActivity straight to the game.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("com.epicgames.ue4.GameActivity", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the game activity, asks InPayManager to show the pay screen for Host.ORDER, marks the
     * container as top, and builds it from the intent the game activity started.
     */
    private InPresentController openPayScreen() {
        UnityMainActivity game = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        InPayManager.getInstance().StartPayPresentController(ORDER);
        topOfTaskIs(InPresentController.class);
        return Robolectric.buildActivity(InPresentController.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /** Alipay, then the order query; unpaid and paid. */
    @Test
    public void builtInPayScreenPaysWithAlipayAndQueriesTheOrder() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        InPresentController screen = openPayScreen();
        // ORDER's price "1999" must show as ￥19.99, so the screen treats the price as cents: 1999
        // / 100 = 19.99.
        assertEquals("￥19.99", ((TextView) screen.findViewById(R.id.pay_money_number_textView)).getText().toString());
        screen.findViewById(R.id.btn_ali_pay).performClick();
        // The first Alipay attempt ends unpaid; the test waits for the "订单未支付" toast, then checks
        // that the first /order/create carried payType 1.
        waitUntil(() -> "订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", server.requests("/order/create").get(0).params.get("payType"));
        assertTrue(screen.isFinishing());
        // An unpaid order must close the screen without sending the game any message.
        assertTrue(gameMessages().isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        InPresentController again = openPayScreen();
        // The first order's id is kept so the test can tell when the second click has created a
        // new order.
        String unpaidOrder = InPayManager.getInstance().orderId;
        again.findViewById(R.id.btn_ali_pay).performClick();
        waitUntil(() -> !unpaidOrder.equals(InPayManager.getInstance().orderId));
        // Only the new order is marked paid; the game must then get OnPaySuccess with status=3 and
        // the toast "支付成功".
        server.markPaid(InPayManager.getInstance().orderId);
        assertTrue(awaitGameMessage("OnPaySuccess").contains("status=3"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** The pay view asked for while the container is not on top opens a container showing it. */
    @Test
    public void payViewAskedForFromBelowOpensAContainerShowingIt() {
        UnityMainActivity game = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        InPayManager.getInstance().StartPayPresentController(ORDER);
        // The game activity is still reported on top when the first container is built, so that
        // container must start another container rather than show the pay view.
        topOfTaskIs(UnityMainActivity.class);
        InPresentController below = Robolectric.buildActivity(InPresentController.class,
                shadowOf(game).getNextStartedActivity()).setup().get();

        Intent next = shadowOf(below).getNextStartedActivity();
        topOfTaskIs(InPresentController.class);
        // The second container is built while it is on top, so it is the one that must hold
        // InPayFragment.
        InPresentController shown = Robolectric.buildActivity(InPresentController.class, next).setup().get();
        assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof InPayFragment);
    }

    /** WeChat is not installed; the close button closes the screen. */
    @Test
    public void builtInPayScreenNeedsWeChatAndCloses() throws Exception {
        InPresentController screen = openPayScreen();
        screen.findViewById(R.id.btn_wx_pay).performClick();
        // WeChat is not installed under Robolectric, so the screen shows "请安装微信客户端" and stays open
        // until the close button is pressed.
        waitUntil(() -> "请安装微信客户端".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.pay_close_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void h5PayPageHandsItsParamsToThePageAndClosesAsCancelled() throws Exception {
        // The intent extras carry the H5 URL and the order details the page shows; orderMoney is
        // already formatted text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InPaymentWebController.class)
                .putExtra("h5Url", "https://pay.example/h5?id=SO9")
                .putExtra("orderNum", "SO9")
                .putExtra("orderMoney", "￥6.0")
                .putExtra("productName", "60 gems")
                .putExtra("payWay", "1");
        InPaymentWebController page = Robolectric.buildActivity(InPaymentWebController.class, intent).setup().get();
        InPaymentWebController.JsInteration bridge = (InPaymentWebController.JsInteration)
                shadowOf(page.webview).getJavascriptInterface("AndroidInterface");
        WebViewClient client = shadowOf(page.webview).getWebViewClient();

        // a page outside the shop gets nothing from the bridge
        client.onPageStarted(page.webview, "https://pay.example/h5?id=SO9", null);
        // For a URL off the shop's order page, the bridge's paymentParams must return an empty
        // string rather than JSON.
        assertEquals("", bridge.paymentParams());
        client.onPageStarted(page.webview, "https://shop.example/m_order.html?payStatus=1", null);
        JSONObject params = new JSONObject(bridge.paymentParams());
        // The expected h5Url is the original URL with redirect_url appended after "&", since it
        // already has a query. The value is the shop order page with payStatus=0, URL-encoded (":"
        // as %3A, "/" as %2F, "?" as %3F, "=" as %3D).
        assertEquals("https://pay.example/h5?id=SO9&redirect_url=https%3A%2F%2Fshop.example%2Fm_order.html%3FpayStatus%3D0",
                params.getString("h5Url"));
        assertEquals("SO9", params.getString("orderNum"));

        // closePage must send the game OnPayFail with the message "取消支付" and finish the page.
        bridge.closePage();
        assertEquals("取消支付", awaitGameMessage("OnPayFail"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void oaidIsEmptyWhenDisabledOrUnsupportedAndComesFromTheCache() {
        Robolectric.buildActivity(UnityMainActivity.class).setup();
        List<String> got = new ArrayList<>();
        GameInterface.getInstance().setOaidEnable(false);
        // The list is checked with no wait, so each answer must reach got before getHiFunOaid
        // returns. Disabled gives "", enabled with an empty cache gives "", and a cached value is
        // returned as is.
        GameInterface.getInstance().getHiFunOaid(got::add);
        GameInterface.getInstance().setOaidEnable(true);
        GameInterface.getInstance().getHiFunOaid(got::add);
        assertEquals("", SPMgr.getInstance().getHiFunOaid());
        SPMgr.getInstance().saveHiFunOaid("oaid-1");
        GameInterface.getInstance().getHiFunOaid(got::add);
        assertEquals(Arrays.asList("", "", "oaid-1"), got);
    }

    @Test
    public void weChatCallbackPageFinishesAfterAResponse() {
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Even an empty PayResp must make the callback page finish.
        page.onResp(new PayResp());
        assertTrue(page.isFinishing());
    }

    /**
     * Only onInitBegin throws; every other call falls through to RecordingAnalytics, so this
     * plugin still records later events.
     */
    public static class ThrowingAnalytics extends RecordingAnalytics {
        @Override
        public void onInitBegin() {
            throw new IllegalStateException("broken plugin");
        }
    }

    public static class RecordingAnalytics extends IAnalytics {
        /**
         * The list is static, so both recording plugins write into one list, and each event shows
         * up once per plugin that handled it.
         */
        static final List<String> events = new ArrayList<>();

        public void onInitBegin() {
            events.add("initBegin");
        }

        public void onInitSucc() {
        }

        public void onLoginBegin() {
        }

        public void onLoginSucc() {
            events.add("loginSucc");
        }

        public void onRegister(int accountType) {
        }

        public void onCreateRole(WHLRoleData roleData) {
        }

        public void onEnterGame(WHLRoleData roleData) {
        }

        public void onLevelup(WHLRoleData roleData) {
        }

        public void onPurchaseBegin(WHLOrder order) {
        }

        public void onPurchaseSucc(WHLOrder order) {
        }

        public void onCompleteTutorial(int completeStep, String completeName) {
        }

        /**
         * Custom events are recorded as the id followed by the map's toString, for example
         * "boss{level=3}".
         */
        public void onCustomEvent(String eventId, Map<String, Object> keyValues) {
            events.add(eventId + keyValues);
        }
    }

    /** A plugin that cannot be loaded is left out. */
    @Test
    public void analyticsEventsReachEveryPluginInOrderPastAThrowingOne() {
        WHLAnalyticsMgr analytics = WHLAnalyticsMgr.getInstance();
        // Registration is by class name; the first name has no class behind it, the second throws
        // on init, and the third records everything.
        analytics.registerPlugin("com.caldevia.sdklibrary.NoSuchAnalytics");
        analytics.registerPlugin(ThrowingAnalytics.class.getName());
        analytics.registerPlugin(RecordingAnalytics.class.getName());
        // Tracing the counts: onInitBegin adds one entry, because the throwing plugin fails and
        // the recording one still runs. onLoginSucc and the custom event add two entries each,
        // giving five in all.
        analytics.onInitBegin();
        analytics.onLoginSucc();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("level", 3);
        analytics.onCustomEvent("boss", attrs);
        // the throwing plugin records the events after its broken one, the other records all
        assertEquals(Arrays.asList("initBegin", "loginSucc", "loginSucc", "boss{level=3}", "boss{level=3}"),
                RecordingAnalytics.events);
    }
}
