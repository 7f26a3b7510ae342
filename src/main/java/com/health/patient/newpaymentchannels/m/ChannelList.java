package com.health.patient.newpaymentchannels.m;

import java.util.List;

/**
 * The channels the server offers for a deal source.
 */
public class ChannelList {

    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
