/*
 * Sends hospital requests as form POSTs and reports each outcome on the main thread. Each public
 * method names a path and its field pairs and calls post, which builds the parameter map, adds the
 * token and queues the work on a pool shared by all instances. On that thread send writes the form
 * and returns the reply text; post reads code and message from it and posts one listener call to
 * the main looper.
 */
package com.peachvalley.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the hospital's server. Each one is a form POST to the base address (the
 * server_base_url setting) plus its path, sent on a background thread. The listener is called on
 * the main thread: onSuccess with the whole body when its code is 0, else onFailure with the
 * reply's code and message, or with -1 when the server can't be reached.
 */
public class EvtarioHttpRequestUtil {

    private static final String TAG = EvtarioHttpRequestUtil.class.getSimpleName();
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * Static and cached: every instance shares it and idle threads are reused, so requests run
     * concurrently and their callbacks can arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context mContext;

    public EvtarioHttpRequestUtil(Context context) {
        // Keeps the application context even when given an activity; it is also read on the worker
        // thread for the error text.
        mContext = context.getApplicationContext();
    }

    public void searchDepartmentListByName(String deptName, String token, HttpRequestListener listener) {
        post("department/search", listener, token, "dept_name", deptName);
    }

    public void getSecondaryDepartmentList(String parentId, String token, HttpRequestListener listener) {
        post("department/children", listener, token, "parent_id", parentId);
    }

    public void getDepartmentDetail(String deptId, String token, HttpRequestListener listener) {
        post("department/detail", listener, token, "dept_id", deptId);
    }

    public void getDoctorSchedule(String doctorGuid, String type, String deptId, String token,
                                  HttpRequestListener listener) {
        // A null argument drops its field: getDoctorSchedule("d-1", null, "11", "t", l) sends
        // doctor_guid=d-1&dept_id=11&token=t, in the order given with the token last.
        post("doctor/schedule", listener, token, "doctor_guid", doctorGuid, "type", type, "dept_id", deptId);
    }

    public void createAppointmentOrder(String infoId, String doctorGuid, String token, HttpRequestListener listener) {
        post("appointment/order", listener, token, "info_id", infoId, "doctor_guid", doctorGuid);
    }

    public void getChannelInfoList(String dealSrc, String cardId, String token, HttpRequestListener listener) {
        post("payment/channels", listener, token, "deal_src", dealSrc, "card_id", cardId);
    }

    public void requestPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                               String verifyCode, String token, HttpRequestListener listener) {
        post("payment/pay", listener, token, "order_id", orderId, "channel_id", channelId,
                "channel_type", channelType, "deal_src", dealSrc, "cost", cost, "verify_code", verifyCode);
    }

    public void getPaymentResultInfo(String orderId, String dealSrc, String channelType, String cost, String token,
                                     HttpRequestListener listener) {
        post("payment/result", listener, token, "order_id", orderId, "deal_src", dealSrc,
                "channel_type", channelType, "cost", cost);
    }

    /**
     * @param keyValues parameter names and values in turn; a null value is left out
     */
    private void post(final String path, final HttpRequestListener listener, String token, String... keyValues) {
        final Map<String, String> params = new LinkedHashMap<>();
        // Reads the varargs as name, value pairs; a trailing name without a value is ignored, so
        // ("a", "1", "b") gives only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        if (token != null) {
            params.put("token", token);
        }
        // The path is appended with no separator, so the server_base_url setting must end with a
        // slash.
        final String url = mContext.getString(R.string.server_base_url) + path;
        // Bound to the main looper, so the listener runs on the main thread whatever thread
        // called.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String message;
                String body = null;
                try {
                    body = send(url, params);
                    JSONObject reply = JSONObject.parseObject(body);
                    // getIntValue gives 0 when code is absent, so a JSON object without it counts
                    // as success; a reply that is not a JSON object throws here or above and lands
                    // in the catch.
                    code = reply.getIntValue("code");
                    message = reply.getString("message");
                } catch (Exception e) {
                    Logger.e(TAG, "request " + path + " failed: " + e);
                    code = -1;
                    message = mContext.getString(R.string.network_error);
                }
                // Final copies for the anonymous Runnable, since code and message are assigned in
                // two branches.
                final int resultCode = code;
                final String resultMessage = message;
                final String response = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onSuccess gets the raw body text, not the parsed object; every other
                        // code, -1 included, goes to onFailure.
                        if (resultCode == 0) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailure(resultCode, resultMessage);
                        }
                    }
                });
            }
        });
    }

    private static String send(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Puts '&' only between pairs: {dept_id=11, token=t} becomes dept_id=11&token=t.
            if (form.length() > 0) {
                form.append('&');
            }
            // URLEncoder turns a space into '+' and each non-ASCII character into its UTF-8 bytes
            // as %XX escapes, matching the charset named in the Content-Type.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // A 4xx or 5xx status reads the error stream, so the server's error body still reaches
            // post for its code and message; with no error body getErrorStream returns null, the
            // read throws and post reports -1.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // In finally, so the connection is released also when writing or reading throws.
            connection.disconnect();
        }
    }
}
