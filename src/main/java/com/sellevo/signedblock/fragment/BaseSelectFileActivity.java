/*
 * Base activity for a file-selection screen. initData builds a SelectFileActivityViewHolder around
 * this activity and asks it to refresh. Subclasses implement the abstract hooks for the data type,
 * list refresh, operate button and next-button state.
 */
package com.sellevo.signedblock.fragment;

import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.view_model.SelectFileActivityViewHolder;

import java.util.List;

/**
 * description：选择文件类型页面
 */
public abstract class BaseSelectFileActivity extends BaseActivity {
     protected SelectFileActivityViewHolder mViewHolder;
    @Override
    public void initData() {
        // mViewHolder is only set here, so getViewHolder returns null until initData has run.
        mViewHolder=new SelectFileActivityViewHolder(this);
        mViewHolder.refreshData();
    }

    public abstract int getDataType();

    public abstract void refreshData(  List<SelectFileBean> datas);

    public abstract void showOperateBtn();

    public   abstract void setNextEnable(boolean enable);



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public SelectFileActivityViewHolder getViewHolder() {
        return mViewHolder;
    }


}
