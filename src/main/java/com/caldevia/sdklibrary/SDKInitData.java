/*
 * Mutable bean of string settings: channel key, game and platform aliases, agent, agent update,
 * package name, platform, extension and an exit flag. Each getter and setter reads or writes its
 * field directly, with no validation, so an unset field reads back as null. channelKey, gameAlias
 * and platformAlias are also public, so they can be written without their setters.
 */
package com.caldevia.sdklibrary;

public class SDKInitData {

    public  String channelKey;
    public String gameAlias;
    public String platformAlias;

    private String agent;
    private String agentUpdate;
    private String packageName;
    private String platform;
    private String extension;
    /**
     * Held as a String, not a boolean. Whatever text the caller sets is returned unchanged, and
     * nothing here interprets it.
     */
    private String isSDKExit;

    public String getChannelKey() {
        return channelKey;
    }

    /**
     * Setters accept null and empty strings, and a later call overwrites an earlier one.
     */
    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getGameAlias() {
        return gameAlias;
    }

    public void setGameAlias(String gameAlias) {
        this.gameAlias = gameAlias;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getIsSDKExit() {
        return isSDKExit;
    }

    public void setIsSDKExit(String isSDKExit) {
        this.isSDKExit = isSDKExit;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAgentUpdate() {
        return agentUpdate;
    }

    public void setAgentUpdate(String agentUpdate) {
        this.agentUpdate = agentUpdate;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPlatformAlias() {
        return platformAlias;
    }

    public void setPlatformAlias(String platformAlias) {
        this.platformAlias = platformAlias;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
