/*
 * Layout record for one channel-view item, holding its group, channel, position and TITLE/CHANNEL
 * kind.
 */
package com.sellevo.signedblock.view.channel;

import android.graphics.PointF;

class ChannelAttr  {
    static final int TITLE = 1;
    static final int CHANNEL = 2;
    int groupIndex;
    Channel channel;
    PointF coordinate;
    int type;

}
