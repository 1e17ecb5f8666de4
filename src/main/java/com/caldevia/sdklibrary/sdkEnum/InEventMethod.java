/*
 * Holds the string names used for event reporting: EVENT_METHOD_KEY and EVENT_METHOD_VALUE_KEY
 * name the parameters, and the other constants are event names sent under those keys.
 */
package com.caldevia.sdklibrary.sdkEnum;

public class InEventMethod {

    // 注册用户 成功调用
    public static final String EVENT_METHOD_NEWUSER = "newUser";

    // 登录角色 成功调用
    public static final String EVENT_METHOD_ROLE = "role";

    // 创建角色
    public static final String EVENT_METHOD_CHARACTERCREATION = "CharacterCreation";

    public static final String EVENT_METHOD_LOSS = "loss";

    // 进入游戏主界面
    public static final String EVENT_METHOD_LOGIN_GAME = "LoginGame";

    // 角色升级
    public static final String EVENT_METHOD_ROLEUPGRADING = "RoleUpgrading";

    // 信息参数key
    public static final String EVENT_METHOD_KEY = "infoMethod";

    // 信息参数value
    public static final String EVENT_METHOD_VALUE_KEY = "JsonValue";

}
