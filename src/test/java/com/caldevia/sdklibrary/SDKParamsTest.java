/*
 * Plain JUnit checks, with no Robolectric, of how SDKParams turns stored strings into typed values
 * and how it answers for keys it does not hold.
 */
package com.caldevia.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class SDKParamsTest {

    @Test
    public void typedGettersParseOrGiveNullForMissingKeys() {
        Map<String, String> config = new HashMap<>();
        config.put("EngineType", "2");
        config.put("price", "19.99");
        config.put("on", "TRUE");
        config.put("yes", "yes");
        SDKParams params = new SDKParams(config);
        // The getters below still expect 2, so SDKParams must not follow later changes to the map
        // it was built from.
        config.put("EngineType", "1");

        assertEquals(2, params.getInt("EngineType"));
        assertEquals(19.99f, params.getFloat("price"), 0);
        assertEquals(Long.valueOf(2), params.getLong("EngineType"));
        // "TRUE" must read as true whatever its case, while "yes" must read as false rather than
        // failing.
        assertTrue(params.getBoolean("on"));
        assertFalse(params.getBoolean("yes"));
        assertNull(params.getString("missing"));
        // A missing key gives 0 from getInt but null from getFloat and getBoolean.
        assertEquals(0, params.getInt("missing"));
        assertNull(params.getFloat("missing"));
        assertNull(params.getBoolean("missing"));
    }

    @Test(expected = NumberFormatException.class)
    public void aValueOutOfRangeThrows() {
        // 40000 is above Short.MAX_VALUE (32767), so getShort must throw instead of wrapping
        // around.
        SDKParams params = new SDKParams();
        params.put("count", "40000");
        params.getShort("count");
    }
}
