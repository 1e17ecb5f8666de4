/*
 * A HostnameVerifier whose verify returns true for every hostname and session, so no host name is
 * ever rejected.
 */
package com.caldevia.sdklibrary.net.metnods;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 错误证书信任机制--------------------->接口
 **/

public class NullHostNameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }

}
