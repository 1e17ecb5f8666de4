/*
 * Request body: writes its bytes to a stream, reports its Content-Type, and exposes them as input.
 */
package com.caldevia.sdklibrary.net.metnods;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IHttpEntity {
    public void writeTo(OutputStream out) throws IOException;
    public String getContentType();
    public InputStream getContent();
}
