/*
 * Gives every StyleAdapter style hook an empty body, so a subclass overrides only the states it
 * styles and the remaining style calls leave the holder unchanged.
 */
package com.sellevo.signedblock.view.channel.adapter;

import com.sellevo.signedblock.view.channel.ViewHolder;

public abstract class BaseStyleAdapter<VH extends ViewHolder> implements StyleAdapter<VH> {
    @Override
    public void setFocusedStyle(VH holder) {

    }

    @Override
    public void setEditStyle(VH holder) {

    }

    @Override
    public void setNormalStyle(VH holder) {

    }

    @Override
    public void setFixedStyle(VH holder) {

    }

    @Override
    public void setOtherChannelStyle(VH holder) {

    }

    @Override
    public void setMyChannelStyle(VH holder) {

    }
}
