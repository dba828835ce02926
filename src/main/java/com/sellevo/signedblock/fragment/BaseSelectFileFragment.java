/*
 * Lazy-loading fragment base for file selection. initView creates a SelectFileFragmentViewHolder
 * and a SelectFileEventProcessor around this fragment, fetchData asks the view holder to refresh,
 * and onDestroy tears the view holder down after the superclass. Subclasses supply the upload
 * type, data type, jump page, folder id and scan-all flag, and implement the list and button
 * hooks. Both helpers reach other code through the getters.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.view.View;

import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.event_processor.SelectFileEventProcessor;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_model.SelectFileFragmentViewHolder;

import java.util.List;

public abstract class BaseSelectFileFragment extends LazyFragment {
    protected SelectFileFragmentViewHolder    mViewHolder;
    protected SelectFileEventProcessor    mProcessor;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
     mViewHolder=new SelectFileFragmentViewHolder(this);
        mProcessor=new SelectFileEventProcessor(this);
    }

    @Override
    public void fetchData() {
        // Depends on initView having run earlier, because mViewHolder is only assigned there.
        mViewHolder.refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewHolder.onDestroy();
    }

    public abstract void refreshData( List<SelectFileBean> datas);

    public abstract void showOperateBtn();

    public   abstract void setNextEnable(boolean enable);
    public abstract String getUploadType();

    public abstract int getDataType();

    public abstract int getJumpPage();
    public abstract String  getFolderId();
     public abstract int getIsScanAllFiles();


    public SelectFileFragmentViewHolder getViewHolder() {
        return mViewHolder;
    }

    public SelectFileEventProcessor getProcessor() {
        return mProcessor;
    }
}
