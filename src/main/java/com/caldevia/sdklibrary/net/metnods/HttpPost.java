/*
 * Sends a POST request with an optional body entity and returns the response text, or null when
 * anything fails. The Map constructor builds a UrlEncodedFormEntity from the parameters and keeps
 * the map, whose dataType entry later picks the Content-Type header. The entity writes the body to
 * the connection's output stream, and the response is then read through
 * HttpUtils.parseHttpResponse.
 */
package com.caldevia.sdklibrary.net.metnods;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * POST实体
 **/
public class HttpPost {
    private String url;
    /**
     * Set only by the Map constructor. The other constructors leave it null, so no Content-Type
     * header is set explicitly for them.
     */
    private Map params;
    private IHttpEntity entity;

    public HttpPost(String url) {
        this.url = url;
        this.entity = null;
    }

    public HttpPost(String url, IHttpEntity entity) {
        this.url = url;
        this.entity = entity;
    }

    public HttpPost(String url, Map<String, String> params) {
        this.url = url;
        if (params != null) {
            try {
                this.params = params;
                // If building the entity fails, the exception is printed and entity stays null, so
                // the request goes out without a body. For example, a dataType other than json
                // makes format return null, which StringEntity rejects.
                this.entity = new UrlEncodedFormEntity(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public String execute() {
        String ret = null;
        HttpURLConnection urlConnection = null;
        try {
            if (url.startsWith("https")) {
                HttpUtils.appendDefaultSSLConfig();
            }
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // All of this setup and the headers below must come before getOutputStream or
            // getInputStream, because those calls open the connection and setting them afterwards
            // throws.
            urlConnection.setRequestMethod("POST");

            //如果定义了json的参数类型，修改头文件
            if (params != null && params.containsKey("dataType")) {
                //json格式的参数提交
                if (((String) params.get("dataType")).equals("json")) {
                    urlConnection.setRequestProperty(
                            "Content-Type",
                            entity != null ? Http.URLENCODED_FORM_TYPE_JSON : Http.URLENCODED_FORM_TYPE);
                }
                //form提交参数
                else {
                    urlConnection.setRequestProperty(
                            "Content-Type", entity != null ? entity.getContentType() : "application/x-www-form-urlencoded");
                }
            }
            Log.d("HttpPost", "post url:" + this.url);
            if (entity != null) {
                Log.d("HttpPost", "post params:" + entity.toString());
                OutputStream out = urlConnection.getOutputStream();
                entity.writeTo(out);
            }
            InputStream response = urlConnection.getInputStream();
            if (urlConnection.getResponseCode() == 200) {
                ret = HttpUtils.parseHttpResponse(response);
            } else {
                Log.e("HttpPost", "post connection failed. code:" + urlConnection.getResponseCode() + ";url:" + this.url);
            }
        } catch (Exception e) {
            Log.d("HttpPost:", "" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // The response body is masked as *** rather than logged.
        Log.d("HttpPost", "http post result:" + (ret == null ? null : "***"));
        return ret;
    }
}
