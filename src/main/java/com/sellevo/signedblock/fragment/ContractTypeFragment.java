/*
 * Shows a tabbed contract list for one contract source, whose source type and empty flag arrive as
 * arguments and are kept in a ContractTypeViewData. That view data is shared with a view model and
 * an event processor, and both of them receive this fragment. initView reshapes the layout for the
 * source type. fetchData sets up the view model, gives its page data to a pager adapter bound to
 * the ViewPager and tab strip, registers on EventBus and then refreshes. MsgEventBean messages
 * switch tabs, pick the selected main part and decide whether the folder/sort controls show, using
 * contract types saved in shared preferences. Clicks on five bound views go to the event
 * processor, and onDestroy unregisters from the bus.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractTypePagerAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.ContractTypeEventProcessor;
import com.sellevo.signedblock.pop.MainPartPop;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view.ContractDirView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.contract.ContractTypeViewData;
import com.sellevo.signedblock.view_model.contract.ContractTypeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractTypeFragment extends LazyFragment {

    @BindView(R.id.contract_type_stl)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.contract_type_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.contract_type_rl_directory)
    ContractDirView mContractDirView;

    @BindView(R.id.contract_type_iv_search)
    ImageView mIvSearch;

    @BindView(R.id.rl_add_folder_sort_type)
    RelativeLayout mRlAddFolderSortType;

    @BindView(R.id.contract_type_rl_partname)
    View mViewPartName;

    @BindView(R.id.tv_add_folder_sort_type)
    TextView mTvAddFolderSortType;

    @BindView(R.id.contract_type_tv_partname)
    TextView mTvPartName;

    @BindView(R.id.contract_type_cl_root)
    ConstraintLayout mClRoot;

    @BindView(R.id.cl_click_sort_view)
    ConstraintLayout mClClickSortView;

    @BindView(R.id.img_add_folder)
    TextView mImgAddFolder;
    /**
     * 部分数据/事件处理逻辑层
     */
    private ContractTypeViewModel mViewModel = new ContractTypeViewModel(this);

    /**
     * 事件处理
     */
    private ContractTypeEventProcessor mEventProcessor = new ContractTypeEventProcessor(this);

    /**
     * State shared with the view model and adapter: the source type and empty flag from the
     * arguments, plus the page data, company id, main-part list and selected main part that are
     * read below.
     */
    private ContractTypeViewData mViewData = new ContractTypeViewData();

    /**
     * Non-null only while the empty state is attached. It is the flag that makes showEmptyView
     * idempotent and that gates event type 2.
     */
    private View mEmptyView;

    /**
     * Created in fetchData. refreshPart and getCurrentFragment dereference it, so they must not
     * run before fetchData.
     */
    private ContractTypePagerAdapter mAdapter;
    /**
     * Folder kind of the last folder-list request made here: 0 after documentsSign, 1 after
     * documentsIssued. It stays 0 until one of them requests a list.
     */
    private int folderType=0;
    /**
     * Contract type read from preferences on the latest sign or issue check for source type 1, and
     * returned by getContractType.
     */
    private int contractTypePersonal=0;
    /**
     * The same cached value for every other source type. getContractType returns it for source
     * types 2 and 3.
     */
    private int contractTypeCompany=0;
    private String TAG="ContractTypeFragment";
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration done in initEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the view data keeps its own defaults.
        if (null != bundle) {
            mViewData.setSourceType(bundle.getInt("sourceType"));
            mViewData.setEmpty(bundle.getBoolean("isEmpty"));
        }
    }

    /**
     * Use this factory instead of the constructor so sourceType and isEmpty are stored as
     * arguments, which Android restores when it recreates the fragment.
     */
    public static ContractTypeFragment newInstance(int sourceType, boolean isEmpty) {
        ContractTypeFragment fragment = new ContractTypeFragment();
        Bundle args = new Bundle();
        args.putInt("sourceType", sourceType);
        args.putBoolean("isEmpty", isEmpty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contract_type;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if(mViewData.getSourceType() ==3){
            showSortTypeView(View.GONE);
        }
        //来源是个人合同
        if (mViewData.getSourceType() == 1) {
            //删除引导指示联系人
            mClRoot.removeView(mViewPartName);
            // With the part-name row removed, the tab strip's top is constrained to the parent's
            // top so the strip moves up into the freed space.
            ViewGroup.LayoutParams layoutParams = mSlidingTabLayout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToTop = ConstraintSet.PARENT_ID;
                mSlidingTabLayout.setLayoutParams(params);
            }
        } else if (mViewData.getSourceType() == 3) {
            setShowCountStyle();
        }
        // Source type 2 that starts empty hides the folder/sort controls before any data arrives.
        if(mViewData.getSourceType() == 2&&mViewData.isEmpty()){
            showSortTypeView(View.GONE);
            Logger.d("aaaaaaaaaaa","showSortTypeView(View.GONE)");
        }
    }

    /**
     * Used only for source type 3. It gives the tab strip a fixed 44dp height, a 16dp top margin
     * and its own indicator, shrinks the search icon to 30dp with no bottom constraint, then
     * removes the directory view and pins the search icon's right edge to the parent.
     */
    private void setShowCountStyle() {
        ViewGroup.LayoutParams layoutParams = mSlidingTabLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(44);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = DensityUtils.dip2px(16);
        }
        mSlidingTabLayout.setLayoutParams(layoutParams);
        mSlidingTabLayout.setIndicatorWidth(36);
        mSlidingTabLayout.setIndicatorHeight(2);
        mSlidingTabLayout.setIndicatorColor(getResources().getColor(R.color.c_199efe));
        mSlidingTabLayout.setIndicatorMargin(0, 0, 16, 4);


        ViewGroup.LayoutParams layoutParams1 = mIvSearch.getLayoutParams();
        layoutParams1.height = layoutParams1.width = DensityUtils.dip2px(30);
        if (layoutParams1 instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cLayoutParams = (ConstraintLayout.LayoutParams) layoutParams1;
            cLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            cLayoutParams.topMargin = DensityUtils.dip2px(2);
        }
        mIvSearch.setLayoutParams(layoutParams1);

        // The directory view is removed first, which is why the search icon's right-to-left
        // constraint is cleared and replaced with a right-to-parent one.
        mClRoot.removeView(mContractDirView);
        // The same view as mIvSearch, looked up again by id inside the root.
        View view = mClRoot.findViewById(R.id.contract_type_iv_search);
        ViewGroup.LayoutParams clp = view.getLayoutParams();
        if (clp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) clp;

            layoutParams3.rightToRight = ConstraintSet.PARENT_ID;
            layoutParams3.rightToLeft = ConstraintSet.UNSET;
            view.setLayoutParams(clp);
        }
    }

    @Override
    public void fetchData() {
        // Order matters here. The view model is set up before its page data and company id go to
        // the adapter, and the tab strip is bound only after the pager has an adapter.
        mViewModel.init();
        mAdapter = new ContractTypePagerAdapter(mContext,
                getChildFragmentManager(), mViewData.getPageDatas(),
                mViewData.getSourceType(), mViewData.getCompanyId());
        mViewPager.setAdapter(mAdapter);
        // The adapter itself listens for page changes.
        mViewPager.addOnPageChangeListener(mAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCurrentTab(0);
        // Registration comes before refresh. Because the subscriber is sticky, the latest sticky
        // MsgEventBean is delivered as soon as it registers.
        initEvent();
        mViewModel.refresh();
    }

    private void initEvent() {
        // EventBus throws if the same subscriber registers twice, so fetchData must run only once
        // per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    @OnClick({R.id.contract_type_rl_partname, R.id.contract_type_iv_search, R.id.contract_type_rl_directory, R.id.cl_click_sort_view, R.id.img_add_folder})
    public void onClick(View view) {
        // All five bound click targets are handled by the event processor, not here.
        mEventProcessor.onClick(view);
    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MsgEventBean requestBean) {
        switch (requestBean.type) {
            //刷新个人合同数量数据
            case 2: {
                // Acts only while the empty view is showing.
                if (mEmptyView != null) {
                    mViewModel.judgeRefreshPersonEmpty();
                }
                break;
            }
            //跳转到指定合同
            case 11: {
                skipContract(requestBean);
                break;
            }
            //显示文件夹布局
            case 16:
            {
                Logger.d(TAG,"显示文件夹布局 contractType:"+getContractType());
                // This local hides the folderType field and comes from user preferences, not from
                // the last request made here.
                int folderType = UserSPUtils.getInstance().getFolderType();
                // Sign order 3 always hides the controls. Otherwise they show only when the saved
                // folder type is not 2 and the current contract type is 5. When neither branch
                // matches, visibility is left as it was.
                if(getViewModel().getCurrentContractSignOrder() == 3){
                    showSortTypeView(View.GONE);
                    Logger.d(TAG,"显示文件夹布局 GONE");
                }else if(folderType!=2&&getContractType()==5&&getViewModel().getCurrentContractSignOrder()!=3){
                    showSortTypeView(View.VISIBLE);
                    Logger.d(TAG,"显示文件夹布局 VISIBLE");
                }
                break;
            }
            case 177:{
                String companyId="";
                // Source type 1 sends an empty company id, and the other sources send the view
                // data's.
                if (mViewData.getSourceType() != 1) {
                    companyId = mViewData.getCompanyId();
                }
                // A payload that is missing or of another class ends handling without any change.
                if (!(requestBean.obj instanceof MessageBean)) {
                    return;
                }
                MessageBean obj = (MessageBean) requestBean.obj;
                int folderType = obj.getFolderType();
                //个人合同类型
                int type = obj.getcontractType();
                Logger.d(TAG,"personal getcontractType ======"+type);
                // Event 177 carries the personal contract type and 188 the organization one. Both
                // then go through the same sign/issue dispatch.
                dealDocumentsSignOrdocumentsIssued(companyId, folderType, type);
                break;
            }
            case 188:{
                String companyId="";
                if (mViewData.getSourceType() != 1) {
                    companyId = mViewData.getCompanyId();
                }
                if (!(requestBean.obj instanceof MessageBean)) {
                    return;
                }
                MessageBean obj = (MessageBean) requestBean.obj;
                int folderType = obj.getFolderType();
                //当前机构合同类型
                int type = obj.getContractTypeCompany();
                Logger.d(TAG,"company getcontractType ======"+type);
                dealDocumentsSignOrdocumentsIssued(companyId, folderType, type);
                break;
            }
        }
    }

    /**
     * 处理文件签约或文件签发
     * @param companyId
     * @param folderType
     * @param type     当前类型
     */
    private void dealDocumentsSignOrdocumentsIssued(String companyId ,int folderType,int type){
        Logger.d(TAG,"getFolderType()"+folderType);
        //文件签约
        if (folderType == 0) {
            documentsSign(companyId,type);
        } else if (folderType == 1) {
            //文件签发
           documentsIssued(companyId,type);
        } else {
            // A folder type other than 0 or 1 hides the controls and requests no folder list.
            showSortTypeView(View.GONE);
            Logger.d(TAG,"文件审批 GONE");
        }
    }
    /**文件签发*/
    private void documentsIssued(String companyId,int type){
        //个人合同
        if (mViewData.getSourceType() == 1) {
            // Issuing uses its own preference keys. The condition reduces to "saved type is 5 and
            // the event type is not 11": saved 5 with type 3 shows the controls, saved 5 with type
            // 11 hides them, and any other saved value hides them.
            contractTypePersonal = SPUtils.getInstance().getInt("selectedContractType2", 0);
            if ((contractTypePersonal == 5 && type == 5)
                    ||(contractTypePersonal == 5&&type!=11)) {
                showSortTypeView(View.VISIBLE);
                Logger.d(TAG,"文件签发 VISIBLE");
                // Fills the sort row views with the folder list for kind 1, using the company id
                // resolved by the caller.
                mViewModel.getContractFolderList(mRlAddFolderSortType, mTvAddFolderSortType,
                        1, mViewData.getSourceType(),
                        companyId, 3);
                // Recorded for getFolderType only when a list request was made.
                folderType = 1;
            } else {
                showSortTypeView(View.GONE);
                Logger.d(TAG,"文件签发 GONE");
            }
        } else {
            // Every source other than 1 reads a separate organization key.
            contractTypeCompany = SPUtils.getInstance().getInt("selectedContractType2Company", 0);
            if ((contractTypeCompany == 5 && type == 5)||
                    (contractTypeCompany == 5 &&type!=11)) {
                showSortTypeView(View.VISIBLE);
                Logger.d(TAG,"文件签发 机构 VISIBLE");
                mViewModel.getContractFolderList(mRlAddFolderSortType, mTvAddFolderSortType,
                        1, mViewData.getSourceType(),
                        companyId,3);
                folderType = 1;
            } else {
                showSortTypeView(View.GONE);
                Logger.d(TAG,"文件签发  机构 GONE");
            }
        }
    }
    /**文件签约*/
    private void documentsSign(String companyId,int type){
        if (mViewData.getSourceType() == 1) {
            // Signing reads different keys than issuing. The condition reduces to "saved type is 5
            // and the event type is not 1", so saved 5 with type 1 hides the controls.
            contractTypePersonal = SPUtils.getInstance().getInt("selectedContractType", 0);
            if ((contractTypePersonal == 5 && type == 5)
            ||contractTypePersonal == 5 && type != 1) {
                mViewModel.getContractFolderList(mRlAddFolderSortType, mTvAddFolderSortType,
                        0, mViewData.getSourceType(),
                        companyId,3);
                folderType = 0;
                showSortTypeView(View.VISIBLE);
                Logger.d(TAG,"文件签约 VISIBLE");
            } else {
                showSortTypeView(View.GONE);
                Logger.d(TAG,"文件签约 GONE");
            }
            Logger.d(TAG,"文件签约 contract_type===="+type);
        } else {
            // Organization counterpart of the check above, with the same reduction.
            contractTypeCompany = SPUtils.getInstance().getInt("selectedContractTypeCompany", 0);
            if ((contractTypeCompany == 5 && type == 5)||
                    (contractTypeCompany == 5 && type != 1)) {
                mViewModel.getContractFolderList(mRlAddFolderSortType, mTvAddFolderSortType,
                        0, mViewData.getSourceType(),
                        companyId,3);
                folderType = 0;
                showSortTypeView(View.VISIBLE);
                Logger.d(TAG,"文件签约 机构 VISIBLE");
            } else {
                showSortTypeView(View.GONE);
                Logger.d(TAG,"文件签约 机构 GONE");
            }
            Logger.d(TAG,"文件签约 机构 contract_type===="+type);
        }
    }

    private void showSortTypeView(int visibility) {
        // Source type 3 ignores every request, so its sort controls keep whatever visibility they
        // have. For the other sources the three views always change together.
        if(mViewData.getSourceType() !=3){
            mClClickSortView.setVisibility(visibility);
            mImgAddFolder.setVisibility(visibility);
            mRlAddFolderSortType.setVisibility(visibility);
        }
    }
    /**文件夹分类*/
    public int getFolderType() {
        return folderType;
    }
    /**获取当前tab 分别是哪个类型ContractSourceType*/
    public int getContractType(){
        // Returns the value cached by the last sign or issue check. It is 0 before any such check
        // and for any other source type.
        if (mViewData.getSourceType() == 1) {
            return contractTypePersonal;
        }
        if(mViewData.getSourceType() == 2 || mViewData.getSourceType() == 3){
            return contractTypeCompany;
        }
        return 0;
    }
    /**
     * Sign orders 1 to 3 map to pages 0 to 2, and any other order leaves the page as it is. For
     * source type 2 with a non-empty company id, the first main part with that id becomes selected
     * and refreshPart runs. With no match the selection is unchanged.
     */
    private void skipContract(MsgEventBean requestBean) {
        Object obj = requestBean.obj;
        if (obj instanceof ContractChannelBean) {
            ContractChannelBean contractBean = (ContractChannelBean) obj;
            switch (contractBean.getSignOrder()) {
                case 1: {
                    mViewPager.setCurrentItem(0);
                    Logger.d("skipContract", "setCurrentItem(0)");
                    break;
                }
                case 2: {
                    mViewPager.setCurrentItem(1);
                    Logger.d("skipContract", "setCurrentItem(1)");
                    break;
                }
                case 3: {
                    mViewPager.setCurrentItem(2);
                    break;
                }
            }
            if (mViewData.getSourceType() == 2) {
                if (!TextUtils.isEmpty(contractBean.getCompanyId())) {
                    List<SignMainBean> signMainBeanList = mViewData.getSignMainBeanList();
                    for (int i = 0; i < signMainBeanList.size(); i++) {
                        SignMainBean mainBean = signMainBeanList.get(i);
                        if (contractBean.getCompanyId().equals(mainBean.getId())) {
                            mViewData.setSelectedMainBean(mainBean);
                            refreshPart();
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before the views are bound, hence the null check.
        if (mContractDirView != null) {
            mContractDirView.setShowing(isVisibleToUser);
        }
    }

    public void refreshPart() {
        SignMainBean partBean = mViewData.getSelectedMainBean();
        // No selection clears the shown name.
        if (partBean == null) {
            mTvPartName.setText("");
        } else {
            ViewUtils.setText(mTvPartName, partBean.getName());
            if (mViewData.getSourceType() == 2
                    || mViewData.getSourceType() == 3) {
                // The company id goes to the adapter and to every page fragment already created;
                // empty slots are skipped.
                mAdapter.setCompanyId(mViewData.getCompanyId());
                ContractSubFragment[] fragments = mAdapter.getFragments();
                for (int i = 0; i < fragments.length; i++) {
                    ContractSubFragment fragment = fragments[i];
                    if (fragment != null) {
                        fragment.refreshCompanyId(mViewData.getCompanyId());
                    }
                    Logger.d(TAG,"AAAA getFolderType"+UserSPUtils.getInstance().getFolderType());
                    // Posts event 177 with the saved folder type once for each slot in the array.
                    // This fragment's own subscriber receives it and re-evaluates the sort
                    // controls.
                    popFolderType(UserSPUtils.getInstance().getFolderType());
                }
            }
        }
    }

    /**
     * Posted as a non-sticky event, so only subscribers registered at that moment receive it.
     */
    private void popFolderType(int type) {
        MsgEventBean messageEvent = new MsgEventBean();
        messageEvent.type = 177;
        MessageBean obj1 = new MessageBean();
        obj1.setFolderType(type);
        messageEvent.obj = obj1;
        EventBus.getDefault().post(messageEvent);
    }

    public void showPartList() {
        List<SignMainBean> signMainBeanList = mViewData.getSignMainBeanList();
        ArrayList<SignMainBean> list = null;
        // A null or empty list reaches the popup as null, while a non-empty one is copied.
        if (signMainBeanList != null && signMainBeanList.size() > 0) {
            list = new ArrayList<>(signMainBeanList);
        }
        // The popup is anchored at the part-name row and gets the status bar height. A chosen part
        // is passed to the view model.
        new MainPartPop(getContext(), mViewPartName, list, signMainBean -> mViewModel.selectedMainPart(signMainBean), ImmersionBar.getStatusBarHeight(this));
    }

    public ContractTypeViewModel getViewModel() {
        return mViewModel;
    }

    public ContractTypeViewData getViewData() {
        return mViewData;
    }

    public ContractTypePagerAdapter getAdapter() {
        return mAdapter;
    }

    public ContractSubFragment getCurrentFragment() {
        // Needs the adapter created by fetchData.
        return mAdapter.getFragment(mViewPager.getCurrentItem());
    }

    public ContractTypeEventProcessor getProcessor() {
        return mEventProcessor;
    }

    public void refreshContractCount() {
        mViewModel.refreshContractCount();
        mViewModel.triggerRefreshPartList();
    }

    public void showEmptyView() {
        // A second call while the empty state is shown does nothing.
        if (mEmptyView != null) {
            return;
        }
        mEmptyView = View.inflate(getContext(), R.layout.include_contract_empty, null);
        TextView tvInfo = (TextView) mEmptyView.findViewById(R.id.include_contract_empty_tv_info);
        switch (mViewData.getSourceType()) {
            case 1: {
                tvInfo.setText(R.string.no_person_contract_file);
                break;
            }
            case 2: {
                tvInfo.setText(R.string.no_company_contract_file);
                break;
            }
            case 3: {
                tvInfo.setText(R.string.no_other_contract_file);
                break;
            }
            default:
                // Any other source type returns before hiding children or attaching the view.
                return;

        }
        // Children are hidden before the empty view is added, so the empty view itself stays
        // visible.
        setAllChildViewVisibility(View.GONE);
        showSortTypeView(View.GONE);
        mClRoot.addView(mEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the empty state refreshes and re-checks the personal empty state.
        mEmptyView.setOnClickListener(v -> {
            mViewModel.refresh();
            mViewModel.judgeRefreshPersonEmpty();
        });
    }

    public void hideEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        // Removed first so the loop below does not touch it. Every remaining child, sort controls
        // included, then becomes visible. Clearing the field lets showEmptyView run again.
        mClRoot.removeView(mEmptyView);
        setAllChildViewVisibility(View.VISIBLE);
        mEmptyView = null;
    }

    private void setAllChildViewVisibility(int visibility) {
        for (int i = 0; i < mClRoot.getChildCount(); i++) {
            // Touches only the root's direct children, not nested views.
            mClRoot.getChildAt(i).setVisibility(visibility);
        }
    }

}
