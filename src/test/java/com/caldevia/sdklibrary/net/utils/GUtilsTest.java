/*
 * Checks GUtils.md5Sign, the request signature that the other tests recompute to verify what
 * reached the platform server.
 */
package com.caldevia.sdklibrary.net.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class GUtilsTest {

    /** md5("a=1&b=2K"): sorted by key, "sign" left out; any value or the key changes it. */
    @Test
    public void md5SignCoversSortedEntriesAndTheKey() {
        Map<String, Object> params = new LinkedHashMap<>();
        // Keys go in as b, a, sign, against key order, and a holds an Integer, so one expected
        // hash covers sorting, value formatting and leaving out sign.
        params.put("b", "2");
        params.put("a", 1);
        params.put("sign", "old");
        String sign = GUtils.md5Sign(params, "K");
        assertEquals("c3ade36f19be6d39bae19ed4e8673071", sign);
        // A TreeMap of the same entries gives the same sign, so insertion order does not matter.
        assertEquals(sign, GUtils.md5Sign(new TreeMap<>(params), "K"));

        assertNotEquals(sign, GUtils.md5Sign(params, "L"));
        params.put("b", "3");
        assertNotEquals(sign, GUtils.md5Sign(params, "K"));
    }
}
