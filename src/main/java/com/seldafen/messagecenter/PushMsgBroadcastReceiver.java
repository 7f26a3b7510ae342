/*
 * Receives push broadcasts and branches on the integer "action" extra. A message payload is
 * decoded as UTF-8 JSON into a PushMessage and handed to UiUtils.handlePushMessage. A client id is
 * posted on the default EventBus as a ReceivePushClientIdEvent. Other action values are ignored.
 * JSON and encoding errors are logged rather than rethrown.
 */
package com.seldafen.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.event.ReceivePushClientIdEvent;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;

public class PushMsgBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = PushMsgBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        Logger.d(TAG, "服务器推送消息: " + "类型: " + data.getInt("action"));

        try {
            // Bundle.getInt returns 0 when "action" is absent, which falls to the default branch.
            switch (data.getInt("action")) {
                // message data arrived
                case 10001:
                    byte[] payload = data.getByteArray("payload");
                    // A payload whose text is exactly "im:offlinemsg" is skipped before any JSON
                    // parsing. All other non-null payloads go to getPushMessage, which decodes
                    // them again.
                    if (payload != null && !TextUtils.equals("im:offlinemsg", new String(payload,
                                "utf-8"))) {
                        PushMessage pushMsg = getPushMessage(payload);
                        Logger.d(TAG, "服务器推送消息: " + "消息: " + pushMsg);
                        if (pushMsg != null) {
                            // Only a parsed, non-null message reaches the UI handler. Unparsable
                            // payloads end here after logging.
                            UiUtils.handlePushMessage(context, pushMsg);
                        }
                    }
                    break;
                // push client id assigned
                case 10002:
                    String cid = data.getString("clientid");
                    if (!TextUtils.isEmpty(cid)) {
                        // Empty or missing ids are dropped. Only subscribers registered on the
                        // default bus receive the event.
                        EventBus.getDefault().post(new ReceivePushClientIdEvent(cid));
                    }
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. This catch exists because new
            // String(bytes, charsetName) declares the checked exception.
            Logger.e(TAG, "Exception occurred while receive message!  " + e.getMessage());
        }
    }

    /**
     * Returns null for a null, empty or "null" payload or invalid JSON. Errors are logged, never
     * thrown to onReceive.
     */
    private PushMessage getPushMessage(byte[] payload) {
        PushMessage pushMsg = null;
        if (payload != null) {
            try {
                String jsonStr = new String(payload, "utf-8");
                // Text that is not a JSON object, for example an array, raises JSONException,
                // handled below.
                JSONObject jsonObject = JSONObject.parseObject(jsonStr);

                // Unknown or ill-typed fields do not throw here. An empty or "null" payload parses
                // to null.
                pushMsg = jsonObject == null ? null : JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(),
                            PushMessage.class);
            } catch (UnsupportedEncodingException e) {
                Logger.e("getPushMessage exception: " + e.getMessage());
            } catch (JSONException ex) {
                // Leaves pushMsg null, so onReceive skips the UI handler for this payload.
                Logger.e("parse json exception: " + ex.getMessage() + "/n payload:" + payload);
            }
        }
        return pushMsg;
    }
}
