package com.sellevo.signedblock.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Channel management view (my channels and other channels, editable). So far only its listener
 * contract is used, through ChannelListenerAdapter.
 */
public class ChannelView extends LinearLayout {

    /**
     * Only the XML constructor exists, so the view is created from a layout.
     */
    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callbacks of the channel view: taps in normal and edit state, and the edit session.
     */
    public interface OnChannelListener2 {
        void channelItemClick(int group, Channel channel);

        void channelEditStart();

        /**
         * Receives the channel list when an edit session ends.
         */
        void channelEditFinish(List<Channel> channels);

        void channelEditStateItemClick(int index, Channel channel);
    }
}
