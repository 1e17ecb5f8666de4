/*
 * Shared string constants for requests: the UTF-8 charset name, the plain-text, form and JSON
 * content types, and the prefix used to append a charset parameter.
 */
package com.caldevia.sdklibrary.net.metnods;

/**
 * http信息
 **/


public class Http {
    public static final String UTF8 = "UTF-8";
    public static final String PLAIN_TEXT_TYPE = "text/plain";
    public static final String URLENCODED_FORM_TYPE =
            "application/x-www-form-urlencoded";
    public static final String URLENCODED_FORM_TYPE_JSON =
            "application/json;charset=UTF-8";
    public static final String CHARSET_PARAM = "; charset=";
}
