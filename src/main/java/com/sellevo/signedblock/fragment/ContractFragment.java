/*
 * Hosts the contract source tabs. On lazy fetch it builds one tab entry per string in the
 * contract_source_tab array and marks each entry empty from a cached or fetched
 * ContractTypeEmptyResult. It then installs the ViewPager adapter and registers for EventBus
 * messages. The load runs on a pool thread and uses the stored JSON first, calling the network
 * only when nothing is cached. A failure shows an inflated retry view in place of the pager. The
 * tab view and the pager follow each other both ways, and each tab tap posts a type-18 event
 * carrying contractType and contractTypeCompany, which incoming type-177 and type-188 events keep
 * current.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractPagerAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.bean.result.ContractTypeEmptyResult;
import com.sellevo.signedblock.bean.sign.ContractSourceTabBean;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view.ContactSourceTabView;
import com.sellevo.signedblock.view.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractFragment extends LazyFragment {
    @BindView(R.id.common_toolbar)
    Toolbar                  toolbar;
    @BindView(R.id.contract_viewpager)
    ViewPager                mViewPager;
    @BindView(R.id.contract_cl_root)
    ConstraintLayout         mClRoot;
    @BindView(R.id.contract_source_tab_view)
    ContactSourceTabView     mContactSourceTabView;
    /**
     * Non-null means the error view has been inflated and added to mClRoot. firstInitSuccess
     * removes it and resets this field to null.
     */
    private          View                    mViewError;
    private          ContractPagerAdapter    mAdapter;
    /**
     * A non-empty list means the tabs are already built, which makes both firstInitDatas and
     * firstInitSuccess return early.
     */
    private          List<ContractSourceTabBean> mDatas       = new ArrayList<>();
    private final static String TAG = "ContractFragment";
    public ContractFragment() {

    }
    /**
     * Last contract type received in a type-177 event, sent on in every type-18 post.
     */
    int contractType = 0;
    /**
     * Last company contract type received in a type-188 event, also sent on in type-18 posts.
     */
    int contractTypeCompany = 0;
    String[] stringArray = null;
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static ContractFragment getInstance() {
        return new ContractFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume; firstInitSuccess loads the array again itself before building
        // tabs.
        stringArray = getResources().getStringArray(R.array.contract_source_tab );
        mContactSourceTabView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).init();
        Logger.d(TAG,   "222222222" );
    }

    @Override
    public void fetchData() {
        firstInitDatas();
        // Before the adapter exists, a tap only moves the tab highlight. Afterwards it switches
        // page without animation and posts the tapped index.
        mContactSourceTabView.setListener((position) -> {
            if (mAdapter == null) {
                mContactSourceTabView.setCurrentTab(position);
            } else {
                mViewPager.setCurrentItem(position, false);
                /*切换合同时，自动收起目录选择框*/
                postGoneFolderView(position + "");
            }
        });

    }

    /**
     * 选择目录弹框
     *
     * @param folderName
     */
    private void postGoneFolderView(String folderName) {
        Logger.d("postRefreshPopList","contractType"+contractType);
        Logger.d("postRefreshPopList","contractTypeCompany"+contractTypeCompany);
        MsgEventBean bean = new MsgEventBean();
        bean.type = 18;
        MessageBean beanMsg = new MessageBean();

        // The tab index travels as text in folderName, so tapping the third tab sends "2".
        beanMsg.setFolderName(folderName);
        beanMsg.setcontractType(contractType);
        beanMsg.setContractTypeCompany(contractTypeCompany);
        bean.obj   = beanMsg;
        EventBus.getDefault().post(bean);
    }

    /**
     * May run on the pool thread, either directly from the cache path or from the network
     * callback, so the adapter and listener setup below is posted to the UI thread. A null result
     * leaves every entry's isEmpty at its default.
     */
    private void firstInitSuccess(ContractTypeEmptyResult result) {
        if (mViewError != null) {//视图已添加
            mClRoot.removeView(mViewError);
            mViewPager.setVisibility(View.VISIBLE);
            mViewError = null;
        }
        // Tabs are built once; later successes only clear the error view.
        if (mDatas.size() > 0) {//已加载
            return;
        }
        stringArray = getResources().getStringArray(R.array.contract_source_tab);
        if (stringArray.length == 0) {
            return;
        }
        for(int i = 0; i < stringArray.length ; i++){
            ContractSourceTabBean bean = new ContractSourceTabBean();
            // sourceType is the 1-based index: index 0 becomes 1 and reads getPersonal, index 1
            // becomes 2 and reads getCompany, and index 2 becomes 3 and reads getThirdAuth. A
            // count of 0 marks that tab empty. A fourth array entry would get sourceType 4 and no
            // flag from the result.
            bean.sourceType = (i +1);
            mDatas.add(bean);
            if (result != null){
                switch (bean.sourceType){
                    case 1:
                        bean.isEmpty = result.getPersonal() == 0;
                        break;
                    case 2:
                        bean.isEmpty = result.getCompany() == 0;
                        break;
                    case 3:
                        bean.isEmpty = result.getThirdAuth() == 0;
                        break;
                }
            }
        }
        ThreadUtils.runOnUiThread(() -> {//必须加，否则部分手机Fragment未及时attach上，在FragmentPagerAdapter里报错
            mAdapter = new ContractPagerAdapter(mContext, getChildFragmentManager(), mDatas);
            // Pages keep their views: a lazy page fetches once, so a rebuilt view would stay bare.
            mViewPager.setOffscreenPageLimit(mDatas.size());
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Keeps the tab strip in step when the user swipes pages.
                    mContactSourceTabView.setCurrentTab(position);
                }
            });
            //默认跳转企业合同
            mViewPager.setCurrentItem(mContactSourceTabView.getSelectedPosition());
            // This call replaces the one above, so the pager always opens at index 1, the
            // sourceType 2 tab, whatever tab was selected.
            mViewPager.setCurrentItem(1);
            //注册切换tab消息，events为订阅方法所在类
            // On the UI thread, as onDestroy's unregister is, and only while the fragment lives.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // Because onMessageEvent is declared sticky, registering immediately delivers the
                // latest MsgEventBean posted with postSticky, such as a pending type-11 page
                // switch.
                EventBus.getDefault().register(this);
            }
        });
    }

    /**
     * Used for the first fetch, for the retry click and for type-2 events; once mDatas holds
     * entries it does nothing.
     */
    private void firstInitDatas() {
        //数量不为0
        if (mDatas.size() != 0) {
            return;
        }
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // A stored result skips the network call entirely, so the cached empty flags are used
            // as they are.
            ContractTypeEmptyResult cacheEmptyResult = getCacheEmptyResult();
            if (cacheEmptyResult != null) {
                firstInitSuccess(cacheEmptyResult);
                return;
            }
            ProtocolUtils.getTypeEmpty(getActivity(), result -> {
                firstInitSuccess(result);
            }, error -> firstInitError());
        });
    }

    /**
     * Returns null when nothing is stored, which makes firstInitDatas fall through to the network
     * request.
     */
    private ContractTypeEmptyResult getCacheEmptyResult() {
        String contractEmptyJson = UserSPUtils.getInstance().getContractEmptyJson();
        if (TextUtils.isEmpty(contractEmptyJson)) {
            return null;
        }
        return new Gson().fromJson(contractEmptyJson, ContractTypeEmptyResult.class);
    }

    /**
     * 网络错误
     */
    private void firstInitError() {
        // The error view is inflated and added only once; later failures just show it again.
        // Either way the pager is hidden.
        if (mViewError == null) {
            mViewError = View.inflate(mContext, R.layout.include_contract_error, null);
            TextView tvInfo = mViewError.findViewById(R.id.include_contract_error_tv_info);
            tvInfo.setText(R.string.net_error_click_retry);
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchors the error view directly under the toolbar inside the constraint layout.
            layoutParams.topToBottom = R.id.common_toolbar;
            mClRoot.addView(mViewError, layoutParams);
            // Tapping anywhere on the error view restarts the whole load.
            mViewError.setOnClickListener(this::onRetryClick);
        } else {
            mViewError.setVisibility(View.VISIBLE);
        }
        mViewPager.setVisibility(View.GONE);
    }

    /**
     * 重试按钮
     */
    private void onRetryClick(View v) {
        firstInitDatas();
    }

    /**
     * 监听指定EventBus的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MsgEventBean bean) {
        // Type 2 retries the load only while the error view exists. Types 11 and 12 switch pages.
        // Types 177 and 188 only update the values carried by the type-18 post. Any other type is
        // ignored.
        switch (bean.type) {
            case 2:
                if (mViewError != null) {
                    firstInitDatas();
                }
                break;
            case 11://重置监听事件
            case 12://点击我的消息-点击
                skipContract(bean);
                break;
            case 177://获取目录列表
                if (bean.obj instanceof MessageBean) {
                    contractType = ((MessageBean)bean.obj).getcontractType();
                }
                break;
            case 188://选择目录
                if (bean.obj instanceof MessageBean) {
                    contractTypeCompany = ((MessageBean)bean.obj).getContractTypeCompany();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps sourceType to page index as sourceType minus one, for example 3 opens index 2. Other
     * values, or an obj that is not a ContractChannelBean, leave the page unchanged.
     */
    private void skipContract(MsgEventBean bean) {
        if (bean.obj instanceof ContractChannelBean) {
            //跳转到对应的合同页
            int sourceType = ((ContractChannelBean) bean.obj).getSourceType();
            switch (sourceType) {
                case 1://个人合同
                    mViewPager.setCurrentItem(0);
                    break;
                case 2://企业合同
                    mViewPager.setCurrentItem(1);
                    break;
                case 3://第三方合同
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新空白视图
     *
     * @param sourceType
     * @param isEmpty
     */
    public void setIsEmptyByType(int sourceType, boolean isEmpty) {
        for (int i = 0; i < mDatas.size(); i++) {
            ContractSourceTabBean bean = mDatas.get(i);
            if (bean.sourceType == sourceType) {
                bean.isEmpty = isEmpty;
                break;
            }
        }
    }

    @Override
    protected int getLayout() {
        // Its views are bound by ContractFragment_ViewBinding by id.
        return R.layout.fragment_contract;
    }

}
