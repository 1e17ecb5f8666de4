/*
 * Stand-in for Unity, the host engine (com.unity3d.player), which is not rebuilt here.
 * See README "Stand-ins".
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * The activity a Unity game runs in; here a plain Activity with no player view.
 */
public class UnityPlayerActivity extends Activity {
}
