/*
 * Checks HttpUtils.format, which turns a parameter map into a form-encoded string or, when
 * dataType is json, into a JSON body. Also sends one HttpGet to the local platform server.
 */
package com.caldevia.sdklibrary.net.metnods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caldevia.platformserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void formEncodesPairsInMapOrder() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "x y");
        params.put("b", null);
        params.put("c", "用户");
        // Pairs follow the LinkedHashMap order: a space becomes +, a null value becomes empty,
        // non-ASCII text becomes its percent-encoded UTF-8 bytes, and a null map gives null.
        assertEquals("a=x+y&b=&c=%E7%94%A8%E6%88%B7", HttpUtils.format(params, Http.UTF8));
        assertNull(HttpUtils.format(null, Http.UTF8));
    }

    @Test
    public void jsonDataTypeGivesAJsonBodyWithoutIt() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("dataType", "json");
        params.put("a", "1");
        // dataType itself is left out of the JSON body, and any other dataType, such as xml, gives
        // null.
        assertEquals("{\"a\":\"1\"}", HttpUtils.format(params, Http.UTF8));

        params.put("dataType", "xml");
        assertNull(HttpUtils.format(params, Http.UTF8));
    }

    @Test
    public void aJsonGetGoesEncodedInTheQuery() throws Exception {
        PlatformServer.start();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("dataType", "json");
        params.put("roleName", "Ann Lee");
        assertEquals("{\"code\":0}", new HttpGet("http://127.0.0.1:" + PlatformServer.PORT + "/user/submit", params).execute());
    }
}
