package com.zenbetix.sdklibrarycommon;

import static com.caldevia.sdklibrary.Host.ORDER;
import static com.caldevia.sdklibrary.Host.awaitGameMessage;
import static com.caldevia.sdklibrary.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caldevia.platformserver.PlatformServer;
import com.caldevia.sdklibrary.Host;
import com.caldevia.sdklibrary.manager.GameInterface;
import com.caldevia.sdklibrary.manager.InPayManager;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.net.utils.GUtils;
import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Pay through the pay plugin named in sdk_plugin_config.xml, in a process where nothing has
 * signed in yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    private PlatformServer server;

    @Before
    public void startGame() throws Exception {
        server = Host.startUnityGame();
        Payment.getInstance().setPaid(false);
    }

    @Test
    public void payCreatesAnOrderAndPaysItThroughTheChannel() throws Exception {
        GameInterface.initSDK();
        GameInterface.pay(ORDER);
        // With paid false the channel reports onFailed, which reaches the game as "pay failed".
        assertEquals("pay failed", awaitGameMessage("OnPayFail"));

        PlatformServer.Request create = server.requests("/order/create").get(0);
        assertEquals("10", create.params.get("payType"));
        assertEquals("1", create.params.get("subChannelID"));
        // The create request must carry a valid sign under the app key, since md5Sign skips the
        // sign entry.
        assertEquals(GUtils.md5Sign(create.params, PluginManager.getInstance().getAppKey()), create.params.get("sign"));
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // The channel gets the price in units of 100: the order's 1999 becomes 19.99, and further
        // down 5 becomes 0.05.
        assertEquals(19.99, order.getPrice(), 0);
        assertEquals(1, order.getCount());
        // The platform's order id travels as the channel order's external params.
        assertEquals(InPayManager.getInstance().orderId, order.getExternalParams());

        Payment.getInstance().setPaid(true);
        GameInterface.pay(ORDER.replace("1999", "5"));
        assertEquals("pay success", awaitGameMessage("OnPaySuccess"));
        assertEquals(0.05, Payment.getInstance().getOrderInfo().getPrice(), 0);
    }

    /** An order the platform refuses never reaches the channel. */
    @Test
    public void aRefusedOrderIsNotPaid() throws Exception {
        GameInterface.initSDK();
        GameInterface.pay(ORDER.replace("\"productID\":\"gem60\",", ""));
        // The refusal shows only as a toast, which is awaited because the create call answers
        // asynchronously; Payment then holds no order.
        waitUntil(() -> "price and productID are required".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(Payment.getInstance().getOrderInfo());
    }

}
