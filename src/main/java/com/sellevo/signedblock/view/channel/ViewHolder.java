/*
 * Abstract base that keeps the item view each concrete holder wraps.
 */
package com.sellevo.signedblock.view.channel;

import android.view.View;

public abstract class ViewHolder {

    protected View itemView;

    public ViewHolder(View itemView){
        this.itemView=itemView;
    }
}
