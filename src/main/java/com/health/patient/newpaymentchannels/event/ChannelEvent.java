/*
 * Carries one Channel in a public field as an event payload.
 */
package com.health.patient.newpaymentchannels.event;

import com.health.patient.newpaymentchannels.m.Channel;

public class ChannelEvent {
    public Channel mChannel;

    public ChannelEvent(Channel model) {
        mChannel = model;
    }
}
