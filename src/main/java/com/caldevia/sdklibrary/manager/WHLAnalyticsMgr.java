/*
 * Fans lifecycle and gameplay events out to analytics plugins that are loaded by class name.
 * registerPlugin builds each plugin once by reflection and appends it to a list. Every on* method
 * walks that list in registration order and calls the matching IAnalytics callback with its
 * arguments unchanged. A plugin that throws an Exception is logged by class name and skipped, so
 * the remaining plugins still receive the event. The single instance, its map and its list are
 * shared by all callers, and nothing is locked.
 */
package com.caldevia.sdklibrary.manager;

import android.util.Log;

import com.caldevia.sdklibrary.Inter.IAnalytics;
import com.caldevia.sdklibrary.Model.WHLOrder;
import com.caldevia.sdklibrary.Model.WHLRoleData;
import com.caldevia.sdklibrary.Plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WHLAnalyticsMgr {
    private static String TAG = WHLAnalyticsMgr.class.getSimpleName();
    private List<String> analyticsList;
    /**
     * Keyed by the class name passed to registerPlugin; it is used only to reject a second
     * registration of the same name.
     */
    private Map<String, IAnalytics> plugins = new HashMap<>();
    /**
     * Dispatch order: each plugin is added here once, in registration order, at the same time as
     * its map entry.
     */
    private List<IAnalytics> analyticPlugins = new ArrayList<>();

    /**
     * Enum holder: the JVM creates INSTANCE, and with it the manager, once on first use of
     * getInstance, and class initialization makes that creation thread-safe.
     */
    private enum Singleton {
        INSTANCE;
        private WHLAnalyticsMgr ins;
        private Singleton(){
            ins = new WHLAnalyticsMgr();
        }
        public WHLAnalyticsMgr getInstance(){
            return ins;
        }
    }

    public static WHLAnalyticsMgr getInstance(){
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * The named class must have a public no-argument constructor, extend Plugin and implement
     * IAnalytics. A null or empty name is logged and ignored, and so is a class that fails to
     * load, construct or cast to Plugin.
     */
    public void registerPlugin(String className) {
        if (className == null || className.isEmpty()) {
            Log.w(TAG, "registerPlugin in WHLAnalytics failed. plugin name is null");
            return;
        }
        Plugin bean = null;
        try {
            Class<?> tClass = Class.forName(className);
            bean = (Plugin) tClass.newInstance();
            // Each new plugin gets its own SDKServiceReturn before it is stored.
            bean.sdkServiceReturn = new SDKServiceReturn();
        } catch (Exception e){
            Log.d(TAG,"Exception = " + e.getMessage());
            return;
        }

        // For a repeated name the newly built instance is discarded, so registering the same class
        // twice leaves one entry and one callback per event.
        if (!plugins.containsKey(className)){
            plugins.put(className, (IAnalytics) bean);
            analyticPlugins.add((IAnalytics)bean);
        }
    }

    /**
     * Pattern shared by every dispatch method below: with no plugins nothing happens. Registering
     * a plugin from inside a callback makes the list iterator throw
     * ConcurrentModificationException. Only Exception is caught, so an Error still escapes.
     */
    public void onInitBegin( ) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onInitBegin( );
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onInitBegin failed." + plugin.getClass().getName());
            }
        }
    }

    public void onInitSuc( ) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                // The manager method is named onInitSuc but forwards to the plugin's onInitSucc.
                plugin.onInitSucc( );
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onInitSuc failed." + plugin.getClass().getName());
            }
        }
    }

    public void onLoginBegin( ) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onLoginBegin( );
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onLoginBegin failed." + plugin.getClass().getName());
            }
        }
    }

    public void onLoginSucc( ) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onLoginSucc( );
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onLogin failed." + plugin.getClass().getName());
            }
        }
    }

    public void onRegister(int code) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onRegister(code);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onRegister failed." + plugin.getClass().getName());
            }
        }
    }

    public void onPurchaseBegin(WHLOrder order) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onPurchaseBegin(order);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onPurchaseBegin failed." + plugin.getClass().getName());
            }
        }
    }

    public void onPurchaseSucc(WHLOrder order) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onPurchaseSucc(order);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onPurchase failed." + plugin.getClass().getName());
            }
        }
    }

    public void onCreateRole(WHLRoleData role) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onCreateRole(role);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onCreateRole failed." + plugin.getClass().getName());
            }
        }
    }

    public void onEnterGame(WHLRoleData role) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onEnterGame(role);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onEnterGame failed." + plugin.getClass().getName());
            }
        }
    }

    public void onLevelup(WHLRoleData role) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onLevelup(role);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onLevelup failed." + plugin.getClass().getName());
            }
        }
    }

    public void onCompleteTutorial(int index, String description) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                plugin.onCompleteTutorial(index, description);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onCompleteTutorial failed." + plugin.getClass().getName());
            }
        }
    }

    public void onCustomEvent(String event, Map<String, Object> attrs) {
        for (IAnalytics plugin : analyticPlugins){
            try {
                // The same attrs map object reaches each plugin, so a plugin that modifies it
                // changes what the plugins after it see.
                plugin.onCustomEvent(event, attrs);
            }catch (Exception e){
                Log.e(TAG, "analytic plugin onCustomEvent failed." + plugin.getClass().getName());
            }
        }
    }
}
