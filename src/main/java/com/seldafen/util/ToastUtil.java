/*
 * Lazily created singleton whose stored context is replaced on every getInstance call, so makeText
 * always uses the last caller's application context.
 */
package com.seldafen.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the application context.
 */
public class ToastUtil {

    private static ToastUtil sInstance;
    private Context mContext;

    public static synchronized ToastUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtil();
        }
        // Runs on every call, not only the first.
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public void makeText(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void makeText(int resId) {
        makeText(mContext.getString(resId));
    }
}
