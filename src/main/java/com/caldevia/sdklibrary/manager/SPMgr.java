/*
 * Wraps the private "MyPrefs" SharedPreferences file in a single instance with typed put and get.
 * The runtime class of the value or default chooses the type, and only String, Integer, Boolean,
 * Float and Long are accepted. The helpers at the end store the agreement flag and the oaid under
 * fixed keys.
 */
package com.caldevia.sdklibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldevia.sdklibrary.utils.AppUtil;

public class SPMgr {
    private final SharedPreferences sharedPreferences;

    private static String TAG = "SPMgr";

    /**
     * The enum creates the instance on the first getInstance call, so AppUtil must already have an
     * Application by then.
     */
    private enum Singleton {
        INSTANCE;
        private SPMgr ins = new SPMgr();

        public SPMgr getInstance() {
            return ins;
        }
    }

    public static SPMgr getInstance() {
        return SPMgr.Singleton.INSTANCE.getInstance();
    }


    private SPMgr() {
        sharedPreferences = AppUtil.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    // 写入方法
    public <T> SPMgr put(String key, T value) {
        // Each put uses its own editor and apply, which saves in the background and returns no
        // result; chained puts are separate commits.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            throw new IllegalArgumentException("不支持的类型: " + value.getClass());
        }
        editor.apply();
        return this;
    }

    // 读取方法
    public <T> T get(String key, T defaultValue) {
        // defaultValue decides which getter runs. If the key holds another type, SharedPreferences
        // throws ClassCastException and the default is returned; for example, "1" stored as a
        // String and read with default 0 gives 0.
        try {
            if (defaultValue instanceof String) {
                return (T) sharedPreferences.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(sharedPreferences.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(sharedPreferences.getFloat(key, (Float) defaultValue));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(sharedPreferences.getLong(key, (Long) defaultValue));
            } else {
                throw new IllegalArgumentException("不支持的类型: " + defaultValue.getClass());
            }
        } catch (ClassCastException e) {
            return defaultValue;
        }

    }

    // 删除方法
    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    // 清除所有数据
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }


    /**
     * False until saveAgreement has run.
     */
    public boolean isReadAgreement() {
        return get("myBooleanKey", false);
    }

    public void saveAgreement() {
        put("myBooleanKey", true);
    }

    /**
     * Returns "" when no oaid has been saved.
     */
    public String getHiFunOaid() {
        return get("myHiFunOaid", "");
    }

    public void saveHiFunOaid(String oaid) {
        put("myHiFunOaid", oaid);
    }
}
