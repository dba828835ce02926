/*
 * Drives the screen that picks company staff and submits them as administrators or approvers, and
 * keeps no state of its own: every list and flag lives in the activity's SelectAdminViewData. init
 * copies the launch extras into that view data and loads the staff list. Taps go through
 * selectAdminStaff, which rebuilds the shared selection lists, and confirm posts the chosen user
 * IDs. Each network call follows one pattern: the request body is encrypted on the single-thread
 * pool, then the call starts back on the UI thread only if the activity is not destroyed.
 * forwardSubmit separately downloads the document's PDF into the disk cache.
 */
package com.sellevo.signedblock.view_model.approval;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.adapter.setting.SelectStaffAdapter;
import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.UserImgNameBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SetAdminApprovalBody;
import com.sellevo.signedblock.body.SetStaffBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method reaches data, adapter and UI through mActivity, so one instance is tied to one
 * activity and holds nothing but that reference and a log tag.
 */
public class SelectOrgAdminViewModel {
    /**
     * The view data, the adapter, the intent and result handling are all reached through this
     * reference.
     */
    SelectOrgAdminActivity mActivity;
    private String TAG = "SelectOrgAdminViewModel";

    public SelectOrgAdminViewModel(SelectOrgAdminActivity activity) {
        mActivity = activity;
    }

    /**
     * Later calls read mCertificateBean, type and mCheckSingle from the view data filled here, so
     * this runs before any list load or selection.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        SelectAdminViewData viewData = mActivity.getViewData();
        CertificateBean certificateBean = intent.getParcelableExtra("CertificateBean");
        String meetingId = intent.getStringExtra("meetingId");
        String title = intent.getStringExtra("title");
        String postId = intent.getStringExtra("postId");
        String pdfPath = intent.getStringExtra("pdfPath");
        String fileName = intent.getStringExtra("fileName");
        // type defaults to 0 when absent and is later sent unchanged in SetAdminApprovalBody;
        // selectMode defaults to false, which selectAdminStaff treats as multi-select.
        viewData.type = intent.getIntExtra("type", 0);
        viewData.mCheckSingle = intent.getBooleanExtra("selectMode", false);
        viewData.isShowDepartOrStaffList = intent.getBooleanExtra("justShowStaffList", false);
        viewData.mCertificateBean = certificateBean;
        viewData.meetingId = meetingId;
        viewData.pdfPath = pdfPath;
        viewData.fileName = fileName;
        viewData.postId = postId;
        viewData.title = title;
        Logger.d(TAG, "viewData.type" + viewData.type);
        Logger.d(TAG, "selectMode" + viewData.mCheckSingle);
        Logger.d(TAG, "title" + viewData.title);
        Logger.d(TAG, "justShowStaffList" + viewData.justShowStaffList);

        // Each request needs the company ID from this bean, so a missing bean shows a toast and
        // returns before the list is fetched and before refreshAllView runs.
        if (certificateBean == null) {
            ToastUtils.showShort("公司id不能为空");
            return;
        }
        getSearChStaffList();
        mActivity.refreshAllView();
    }

    /**
     * 获取员工列表--搜索
     */
    public void getSearChStaffList() {
        // Requires a non-null mCertificateBean, since its company ID is read on the pool thread;
        // mSearchText is sent as the search filter.
        SelectAdminViewData viewData = mActivity.getViewData();
        CertificateBean mCertificateBean = viewData.mCertificateBean;
        // Encryption runs off the UI thread; the request is then started from the UI thread, and
        // is skipped if the activity was destroyed in the meantime.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new GetStaffListBody(mCertificateBean.getCompanyId(), null, viewData.mSearchText));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod()
                            .getCompanyUserListOld(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                }

                                @Override
                                public void onSuccess(List<StaffBean> list, String response) {
                                    // The list is replaced, not appended: the old row objects and
                                    // their selected flags are dropped, while mSelectedList keeps
                                    // whatever it held before.
                                    viewData.mDatas.clear();
                                    AdapterUtils.setEmptyViewListLayoutNew(mActivity, mActivity.getAdapter(), 1, mActivity.getViewData().emptyText, R.mipmap.empty_list);
                                    viewData.mDatas.addAll(list);
                                    mActivity.getAdapter().notifyDataSetChanged();
                                    // When searchAction is set, the activity switches to its staff
                                    // list once the new rows are in place.
                                    if (viewData.searchAction) {
                                        mActivity.showStaffList();
                                    }
                                }

                            });
                }
            });
        });
    }

    /**
     * Passes type 1, the only value setAdminSubmit receives, so a successful submit toasts, sets
     * result 14 and closes the screen.
     */
    private void setAdmin() {
        setAdminSubmit(1, mActivity.getViewData().mSelectedList);
    }

    /**
     * Submits whatever mSelectedList holds at this moment; an empty selection is refused inside
     * setAdminSubmit with a toast.
     */
    public void confirm() {
        setAdmin();
    }

    /**
     * position must be the item's adapter row, because selectAdminStaff uses it for
     * notifyItemChanged.
     */
    public void selectStaffBean(int position, StaffBean staffBean) {
        selectAdminStaff(position, staffBean);
    }

    /**
     * Adds a user to the company only when userId is non-empty and not already in mDatas; for
     * example, an ID matching any loaded row returns at once with no request. Type 0 makes
     * setStaff reload the list on success instead of closing the screen.
     */
    public void addNewStaff(String userId, String userName) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SelectAdminViewData selectAdminViewData = mActivity.getViewData();
        List<StaffBean> mDatas = selectAdminViewData.mDatas;
        for (int i = 0; i < mDatas.size(); i++) {
            if (userId.equals(mDatas.get(i).getUserId())) {
                return;
            }
        }
        setStaff(0, userId, userName);
    }


    /**
     * 添加员工到企业
     */
    private void setStaff(int type, String userId, String userName) {
        SelectAdminViewData selectAdminViewData = mActivity.getViewData();
        // The wait dialog is shown before the background work and closed in onFinish, which
        // receives both the success and the error outcome.
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.is_set));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SetStaffBody(type, selectAdminViewData.mCertificateBean.getCompanyId(), userId, userName));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod()
                            .setEnterpriseStaff(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object o, String response) {
                                    // Type 1 closes the screen with result 14; addNewStaff passes
                                    // 0, so the list is fetched again and the new staff member
                                    // appears in it.
                                    if (type == 1) {
                                        ToastUtils.showShort(R.string.admin_set_success);
                                        mActivity.setResult(14);
                                        mActivity.finish();
                                    } else {
                                        getSearChStaffList();
                                    }
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    dialog.dismiss();
                                }
                            });
                }
            });
        });
    }

    /**
     * 设置管理员
     */
    private void setAdminSubmit(int type, List<String> userIdlist) {
        // Nothing is sent without at least one selected user; the toast asks for an administrator
        // to be chosen first.
        if (CommonUtils.isEmpty(userIdlist)) {
            ToastUtils.showShort("请先选择管理员");
            return;
        }
        SelectAdminViewData selectAdminViewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The selected user IDs are joined by DataUtil.listToString into one string field of
            // the request body.
            String ids = DataUtil.listToString(userIdlist);
            Logger.d("setAdminSubmit", "userIdlist" + userIdlist.size());
            // The body's type comes from the launch extra in the view data, not from the type
            // parameter; that parameter only picks the success branch below.
            GlobalBody approver = CustomEncryptUtil.customEncrypt(new SetAdminApprovalBody(selectAdminViewData.type, selectAdminViewData.mCertificateBean.getCompanyId(), ids));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod()
                            .setAdminApproval(approver)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object o, String response) {

                                    if (type == 1) {
                                        ToastUtils.showShort(R.string.admin_set_success);
                                        mActivity.setResult(14);
                                        mActivity.finish();
                                    } else {
                                        getSearChStaffList();
                                    }
                                }
                            });
                }
            });
        });
    }

    private void selectAdminStaff(int position, StaffBean item) {
        boolean mCheckSingle = mActivity.getViewData().mCheckSingle;//是否单选
        // Multi-select toggles the tapped item, then rebuilds all seven selection lists from
        // scratch by scanning mDatas, so their order follows the list order, not the tap order.
        if (!mCheckSingle) {//多选
            item.setSelected(!item.isSelected());
            mActivity.getAdapter().notifyItemChanged(position);
            List<String> mSelectedList = new ArrayList<>();
            List<String> userFuncSelectedList = new ArrayList<>();
            List<UserImgNameBean> userImgNameBeans = new ArrayList<>();
            List<MainPartViewBean> mainPartViewBeanList = new ArrayList<>();
            List<SelectPeopleBean> selectPeopleBeanList = new ArrayList<>();
            List<ChoosePeople> choosePeopleList = new ArrayList<>();
            List<SelectPeopleBean> forwardToPeopleBeanList = new ArrayList<>();//转发
            // Example: rows A (selected), B and C (selected) give mSelectedList [A, C], and each
            // of the other six lists gets one entry for A and one for C.
            for (int i = 0; i < mActivity.getViewData().mDatas.size(); i++) {
                StaffBean staffBean = mActivity.getViewData().mDatas.get(i);
                if (staffBean.isSelected()) {
                    mSelectedList.add(staffBean.getUserId());
                    userFuncSelectedList.add(staffBean.getUserId());

                    UserImgNameBean userImgNameBean = new UserImgNameBean();
                    userImgNameBean.setUserId(staffBean.getUserId());
                    userImgNameBean.setUserName(staffBean.getRealName());
                    userImgNameBean.setUserImg(staffBean.getUserPic());
                    userImgNameBeans.add(userImgNameBean);

                    SelectPeopleBean selectPeopleBean = new SelectPeopleBean();
                    selectPeopleBean.setUserId(staffBean.getUserId());
                    selectPeopleBean.setName(staffBean.getRealName());
                    selectPeopleBean.setUserPic(staffBean.getUserPic());
                    selectPeopleBeanList.add(selectPeopleBean);

                    ChoosePeople choosePeople = new ChoosePeople();
                    choosePeople.setId(staffBean.getUserId());
                    choosePeople.setName(staffBean.getRealName());
                    choosePeople.setType(1);
                    choosePeopleList.add(choosePeople);

                    SelectPeopleBean selectTestUserBean = new SelectPeopleBean();
                    selectTestUserBean.setUserId(staffBean.getUserId());
                    selectTestUserBean.setName(staffBean.getRealName());
                    selectTestUserBean.setUserPic(staffBean.getUserPic());
                    forwardToPeopleBeanList.add(selectTestUserBean);

                    MainPartViewBean mainPartViewBean = new MainPartViewBean();
                    mainPartViewBean.setSignerId(staffBean.getUserId());
                    mainPartViewBean.setType(1);
                    // The issue entry falls back to the mobile number when a staff member has no
                    // real name, so it always shows some label.
                    if (CommonUtils.isEmpty(staffBean.getRealName())) {
                        mainPartViewBean.setName(staffBean.getUserMobile());
                    } else {
                        mainPartViewBean.setName(staffBean.getRealName());
                    }
                    mainPartViewBeanList.add(mainPartViewBean);
                }

                // These assignments sit inside the loop, so the fields hold the complete lists
                // once the last row is processed; when mDatas is empty the loop never runs and the
                // fields keep their previous values.
                mActivity.getViewData().mSelectedList = mSelectedList;
                mActivity.getViewData().userFuncSelectedList = userFuncSelectedList;
                mActivity.getViewData().selectUserList = userImgNameBeans;
                mActivity.getViewData().issueSelectedList = mainPartViewBeanList;
                mActivity.getViewData().chooseApproverSelectedList = selectPeopleBeanList;
                mActivity.getViewData().addSealUsePeopleSelectedList = choosePeopleList;
                mActivity.getViewData().forwardToPeopleSelectedList = forwardToPeopleBeanList;
            }
            Logger.d(TAG, "选中了mSelectedList" + mActivity.getViewData().mSelectedList.size());
            Logger.d(TAG, "选中了issueSelectedList" + mActivity.getViewData().selectUserList.size());
            Logger.d(TAG, "选中了issueSelectedList" + mActivity.getViewData().issueSelectedList.size());
        } else {//单选
            // Single-select scans the adapter's own data rather than mDatas and compares by
            // reference, clearing every other selected row and redrawing only the rows that
            // changed.
            SelectStaffAdapter selectStaffAdapter = mActivity.getAdapter();
            List<StaffBean> mAdapterData = selectStaffAdapter.getData();
            for (int i = 0; i < mAdapterData.size(); i++) {
                StaffBean serviceItemBean = mAdapterData.get(i);
                if (serviceItemBean != item) {
                    if (serviceItemBean.isSelected()) {
                        serviceItemBean.setSelected(false);
                        selectStaffAdapter.notifyItemChanged(i);
                    }
                }
            }

            // The tapped item is set, not toggled, so tapping the current choice keeps it
            // selected.
            item.setSelected(true);
            selectStaffAdapter.notifyItemChanged(position);
            // Only three selection lists and the name and avatar fields are rewritten here;
            // userFuncSelectedList, selectUserList, issueSelectedList and
            // forwardToPeopleSelectedList keep whatever an earlier multi-select pass left in them.
            List<ChoosePeople> addSealUsePeopleSelectedList = new ArrayList<>();
            ChoosePeople choosePeople = new ChoosePeople();
            choosePeople.setId(item.getUserId());
            choosePeople.setName(item.getRealName());
            choosePeople.setType(1);
            addSealUsePeopleSelectedList.add(choosePeople);
            mActivity.getViewData().addSealUsePeopleSelectedList = addSealUsePeopleSelectedList;

            SelectPeopleBean selectPeopleBean = new SelectPeopleBean();
            selectPeopleBean.setUserId(item.getUserId());
            selectPeopleBean.setType(0);
            // A missing real name is replaced with a fixed placeholder label in the approver entry
            // only; selUserName below still takes the raw value.
            if (CommonUtils.isEmpty(item.getRealName())) {
                selectPeopleBean.setName("未实名");
            } else {
                selectPeopleBean.setName(item.getRealName());
            }
            // Like the other single-select fields, this list is replaced, so only the current
            // choice stays in it.
            List<SelectPeopleBean> chooseApproverSelectedList = new ArrayList<>();
            chooseApproverSelectedList.add(selectPeopleBean);
            mActivity.getViewData().chooseApproverSelectedList = chooseApproverSelectedList;

            List<String> mSelectedList = new ArrayList<>();
            mSelectedList.add(item.getUserId());
            mActivity.getViewData().selUserName = item.getRealName();
            mActivity.getViewData().selUseAvatar = item.getUserPic();
            mActivity.getViewData().mSelectedList = mSelectedList;
        }
    }

    /**
     * Sets every row's flag to the opposite of isCheckAll, then passes each row through
     * selectStaffBean, which applies the current mode's rules to that row and rebuilds the shared
     * selection lists, so the final flags depend on those rules as well.
     */
    public void clickCheckAll() {
        boolean checkAll = mActivity.isCheckAll();
        SelectAdminViewData selectAdminViewData = mActivity.getViewData();
        for (int i = 0; i < selectAdminViewData.mDatas.size(); i++) {
            StaffBean item = mActivity.getViewData().mDatas.get(i);
            item.setSelected(!checkAll);
            mActivity.getViewModel().selectStaffBean(i, item);
        }
        // One full refresh redraws every row after the loop, and then the activity is told that
        // the selection changed.
        mActivity.getAdapter().notifyDataSetChanged();
        mActivity.notifySelectChange();
    }

    /**
     * Downloads the document at pdfPath, resolved through YqlUtils.getRealUrl, into the disk
     * cache; the selection is only logged here.
     */
    public void forwardSubmit() {  //转发
        SelectAdminViewData selectAdminViewData = mActivity.getViewData();
        String pdfPath = selectAdminViewData.pdfPath;
        Logger.d(TAG, "selectedList =====" + selectAdminViewData.mSelectedList);
        // The target name is fixed, so each call writes to the same cache path.
        String filePath = DiskUtils.getDiskCacheFile(mActivity, "forward.pdf");
        FileDownloadUtil.getInstance()
                .startDownLoadFileSingle(YqlUtils.getRealUrl(pdfPath), filePath, new FileDownloadUtil.SimpleDownloadListener() {

                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception e) {
                        super.taskEnd(task, cause, e);
                        // A completed download is only logged; any other end cause, such as an
                        // error or a cancellation, shows the download-error toast.
                        switch (cause) {
                            case COMPLETED:

                                Logger.d(TAG, "filePath=======" + filePath);
                                break;
                            default:
                                ToastUtils.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                    }
                });
    }

}
