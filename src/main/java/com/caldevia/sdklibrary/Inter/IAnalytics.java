/*
 * Abstract plugin that subclasses implement to receive analytics hooks: init and login begin and
 * success, registration, role creation, entering the game, level-up, purchase begin and success,
 * tutorial completion, and named custom events carrying a key-value map.
 */
package com.caldevia.sdklibrary.Inter;

import com.caldevia.sdklibrary.Model.WHLOrder;
import com.caldevia.sdklibrary.Model.WHLRoleData;
import com.caldevia.sdklibrary.Plugin;

import java.util.Map;

public abstract class IAnalytics  extends Plugin {

    /**
     * Compile-time constant, so its literal is copied into any class that reads it.
     */
    public static final String TYPE = "analytics";
    public abstract void onInitBegin();


    public abstract void onInitSucc();

    public abstract void onLoginBegin();


    public abstract void onLoginSucc();

    public abstract void onRegister(int accountType);

    public abstract void onCreateRole(WHLRoleData roleData);

    public abstract void onEnterGame(WHLRoleData roleData);

    public abstract void onLevelup(WHLRoleData roleData);

    public abstract void onPurchaseBegin(WHLOrder order);

    public abstract void onPurchaseSucc(WHLOrder order);

    public abstract void onCompleteTutorial(int completeStep,String completeName);




    public abstract void onCustomEvent(String eventId,Map<String, Object> keyValues);
}
