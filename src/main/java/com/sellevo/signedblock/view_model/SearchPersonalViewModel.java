/*
 * Drives a person-search screen whose behaviour depends on a mode read from the launching intent.
 * Mode 0 collects several signers, while modes 1, 5, 6 and 7 keep one pick and use it to create a
 * package order, invite an agency, send an activity invitation or return a family member. search
 * encrypts the request on a single-thread pool and subscribes on the UI thread.
 * PersonSearchCallback feeds the results into searchSuccess, which marks each row's selected and
 * disabled state against mSelectedList. clickItem edits that list, checkBtnEnable gates the
 * confirm button on it, and confirm dispatches by mode. init runs first and, unless it finishes
 * the activity, leaves mSelectedList non-null for the later methods.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SearchPersonActivity;
import com.sellevo.signedblock.adapter.SearchPersonAdapter;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.PackageListBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.ActivityInviteBody;
import com.sellevo.signedblock.body.AddPersonSignBody;
import com.sellevo.signedblock.body.BuyOrderBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.InviteAgencyBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.SearchPersonalViewData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPersonalViewModel {
    /**
     * The screen this view model reads and writes; the callbacks also reach it through this field.
     */
    SearchPersonActivity mActivity;
    public SearchPersonalViewModel(SearchPersonActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Copies the launch extras into the view data and prepares the mode: mode 0 starts from the
     * cached signer list, mode 1 needs a PackageListBean, and modes 5, 6 and 7 relabel the confirm
     * button.
     */
    public void init() {
        SearchPersonalViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.activityId = intent.getStringExtra("activityId");
        viewData.mDisableMainId = intent.getStringExtra("disable_id");
        viewData.isClosePrePage = intent.getBooleanExtra("isClosePrePage",false);
        viewData.mModeType = intent.getIntExtra("mode_type", 0);
        viewData.mJumpPage = intent.getIntExtra("jumpPage",0);
        switch (viewData.mModeType) {
            case 0:
                try {
                    // An exception while reading the cache leaves mSelectedList as it was; the
                    // null check below then supplies an empty list.
                    viewData.mSelectedList = (List) YqlMemoryUtils.getInstance().getData("key_sign_part_list");
                } catch (Exception e) {
                }

                break;
            case 1:
                viewData.mPackageListBean = intent.getParcelableExtra("PackageListBean");
                // Without a package the screen closes at once and returns before the null check
                // and the button update below.
                if(viewData.mPackageListBean == null){
                    mActivity.finish();
                    return;
                }
                break;
            case 5:
                mActivity.setBtnText(R.string.send_invite);
                break;
            case 6:
                mActivity.setBtnText(R.string.send_invite);
                break;
            case 7:
                mActivity.setBtnText(R.string.add_family);
                break;
        }

        // Modes other than 0, and a mode 0 cache read that yields nothing, end up with an empty
        // list here, which later methods edit in place.
        if (viewData.mSelectedList == null) {
            viewData.mSelectedList = new ArrayList<>();
        }
        checkBtnEnable();
    }

    /**
     * Built by activityInvite on the pool thread as a one-element list holding the chosen signer
     * id.
     */
    private List userIdList = null;
    public void search(String inputContent, int pageNo) {
        SearchPersonalViewData viewData = mActivity.getViewData();
        WaitDialog waitDialog = null;
        // Only the first page shows a wait dialog; load-more pages pass null through to
        // PersonSearchCallback.
        if (pageNo == 1) {
            waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.are_the_search));
            waitDialog.showDialog();
        }
        final WaitDialog finalWaitDialog = waitDialog;
        // Encryption runs on the single-thread pool, and the network call is then started back on
        // the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AddPersonSignBody addPersonSignBody = new AddPersonSignBody(inputContent);
            GlobalBody encrypt = CustomEncryptUtil.customEncrypt(addPersonSignBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // Skips the request when the activity was destroyed while encryption ran;
                // otherwise mode 5 uses the agency search endpoint and every other mode uses the
                // person search.
                if(mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                (viewData.mModeType == 5
                        ? RxManager.getMethod().searchUserAgency(encrypt)
                        : RxManager.getMethod().addPersonSign(encrypt))
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new PersonSearchCallback(this, mActivity, viewData, pageNo, inputContent, finalWaitDialog));

            });
        });
    }

    /**
     * Applies one page of results: it makes the list visible on the first search, may drop a stale
     * single selection, marks each row's state and hands the page to the adapter.
     */
    final void searchSuccess(List<AddPersonSignBean> mDatas,SearchPersonalViewData viewData, int pageNo,String inputContent) {
        // In this class mSearchKeyword is set only at the end of this method, so it stays empty
        // until the first reply with a non-empty keyword.
        if(TextUtils.isEmpty(mActivity.getViewData().mSearchKeyword)){
            //第一次搜索查询
            mActivity.getRecyclerView().setVisibility(View.VISIBLE);
        }
        // For modes 1 and 5, a non-empty first page that lacks the selected signer clears the
        // selection. For example, picking user A and then searching a keyword whose first page
        // lacks A empties mSelectedList and disables the button.
        if(viewData.mModeType == 1 || viewData.mModeType == 5){
            //选县掉之前选中的
            if (pageNo == 1 && viewData.mSelectedList.size() != 0) {
                if(mDatas!=null&&mDatas.size()!=0){
                    MainPartViewBean mainPartViewBean = viewData.mSelectedList.get(0);
                    //加载第一页数据，移除之前选中的对象
                    boolean containsMain = false;
                    for (int i = 0; i < mDatas.size(); i++) {
                        AddPersonSignBean addPersonSignBean = mDatas.get(i);
                        if(mainPartViewBean.getSignerId().equals(addPersonSignBean.getUserId())){
                            containsMain = true;
                            break;
                        }
                    }
                    if(!containsMain){
                        viewData.mSelectedList.clear();
                    }
                    checkBtnEnable();
                }
            }
        }
        // Each row's selected flag is rebuilt from mSelectedList by signer id, so picks carry over
        // to a new search or a later page.
        if (mDatas != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                AddPersonSignBean bean = mDatas.get(i);
                bean.searchKeyword = inputContent;
                boolean selected = isSelected(bean.getUserId());
                bean.setSelected(selected);
                // A row whose userId equals mDisableMainId is marked disabled, and clickItem then
                // ignores it.
                bean.setDisable(bean.getUserId().equals(viewData.mDisableMainId));
            }
        }
        // Stored after the rows are marked, so the first-search check above saw the previous
        // keyword.
        mActivity.getViewData().mSearchKeyword = inputContent;

        AdapterUtils.refreshData(mActivity.getAdapter(), mDatas, viewData.mPageSize, pageNo);
    }

    /**
     * Scans mSelectedList in order, comparing signer ids with userId; returns false on an empty
     * list.
     */
    private boolean isSelected(String userId) {
        SearchPersonalViewData viewData = mActivity.getViewData();
        List<MainPartViewBean> mSelectedList = viewData.mSelectedList;
        for (int i = 0; i < mSelectedList.size(); i++) {
            MainPartViewBean bean = mSelectedList.get(i);
            if (bean.getSignerId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles one row: mode 0 adds or removes the signer in mSelectedList, while the single-pick
     * modes replace it. The final flag flip and row refresh run in every mode that reaches the
     * switch.
     */
    public void clickItem(int position, AddPersonSignBean bean) {
        if (bean.isDisable() || bean.getType() == 1) {
            return;
        }
        SearchPersonAdapter adapter = mActivity.getAdapter();
        SearchPersonalViewData viewData = mActivity.getViewData();
        switch (viewData.mModeType) {
            case 0:
                if (bean.isSelected()) {
                    Iterator<MainPartViewBean> iterator = viewData.mSelectedList.iterator();
                    while (iterator.hasNext()) {
                        MainPartViewBean signatoryBean = iterator.next();
                        String userId = bean.getUserId();
                        if (signatoryBean.getSignerId().equals(userId)) {
                            iterator.remove();
                            break;
                        }
                    }

                } else {
                    //添加
                    boolean selected = isSelected(bean.getUserId());
                    // The isSelected check keeps a duplicate entry out when the row flag and the
                    // list disagree.
                    if (!selected) {
                        MainPartViewBean signatoryBean = convertSignatoryBean(bean, viewData);
                        viewData.mSelectedList.add(signatoryBean);
                    }
                }
                break;
            case 1:
            case 5:
            case 6:
            case 7:
                //只能选一个
                viewData.mSelectedList.clear();
                // The list was cleared first. Clicking the selected row therefore leaves the list
                // empty, and the flip below deselects the row. Clicking another row makes it the
                // only entry and clears the old row's flag.
                if(!bean.isSelected()){
                    MainPartViewBean signatoryBean = convertSignatoryBean(bean, viewData);
                    viewData.mSelectedList.add(signatoryBean);
                    //清除之前选中的
                    List<AddPersonSignBean> mData = viewData.mDatas;
                    for (int i2 = 0; i2 < mData.size(); i2++) {
                        AddPersonSignBean lastBean = mData.get(i2);
                        // equals skips the clicked bean itself, whose flag is set by the flip
                        // after the switch.
                        if (lastBean.isSelected()&&!lastBean.equals(bean)) {
                            lastBean.setSelected(false);
                            adapter.updateItemSelect(i2);
                        }
                    }
                }
                break;
        }
        // Flipped after the switch because both branches above test the old flag.
        bean.setSelected(!bean.isSelected());
        adapter.updateItemSelect(position);
        checkBtnEnable();
    }

    /**
     * Maps a search row to a signer entry: userId becomes signerId, realName becomes the name,
     * userName becomes the mobile, and the type comes from mMainType.
     */
    private MainPartViewBean convertSignatoryBean(AddPersonSignBean bean, SearchPersonalViewData viewData) {
        MainPartViewBean user = new MainPartViewBean();
        user.setSignerId(bean.getUserId());
        int mainType = viewData.mMainType;
        user.setType(mainType);
        user.setName(bean.getRealName());
        user.setUserMobile(bean.getUserName());
        return user;
    }

    /**
     * Modes 1 and 5 need exactly one pick, modes 0, 6 and 7 are always enabled, and other modes
     * keep the previous value. The activity redraws the button in every case.
     */
    private void checkBtnEnable() {
        SearchPersonalViewData viewData = mActivity.getViewData();
        switch (viewData.mModeType) {
            case 0:
                viewData.mBtnEnable = true;
                break;
            case 1:
            case 5:
                if(viewData.mSelectedList.size() == 1){
                    viewData.mBtnEnable = true;
                }else{
                    viewData.mBtnEnable = false;
                }
                break;
            case 6:
                viewData.mBtnEnable = true;
                break;
            case 7:
                viewData.mBtnEnable = true;
                break;
        }
        mActivity.updateBtnEnable();
    }

    /**
     * Dispatches the confirm button by mode; a mode without a case does nothing.
     */
    public void confirm() {
        SearchPersonalViewData viewData = mActivity.getViewData();
        switch (viewData.mModeType) {
            case 0:
                confirmSignList(viewData);
                break;
            case 1:
                createOrder(viewData.mPackageListBean,viewData.mSelectedList);
                break;
            case 5:
                inviteAgency(viewData.mSelectedList);
                break;
            case 6:
                activityInvite(viewData.mSelectedList);
                break;
            case 7:
                addFamily(viewData.mSelectedList);
                break;
        }
    }

    /**
     * Needs exactly one pick, and the pick must differ from the mMainId extra; the chosen user is
     * then returned to the caller with RESULT_OK.
     */
    private void addFamily(List<MainPartViewBean> selectedList) {
        if(selectedList.size()!=1){
            return;
        }
        MainPartViewBean mainPartViewBean = selectedList.get(0);
        String signerId = mainPartViewBean.getSignerId();
        Intent intent1 = mActivity.getIntent();
        String mainId = intent1.getStringExtra("mMainId");
        if(mainPartViewBean.getSignerId().equals(mainId)){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("userId",mainPartViewBean.getSignerId());
        intent.putExtra("userName",mainPartViewBean.getName());
        intent.putExtra("userMobile",mainPartViewBean.getUserMobile());
        mActivity.setResult(Activity.RESULT_OK,intent);
        mActivity.finish();
    }

    /**
     * Sends one agency invitation for the single pick; InviteAgencyCallback closes the screen on
     * success.
     */
    private void inviteAgency(List<MainPartViewBean> mSelectedList) {
        if(mSelectedList.size()!=1){
            return;
        }
        MainPartViewBean mainPartViewBean = mSelectedList.get(0);
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            InviteAgencyBody body = new InviteAgencyBody(mainPartViewBean.getSignerId());
            GlobalBody encrypt = CustomEncryptUtil.customEncrypt(body);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if(mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod()
                        .sendInviteAgency(encrypt)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new InviteAgencyCallback(this, mActivity));
            });
        });
    }

    /**
     * Sends the activity invitation to the single pick as a one-element id array, along with
     * activityId and mJumpPage from the launch extras.
     */
    private void activityInvite(List<MainPartViewBean> mSelectedList) {
        if(mSelectedList.size()!=1){
            return;
        }
        MainPartViewBean mainPartViewBean = mSelectedList.get(0);
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SearchPersonalViewData viewData = mActivity.getViewData();
            userIdList = new ArrayList<>();
            userIdList.add(mainPartViewBean.getSignerId());
            int size = userIdList.size();
            String userIdArray[] = (String[]) userIdList.toArray(new String[size]);
            ActivityInviteBody body = new ActivityInviteBody(viewData.activityId,userIdArray,viewData.mJumpPage);
            GlobalBody encrypt = CustomEncryptUtil.customEncrypt(body);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if(mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod()
                        .sendActivityInvite(encrypt)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new ActivityInviteCallback(this, mActivity));
            });
        });
    }


    /**
     * 创建订单
     *
     * @param selectedList
     */
    private void createOrder(PackageListBean packageListBean,List<MainPartViewBean> selectedList) {
        if(selectedList.size()!=1){
            return;
        }
        // The wait dialog is shown before the background work, and PackageOrderCallback closes it
        // when the request ends.
        WaitDialog waitDialog = new WaitDialog(mActivity);
        waitDialog.showDialog();
        MainPartViewBean signatoryBean = selectedList.get(0);

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String goodsId = packageListBean.getGoodsId();
            BuyOrderBody buyOrderBody = new BuyOrderBody(goodsId);
            buyOrderBody.setType(3);//设置为套餐订单类型
            buyOrderBody.setUserMobile(signatoryBean.getSignerId());//标记一下这个手机号
            GlobalBody body = CustomEncryptUtil.customEncrypt(buyOrderBody);

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if(mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod()
                        .buyOrder(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new PackageOrderCallback(this, mActivity, signatoryBean, waitDialog));
            });
        });

    }

    /**
     * Posts the picks with event code 14 before closing; result code 10 is set only when the
     * launcher asked for the previous page to close.
     */
    private void confirmSignList(SearchPersonalViewData viewData) {
        EventBus.getDefault().post(new MsgEventBean(14, viewData.mSelectedList));
        if (mActivity.getViewData().isClosePrePage) {
            mActivity.setResult(10);
        }
        mActivity.finish();
    }

    public void onBack() {
        mActivity.setResult(14);
        mActivity.finish();
    }
}
