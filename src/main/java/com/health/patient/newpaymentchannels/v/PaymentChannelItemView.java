/*
 * Rows are recycled, so setData replaces both the shown name and the kept channel each time, and
 * getData matches the text on screen.
 */
package com.health.patient.newpaymentchannels.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.newpaymentchannels.m.Channel;

/**
 * A channel row (layout item_payment_channel): shows the channel's name and keeps the channel.
 */
public class PaymentChannelItemView extends LinearLayout {

    private Channel mData;

    public PaymentChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The channel_name TextView is looked up on every call, so item_payment_channel must contain
     * that id.
     */
    public void setData(Channel data) {
        mData = data;
        ((TextView) findViewById(R.id.channel_name)).setText(data.getChannelName());
    }

    public Channel getData() {
        return mData;
    }
}
