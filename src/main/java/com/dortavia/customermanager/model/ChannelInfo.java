/*
 * A channel's name and number, both Strings with getters only; missing values stay null.
 */
package com.dortavia.customermanager.model;

/**
 * A co-operating channel of queryChannelNameList (data.channelNameList).
 */
public class ChannelInfo {
    private String channelName;
    private String channelNo;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNo() {
        return channelNo;
    }
}
