/*
 * Turns each pushed message into its own notification, creating the push channel first on Android
 * 8 and later.
 */
package com.seldafen.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.seldafen.R;
import com.seldafen.messagecenter.bean.PushMessage;

public class UiUtils {

    private static final String PUSH_CHANNEL_ID = "push";
    /**
     * Pre-incremented before use, so ids start at 1 and each notification gets a new id instead of
     * replacing the previous one.
     */
    private static int sNotificationId;

    /**
     * Shows a pushed message as a notification.
     */
    public static void handlePushMessage(Context context, PushMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels are required from API 26; repeating the call for an existing id does not make a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, PUSH_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.no_msg)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true);
        manager.notify(++sNotificationId, builder.build());
    }
}
