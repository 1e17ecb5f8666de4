/*
 * Static helpers for the request classes: they build query or body strings from a parameter map,
 * read a response stream into one string, and install a process-wide default TLS socket factory
 * for https connections.
 */
package com.caldevia.sdklibrary.net.metnods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * 工具生成类
 **/

public class HttpUtils {
    private static final String NAME_VALUE_SEPARATOR = "=";
    private static final String PARAMETER_SEPARATOR = "&";

    public static void appendDefaultSSLConfig() throws NoSuchAlgorithmException, KeyManagementException {
        // Use the platform's default trust managers and hostname verification
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, new SecureRandom());
        // Replaces the default factory for every HttpsURLConnection created afterwards in the
        // process, so each https request builds and installs a fresh context.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    public static String parseHttpResponse(InputStream response) {
        InputStreamReader isr = null;
        try {
            // No charset is given, so bytes are decoded with the platform default. Closing this
            // reader in the finally block also closes the response stream.
            isr= new InputStreamReader(response);
            BufferedReader reader = new BufferedReader(isr);
            StringBuffer res = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator: a
                // two-line body "a" then "b" comes back as "ab".
                res.append(line);
            }
            return res.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            if(isr!=null){
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return  null;
    }

    public static String format(Map<String, String> parameters, String charset) throws UnsupportedEncodingException {
        return format(parameters, charset, null);
    }

    public static String format(Map<String, String> parameters, String charset, String imgType) throws UnsupportedEncodingException {
        if (parameters == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();

        //json格式的参数提交
        if (parameters.containsKey("dataType")) {
            if (parameters.get("dataType").equals("json")) {
                JSONObject json = new JSONObject(parameters);
                json.remove("dataType");
                return  json.toString();
            } else {
                return null;
            }
        }

        //form提交参数
        else {
            // Order follows the map's key iteration, and URLEncoder turns spaces into +. A null
            // value becomes an empty one, so {a="x y", b=null} gives "a=x+y&b="; an empty map
            // gives "".
            for (String key : parameters.keySet()) {
                String encodedName = URLEncoder.encode(key, charset);
                String encodedValue = parameters.get(key) != null ? URLEncoder.encode(parameters.get(key), charset) : "";
                if (result.length() > 0) {
                    result.append(PARAMETER_SEPARATOR);
                }
                result.append(encodedName).append(NAME_VALUE_SEPARATOR).append(encodedValue);
            }
            return result.toString();
        }


    }
}
