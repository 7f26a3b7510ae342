/*
 * Keeps a private copy of the channels, refilled by alertData, and binds each to a row; getItem
 * returns the Channel itself, so a click handler can take it straight from the adapter, and ids
 * are positions.
 */
package com.health.patient.newpaymentchannels.v;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galberex.center.R;
import com.health.patient.newpaymentchannels.m.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * One PaymentChannelItemView row per channel.
 */
public class PaymentChannelAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Channel> mData = new ArrayList<>();

    public PaymentChannelAdapter(Context context) {
        mContext = context;
    }

    public void alertData(List<Channel> data) {
        mData.clear();
        // A null list leaves the adapter empty.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Channel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast comes before the null check, so a recycled view that is not a
        // PaymentChannelItemView fails here; the inflated root must be one too.
        PaymentChannelItemView view = (PaymentChannelItemView) convertView;
        if (view == null) {
            view = (PaymentChannelItemView) LayoutInflater.from(mContext).inflate(R.layout.item_payment_channel, parent, false);
        }
        view.setData(getItem(position));
        return view;
    }
}
