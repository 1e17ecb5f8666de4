/*
 * Static helpers shared across the SDK: one global loading dialog with a show/hide flag, toasts
 * posted to the plugin activity's UI thread, flat JSON-to-map conversion and its reverse, and the
 * current time. The loading calls share the static loading instance and the isShowLoading flag, so
 * a hide only dismisses after a matching show.
 */
package com.caldevia.sdklibrary.sdkTools;

import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.view.InLoading;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InTool {

    private static InTool insrance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static InTool getInsrance(){
        if(insrance==null){
            insrance=new InTool();
        }
        return insrance;
    }

    //一个全局的加载框 对于使用的地方参考 ShowLoadingWithMessage/HiddenLoading
    public static final InLoading loading = new InLoading();
    // 隐藏还是显示
    public static boolean isShowLoading = false;
    // 消息内容
    private String hintMsg = "正在加载";

    private FrameLayout mForewarnLayout;
    private WindowManager mwWindowManager;

    /**
     * The flag is set before showing so HiddenLoading will dismiss. An empty msg keeps the
     * previous hint because setHintMsg ignores it, and the dialog is added under the tag
     * "loading".
     */
    public static void ShowLoadingWithMessage(AppCompatActivity controller, String msg){
        isShowLoading = true;
        loading.setHintMsg(msg);
        loading.show(controller.getSupportFragmentManager(), "loading");
    }

    /**
     * Does nothing unless a show came first. After dismissing, the flag flips back to false, so a
     * second call does nothing.
     */
    public static void HiddenLoading(){
        if(isShowLoading){
            loading.dismiss();
            isShowLoading = !isShowLoading;
        }
    }

    /**
     * Posts the toast through runOnUiThread, so it can be called from any thread. It needs
     * PluginManager's activity to be set.
     */
    public static void ShowMessage(String msg){
        PluginManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PluginManager.getInstance().activity,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isShowing = false;

    /**
     * Every value is read with getString, so numbers and nested objects become strings:
     * {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}". On a JSONException the map filled so far is
     * returned, which is empty if the string cannot be parsed at all.
     */
    public static Map JsonToMap(String jsonString){
        Map dataBlock = new HashMap<>();
        try {
            JSONObject jobj = new JSONObject(jsonString);
            Iterator<String> iter = jobj.keys();
            while(iter.hasNext()){
                String keyName = iter.next();
                String keyVal = jobj.getString(keyName);
                dataBlock.put(keyName, keyVal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBlock;
    }

    public static String mapToJsonString(Map params){
        return new JSONObject(params).toString();
    }

    public static Long getCuttentTimeMillis(){
        return System.currentTimeMillis();
    }


}
