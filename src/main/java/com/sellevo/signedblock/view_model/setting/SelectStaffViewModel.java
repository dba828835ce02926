/*
 * Lets the user pick a company's staff from a server list, either as administrators (select type
 * 0) or as members of a role (select type 1). init reads the company, role, action type and
 * preselected staff from the launching intent, then getNetworkData encrypts a request on the
 * single-thread pool and sends it from the UI thread, marking fetched staff already in
 * mSelectedList. Taps go through selectStaffBean, which keeps each StaffBean's isSelected flag in
 * step with mSelectedList and re-derives whether confirm is enabled by comparing with mInitList.
 * confirm submits role membership, and addNewStaff registers a new employee through setStaff and
 * then reloads the list.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectStaffActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SetRoleMemberBody;
import com.sellevo.signedblock.body.SetStaffBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.setting.SelectStaffViewData;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffViewModel {
    private String TAG = "SelectStaffViewModel";

    /**
     * Owning activity; it holds the shared SelectStaffViewData and the adapter, so every async
     * callback checks isDestroyed before touching it.
     */
    SelectStaffActivity mActivity;

    public SelectStaffViewModel(SelectStaffActivity mActivity) {
        this.mActivity = mActivity;
    }

    private TextView mTvTitle;

    /**
     * Must run before any other method, because it fills viewData.mCertificateBean, which
     * getNetworkData, setRoleMember and setStaff dereference. Missing actionType or select_type
     * extras default to 0.
     */
    public void init(TextView textView) {
        Intent intent = mActivity.getIntent();
        mTvTitle = textView;

        SelectStaffViewData viewData = mActivity.getViewData();
        viewData.actionType = intent.getIntExtra("actionType", 0);

        // 所选中的 企业
        CertificateBean mCertificateBean = intent.getParcelableExtra("CertificateBean");
        RoleBean mRoleBean = intent.getParcelableExtra("RoleBean");
        viewData.mCertificateBean = mCertificateBean;
        // Every request needs the company id, so without a company the screen closes and no fetch
        // is made.
        if (viewData.mCertificateBean == null) {
            mActivity.finish();
            return;
        }
        viewData.mRoleBean = mRoleBean;
        viewData.mSelectType = intent.getIntExtra("select_type", 0);

        // mInitList stays as the baseline selection, while its entries are copied into
        // mSelectedList, the list that taps edit and that the confirm check compares against the
        // baseline.
        viewData.mInitList = intent.getParcelableArrayListExtra("selected_list");
        if (viewData.mInitList != null && viewData.mInitList.size() > 0) {
            viewData.mSelectedList.addAll(viewData.mInitList);
        }
        getNetworkData();
    }

    /**
     * Also called after a new staff member is added, so the reload picks up the new entry;
     * viewData.searchName is passed as the filter.
     */
    public void getNetworkData() {
        SelectStaffViewData viewData = mActivity.getViewData();
        // 所选中的企业
        CertificateBean mCertificateBean = viewData.mCertificateBean;
        // Encryption runs on the single-thread pool, so consecutive fetches are encrypted in the
        // order they were asked for, and the request itself is sent from the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // 请求 员工列表
            GetStaffListBody body = new GetStaffListBody(mCertificateBean.getCompanyId(), null, viewData.searchName);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);


            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                // actionType 0, 3 and 4 use getCompanyUserList and any other value uses
                // getCompanyUserListOld; both branches handle the response the same way.
                if (mActivity.getViewData().actionType == 0 || mActivity.getViewData().actionType == 3 || mActivity.getViewData().actionType == 4) {
                    RxManager.getMethod()
                            .getCompanyUserList(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                                @Override
                                public void onSuccess(List<StaffBean> staffBeanList, String message) {
                                    // An empty result clears mDatas and shows the empty layout.
                                    if (staffBeanList == null || staffBeanList.size() == 0) {
                                        viewData.mDatas.clear();
                                        mActivity.getAdapter().notifyDataSetChanged();
                                        AdapterUtils.setEmptyView(mActivity, mActivity.getAdapter(), 1, R.layout.empty_clock_record_list);
                                        return;
                                    }
                                    int size = staffBeanList.size();
                                    // The refill is posted back to the UI thread after a pass
                                    // through the pool, so the activity is checked again because
                                    // it may have been destroyed meanwhile.
                                    ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                                        ThreadUtils.runOnUiThread(() -> {
                                            if (mActivity == null || mActivity.isDestroyed()) {
                                                return;
                                            }
                                            viewData.mDatas.clear();
                                            if (staffBeanList != null) {
                                                viewData.mDatas.addAll(staffBeanList);
                                            }
                                            // 更新 被选中项
                                            for (int i = 0; i < viewData.mDatas.size(); ++i) {
                                                StaffBean staffBean = viewData.mDatas.get(i);
                                                if (viewData.mSelectedList.contains(staffBean)) {
                                                    staffBean.isSelected = true;
                                                }
                                            }
                                            mActivity.getAdapter().notifyDataSetChanged();
                                        });
                                    });

                                }
                            });
                } else {
                    // Same response handling as the branch above, only the endpoint differs.
                    RxManager.getMethod()
                            .getCompanyUserListOld(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                                @Override
                                public void onSuccess(List<StaffBean> staffBeanList, String message) {
                                    // As with the newer endpoint, an empty result clears the
                                    // list and shows the empty layout.
                                    if (staffBeanList == null || staffBeanList.size() == 0) {
                                        viewData.mDatas.clear();
                                        mActivity.getAdapter().notifyDataSetChanged();
                                        AdapterUtils.setEmptyView(mActivity, mActivity.getAdapter(), 1, R.layout.empty_clock_record_list);
                                        return;
                                    }
                                    int size = staffBeanList.size();
                                    ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                                        ThreadUtils.runOnUiThread(() -> {
                                            if (mActivity == null || mActivity.isDestroyed()) {
                                                return;
                                            }
                                            viewData.mDatas.clear();
                                            if (staffBeanList != null) {
                                                viewData.mDatas.addAll(staffBeanList);
                                            }
                                            // 更新 被选中项
                                            for (int i = 0; i < viewData.mDatas.size(); ++i) {
                                                StaffBean staffBean = viewData.mDatas.get(i);
                                                if (viewData.mSelectedList.contains(staffBean)) {
                                                    staffBean.isSelected = true;
                                                }
                                            }
                                            mActivity.getAdapter().notifyDataSetChanged();
                                        });
                                    });
                                }
                            });
                }


            });

        });
    }

    /**
     * Only role selection (type 1) has a confirm action; for type 0 this does nothing.
     */
    public void confirm() {
        // 针对 不同类型的确认
        int selectType = mActivity.getViewData().mSelectType;
        if (selectType == 1) {
            // 将 已选成员 应用到选定角色内
            setRoleMember();
        }
    }

    /**
     * Any select type other than 0 or 1 ignores taps.
     */
    public void selectStaffBean(int position, StaffBean bean) {
        switch (mActivity.getViewData().mSelectType) {
            case 0:
                // 设置管理员
                selectAdminStaff(position, bean);
                break;
            case 1:
                // 设置角色成员
                selectRoleMember(position, bean);
                break;
            default:
                break;
        }
    }

    /**
     * 设置角色员工
     */
    private void setRoleMember() {
        // The dialog is shown at once and dismissed in onFinish, which runs after either success
        // or error.
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.is_set));
        dialog.showDialog();
        SelectStaffViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // User ids are sent in selection order; an empty selection sends an empty list.
            // mRoleBean must have come from the intent, since its id is read here.
            ArrayList<String> userIds = new ArrayList<>();
            for (int i = 0; i < viewData.mSelectedList.size(); ++i) {
                StaffBean staffBean = viewData.mSelectedList.get(i);
                userIds.add(staffBean.userId);
            }
            SetRoleMemberBody body = new SetRoleMemberBody(viewData.mCertificateBean.getCompanyId(), viewData.mRoleBean.id, userIds);


            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);


            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                // Same actionType split as the list fetch: 0, 3 and 4 go to setRoleMemberList,
                // others to setRoleMemberListOld.
                if (mActivity.getViewData().actionType == 0 || mActivity.getViewData().actionType == 3 || mActivity.getViewData().actionType == 4) {
                    // 设置员工
                    RxManager.getMethod()
                            .setRoleMemberList(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object o, String message) {
                                    // Result code 14 tells the caller that the selection was
                                    // saved.
                                    mActivity.setResult(14);
                                    mActivity.finish();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // 设置员工
                    RxManager.getMethod()
                            .setRoleMemberListOld(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object o, String message) {
                                    mActivity.setResult(14);
                                    mActivity.finish();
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
     * 选择角色成员
     */
    private void selectRoleMember(int position, StaffBean bean) {
        // Toggles one bean. The list is edited first and the flag flipped afterwards, so both end
        // up agreeing. A bean that is unselected but already in the list is only re-flagged, not
        // added twice.
        SelectStaffViewData viewData = mActivity.getViewData();
        if (bean.isSelected) {
            viewData.mSelectedList.remove(bean);
        } else {
            if (!viewData.mSelectedList.contains(bean)) {
                // 检查 限制人数
                if (SPUtils.getInstance().getInt("company_type") != 3) {
                    int singleRoleMax = mActivity.getResources().getInteger(R.integer.role_member_max_count);
                    int showSize = viewData.mSelectedList.size();
                    if (showSize >= singleRoleMax) {
                        ToastUtils.showShort(mActivity.getString(R.string.max_add_count_warn, singleRoleMax));
                        return;
                    }
                }
                viewData.mSelectedList.add(bean);
            }
        }
        bean.isSelected = !bean.isSelected;
        mActivity.getAdapter().notifyDataSetChanged();

        // The finally block makes refreshBtnEnable run after every return below.
        try {
            int initSize = viewData.mInitList == null ? 0 : viewData.mInitList.size();
            // 长度不一致 说明有变化 可用确认操作
            if (initSize != viewData.mSelectedList.size()) {
                viewData.mConfirmBtnEnable = true;
                return;
            }

            // 长度一致时 逐项检查初始成员是否仍被选中
            if (initSize > 0) {
                // Equal sizes plus every initial member still present means the selection is
                // unchanged. Example: initial [A, B]; deselect B and pick C gives [A, C], B is
                // missing, so confirm is enabled. Deselect B and pick B again gives [A, B], so it
                // is disabled.
                for (int i = 0; i < initSize; ++i) {
                    StaffBean bean1 = viewData.mInitList.get(i);
                    if (!viewData.mSelectedList.contains(bean1)) {
                        viewData.mConfirmBtnEnable = true;
                        return;
                    }
                }
            }
            viewData.mConfirmBtnEnable = false;
        } finally {
            mActivity.refreshBtnEnable();
        }
    }


    /**
     * Forwards the incoming mMainId and a custom title; request code 13 identifies this launch
     * when its result comes back.
     */
    public void intentAddNewStaff() {
        String mMainId = mActivity.getIntent().getStringExtra("mMainId");
        // 跳转 添加员工 页面 面签
        Intent intent = new Intent(mActivity, AddPersonalSignActivity.class);
        intent.putExtra("mMainId", mMainId);
        intent.putExtra("custom_title", mActivity.getString(R.string.add_new_staff));
        mActivity.startActivityForResult(intent, 13);
    }


    /**
     * 添加新员工
     */
    public void addNewStaff(String userId, String userName) {
        // Ignores an empty id and any id already in the loaded list mDatas, so an existing
        // employee is not registered again. Otherwise it calls setStaff with type 0, which reloads
        // the list on success.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // 检测 当前员工列表是否已经存在了
        SelectStaffViewData viewModel = mActivity.getViewData();
        for (int i = 0; i < viewModel.mDatas.size(); ++i) {
            if (userId.equals(viewModel.mDatas.get(i).userId)) {
                return;
            }
        }
        setStaff(0, userId, userName);
    }


    /**
     * 设置员工
     * <p>
     * setStaffType 为 1 时设置管理员，否则为添加员工
     */
    private void setStaff(int setStaffType, String userId, String userName) {
        // The body is built and encrypted on the pool, and the request is sent from the UI thread.
        // On success, type 1 toasts, returns result 14 and closes; any other type refetches the
        // list.
        SelectStaffViewData viewData = mActivity.getViewData();
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.is_set));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SetStaffBody body = new SetStaffBody(setStaffType, viewData.mCertificateBean.getCompanyId(), userId, userName);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);


            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                // 设置员工
                RxManager.getMethod().setEnterpriseStaff(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, String message) {
                                if (setStaffType == 1) {
                                    ToastUtils.showShort(R.string.admin_set_success);
                                    mActivity.setResult(14);
                                    mActivity.finish();
                                } else {
                                    getNetworkData();
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                dialog.dismiss();
                            }
                        });
            });

        });
    }

    /**
     * 设置管理员
     */
    private void selectAdminStaff(int position, StaffBean bean) {
        // Admin selection holds at most admin_max_count entries and evicts the oldest (index 0)
        // when full. Example with a limit of 1: selected [A], tapping B removes A, clears A's
        // flag, and leaves [B].
        SelectStaffViewData viewData = mActivity.getViewData();
        if (bean.isSelected) {
            viewData.mSelectedList.remove(bean);
        } else {
            if (viewData.mSelectedList.contains(bean)) {
                return;
            }
            int singleRoleMax = mActivity.getResources().getInteger(R.integer.admin_max_count);
            int showSize = viewData.mSelectedList.size();
            // The showSize > 0 check keeps get(0) from running on an empty list when the limit is
            // 0; in that case the bean is added without eviction.
            if (showSize >= singleRoleMax && showSize > 0) {
                // 取消最早选中的一个
                StaffBean lastBean = viewData.mSelectedList.get(0);
                // The evicted bean may be missing from the current mDatas (for example after a
                // search), giving index -1; then only the selection list changes.
                int index = viewData.mDatas.indexOf(lastBean);
                if (index >= 0) {
                    viewData.mDatas.get(index).isSelected = false;
                }
                viewData.mSelectedList.remove(0);
            }
            viewData.mSelectedList.add(bean);
        }
        bean.isSelected = !bean.isSelected;
        mActivity.getAdapter().notifyDataSetChanged();
        // Confirm is enabled whenever YqlUtils.equestList returns false for the initial and
        // current selections.
        viewData.mConfirmBtnEnable = !YqlUtils.equestList(viewData.mInitList, viewData.mSelectedList);
        mActivity.refreshBtnEnable();
    }
}
