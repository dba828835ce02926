package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.utils.ActivityStartManager;

import org.greenrobot.eventbus.EventBus;

public class HomeFgEventProcessor implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private String TAG = "HomeFgEventProcessor";

    private HomeFragment mFragment;

    public HomeFgEventProcessor(HomeFragment mFragmemt) {
        this.mFragment = mFragmemt;
    }


    @Override
    public void onRefresh() {
        mFragment.getViewModel().refreshDatas(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_company_arrow:
            case R.id.tv_company_name:
                // The arrow flag is set to 1 before redraw so it shows the opened state while the
                // enterprise picker is up.
                mFragment.getViewData().arrowDownOrUp = 1;
                mFragment.updateArrowShow();
                mFragment.getViewModel().showSelectTheirEnterprise();
                break;
            //待我签的跳转
            case R.id.home_fg_ll_wait_me_sign:
                // Jumps through a sticky event with the daiqian target from the view data.
                MsgEventBean daiqianevent=new MsgEventBean(11,
                        mFragment.analysisSkipTarget(mFragment.getViewData().daiqian,1,1,1));
                EventBus.getDefault().postSticky(daiqianevent);
                break;
            case R.id.home_fg_ll_wait_me_approve:
                ActivityStartManager.startActivity(mFragment.getActivity(), ApprovalMainListActivity.class,
                        "tab",1);
                break;
            case R.id.home_fg_ll_completed:
                MsgEventBean ms=new MsgEventBean(11,
                        mFragment.analysisSkipTarget(mFragment.getViewData().wancheng,1,1,5));
                EventBus.getDefault().postSticky(ms);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
                mFragment.getViewModel().startFileChannel(0);
                break;
            case 1:
                mFragment.getViewModel().startApprovalMainList();
                break;
        }
    }
}
