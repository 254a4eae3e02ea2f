/*
 * Posts one system notification for a push message, with its title, text and tap target. show
 * picks the Android 8.0+ path, which first creates a notification channel, or the older path,
 * which sets sound, vibration and lights through builder defaults. Both paths use the same title
 * fallback. On tap, both open TalkActivity for push types 1 and 2 and MsgActivity otherwise, and
 * both post under one fixed id.
 */
package com.garlara.blwatch.xingePush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.garlara.blwatch.R;
import com.garlara.blwatch.view.home.MsgActivity;
import com.garlara.blwatch.view.home.TalkActivity;

public class NotificationHelper {
    private Context mContext;

    /**
     * A single fixed id means each new notification replaces the one already shown instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 0x2020;
    /**
     * Used as the PendingIntent request code. With FLAG_UPDATE_CURRENT, a matching earlier
     * PendingIntent has its extras replaced by the newest ones.
     */
    private static final int NEW_VOICE_NOTIFICATION_ID = 0x2021;
    /**
     * The same channel id is used on both paths. The pre-26 support builder accepts it but has no
     * channel to apply it to.
     */
    private final String CHANNEL_ID = "xgWatch";
    private final NotificationManager mNotificationManager;

    public NotificationHelper(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(String title, String content, int pushType, boolean playSound, boolean vibrator) {

        // Notification channels exist only from API 26, which decides how sound and vibration are
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showTagAPiGE26(title, content, pushType, playSound, vibrator);
        } else {
            showTagAPiLessThan26(title, content, pushType, playSound, vibrator);
        }
    }

    private void showTagAPiLessThan26(String title, String content, int pushType, boolean playSound, boolean vibrator) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setDefaults(playSound && !vibrator ? Notification.DEFAULT_SOUND : (!playSound && vibrator ? Notification.DEFAULT_VIBRATE : (playSound && vibrator ? Notification.DEFAULT_ALL : Notification.DEFAULT_LIGHTS)))
                .setContentText(content);
        // A null or empty title falls back to the generic msg_notification string.
        if (title == null || title.length() == 0) {
            builder.setContentTitle(mContext.getResources().getString(R.string.msg_notification));
        } else {
            builder.setContentTitle(title);
        }
        Intent notificationIntent;
        // Push type 1 opens the chat screen with family set to "4". Type 2 opens the same screen
        // without that extra. Every other type opens the message list.
        if (pushType == 1 || pushType == 2) {
            notificationIntent = new Intent(mContext, TalkActivity.class);
            if (pushType == 1) {
                notificationIntent.putExtra("family", "4");
            }
        } else {
            notificationIntent = new Intent(mContext, MsgActivity.class);
        }
        // NEW_TASK is needed because the context may be a receiver's context rather than an
        // activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, NEW_VOICE_NOTIFICATION_ID,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent).setAutoCancel(true);
        Notification notification = builder.build();
        mNotificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Same title fallback and tap routing as the pre-26 path.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showTagAPiGE26(String title, String content, int pushType, boolean playSound, boolean vibrator) {
        // The channel is rebuilt on every call. Android keeps the first settings of an existing
        // channel id, so later playSound and vibrator values do not change its sound or vibration.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "xgPush",
                NotificationManager.IMPORTANCE_HIGH);

        channel.enableLights(true);
        // The channel's default sound is replaced only when playSound is false; otherwise the
        // system default stays.
        if (!playSound) {
            channel.setSound(Uri.parse(""), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        }
        channel.enableVibration(vibrator);
        mNotificationManager.createNotificationChannel(channel);
        // This builder has no setDefaults call; on this path sound and vibration come only from
        // the channel.
        Notification.Builder builder = new Notification.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setContentText(content);
        if (title == null || title.length() == 0) {
            builder.setContentTitle(mContext.getResources().getString(R.string.msg_notification));
        } else {
            builder.setContentTitle(title);
        }
        Intent notificationIntent;
        if (pushType == 1 || pushType == 2) {
            notificationIntent = new Intent(mContext, TalkActivity.class);
            if (pushType == 1) {
                notificationIntent.putExtra("family", "4");
            }
        } else {
            notificationIntent = new Intent(mContext, MsgActivity.class);
        }
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, NEW_VOICE_NOTIFICATION_ID,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent).setAutoCancel(true);
        Notification notification = builder.build();
        mNotificationManager.notify(NOTIFICATION_ID, notification);

    }
}
