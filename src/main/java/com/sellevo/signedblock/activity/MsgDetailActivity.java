/*
 * Shows one message in three text views and one action button. initData lets the view model start
 * loading, and refreshView copies mViewData.mMessageBean into the views. The button's clicks go to
 * the view model. getViewModel and getViewData expose both objects to other code.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.view_data.MsgDetailViewData;
import com.sellevo.signedblock.view_model.MsgDetailViewModel;

/**
 * One message (extra "MessageBean"): title, time and content; a package message (type 3) also
 * offers to buy a package.
 */
public class MsgDetailActivity extends BaseActivity {
    /**
     * Both objects are created with the activity instance, before onCreate; the view model only
     * receives the reference at that point.
     */
    private MsgDetailViewModel mViewModel = new MsgDetailViewModel(this);
    private MsgDetailViewData mViewData = new MsgDetailViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_detail_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.msg_detail_title);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.msg_detail_btn_operate).setOnClickListener(v -> mViewModel.clickOperateBtn());
    }

    public void refreshView() {
        MessageBean bean = mViewData.mMessageBean;
        // Until a message is set, refreshView leaves the views as the layout draws them.
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.msg_detail_tv_title)).setText(bean.title);
        ((TextView) findViewById(R.id.msg_detail_tv_time)).setText(bean.createTime);
        ((TextView) findViewById(R.id.msg_detail_tv_content)).setText(bean.content);
        // The button shows only for type 3 messages, so clickOperateBtn can only be reached from
        // those.
        findViewById(R.id.msg_detail_btn_operate).setVisibility(bean.getType() == 3 ? View.VISIBLE : View.GONE);
    }

    public MsgDetailViewModel getViewModel() {
        return mViewModel;
    }

    public MsgDetailViewData getViewData() {
        return mViewData;
    }
}
