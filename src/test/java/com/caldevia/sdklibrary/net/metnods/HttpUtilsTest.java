package com.caldevia.sdklibrary.net.metnods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpUtilsTest {

    @Test
    public void formEncodesPairsInMapOrder() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "x y");
        params.put("b", null);
        params.put("c", "用户");
        assertEquals("a=x+y&b=&c=%E7%94%A8%E6%88%B7", HttpUtils.format(params, Http.UTF8));
        assertNull(HttpUtils.format(null, Http.UTF8));
    }

    @Test
    public void jsonDataTypeGivesAJsonBodyWithoutIt() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("dataType", "json");
        params.put("a", "1");
        assertEquals("{\"a\":\"1\"}", HttpUtils.format(params, Http.UTF8));

        params.put("dataType", "xml");
        assertNull(HttpUtils.format(params, Http.UTF8));
    }
}
