// Stand-in for Tencent push (com.tencent.android.tpush): push channel settings.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * The vendor channels (Mi push, FCM and the others) are not here, so their settings change nothing.
 */
public class XGPushConfig {

    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }

    public static void enableFcmPush(Context context, boolean enable) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }
}
