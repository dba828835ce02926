/*
 * Home screen for signing work: it shows counts of contracts waiting for the user's signature,
 * waiting for approval and completed, the current company name and logo, and a list built from
 * DataUtil's home data. Clicks, pull-to-refresh and list taps go to the event processor; loading
 * goes through the view model; both get this fragment. The render methods read shared state from
 * mViewData. Events from the EventBus and the lazy fetch hook both start a refresh through
 * refreshDatas(0).
 */
package com.sellevo.signedblock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.HomeGridListAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.HomeFgEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.HomeFgViewData;
import com.sellevo.signedblock.view_model.HomeFgViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends LazyFragment {

    /**
     * Built during field initialisation, before any view is bound, so it can hold the fragment but
     * must not touch views at that point.
     */
    private HomeFgEventProcessor mProcessor = new HomeFgEventProcessor(this);
    private HomeFgViewModel mViewModel = new HomeFgViewModel(this);
    /**
     * State that setContractCount, refreshView, updateTheirEnterprise and updateArrowShow read. It
     * is exposed through getViewData so other classes can reach it.
     */
    private HomeFgViewData mViewData = new HomeFgViewData();

    @BindView(R.id.tl_title)
    Toolbar toolbar;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.iv_home_company_arrow)
    ImageView ivHomeCompanyArrow;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.home_fg_ll_wait_me_sign)
    LinearLayout homeFgLlWaitMeSign;
    @BindView(R.id.home_fg_ll_wait_me_approve)
    LinearLayout homeFgLlWaitMeApprove;
    @BindView(R.id.home_fg_ll_completed)
    LinearLayout homeFgLlCompleted;

    @BindView(R.id.tv_wait_self_sign)
    TextView waitSelfSign;
    @BindView(R.id.tv_wait_self_approval)
    TextView tv_wait_self_approval;
    @BindView(R.id.tv_home_finished)
    TextView tv_home_finished;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_home)
    SwipeRefreshLayout mRefreshLayout;
    private HomeGridListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(toolbar).init();
        // Sets the colours of the pull-to-refresh spinner. Refresh gestures reach the processor
        // once initEvent has run.
        mRefreshLayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.BLUE);
        // Registers the fragment for onMessageEvent. The matching unregister is in onDestroy, so
        // the subscription lasts past onDestroyView.
        EventBus.getDefault().register(this);
        // The adapter starts with the same DataUtil home data that updateTheirEnterprise later
        // sets again with setNewData.
        mAdapter = new HomeGridListAdapter(DataUtil.getHomeData());
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        // Must run after mAdapter is assigned above, because initEvent sets the item click
        // listener on it.
        initEvent();
        // The keyword lookup runs only when the stored audit failure count is 0 or has never been
        // stored. A stored count of 2, for example, skips it.
        if (MainSPUtils.getSPInstance().getInt("audit_failure_count", 0) == 0) {
            mViewModel.queryKeyWordLastRecord();
        }
        mViewModel.init();
        mViewModel.getStatus();
    }

    /**
     * Does nothing for an empty user. Otherwise it stores the resolved avatar URL under a
     * preference key.
     */
    public void refreshAllView(UserBean userBean) {
        if (CommonUtils.isEmpty(userBean))return;
        SPUtils.getInstance().put("head_portrait ", YqlUtils.getRealUrl(userBean.getUserPic()));
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemClickListener(mProcessor);
    }

    /**
     * These five views all go to the processor, which decides what to do based on the view it is
     * given.
     */
    @OnClick({R.id.home_fg_ll_wait_me_sign, R.id.home_fg_ll_wait_me_approve, R.id.home_fg_ll_completed, R.id.tv_company_name, R.id.iv_home_company_arrow})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    /**
     * Parses a skip target of the form "signOrder-source-companyId" into a channel bean.
     */
    public ContractChannelBean analysisSkipTarget(String skipTarget,int sourceType, int status,int channelType) {
        // The bean starts from the given source type, status and channel type. Each dash-separated
        // segment of skipTarget can then override a field. An empty or null target returns those
        // starting values unchanged.
        ContractChannelBean contractChannelBean = new ContractChannelBean(sourceType, status, channelType);
        if (TextUtils.isEmpty(skipTarget))return contractChannelBean;
        // String.split drops trailing empty strings, so a target made only of dashes, such as
        // "---", gives a zero-length array and takes the early return.
        String[] paramValues = skipTarget.split("-");
        if (paramValues.length == 0)return contractChannelBean;
        for (int i = 0; i < paramValues.length; i++) {
            if (i == 0){
                try {
                    // A first segment that is not a number is ignored. A value of 0 leaves
                    // signOrder at whatever the constructor set, so "0-a" changes only the source
                    // type.
                    int signStatus = Integer.parseInt(paramValues[i]);
                    if (signStatus != 0){
                        contractChannelBean.setSignOrder(signStatus);
                    }
                }catch (Exception e){
                }

             }else if (i == 1){
                // "a" sets source type 1 and "b" sets 2. Any other letter keeps the sourceType
                // argument.
                switch (paramValues[i]){
                    case "a":
                        contractChannelBean.setSourceType(1);
                        break;
                    case "b":
                        contractChannelBean.setSourceType(2);
                        break;
                    default:
                        break;
                }
            }else if (i == 2){
                // The company id is used only when the source type is 2 at this point, whether it
                // came from segment "b" or from the argument. For example, "3-b-77" gives sign
                // order 3, source type 2 and company id "77", and also stores "77" as the contract
                // enterprise id in user preferences.
                if (contractChannelBean.getSourceType() == 2){
                    if (!TextUtils.isEmpty(paramValues[i])){
                        contractChannelBean.setCompanyId((paramValues[i]));
                        UserSPUtils.getInstance().setContractEnterprisePartId(contractChannelBean.getCompanyId());
                    }
                }
            }
        }
        return contractChannelBean ;
    }

    /**
     * Each badge shows "0" for zero or negative counts, the number itself up to 99, and "99+"
     * above that. For example, 42 shows "42", 150 shows "99+" and -1 shows "0".
     */
    public void setContractCount(){
        if (mViewData.mWaitMeSignCount > 0) {
            waitSelfSign.setText(mViewData.mWaitMeSignCount > 99 ? "99+" : String.valueOf(mViewData.mWaitMeSignCount));
        } else {
            waitSelfSign.setText("0");
        }
        if (mViewData.mWaitMeApproveCount > 0) {
            tv_wait_self_approval.setText(mViewData.mWaitMeApproveCount > 99 ? "99+" : String.valueOf(mViewData.mWaitMeApproveCount));
        } else {
            tv_wait_self_approval.setText("0");
        }
        if (mViewData.mCompletedCount > 0) {
            tv_home_finished.setText(mViewData.mCompletedCount > 99 ? "99+" : String.valueOf(mViewData.mCompletedCount));
        } else {
            tv_home_finished.setText("0");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public HomeFgEventProcessor getProcessor() {
        return mProcessor;
    }

    public HomeFgViewModel getViewModel() {
        return mViewModel;
    }

    public HomeFgViewData getViewData() {
        return mViewData;
    }

    /**
     * Guards against a null layout, because the refreshing state can be set when the views are not
     * bound.
     */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null){
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Delivered on the main thread, so refreshDatas and any view updates it triggers run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean bean) {
        switch (bean.type) {
                // Type 2 refreshes only when its payload is a MessageBean whose own type is also
                // 2. Other type-2 events are ignored.
                case 2:
                    if ((bean.obj instanceof MessageBean) && ((MessageBean) bean.obj).getType() == 2){
                        mViewModel.refreshDatas(0);
                    }
                   break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 13:
                    // Types 4 to 10 and 13 always refresh. Every other type is dropped.
                    mViewModel.refreshDatas(0);
                    break;
                default:
                   break;
        }
    }

    @Override
    public void fetchData() {
        mViewModel.refreshDatas(0);
    }

    /**
     * With no sign-main entries, the title becomes a fixed label, the arrow is removed from
     * layout, and tapping the name does nothing. With entries, the name stays tappable but its
     * text is left as is.
     */
    public void refreshView() {
        if (!CommonUtils.isEmpty(mViewData.mSignMainList)) {
            tvCompanyName.setClickable(true);
        }else {
            tvCompanyName.setClickable(false);
            tvCompanyName.setText("\u5de5\u4f5c\u53f0");
            ivHomeCompanyArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the company to show. With no sign-main entries, it clears name, id and logo and
     * makes the arrow invisible while keeping its space. Otherwise a non-empty saved company name
     * takes priority, along with its saved id and logo, over the first list entry. An empty logo
     * becomes null, so the image loader shows the white default logo.
     */
    public void updateTheirEnterprise() {
        if (CommonUtils.isEmpty(mViewData.mSignMainList)){
            mViewData.companyName = null;
            mViewData.companyId = null;
            mViewData.companyLogo = null;
            ivHomeCompanyArrow.setVisibility(View.INVISIBLE);
        }else{
            if (CommonUtils.isEmpty(SPUtils.getInstance().getString("home_communicate_company_name"))) {
                mViewData.companyName = mViewData.mSignMainList.get(0).getName();
                mViewData.companyId = mViewData.mSignMainList.get(0).getId();
                if (CommonUtils.isEmpty(mViewData.mSignMainList.get(0).getLogoUrl())) {
                    mViewData.companyLogo = null;
                } else {
                    mViewData.companyLogo = mViewData.mSignMainList.get(0).getLogoUrl();
                }
            } else {
                mViewData.companyName = SPUtils.getInstance().getString("home_communicate_company_name");
                mViewData.companyId = SPUtils.getInstance().getString("home_communicate_company_id");
                if (CommonUtils.isEmpty(SPUtils.getInstance().getString("home_communicate_company_logo"))) {
                    mViewData.companyLogo = null;
                } else {
                    mViewData.companyLogo = SPUtils.getInstance().getString("home_communicate_company_logo");
                }
            }
            ivHomeCompanyArrow.setVisibility(View.VISIBLE);
        }
        ViewUtils.setText(tvCompanyName, mViewData.companyName);
        ImageLoader.loadImage(ivCompanyLogo, YqlUtils.getRealUrl(mViewData.companyLogo), R.mipmap.icon_logo_white);
        // Resets the list to fresh home data every time the company is chosen.
        mAdapter.setNewData(DataUtil.getHomeData());
        // Records the chosen company id, which may be null when the list is empty, and resets the
        // stored government status to 0.
        SPUtils.getInstance().put("government_status", 0);
        SPUtils.getInstance().put("government_companyId", mViewData.companyId);
    }

    public void updateArrowShow() {
        // 0 shows the down arrow. Any other value shows the up arrow.
        if (mViewData.arrowDownOrUp == 0){
            ivHomeCompanyArrow.setImageResource(R.mipmap.icon_down_white);
        }else{
            ivHomeCompanyArrow.setImageResource(R.mipmap.icon_up_white);
        }
    }
}
