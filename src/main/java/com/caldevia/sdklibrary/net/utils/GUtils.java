package com.caldevia.sdklibrary.net.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing and the background hop used before network work.
 */
public class GUtils {

    /**
     * Signs a request: every entry except "sign", sorted by key, written as k=v and joined by "&",
     * then the app key appended, and the MD5 of that UTF-8 text in lower-case hex (32 digits).
     * For {b=2, a=1} and key K this is md5("a=1&b=2K").
     */
    public static String md5Sign(Map<String, ?> params, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            if (text.length() > 0) {
                text.append("&");
            }
            text.append(entry.getKey()).append("=").append(entry.getValue());
        }
        text.append(appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MD5 and UTF-8 are always present on Android and the JVM.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the task on a new background thread and returns at once.
     */
    public static void runInThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
