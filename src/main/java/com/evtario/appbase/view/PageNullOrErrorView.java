/*
 * A status text view for a page with nothing to show: the static helpers set its message and make
 * it visible, and hide swaps it back for the page's content.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;

import de.greenrobot.event.EventBus;

/**
 * Status of a page that has nothing to show: no data, an error reply or no network. A tap on it
 * posts PageStatusReloadEvent so that the screen loads again.
 */
public class PageNullOrErrorView extends TextView {

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is set here, so every instance posts the reload event when tapped, whatever
        // message it shows.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PageStatusReloadEvent());
            }
        });
    }

    public static void showResponseNullDataView(PageNullOrErrorView view, String msg) {
        // A null or empty msg falls back to the page_status_empty string.
        show(view, TextUtils.isEmpty(msg) ? view.getContext().getString(R.string.page_status_empty) : msg);
    }

    public static void showResponseErrorView(PageNullOrErrorView view) {
        show(view, view.getContext().getString(R.string.page_status_error));
    }

    public static void showNoInternetView(PageNullOrErrorView view) {
        show(view, view.getContext().getString(R.string.page_status_no_internet));
    }

    /**
     * Hides the status and shows the content in one call; the show helpers change only the status
     * view.
     */
    public static void hide(PageNullOrErrorView view, View content) {
        view.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    private static void show(PageNullOrErrorView view, String text) {
        view.setText(text);
        view.setVisibility(VISIBLE);
    }
}
