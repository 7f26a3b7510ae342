/*
 * Shows the default image at once, then fetches and decodes the address on a new thread per call
 * and applies the bitmap on the main thread, as a circle for setRoundAvatar. The view's tag holds
 * the last address asked for, and a result is applied only while it still matches.
 */
package com.peachvalley.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.seldafen.util.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from its address into an ImageView, which shows the default image until it has
 * come, or when it can't be had.
 */
public class ImageUtils {

    public static void setAvatar(String url, ImageView imageView, int defaultRes) {
        load(url, imageView, defaultRes, false);
    }

    public static void setRoundAvatar(String url, ImageView imageView, int defaultRes) {
        load(url, imageView, defaultRes, true);
    }

    private static void load(final String url, final ImageView imageView, int defaultRes, final boolean round) {
        // Set before any fetch starts, so a reused view drops its old image and its tag names only
        // the newest request.
        imageView.setImageResource(defaultRes);
        imageView.setTag(url);
        // A null or empty address stops here, leaving the default image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // One thread per call and no cache: the same address is downloaded again every time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    // decodeStream returns null for data it can't decode; the check below then
                    // leaves the default showing.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // a view reused for another address keeps that one's image
                            if (bitmap == null || !url.equals(imageView.getTag())) {
                                return;
                            }
                            if (round) {
                                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                                        .create(imageView.getResources(), bitmap);
                                drawable.setCircular(true);
                                imageView.setImageDrawable(drawable);
                            } else {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Network and decode errors are only logged; the view keeps the default.
                    Logger.w("ImageUtils", "load " + url + " failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
