/*
 * Holds one pay order as a plain mutable bean: fourteen text fields and two int counts, each read
 * through a getter. Most fields have a matching setter, but buyNum, coinNum and extension have
 * only getters, so nothing in this class ever sets them. No method checks or converts a value, so
 * whatever a caller or the JSON reader puts in is exactly what later code reads back.
 */
package com.caldevia.sdklibrary.Model;

/**
 * The order a pay plugin receives, filled by fastjson from the order JSON that
 * InPayManager.createOrder hands on. fastjson matches keys without regard to case, so "productID",
 * "orderId", "roleID" and "serverID" fill productId, orderID, roleId and serverId. The order JSON
 * has no buyNum, coinNum or extension, so they keep their defaults.
 */
public class InPayParams {
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * The amount is kept as the text it arrives in, so "1999" stays "1999"; nothing here parses it
     * or scales it to a currency unit.
     */
    private String price;
    /**
     * With no setter, buyNum and coinNum read as Java's int default 0, and extension reads as
     * null, unless they are written some way outside this class.
     */
    private int buyNum;
    private int coinNum;
    /**
     * The accessors keep the capital ID, getOrderID and setOrderID, unlike the Id spelling of
     * productId, serverId and roleId.
     */
    private String orderID;
    private String extension;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level and vip are held as strings too, so a level of 10 is stored as the text "10".
     */
    private String roleLevel;
    private String vip;
    private String channelKey;
    private String roleCreateTime;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
