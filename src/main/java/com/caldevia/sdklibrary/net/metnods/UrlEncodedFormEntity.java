/*
 * String body whose text comes from HttpUtils.format and whose type is form-encoded,
 * "application/x-www-form-urlencoded; charset=UTF-8" by default.
 */
package com.caldevia.sdklibrary.net.metnods;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 实体---------------->编码
 **/

public class UrlEncodedFormEntity extends StringEntity {
    public UrlEncodedFormEntity(Map<String, String> parameters) throws UnsupportedEncodingException {
        this(parameters, Http.UTF8);
    }

    public UrlEncodedFormEntity(Map<String, String> parameters, String charset) throws UnsupportedEncodingException {
        this(parameters, charset, null);
    }

    public UrlEncodedFormEntity(Map<String, String> parameters, String charset, String imgType) throws UnsupportedEncodingException {
        // A null map or a non-json dataType makes format return null, which StringEntity rejects
        // with IllegalArgumentException.
        super(HttpUtils.format(parameters, charset, imgType), Http.URLENCODED_FORM_TYPE, charset);
    }

}
