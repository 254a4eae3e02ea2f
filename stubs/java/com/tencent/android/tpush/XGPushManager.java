// Stand-in for Tencent push (com.tencent.android.tpush): registration, account binding and tapped notifications.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Keeps the device token; registration results go to the callback on the main thread and, as a
 * {@link XGPushBaseReceiver#TYPE_REGISTER} broadcast, to the app's receiver.
 */
public class XGPushManager {
    private static final String PREFS = "XGPush";
    private static final String KEY_TOKEN = "token";

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(KEY_TOKEN, token).apply();
        final String registered = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(registered, 0));
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH)
                .setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token)
                .putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, account));
    }

    /** The account goes only into the registration result, so there is nothing to undo. */
    public static void delAccount(Context context, String account) {
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove(KEY_TOKEN).apply();
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH)
                .setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_UNREGISTER));
    }

    /**
     * The tapped notification that started this activity (its intent carries
     * {@link XGPushBaseReceiver#TYPE_NOTIFICATION_CLICKED} and the push extras), or null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || intent.getIntExtra(XGPushBaseReceiver.EXTRA_TYPE, -1)
                != XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED) {
            return null;
        }
        return new XGPushClickedResult(intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE),
                intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT),
                intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT));
    }
}
