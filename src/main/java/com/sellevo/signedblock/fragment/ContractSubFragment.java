/*
 * Shows contract lists as tabs, pairing a ViewPager with a SlidingTabLayout, and each
 * ContractChannelBean in mDatas becomes one tab in list order. newInstance stores the signing
 * order, source type and company id, and onCreate reads them back. fetchData fills the channel
 * list, then builds the pager adapter over it, requests contract counts and registers for
 * EventBus. The channel list is either a fixed set chosen by source type and signing order, or the
 * saved channels marked selected. Events refresh counts, jump to a tab or rebuild the tabs, and
 * refreshCompanyId passes a new company id to the child list fragments.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractSubPagerAdapter;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.ContractCountBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.view.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des    合同子列表
 *
 */
public class ContractSubFragment extends LazyFragment {

    private static final String TAG = "ContractSubFragment";

    @BindView(R.id.vp_contract)
    ViewPager mViewPager;
    @BindView(R.id.contract_sub_stl)
    SlidingTabLayout mSlidingTabLayout;

    private int mSigningOrder;
    private String mCompanyId;
    /**
     * Stays null when sourceType is 0.
     */
    private Integer mSourceType;
    /**
     * 是否是自定义频道
     */
    private boolean isCursomChannel;

    /**
     * The tab order is the index order here. The adapter, the tab lookups and
     * getCurrentContractType all index into this list, so after changing it the tab layout and the
     * adapter must be notified.
     */
    private List<ContractChannelBean> mDatas = new ArrayList<>();
    ContractSubPagerAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_contract_sub;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was made through newInstance, and this line
        // would then throw a NullPointerException.
        mSigningOrder = getArguments().getInt("signingOrder");
        // A missing source type defaults to 0, and 0 leaves mSourceType null.
        int sourceType = getArguments().getInt("sourceType", 0);
        mCompanyId = getArguments().getString("companyId");
        if (sourceType != 0) {
            mSourceType = sourceType;
        }
    }

    public static ContractSubFragment newInstance(int signingOrder, int sourceType, String companyId) {
        ContractSubFragment contractSubFragment = new ContractSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("signingOrder", signingOrder);
        bundle.putInt("sourceType", sourceType);
        bundle.putString("companyId", companyId);
        contractSubFragment.setArguments(bundle);
        return contractSubFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // For source type 3 the top bar is hidden.
        if (mSourceType != null && mSourceType == 3) {
            rootView.findViewById(R.id.contract_sub_cl_top).setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchData() {
        // The channel list must be filled first, because initTab hands mDatas to the new adapter.
        initChannelList();
        initTab(0);
    }

    /**
     * 初始化tab
     *
     * @param currentTab
     */
    private void initTab(int currentTab) {
        // getSourceType() passes 0 where mSourceType is null.
        mAdapter = new ContractSubPagerAdapter(mContext, getChildFragmentManager(),
                mDatas, mSigningOrder, getSourceType(), mCompanyId);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // This runs after mAdapter is assigned, because refreshContractCount writes the counts
        // into it.
        refreshContractCount();
        mSlidingTabLayout.setCurrentTab(currentTab);
        // Registering here rather than in onCreate means events, including a pending sticky one,
        // arrive only once the pager and adapter exist.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化频道
     */
    private void initChannelList() {
        if (isCursomChannel) {
            initCustomChannelList();
        } else {
            initDefaultChannelList();
        }
    }

    /**
     * 默认频道列表
     */
    private void initDefaultChannelList() {
        // The list is cleared, then refilled by source type. A source type of 0 or null, or any
        // value other than 1 to 3, leaves it empty and the pager shows no tabs.
        mDatas.clear();
        switch (mSourceType == null ? 0 : mSourceType) {
            case 1:
                initPersonChannelList();
                break;

            case 2:
                initCompanyChannelList();
                break;

            case 3:
                initOtherChannelList();
                break;
        }
    }

    private void initPersonChannelList() {
        // For a person, only signing order 1 produces tabs: nine of them, in the order 1, 3, 4, 7,
        // 8, 9, 6, 5, 10. Any other order leaves the list empty.
        if (mSigningOrder == 1) {//自己是甲方
            mDatas.add(new ContractChannelBean(mSigningOrder, 1));
            mDatas.add(new ContractChannelBean(mSigningOrder, 3));
            mDatas.add(new ContractChannelBean(mSigningOrder, 4));
            mDatas.add(new ContractChannelBean(mSigningOrder, 7));
            mDatas.add(new ContractChannelBean(mSigningOrder, 8));
            mDatas.add(new ContractChannelBean(mSigningOrder, 9));
            mDatas.add(new ContractChannelBean(mSigningOrder, 6));
            mDatas.add(new ContractChannelBean(mSigningOrder, 5));
            mDatas.add(new ContractChannelBean(mSigningOrder, 10));
        }
    }

    private void initCompanyChannelList() {
        // For a company, signing order 1 gives 13 channels and signing order 3 gives 7; any other
        // order gives none.
        if (mSigningOrder == 1) {//自己是甲方
            mDatas.add(new ContractChannelBean(mSigningOrder, 1));
            mDatas.add(new ContractChannelBean(mSigningOrder, 3));
            mDatas.add(new ContractChannelBean(mSigningOrder, 2));
            mDatas.add(new ContractChannelBean(mSigningOrder, 14));
            mDatas.add(new ContractChannelBean(mSigningOrder, 4));
            mDatas.add(new ContractChannelBean(mSigningOrder, 7));
            mDatas.add(new ContractChannelBean(mSigningOrder, 8));
            mDatas.add(new ContractChannelBean(mSigningOrder, 9));
            mDatas.add(new ContractChannelBean(mSigningOrder, 6));
            mDatas.add(new ContractChannelBean(mSigningOrder, 5));
            mDatas.add(new ContractChannelBean(mSigningOrder, 10));
            mDatas.add(new ContractChannelBean(mSigningOrder, 12));
            mDatas.add(new ContractChannelBean(mSigningOrder, 13));
        } else if (mSigningOrder == 3) {//自己是乙方
            mDatas.add(new ContractChannelBean(mSigningOrder, 2));
            mDatas.add(new ContractChannelBean(mSigningOrder, 14));
            mDatas.add(new ContractChannelBean(mSigningOrder, 6));
            mDatas.add(new ContractChannelBean(mSigningOrder, 5));
            mDatas.add(new ContractChannelBean(mSigningOrder, 10));
            mDatas.add(new ContractChannelBean(mSigningOrder, 12));
            mDatas.add(new ContractChannelBean(mSigningOrder, 13));
        }
    }

    private void initOtherChannelList() {
        // Source type 3 always has the single channel 5, whatever the signing order.
        mDatas.add(new ContractChannelBean(mSigningOrder, 5));
    }

    public void initCustomChannelList() {
        List<ContractChannelBean> channelList = MainSPUtils.getInstance().getContractChannelList();
        // If no saved list exists or it is empty, mDatas is left as it was. Otherwise only the
        // entries marked selected are kept, in their saved order.
        if (channelList != null && channelList.size() > 0) {
            mDatas.clear();
            for (int i = 0; i < channelList.size(); i++) {
                ContractChannelBean contractChannelBean = channelList.get(i);
                if (contractChannelBean.isSelected()) {
                    mDatas.add(contractChannelBean);
                }
            }
        }
    }

    /**
     * 刷新列表数量
     */
    public void refreshContractCount() {
        // The parent ContractTypeFragment is refreshed first, even in the cases that return early
        // below.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ContractTypeFragment) {
            ((ContractTypeFragment) fragment).refreshContractCount();
        }
        // Source type 3 never requests counts.
        if (mSourceType != null && mSourceType == 3) {
            return;
        }
        /** 若企业id为空 则不调用接口  直接置空 */
        if (TextUtils.isEmpty(mCompanyId) && mSourceType != null && (mSourceType == 2 || mSourceType == 3)) {
            mAdapter.setContractCount(new ContractCountBean());
        } else {
            // The encrypted body is built on the single-thread pool, off the UI thread. The
            // request itself is then started from the UI thread.
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                GlobalBody body = CustomEncryptUtil.customEncrypt(new ContractCountBody(
                        mSigningOrder, mSourceType, mCompanyId));
                ThreadUtils.runOnUiThread(() -> {
                    // The fragment may be detached, or its activity destroyed, by the time the
                    // body is ready. In that case the request is skipped.
                    if (getActivity() == null || getActivity().isDestroyed()) return;
                    RxManager.getMethod().contractCount(body)
                            .compose(RxUtil.schedulers(getActivity()))
                            .subscribe(new RxCallback<ContractCountBean>(getActivity()) {
                                @Override
                                public void onSuccess(ContractCountBean contractCountBean, String message) {
                                    mAdapter.setContractCount(contractCountBean);
                                }
                            });
                });
            });
        }
    }

    /**
     * Because the subscription is sticky, the last sticky MsgEventBean posted before initTab
     * registered is delivered right when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean event) {
        switch (event.type) {
            case 2:
                if (event.obj instanceof MessageBean && ((MessageBean) event.obj).getType() == 2) {
                    refreshContractCount();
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
                refreshContractCount();
                break;

            case 11:
                // 切换到对应合同类型的页签
                if (skipContract(event)) {
                    // A sticky jump event is removed only when this page handled it. One meant for
                    // a different signing order or source type stays for the fragment it belongs
                    // to.
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;

            case 12:
                changeChanneList(event);
                break;
        }
    }

    private void changeChanneList(MsgEventBean event) {
        // The type of the tab shown before the rebuild, selected again below.
        int currentItemType = mDatas.isEmpty() ? 0 : getCurrentContractType();
        // The list is rebuilt, then the tab strip, the counts and the pager are each notified so
        // they show the new contents.
        initChannelList();
        mSlidingTabLayout.notifyDataSetChanged();
        mAdapter.notifyCount();
        mAdapter.notifyDataSetChanged();

        // After 100 ms, the first tab with the earlier type is selected, or tab 0 if there is
        // none. For example, if type 4 was showing and now sits at index 2, tab 2 is selected; if
        // type 4 was removed, tab 0 is selected.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            int currentTab = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getContractSignType() == currentItemType) {
                    currentTab = i;
                    break;
                }
            }
            mSlidingTabLayout.setCurrentTab(currentTab);
            mViewPager.setCurrentItem(currentTab);
        }, 100);
    }

    /**
     * 若事件属于本页面，切换到对应合同类型的页签
     *
     * @param event
     * @return 事件是否由本页面处理
     */
    private boolean skipContract(MsgEventBean event) {
        if (event.obj instanceof ContractChannelBean) {
            ContractChannelBean contractChannelBean = (ContractChannelBean) event.obj;
            // Both the signing order and the source type (0 standing for null) must match, so only
            // the fragment for that combination reacts.
            if (contractChannelBean.getSignOrder() == mSigningOrder
                    && contractChannelBean.getSourceType() == getSourceType()) {
                // If no channel has the requested sign type, the current tab stays. The method
                // still returns true, so the sticky event is still removed.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getContractSignType() == contractChannelBean.getContractSignType()) {
                        mViewPager.setCurrentItem(i);
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前页面合同类型
     *
     * @return
     */
    public int getCurrentContractType() {
        // Throws if mDatas is empty, because it reads the entry at the pager's current index.
        return mDatas.get(mViewPager.getCurrentItem()).getContractSignType();
    }

    public int getCurrentContractSignOrder() {
        return mSigningOrder;
    }

    public int getSourceType() {
        return mSourceType == null ? 0 : mSourceType;
    }

    public void refreshCompanyId(String mCompanyId) {
        // A null id, or one equal to the current id, is ignored. If the adapter does not exist
        // yet, the new id is only stored, and initTab later hands it to the adapter.
        if (mCompanyId != null && !mCompanyId.equals(this.mCompanyId)) {
            this.mCompanyId = mCompanyId;
            if(mAdapter!=null) {
                mAdapter.setCompanyId(this.mCompanyId);
                ContractListFragment[] fragments = mAdapter.getFragments();
                for (int i = 0; i < fragments.length; i++) {
                    final ContractListFragment fragment = fragments[i];
                    // The array can hold null entries for pages that were never created; those are
                    // skipped.
                    if (fragment != null) {
                        fragment.refreshCompanyId(mCompanyId);
                    }
                }
                refreshContractCount();
            }
        }
    }

}
