/*
 * Handles callbacks from the XG push SDK. Most callbacks only log. onTextMessage parses the
 * message content from JSON into XgMsgBean and hands it to showNotification. showNotification
 * sends an app-wide broadcast for every parsed message, picks a title and text from the push type
 * or the event type, and posts a notification through NotificationHelper only when both were
 * found.
 */
package com.garlara.blwatch.xingePush;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.XgMsgBean;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.Locale;

import timber.log.Timber;

/**
 * TPush通知的广播接收器
 */

public class MessageReceiver extends XGPushBaseReceiver {

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        // A null context or result is ignored, because there is nothing to log or use.
        if (context == null || message == null) {
            return;
        }
        Timber.i("onRegisterResult: " + message.toString());

    }

    // 反注册结果
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Timber.i("onUnregisterResult: ");

    }

    // 设置标签
    @Override
    public void onSetTagResult(Context context, int errorCode,
                               String tagName) {
        Timber.i("onSetTagResult: " + tagName);

    }

    // 删除标签
    @Override
    public void onDeleteTagResult(Context context, int errorCode,
                                  String tagName) {
        Timber.i("onDeleteTagResult: " + tagName);
    }

    // 文本推送通知
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        if (context == null || message == null) {
            return;
        }
        // A new Gson is made for each message; the parse keeps no state between messages.
        Gson gson = new Gson();
        // The payload is JSON. Gson returns null for null or empty content; content that is not
        // JSON, such as plain text from the console, is dropped the same way.
        XgMsgBean xgMsgBean = null;
        try {
            xgMsgBean = gson.fromJson(message.getContent(), XgMsgBean.class);
        } catch (JsonSyntaxException e) {
            // left null: no broadcast and no notification below
        }
        Timber.i("onTextMessage: " + message.toString() + ". xgMsg:" + xgMsgBean);

        // Content that is missing or not valid JSON ends handling here, so such a message produces
        // neither the broadcast nor a notification.
        if (xgMsgBean == null) {
            return;
        }
        showNotification(context, xgMsgBean);
    }

    // 通知被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        Timber.i("onNotifactionClickedResult: " + message.toString());

    }

    // 通知被展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult message) {
        if (context == null || message == null) {
            return;
        }
        Timber.i("onNotifactionShowedResult: " + message.toString());

    }

    /**
     * 显示通知
     */
    private void showNotification(Context context, XgMsgBean xgMsgBean) {
        //0 监护申请
        //1 低电
        //2 拆表带
        //4 迟到
        //5 留校
        //6 晚归
        //7 到校
        //8 离校
        //9 回家
        //10 出门
        String title = null;
        String description = null;

        // pushType and type are separate fields. pushType 1 or 2 takes priority, and type is read
        // only for other push types.
        int pushType = xgMsgBean.getPushType();
        int type = xgMsgBean.getType();
        //去广播 更新聊天 记录
        Intent intent = new Intent("com.garlara.blwatch.push");
        context.sendBroadcast(intent);
        // Push types 1 and 2 share one generic chat title and text, whatever the value of type.
        if (pushType == 1 || pushType == 2) {
            title = context.getString(R.string.title_talk);
            description = context.getString(R.string.msg_new_talk);
        } else {
            // Type 3 and any value outside 0 to 10 match no case, so title stays null and no
            // notification is shown.
            switch (type) {
                case 0:
                    String phone = xgMsgBean.getPhone();
                    title = context.getString(R.string.title_guardian);
                    // For example, phone "123" gives "123 " followed by the apply text. A null
                    // phone puts the not_know_number string in its place. Locale.US keeps the
                    // formatting independent of the device locale.
                    description = String.format(Locale.US,
                            "%s %s",
                            phone == null ? context.getString(R.string.not_know_number) : phone,
                            context.getString(R.string.content_gauardian_apply));
                    break;
                case 1:
                    title = context.getString(R.string.title_low_bat);
                    description = context.getString(R.string.content_detail_low_bat);

                    break;
                case 2:
                    title = context.getString(R.string.title_untie_strap);
                    description = context.getString(R.string.content_untie_strap);

                    break;


                case 4:
                    title = context.getString(R.string.title_late_school);
                    description = context.getString(R.string.content_detail_late_school);

                    break;
                case 5:
                    title = context.getString(R.string.title_stay_school);
                    description = context.getString(R.string.content_detail_stay_school);

                    break;
                case 6:
                    title = context.getString(R.string.content_late_home);
                    description = context.getString(R.string.content_detail_late_home);

                    break;
                case 7:
                    title = context.getString(R.string.title_school_in);
                    description = context.getString(R.string.content_detail_school_in);

                    break;
                case 8:
                    title = context.getString(R.string.title_school_out);
                    description = context.getString(R.string.content_detail_school_out);

                    break;
                case 9:
                    title = context.getString(R.string.title_home_in);
                    description = context.getString(R.string.content_detail_home_in);

                    break;
                case 10:
                    title = context.getString(R.string.title_home_out);
                    description = context.getString(R.string.content_detail_home_out);
                    break;
            }
        }
        // Both strings are set together in every case, so this check effectively asks whether any
        // branch matched.
        if (title != null && description != null) {
            NotificationHelper notificationHelper = new NotificationHelper(context);
            // pushType is passed on so that a tap opens the right screen. Sound and vibration are
            // always both requested.
            notificationHelper.show(title, description, pushType, true, true);
        }
    }
}
