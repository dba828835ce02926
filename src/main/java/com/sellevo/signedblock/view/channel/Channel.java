package com.sellevo.signedblock.view.channel;

/**
 * One channel of the channel view: its name, the group it belongs to and an optional payload.
 */
public class Channel {
    private String channelName;
    private int channelBelong;
    private Object obj;

    public Channel(String channelName) {
        this(channelName, 0, null);
    }

    public Channel(String channelName, int channelBelong, Object obj) {
        this.channelName = channelName;
        this.channelBelong = channelBelong;
        this.obj = obj;
    }

    public String getChannelName() { return channelName; }
    public int getChannelBelong() { return channelBelong; }
    public void setChannelBelong(int channelBelong) { this.channelBelong = channelBelong; }
    public Object getObj() { return obj; }
}
