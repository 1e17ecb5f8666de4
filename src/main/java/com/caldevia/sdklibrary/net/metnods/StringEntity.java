/*
 * Request body holding a string that is encoded once into bytes with a chosen charset, plus a
 * Content-Type value that carries that charset. writeTo and getContent both serve the same stored
 * bytes.
 */
package com.caldevia.sdklibrary.net.metnods;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 字符串实体
 **/

public class StringEntity implements  IHttpEntity{
    private byte[] content;
    private String contentType;

    public StringEntity(String content) throws UnsupportedEncodingException {
        this(content, Http.UTF8);
    }

    public StringEntity(String content, String charset) throws UnsupportedEncodingException {
        this(content, Http.PLAIN_TEXT_TYPE, charset);
    }

    public StringEntity(String content, String contentType, String charset) throws UnsupportedEncodingException {
        if (content == null) {
            throw new IllegalArgumentException("content may not be null");
        }
        this.content = content.getBytes(charset);
        // Builds the header value by appending the charset parameter, so the defaults give
        // "text/plain; charset=UTF-8".
        this.contentType = (contentType != null ? contentType : Http.PLAIN_TEXT_TYPE)
                + Http.CHARSET_PARAM
                + (charset != null ? charset : Http.UTF8);
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
        out.flush();
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    public String toString() {
        try {
            // Decodes as UTF-8 whatever charset encoded the bytes; HttpPost logs this text as the
            // post params.
            return new String(content, Http.UTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
