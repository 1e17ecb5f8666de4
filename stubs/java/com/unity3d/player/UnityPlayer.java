/*
 * Stand-in for Unity, the host engine (com.unity3d.player), which is not rebuilt here.
 * See README "Stand-ins".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Delivers a message to the game object's method. There is no game here: the three values are
     * logged under the tag Unity and printed, so a run shows what the game would receive.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        Log.i("Unity", line);
        System.out.println("Unity <- " + line);
    }
}
