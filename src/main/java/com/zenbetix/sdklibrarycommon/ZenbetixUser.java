/*
 * Adapts the plugin's user interface to QuickGameSDK. Init, login, account switch, logout and quit
 * each post one SDK call onto the UI thread of PluginManager's activity, so that call runs after
 * the method returns. Role and extra data arrive as JSON and are parsed into InUserExtraDate. They
 * get a dataType from their operation type and are then submitted directly on the calling thread.
 * Several callbacks have empty bodies, and the two getters return 0.
 */
package com.zenbetix.sdklibrarycommon;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.caldevia.sdklibrary.Inter.IUser;
import com.caldevia.sdklibrary.Model.InUserExtraDate;
import com.caldevia.sdklibrary.Plugin;
import com.caldevia.sdklibrary.SDKParams;
import com.caldevia.sdklibrary.manager.PluginManager;

import org.json.JSONObject;

public class ZenbetixUser extends Plugin implements IUser {

    @Override
    public void init(final SDKParams params) {
        Log.d("ZenbetixUser", params.toString());

        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The return handler is assigned before initSDK, so it is already in place when
                // initialization starts.
                QuickGameSDK.getInstance().quickGameReturn = sdkServiceReturn;
                QuickGameSDK.getInstance().initSDK(params);
            }
        });

    }

    @Override
    public void login(String s) {

        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickGameSDK.getInstance().login();
            }
        });
    }
    @Override
    public void loginFast() {

    }

    @Override
    public void switchAccount() {

        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickGameSDK.getInstance().switchLogin();
            }
        });
    }

    @Override
    public void logout() {

        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickGameSDK.getInstance().logout();
            }
        });
    }

    @Override
    public void showCenter() {

    }

    @Override
    public void quitGame() {

        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickGameSDK.getInstance().exit();
            }
        });

    }

    @Override
    public void submitRoleInfo(String str) {
        Log.d("ZenbetixUser", "==========================submitRoleInfo " + str);

        InUserExtraDate extraDate = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // The input comes in two shapes. One is a wrapper whose infoStr holds the role JSON
            // and whose infoMethod name picks the opType. The other is the role JSON itself, which
            // keeps its parsed opType.
            if (jsonObject.has("infoMethod"))
            {
                String method = jsonObject.getString("infoMethod");
                // getString throws if a key is absent, so the catch below runs while extraDate is
                // still null, and nothing is submitted.
                String infoStr = jsonObject.getString("infoStr");

                if (infoStr.isEmpty() || infoStr.equals("")) {
                    return;
                }

                extraDate = JSON.parseObject(infoStr, InUserExtraDate.class);
                // An unrecognised method leaves whatever opType parsing produced, and the mapping
                // below then uses that value.
                if (method.equals("LoginGame")) {
                    extraDate.setOpType(1);
                } else if (method.equals("RoleUpgrading")) {
                    extraDate.setOpType(2);
                } else if (method.equals("CharacterCreation")) {
                    extraDate.setOpType(3);
                }
            } else {
                extraDate = JSON.parseObject(str, InUserExtraDate.class);
            }
        } catch (Exception e) {
            // A parse failure is logged and not rethrown; if it happens before extraDate is
            // assigned, the null check below ends the call.
            Log.d("ZenbetixUser", "json 数据转换异常" + e.getMessage());
        }

        // nothing to submit when the data could not be parsed
        if (extraDate == null) {
            return;
        }

        // Maps opType to dataType: 1→14, 2→15, 3→13, 4→16, 5→20. Example: "RoleUpgrading" gives
        // opType 2 and therefore dataType 15, level up. Any other opType keeps the parsed dataType.
        if (extraDate.getOpType() == 1) {
            extraDate.setDataType(InUserExtraDate.TYPE_ENTER_GAME);
        } else if (extraDate.getOpType() == 2) {
            extraDate.setDataType(InUserExtraDate.TYPE_LEVEL_UP);
        } else if (extraDate.getOpType() == 3) {
            extraDate.setDataType(InUserExtraDate.TYPE_CREATE_ROLE);
        } else if (extraDate.getOpType() == 4) {
            extraDate.setDataType(InUserExtraDate.TYPE_EXIT_GAME);
        } else if (extraDate.getOpType() == 5) {
            extraDate.setDataType(InUserExtraDate.TYPE_PAY_SUCCESS);
        }

        // This call runs on the current thread, unlike the SDK calls elsewhere in this class,
        // which go through runOnUiThread.
        QuickGameSDK.getInstance().submitExtraData(extraDate);
    }

    @Override
    public void submitExtraData(String str) {
        Log.d("ZenbetixUser", "==========================QUICK submitExtraData " + str);
        // Extra data goes through the same parsing, opType mapping and submission as role info.
        submitRoleInfo(str);
    }

    @Override
    public void release() {

    }

    @Override
    public void restartApplication()
    {

    }

    @Override
    public void initSDKData() {

    }

    @Override
    public void specialEvent(String s) {

    }

    @Override
    public int getAPNType() {
        return 0;
    }

    @Override
    public long getDiskFreeSpace() {
        return 0;
    }

    @Override
    public void AuthenticationCallback() {

    }

}
