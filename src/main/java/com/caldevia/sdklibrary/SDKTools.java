package com.caldevia.sdklibrary;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the SDK's configuration files from assets.
 */
public class SDKTools {
    private static final String TAG = "SDKTools";

    /**
     * The key=value pairs of a properties asset, read as UTF-8. A missing or unreadable asset gives
     * an empty map.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetName) {
        Map<String, String> configs = new HashMap<>();
        try (InputStream in = context.getAssets().open(assetName)) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, "UTF-8"));
            for (String key : properties.stringPropertyNames()) {
                configs.put(key, properties.getProperty(key));
            }
        } catch (IOException e) {
            Log.e(TAG, "fail to load " + assetName);
        }
        return configs;
    }

    /**
     * The whole text of an asset, read as UTF-8, or null when it is missing or unreadable.
     */
    public static String getAssetConfigs(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
