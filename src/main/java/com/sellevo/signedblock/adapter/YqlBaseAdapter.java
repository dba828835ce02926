/*
 * Generic BaseAdapter base that holds a list and a context and answers count and item lookups from
 * that list. getView returns null and every item id is 0, so a subclass has to override getView
 * before any rows can show. Data comes only through notifyDataSetChanged(List), which stores the
 * list and refreshes attached views.
 */
package com.sellevo.signedblock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class YqlBaseAdapter<T> extends BaseAdapter {


    protected List<T> mData;

    protected Context mContext;

    public YqlBaseAdapter(Context context) {

        mContext = context;

    }

    @Override
    public int getCount() {

        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return null;
    }

    @Override
    public Object getItem(int position) {

        // A null list yields null here, but an index past the end still throws
        // IndexOutOfBoundsException.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void notifyDataSetChanged(List<T> data) {
        mData = data;
        super.notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }
}
