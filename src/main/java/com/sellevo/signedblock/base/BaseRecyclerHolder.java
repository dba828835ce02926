package com.sellevo.signedblock.base;

import android.content.Context;
import android.view.View;

import com.sellevo.signedblock.activity.zgj.ViewHolder;

/**
 * Row holder of BaseRecyclerAdapter; view caching and setText come from the zgj ViewHolder.
 */
public class BaseRecyclerHolder extends ViewHolder {

    /**
     * The third ViewHolder argument is always null for rows built here.
     */
    public BaseRecyclerHolder(Context context, View itemView) {
        super(context, itemView, null);
    }
}
