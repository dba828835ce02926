/*
 * Supplies empty bodies for the four OnChannelListener2 callbacks, so a listener subclass
 * overrides only the channel events it cares about and the rest are ignored.
 */
package com.sellevo.signedblock.view.channel.adapter;

import com.sellevo.signedblock.view.channel.Channel;
import com.sellevo.signedblock.view.channel.ChannelView;

import java.util.List;

public abstract class ChannelListenerAdapter implements ChannelView.OnChannelListener2 {
    @Override
    public void channelItemClick(int group, Channel channel) {

    }

    @Override
    public void channelEditStart() {

    }

    @Override
    public void channelEditFinish(List<Channel> users) {

    }

    @Override
    public void channelEditStateItemClick(int index, Channel channel) {

    }
}
