/*
 * Payment request bean whose public string fields a caller fills directly; toJson then flattens
 * them into one JSON object string. Nothing checks the fields marked as required, so an unset
 * field simply travels as missing.
 */
package com.caldevia.sdklibrary.Model;

import org.json.JSONObject;

public class InPayModel  {

    /**
     * 价格 必填
     */
    public String price ;
    /**
    * 支付回调 必填
    */
    public String payNotifyUrl ;
    /**
    * 订单ID 选填
    */
    public String orderId ;

    /**
    * 商品ID 必填
    */
    public String productID ;
    /**
     * 商品描述 必填
     */
    public String productDesc ;

    /**
     * 额外参数 选填
     */
    public String extra ;
    /**
     * 商品名称 必填
    */
    public String productName ;
    /**
    * 角色ID 必填
    */
    public String roleID ;
    /**
     * 角色名称 必填
    */
    public String roleName ;
    /**
     * 角色等级 必填
    */
    public String roleLevel ;
    /**
     * 服务器ID 必填
    */
    public String serverID ;
    /**
     * 服务器名称 必填
    */
    public String serverName;


    /**
     * 角色vip
     */
    public String vip ;

    /**
     * 用户ID 必填
     */
    public String userId ;

    /**
     * 角色创建时间 必填
     */
    public String roleCreateTime ;

    /**
     * 自定义渠道
     */
    public String channelKey;


    /**
     * Writes fifteen of the sixteen fields under keys named after them; orderId is not written, so
     * it never appears in the output.
     */
    public String toJson(){
        JSONObject obj=new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key. With only price "6"
            // and userId "u1" set, the result holds just those two keys.
            obj.put("price", price);
            obj.put("payNotifyUrl", payNotifyUrl);
            obj.put("productID", productID);
            obj.put("productDesc", productDesc);
            obj.put("extra", extra);
            obj.put("productName", productName);
            obj.put("roleID", roleID);
            obj.put("roleLevel", roleLevel);
            obj.put("serverID", serverID);
            obj.put("serverName", serverName);
            obj.put("roleName", roleName);
            obj.put("vip", vip);
            obj.put("userId", userId);
            obj.put("roleCreateTime", roleCreateTime);
            obj.put("channelKey", channelKey);
        } catch (Exception e) {
            // String values cannot trigger a JSONException here, but if one were thrown, the keys
            // put before it would still be returned.
            e.printStackTrace();

        }
        // Always returns a string, even if the try block fails partway, so callers cannot tell a
        // partial result from a full one.
        return  obj.toString();
    }

}
