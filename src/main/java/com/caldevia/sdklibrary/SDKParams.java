/*
 * Holds string key/value settings in a HashMap and parses a value only when one of the typed
 * getters reads it. Each typed getter goes through getString, so a missing key gives 0 for getInt
 * and null for the others. Apart from the map, the class keeps its own fields for several URLs, a
 * login type, a pay callback and an advertising id. It also keeps an ordered list of login channel
 * names that never holds the same name twice.
 */
package com.caldevia.sdklibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 该类为Map映射，主要用于参数传递
 */
public class SDKParams {
    /**
     * Every value is stored as a String and is parsed again on each typed read, so a bad value
     * only fails when it is read.
     */
    private Map<String, String> configs;

    private String authSdkUrl = null;
    private String payOdrerUrl = null;
    private String analyticsUrl = null;
    private String extraUrl = null;
    /**
     * Stays 0 until setLoginType is called.
     */
    private int loginType;
    private String sdkLoginUrl = null;
    private String payCallback = null;
    private String advertisingId = null;

    public void clearLoginChannels() {
        if (loginChannels.size() > 0)
            loginChannels.clear();
    }

    /**
     * The contains check is a linear scan that keeps names unique and in insertion order; adding
     * "a", "b", "a" leaves [a, b].
     */
    public void addloginChannels(String name) {
        if (loginChannels.contains(name))
            return;
        loginChannels.add(name);
    }

    /**
     * Field initializers run before any constructor body, so this list exists before any method
     * can use it, even though it is declared below them.
     */
    private ArrayList<String> loginChannels = new ArrayList<>();


    public SDKParams() {
        this.configs = new HashMap<>();
    }

    /**
     * 初始化SDKParams并将一个Map对象放入SDKParams中
     *
     * @param data Map对象
     */
    public SDKParams(Map<String, String> data) {
        // Must run first so that configs exists before the put calls below.
        this();
        if (data != null) {
            // Copies each entry, so later changes to the caller's map do not show up here; a null
            // map leaves the params empty.
            for (String key : data.keySet()) {
                put(key, data.get(key));
            }
        }
    }

    /**
     * 检查指定key在SDKParams中是否存在
     *
     * @param key 键名
     * @return 如果存在则返回true，否则返回false
     */
    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * 将一组键值放入SDKParams中
     *
     * @param key   键名
     * @param value 键值
     */
    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * 获取一个字符串
     *
     * @param key 键名
     * @return 将存储的值转换为String对象，如果不存在则返回null
     */
    public String getString(String key) {
        // A key that is present but mapped to null returns null, exactly like a missing key.
        if (configs.containsKey(key)) {
            return configs.get(key);
        }
        return null;
    }

    /**
     * 获取一个整形变量
     *
     * @param key 键名
     * @return 将存储的值转换为int，如果不存在则返回0
     */
    public int getInt(String key) {
        String rs = getString(key);
        // Returns 0 both for a missing key and for "0", so the two cases cannot be told apart;
        // "12" gives 12, while "1.5" or "abc" throws NumberFormatException.
        return rs == null ? 0 : Integer.parseInt(rs);
    }

    /**
     * 获取一个浮点变量
     *
     * @param key 键名
     * @return 将存储的值转换为float对象，如果不存在则返回null
     */
    public Float getFloat(String key) {
        String rs = getString(key);
        // Unlike getInt, a missing key gives null, so unboxing the result straight into a float
        // would throw; text that does not parse throws NumberFormatException.
        return rs == null ? null : Float.parseFloat(rs);
    }

    /**
     * 获取一个双精度的浮点变量
     *
     * @param key 键名
     * @return 将存储的值转换为double对象，如果不存在则返回null
     */
    public Double getDouble(String key) {
        String rs = getString(key);
        return rs == null ? null : Double.parseDouble(rs);
    }

    /**
     * 获取一个长整变量
     *
     * @param key 键名
     * @return 将存储的值转换为long对象，如果不存在则返回null
     */
    public Long getLong(String key) {
        String rs = getString(key);
        return rs == null ? null : Long.parseLong(rs);
    }

    /**
     * 获取一个布尔变量
     *
     * @param key 键名
     * @return 将存储的值转换为Boolean对象，如果不存在则返回null
     */
    public Boolean getBoolean(String key) {
        String rs = getString(key);
        // Boolean.parseBoolean never throws: "TRUE" gives true, while "yes" or "1" gives false.
        return rs == null ? null : Boolean.parseBoolean(rs);
    }

    /**
     * 获取一个短整变量
     *
     * @param key 键名
     * @return 将存储的值转换为Short对象，如果不存在则返回null
     */
    public Short getShort(String key) {
        String rs = getString(key);
        // Values outside -32768..32767, such as "40000", throw NumberFormatException.
        return rs == null ? null : Short.parseShort(rs);
    }

    /**
     * 获取一个字节变量
     *
     * @param key 键名
     * @return 将存储的值转换为Byte对象，如果不存在则返回null
     */
    public Byte getByte(String key) {
        String rs = getString(key);
        // Only -128..127 parses; "200" throws NumberFormatException.
        return rs == null ? null : Byte.parseByte(rs);
    }

    /**
     * 将配置转换为字符串
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : configs.keySet()) {
            // Prints one "key=value" line per entry, in HashMap iteration order, which is
            // unspecified; a null value prints as "null".
            sb.append(key).append("=").append(configs.get(key)).append("\n");
        }
        return sb.toString();
    }

    public String getAuthSdkUrl() {
        return authSdkUrl;
    }

    public void setAuthSdkUrl(String authSdkUrl) {
        this.authSdkUrl = authSdkUrl;
    }

    public String getPayOdrerUrl() {
        return payOdrerUrl;
    }

    public void setPayOdrerUrl(String payOdrerUrl) {
        this.payOdrerUrl = payOdrerUrl;
    }

    public String getAnalyticsUrl() {
        return analyticsUrl;
    }

    public void setAnalyticsUrl(String analyticsUrl) {
        this.analyticsUrl = analyticsUrl;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getSdkLoginUrl() {
        return sdkLoginUrl;
    }

    public void setSdkLoginUrl(String sdkLoginUrl) {
        this.sdkLoginUrl = sdkLoginUrl;
    }


    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * Returns the live list, so any change the caller makes also changes this object.
     */
    public ArrayList<String> getLoginChannels() {
        return loginChannels;
    }


    public String getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(String payCallback) {
        this.payCallback = payCallback;
    }
}
