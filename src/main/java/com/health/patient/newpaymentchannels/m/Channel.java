/*
 * A Serializable bean of three strings that can travel in an Intent extra or a Bundle;
 * PaymentChannelItemView shows only its name.
 */
package com.health.patient.newpaymentchannels.m;

import java.io.Serializable;

/**
 * One payment channel; channelType "0" is a bank card, "1" Ping++.
 */
public class Channel implements Serializable {

    private String channelId;

    /**
     * Kept as a string, so comparisons must be against "0" or "1", not numbers.
     */
    private String channelType;

    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
