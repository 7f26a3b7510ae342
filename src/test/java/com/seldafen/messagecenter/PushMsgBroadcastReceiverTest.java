/*
 * Drives the app's push broadcast receiver under Robolectric. Each broadcast carries an "action"
 * number plus one extra, and the tests check the notifications it posts and the
 * ReceivePushClientIdEvent it posts to the default EventBus.
 */
package com.seldafen.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.seldafen.event.ReceivePushClientIdEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMsgBroadcastReceiverTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<String> mClientIds = new ArrayList<>();

    /**
     * The default EventBus calls this while the test instance is registered, collecting each
     * client id posted.
     */
    public void onEvent(ReceivePushClientIdEvent event) {
        mClientIds.add(event.getClientId());
    }

    /** Sends the push service's broadcast, as declared in the manifest, to this app. */
    private void send(int action, String key, Object value) {
        Intent intent = new Intent("com.igexin.sdk.action.com.sample.hospital").setPackage(mApp.getPackageName());
        intent.putExtra("action", action);
        // Byte arrays go in as byte-array extras and anything else is cast to String, so any other
        // value type throws ClassCastException.
        if (value instanceof byte[]) {
            intent.putExtra(key, (byte[]) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        mApp.sendBroadcast(intent);
        // Idling the main looper runs the receiver before send returns, so the assertions that
        // follow see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        // Robolectric's shadow notification manager keeps every notification posted so far.
        return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void showsAPayloadMessageAsANotification() throws Exception {
        send(10001, "payload", "{\"title\":\"就诊提醒\",\"content\":\"请于明天上午到心血管内科就诊\"}".getBytes("utf-8"));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("就诊提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请于明天上午到心血管内科就诊", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void skipsOfflineAndBadPayloadsAndPostsNewClientIds() throws Exception {
        // None of these five broadcasts may post a notification: the offline marker, malformed
        // JSON, JSON null, empty bytes, and a payload-less extra.
        send(10001, "payload", "im:offlinemsg".getBytes("utf-8"));
        send(10001, "payload", "{not json".getBytes("utf-8"));
        send(10001, "payload", "null".getBytes("utf-8"));
        send(10001, "payload", new byte[0]);
        send(10001, "other", "");
        assertTrue(notifications().isEmpty());

        // Registered only around the client id sends, and unregistered in finally so a failing
        // send does not leave this instance subscribed.
        EventBus.getDefault().register(this);
        try {
            send(10002, "clientid", "cid-1");
            send(10002, "clientid", "");
            send(10003, "clientid", "cid-2");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Only cid-1 arrives: neither the empty id nor the id sent under action 10003 posts an
        // event.
        assertEquals(1, mClientIds.size());
        assertEquals("cid-1", mClientIds.get(0));
    }
}
