package com.sellevo.signedblock.view.channel.adapter;

import com.sellevo.signedblock.view.channel.ViewHolder;

/**
 * Styles a channel item's holder for each state it can be in.
 */
public interface StyleAdapter<VH extends ViewHolder> {
    /**
     * Each method restyles the given holder for one state; the caller picks which one applies.
     */
    void setFocusedStyle(VH holder);

    void setEditStyle(VH holder);

    void setNormalStyle(VH holder);

    void setFixedStyle(VH holder);

    void setOtherChannelStyle(VH holder);

    void setMyChannelStyle(VH holder);
}
