/*
 * Sends a GET request and returns the response body as text, or null when anything fails.
 * HttpUtils.format turns the parameter map into a query string, which is appended to the URL. An
 * https URL first installs the default TLS socket factory, and an opened connection is
 * disconnected in the finally block.
 */
package com.caldevia.sdklibrary.net.metnods;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.net.URL;
import java.util.Map;

/**
 * GET实体
 **/
public class HttpGet {
    private String url;
    private Map<String, String> params;

    public HttpGet(String url) {
        this.url = url;
        this.params = null;
    }

    public HttpGet(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public String execute() {
        String ret = null;
        HttpURLConnection urlConnection = null;
        try {
            String paramsStr = HttpUtils.format(params, Http.UTF8);
            String fullUrl = url;
            if (paramsStr != null) {
                // A json dataType gives JSON text, which is encoded to go in the query.
                if ("json".equals(params.get("dataType"))) {
                    paramsStr = URLEncoder.encode(paramsStr, Http.UTF8);
                }
                if (fullUrl.contains("?")) {
                    if (!fullUrl.endsWith("&")) {
                        fullUrl += "&";
                    }
                    fullUrl += paramsStr;
                } else {
                    fullUrl = fullUrl + "?" + paramsStr;
                }
            }
            Log.d("HttpGet", "the fullUrl is " + fullUrl);
            if (fullUrl.startsWith("https")) {
                HttpUtils.appendDefaultSSLConfig();
            }
            URL url = new URL(fullUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            InputStream response = urlConnection.getInputStream();
            // Error statuses that make getInputStream throw end up in the catch below. Other
            // non-200 codes that still return a stream are logged here and leave the result null.
            if (urlConnection.getResponseCode() == 200) {
                ret = HttpUtils.parseHttpResponse(response);
            } else {
                Log.e("HttpGet", "get connection failed. code:" + urlConnection.getResponseCode() + ";url:" + this.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("HttpGet", "http get result:" + ret);
        return ret;
    }
}
