/*
 * Checks AndroidUserDefault's hex conversion: bytesToHexString writes two uppercase digits per
 * byte, and StringToBytes reads them back or returns null.
 */
package com.caldevia.sdklibrary.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AndroidUserDefaultTest {

    @Test
    public void hexRoundTripsEveryByte() {
        // All 256 byte values, 0 to 255, give a 512-character string.
        byte[] bytes = new byte[256];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        String hex = AndroidUserDefault.bytesToHexString(bytes);
        assertEquals("000102", hex.substring(0, 6));
        // Position 510 holds the last pair, byte 255 (-1 as a signed byte), written FF.
        assertEquals("FF", hex.substring(510));
        // Lowercase input decodes as well.
        assertArrayEquals(bytes, AndroidUserDefault.StringToBytes(hex.toLowerCase()));
    }

    @Test
    public void oddLengthOrNonHexIsRefused() {
        assertNull(AndroidUserDefault.StringToBytes("ABC"));
        assertNull(AndroidUserDefault.StringToBytes("0G"));
    }
}
