// Stand-in for Tencent push (com.tencent.android.tpush): push channel settings.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stores the vendor channel settings beside the push registration.
 */
public class XGPushConfig {

    public static void setMiPushAppId(Context context, String appId) {
        context.getSharedPreferences(XGPushManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString("miPushAppId", appId).apply();
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        context.getSharedPreferences(XGPushManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString("miPushAppKey", appKey).apply();
    }

    public static void enableFcmPush(Context context, boolean enable) {
        context.getSharedPreferences(XGPushManager.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("fcmPush", enable).apply();
    }

    public static void enableOtherPush(Context context, boolean enable) {
        context.getSharedPreferences(XGPushManager.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("otherPush", enable).apply();
    }
}
