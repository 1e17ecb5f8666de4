/*
 * Mutable bean of role, server, party, currency and progress values for reporting, plus int event
 * codes 1 to 44. A caller fills the fields it needs through setters and reads them back through
 * the matching getters. No method validates, derives or links values, so each field holds exactly
 * what was last set. Otherwise it keeps its default: 0 for numbers, null for most strings, and
 * fixed placeholder strings for the profession, party and userDefined fields.
 */
package com.caldevia.sdklibrary.Model;

public class InUserExtraDate {
    /**
     * Event codes are compile-time int constants, so their values are inlined into the calling
     * classes. Changing a number takes effect in a caller only after that caller is recompiled.
     */
    public final static int TYPE_INIT_SDK = 1;
    public final static int TYPE_INIT_SDK_SUCCESS = 2;
    public final static int TYPE_DOWNLOAD_VERSION_INFO = 3;
    public final static int TYPE_UPDATE_BEGIN = 4;
    public final static int TYPE_UPDATE_SUCCESS = 5;
    public final static int TYPE_GAME_LOADED = 6;
    public final static int TYPE_PLATFORM_LOGIN_SUCCESS = 7;
    public final static int TYPE_LOGIN_ACCOUNT_BEGIN = 8;
    public final static int TYPE_LOGIN_ACCOUNT_SUCCESS = 9;
    public final static int TYPE_SELECT_SERVER = 10;
    public final static int TYPE_SELECT_ROLL = 11;
    public final static int TYPE_BEGIN_CREATE_ROLE = 12;
    public final static int TYPE_CREATE_ROLE = 13;
    public final static int TYPE_ENTER_GAME = 14;
    public final static int TYPE_LEVEL_UP = 15;
    public final static int TYPE_EXIT_GAME = 16;
    public final static int TYPE_ENTER_COPY = 17;
    public final static int TYPE_EXIT_COPY = 18;
    public final static int TYPE_VIP_LEVELUP = 19;
    public final static int TYPE_PAY_SUCCESS = 20;
    /**
     * Codes run consecutively from 1 through 44 with no gaps or repeats, so a new code needs 45 or
     * above to stay distinct.
     */
    public final static int TYPE_CLIENT_CLOSE_SOCKET = 21;
    /**
     * 开始新手引导
     */
    public final static int TYPE_BEGIN_GUIDE = 22;
    /**
     * 新手引导完成
     */
    public final static int TYPE_FINISH_GUIDE = 23;
    /**
     * 新手引导步骤*完成(引导自定义步骤用)
     */
    public final static int TYPE_GUIDE = 24;

    /*角色职业转生*/
    public final static int TYPE_CHARARCTOR_CHANGE = 25;
    /*购买月卡*/
    public final static int TYPE_BUY_MONTHLY_CARD = 26;
    /*购买超值卡*/
    public final static int TYPE_BUY_SUPER_CARD = 27;
    /*购买成长基金*/
    public final static int TYPE_BUY_GROWTH_FUND = 28;
    /*普通召唤十次*/
    public final static int TYPE_NORMAL_TEN_SUMMON = 29;
    /*统计普通召唤次数*/
    public final static int TYPE_NORMAL_SUMMON_COUNT = 30;
    /*统计高级召唤十次*/
    public final static int TYPE_ADVANCED_TEN_SUMMON = 31;
    /*统计高级召唤次数*/
    public final static int TYPE_ADVANCED_SUMMON_COUNT = 32;
    /*统计所有的十次召唤*/
    public final static int TYPE_COUNT_SUMMON = 33;
    /*统计体力消耗和恢复情况*/
    public final static int TYPE_COUNT_POWER = 34;
    /*通过普通关卡*/
    public final static int TYPE_PASS_NORMAL_GAME_LEVEL = 35;
    /*通过最高level的普通关卡*/
    public final static int TYPE_PASS_ADVANCED_GAME_LEVEL = 36;
    /*通过普通关卡的章节*/
    public final static int TYPE_PASS_NORMAL_GAME_LEVEL_CHAPTER = 37;
    /*通过最高章节的高级关卡*/
    public final static int TYPE_PASS_ADVANCED_GAME_LEVEL_CHAPTER = 38;
    /*首次充值赠送*/
    public final static int TYPE_FIRST_RECHARGE_GIFT = 39;
    /*解锁成就*/
    public final static int TYPE_UNLOCK_ACHIEVEMENT = 40;
    /*加入联盟*/
    public final static int TYPE_JOIN_GANG = 41;
    /*退出联盟*/
    public final static int TYPE_QUIT_GANG = 42;
    /*获取货币*/
    public final static int TYPE_GET_CURRENCY = 43;
    /*消费货币*/
    public final static int TYPE_COST_CURRENCY = 44;

    /**
     * Role and user identifiers are strings, while serverID below is an int. InPayModel keeps
     * serverID as a String, so moving a value between the two needs an explicit conversion.
     */
    private String roleID;
    private String roleName;
    /**
     * Defaults to 0 until set; no check keeps it non-negative.
     */
    private int charactorAmount; //角色数量
    private int roleLevel;
    /**
     * Profession and party fields start non-null: the IDs as the string "0" and the names as a
     * placeholder string. Their getters return these values, not null, if no setter has run.
     */
    private String professionID = "0";
    private String professionName = "无";
    private int serverID;
    private String serverName;
    private String partyID = "0";
    private String partyName = "无";
    private String partyMasterID = "0";
    private String partyMasterName = "无";
    //钻石、点券等 作为last_daily_recharge充值
    private long moneyNum;
    /**
     * vip and roleGender are raw ints; no range or code list is enforced here.
     */
    private int vip;
    private int roleGender;
    /**
     * Times are plain longs with no unit fixed by this class. InPayModel carries roleCreateTime as
     * a String, so callers must convert and agree on the unit.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    /**
     * Starts as an empty string, not null, until setUserDefined replaces it.
     */
    private String userDefined = "";
    //金币、角色的游戏币 作为last_daily_consumeMoney消费
    private long goldNum;
    private String userId;
    private String platformId;
    private int power; //体力值
    private long roleExp;
    /**
     * Totals are stored as given and nothing here increments them, so a caller passes
     * already-accumulated values.
     */
    private long rechargeNum; //总付费数额
    private long rechargeTimes; //总充值次数
    private int partyLevel;
    private int normalGameLevel;
    private int advancedGameLevel;
    private int normalGameLevelChapter;
    private int advancedGameLevelChapter;
    /**
     * sumTenSummonCount is not computed from the normal and advanced counts. For example, setting
     * those to 3 and 2 leaves it at 0 until it is set to 5.
     */
    private int normalTenSummonCount;
    private int advanceTenSummonCount;
    private int sumTenSummonCount;
    /**
     * The old level, vip and power values are separate fields from roleLevel, vip and power.
     * Setting one never updates its partner, so a caller reporting a change must set both.
     */
    private int oldLevel;
    private int oldVip;
    private int oldPower;
    /**
     * Nothing ties dataType to the TYPE_ codes above; any int, such as 99, is accepted and
     * returned unchanged.
     */
    private int dataType; //情况统计分析的类型
    /**
     * opType has no code list in this class and defaults to 0.
     */
    private int opType;
    private int superCardTimes;
    private int monthCardTimes;
    /**
     * The achievement and currency fields are strings, so amounts such as costCurrencyValue are
     * never parsed or summed here; their format is up to the caller.
     */
    private String unlockAchievement;
    private String costByItemName;
    private String costCurrencyName;
    private String costCurrencyValue;
    private String addCurrencySource;
    private String addCurrencyName;
    private String addCurrencyValue;
    private String addCurrencyTimes;

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Stores the code as given; passing TYPE_LEVEL_UP stores 15.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns null until setRoleID is called, since roleID has no initializer.
     */
    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    /**
     * Takes an int, so a server ID that is not numeric must be mapped by the caller before it can
     * be stored.
     */
    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(long moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    /**
     * Overwrites the creation time without checking it against roleLevelUpTime.
     */
    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public String getProfessionID() {
        return professionID;
    }

    /**
     * Accepts null, which replaces the "0" default, so getProfessionID may then return null.
     */
    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    /**
     * Returns 0 before setPower is called, which cannot be told apart from a real value of 0.
     */
    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getPartyID() {
        return partyID;
    }

    /**
     * Like the profession setters, the party setters accept null and drop the placeholder default.
     */
    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyMasterID() {
        return partyMasterID;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public String getUserDefined() {
        return userDefined;
    }

    /**
     * Passing null here replaces the empty-string default, so later reads may see null.
     */
    public void setUserDefined(String userDefined) {
        this.userDefined = userDefined;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getRoleExp() {
        return roleExp;
    }

    public void setRoleExp(long roleExp) {
        this.roleExp = roleExp;
    }

    public long getRechargeNum() {
        return rechargeNum;
    }

    /**
     * Replaces the total instead of adding to it; calling with 100 and then 50 leaves 50.
     */
    public void setRechargeNum(long rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public int getPartyLevel() {
        return partyLevel;
    }

    public void setPartyLevel(int partyLevel) {
        this.partyLevel = partyLevel;
    }

    public int getNormalGameLevel() {
        return normalGameLevel;
    }

    public void setNormalGameLevel(int normalGameLevel) {
        this.normalGameLevel = normalGameLevel;
    }

    public int getAdvancedGameLevel() {
        return advancedGameLevel;
    }

    public void setAdvancedGameLevel(int advancedGameLevel) {
        this.advancedGameLevel = advancedGameLevel;
    }

    public int getCharactorAmount() {
        return charactorAmount;
    }

    public void setCharactorAmount(int charactorAmount) {
        this.charactorAmount = charactorAmount;
    }

    public int getNormalTenSummonCount() {
        return normalTenSummonCount;
    }

    public void setNormalTenSummonCount(int normalTenSummonCount) {
        this.normalTenSummonCount = normalTenSummonCount;
    }

    public int getAdvanceTenSummonCount() {
        return advanceTenSummonCount;
    }

    public void setAdvanceTenSummonCount(int advanceTenSummonCount) {
        this.advanceTenSummonCount = advanceTenSummonCount;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    /**
     * Stores only the old level; roleLevel is left untouched.
     */
    public void setOldLevel(int oldLevel) {
        this.oldLevel = oldLevel;
    }

    public int getOldVip() {
        return oldVip;
    }

    public void setOldVip(int oldVip) {
        this.oldVip = oldVip;
    }

    public int getOldPower() {
        return oldPower;
    }

    public void setOldPower(int oldPower) {
        this.oldPower = oldPower;
    }

    public String getUnlockAchievement() {
        return unlockAchievement;
    }

    public void setUnlockAchievement(String unlockAchievement) {
        this.unlockAchievement = unlockAchievement;
    }

    public int getNormalGameLevelChapter() {
        return normalGameLevelChapter;
    }

    public void setNormalGameLevelChapter(int normalGameLevelChapter) {
        this.normalGameLevelChapter = normalGameLevelChapter;
    }

    public int getAdvancedGameLevelChapter() {
        return advancedGameLevelChapter;
    }

    public void setAdvancedGameLevelChapter(int advancedGameLevelChapter) {
        this.advancedGameLevelChapter = advancedGameLevelChapter;
    }

    public long getRechargeTimes() {
        return rechargeTimes;
    }

    /**
     * Stored as a long like rechargeNum, while the other counters, such as partyLevel, are ints.
     */
    public void setRechargeTimes(long rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    public int getSumTenSummonCount() {
        return sumTenSummonCount;
    }

    public void setSumTenSummonCount(int sumTenSummonCount) {
        this.sumTenSummonCount = sumTenSummonCount;
    }

    public int getSuperCardTimes() {
        return superCardTimes;
    }

    public void setSuperCardTimes(int superCardTimes) {
        this.superCardTimes = superCardTimes;
    }

    public int getMonthCardTimes() {
        return monthCardTimes;
    }

    public void setMonthCardTimes(int monthCardTimes) {
        this.monthCardTimes = monthCardTimes;
    }

    public String getCostByItemName() {
        return costByItemName;
    }

    public void setCostByItemName(String costByItemName) {
        this.costByItemName = costByItemName;
    }

    public String getCostCurrencyName() {
        return costCurrencyName;
    }

    public void setCostCurrencyName(String costCurrencyName) {
        this.costCurrencyName = costCurrencyName;
    }

    public String getCostCurrencyValue() {
        return costCurrencyValue;
    }

    public void setCostCurrencyValue(String costCurrencyValue) {
        this.costCurrencyValue = costCurrencyValue;
    }

    public String getAddCurrencySource() {
        return addCurrencySource;
    }

    public void setAddCurrencySource(String addCurrencySource) {
        this.addCurrencySource = addCurrencySource;
    }

    public String getAddCurrencyName() {
        return addCurrencyName;
    }

    public void setAddCurrencyName(String addCurrencyName) {
        this.addCurrencyName = addCurrencyName;
    }

    public String getAddCurrencyValue() {
        return addCurrencyValue;
    }

    /**
     * The value stays a string; passing "10" and later "abc" both succeed, since nothing parses
     * it.
     */
    public void setAddCurrencyValue(String addCurrencyValue) {
        this.addCurrencyValue = addCurrencyValue;
    }

    public String getAddCurrencyTimes() {
        return addCurrencyTimes;
    }

    /**
     * Like every setter here, it stores the argument without any check.
     */
    public void setAddCurrencyTimes(String addCurrencyTimes) {
        this.addCurrencyTimes = addCurrencyTimes;
    }
}
