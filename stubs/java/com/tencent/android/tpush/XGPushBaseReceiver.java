// Stand-in for Tencent push (com.tencent.android.tpush): the receiver the push service broadcasts to.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns a push broadcast ({@link #ACTION_PUSH}) into message and result objects and hands them to
 * the subclass. {@link #EXTRA_TYPE} tells what the broadcast carries; without it, it is a text
 * message made of {@link #EXTRA_TITLE}, {@link #EXTRA_CONTENT} and {@link #EXTRA_CUSTOM_CONTENT}.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    public static final String EXTRA_TYPE = "com.tencent.android.tpush.extra.TYPE";
    public static final String EXTRA_TITLE = "com.tencent.android.tpush.extra.TITLE";
    public static final String EXTRA_CONTENT = "com.tencent.android.tpush.extra.CONTENT";
    public static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.extra.CUSTOM_CONTENT";
    public static final String EXTRA_TOKEN = "com.tencent.android.tpush.extra.TOKEN";
    public static final String EXTRA_ACCOUNT = "com.tencent.android.tpush.extra.ACCOUNT";

    public static final int TYPE_TEXT_MESSAGE = 0;
    /**
     * Marks the intent of an activity started from a tapped notification
     * ({@link XGPushManager#onActivityStarted}).
     */
    public static final int TYPE_NOTIFICATION_CLICKED = 2;
    public static final int TYPE_REGISTER = 3;
    public static final int TYPE_UNREGISTER = 4;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // registration and unregistration always succeed here: error code 0
        switch (intent.getIntExtra(EXTRA_TYPE, TYPE_TEXT_MESSAGE)) {
            case TYPE_TEXT_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
                break;
            case TYPE_REGISTER:
                onRegisterResult(context, 0, new XGPushRegisterResult(
                        intent.getStringExtra(EXTRA_TOKEN), intent.getStringExtra(EXTRA_ACCOUNT)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, 0);
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
