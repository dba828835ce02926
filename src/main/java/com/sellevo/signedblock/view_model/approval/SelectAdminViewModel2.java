/*
 * Drives the admin-selection screen. It reads a CertificateBean and a type from the intent and
 * finishes at once if the bean is missing. It then loads the company's staff list, preselects
 * matching rows and keeps a single selection as rows are tapped. confirm submits the chosen user
 * as admin for that type, then sets result 14 and closes. A staff member returned from the
 * add-staff screen is registered through setStaff, and the list is reloaded. Every network call
 * encrypts its body on the single-thread pool, then subscribes on the UI thread and skips the call
 * if the activity is already destroyed.
 */
package com.sellevo.signedblock.view_model.approval;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity2;
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.adapter.setting.SelectStaffAdapter;
import com.sellevo.signedblock.bean.common.CertificateBean;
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
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;

import java.util.List;

public class SelectAdminViewModel2 {
    private String TAG = "SelectAdminViewModel";
    SelectAdminActivity2 mActivity;
    private TextView mTvTitle;

    public SelectAdminViewModel2(SelectAdminActivity2 mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * type and mCertificateBean must be stored in viewData before getNetworkData, because the
     * request uses the bean's company id and the preselection compares against type. A missing
     * bean finishes the screen before any request is made.
     */
    public void init(TextView tvTitle) {
        Intent intent = mActivity.getIntent();
        mTvTitle = tvTitle;
        SelectAdminViewData viewData = mActivity.getViewData();
        CertificateBean mCertificateBean = intent.getParcelableExtra("CertificateBean");
        // Defaults to 0 when the extra is absent; this value is also sent as the approval type on
        // submit.
        viewData.type = intent.getIntExtra("type", 0);
        Logger.d(TAG,"viewData.type"+viewData.type);
        viewData.mCertificateBean = mCertificateBean;
        if (mCertificateBean == null) {
            mActivity.finish();
            return;
        }
        getNetworkData();
        mActivity.refreshAllView();
    }


    public void getNetworkData() {
        SelectAdminViewData viewData = mActivity.getViewData();
        // The bean and viewData are read on the calling thread and captured by the lambdas, so a
        // later change to viewData.mCertificateBean does not affect a request already in flight.
        CertificateBean mCertificateBean=viewData.mCertificateBean;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // searchName is read at the moment the body is built on the pool thread, not when
            // getNetworkData is called.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new GetStaffListBody(mCertificateBean.getCompanyId(), null, viewData.searchName));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null||mActivity.isDestroyed()) return;
                RxManager.getMethod().getCompanyUserListOld(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<StaffBean> list, String msg) {
                                // On an empty result mDatas is cleared and the empty view is set.
                                if (list == null || list.size() == 0) {
                                    viewData.mDatas.clear();
                                    mActivity.getAdapter().notifyDataSetChanged();
                                    AdapterUtils.setEmptyView(mActivity, mActivity.getAdapter(), 1, R.layout.empty_clock_record_list);
                                    return;
                                }
                                // Clearing before addAll makes each load replace the list instead
                                // of appending to it.
                                viewData.mDatas.clear();
                                for (int i =0;i<list.size();i++){
                                    // A row is preselected when its comments string contains the
                                    // decimal text of type; for example, type 2 matches comments
                                    // "1,2" and also any other text containing the digit 2.
                                    if (list.get(i).getComments().contains(viewData.type+"")){
                                        list.get(i).setSelected(true);
                                    }else {
                                        list.get(i).setSelected(false);
                                    }
                                }
                                viewData.mDatas.addAll(list);
                                mActivity.getAdapter().notifyDataSetChanged();
                            }
                        });
            });
        });
    }
    /**
     * Submits selUserId, or the first preselected row when no row was tapped; with neither,
     * nothing is sent. The size check in setAdminSubmit runs against mSelectedList.
     */
    public void confirm() {
        setAdmin();
    }


    public void selectStaffBean(int position, StaffBean item) {

        selectAdminStaff(position, item);
    }

    private void setAdmin() {
        // Always passes type 1, so a successful submit toasts, sets result 14 and closes the
        // screen instead of reloading.
        setAdminSubmit(1,mActivity.getViewData().mSelectedList );
    }

    /**
     * Started with request code 13, and the mMainId extra from this screen's own intent is
     * forwarded unchanged.
     */
    public void intentAddNewStaff() {//创建新的员工信息并返回
        String mMainId=mActivity.getIntent().getStringExtra("mMainId");
        Intent myIntent = new Intent(mActivity, AddPersonalSignActivity.class);
        myIntent.putExtra("mMainId", mMainId);
        myIntent.putExtra("custom_title", mActivity.getString(R.string.add_new_staff));
        mActivity.startActivityForResult(myIntent, 13);
    }

    public void addNewStaff(String userId, String name) {
        // Empty ids are ignored, and an id already present in mDatas sends no request.
        if (TextUtils.isEmpty(userId)) return;

        SelectAdminViewData viewData = mActivity.getViewData();
        for (int i = 0; i < viewData.mDatas.size(); i++) {
            if (userId.equals(viewData.mDatas.get(i).userId)) return;
        }
        // Type 0 makes setStaff's success branch reload the staff list instead of finishing the
        // screen.
        setStaff(0, userId, name);
    }

    private void setStaff(int type, String userId, String name) {
        SelectAdminViewData viewData = mActivity.getViewData();
        // Shown on the calling thread before the pool work starts, and dismissed in onFinish after
        // either success or failure.
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.is_set));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SetStaffBody(
                    type,
                    viewData.mCertificateBean.getCompanyId(),
                    userId,
                    name
            ));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null||mActivity.isDestroyed()) return;
                RxManager.getMethod().setEnterpriseStaff(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, String msg) {
                                // The type given to setStaff chooses the success path: 1 closes
                                // with result 14, and any other value refetches the list.
                                if (type == 1) {
                                    ToastUtils.showShort(R.string.admin_set_success);
                                    mActivity.setResult(14);
                                    mActivity.finish();
                                } else {
                                    getNetworkData();
                                }
                            }

                            @Override
                            public void onFinish(boolean failed) {
                                super.onFinish(failed);
                                dialog.dismiss();
                            }
                        });
            });
        });

    }

    private void setAdminSubmit(int type, List<String> mSelectedList) {
        // More than one entry is rejected with a toast before any user id is looked up.
        if (mSelectedList.size()>1){
            ToastUtils.showShort(mActivity.getString(R.string.admin_can_only_set_up_to_one));
            return;
        }
        SelectAdminViewData viewData = mActivity.getViewData();
        String selUserId = viewData.selUserId;
        if (TextUtils.isEmpty(selUserId)) {
            for (StaffBean staffBean : viewData.mDatas) {
                if (staffBean.isSelected()) {
                    selUserId = staffBean.getUserId();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(selUserId)) return;
        // Copied into a final local because selUserId may be reassigned above, and the lambda
        // needs an effectively final value.
        final String adminUserId = selUserId;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The return value is discarded; the request carries only the selected user id.
            DataUtil.listToString(mSelectedList);
            Logger.d("setAdminSubmit","userIdlist"+mSelectedList.size());
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SetAdminApprovalBody(
                    viewData.type,
                    viewData.mCertificateBean.getCompanyId(),
                    adminUserId
            ));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null||mActivity.isDestroyed()) return;
                RxManager.getMethod().setAdminApproval(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, String msg) {
                                // Type 1, the value setAdmin passes, closes with result 14; any
                                // other value refetches the staff list.
                                if (type == 1) {
                                    ToastUtils.showShort(R.string.admin_set_success);
                                    mActivity.setResult(14);
                                    mActivity.finish();
                                } else {
                                    getNetworkData();
                                }
                            }
                        });
            });
        });

    }

    /**
     * Keeps a single selection. Each other selected row is cleared and notified at its own index,
     * then the tapped row is selected and its id is stored in selUserId for confirm. The check
     * uses object identity, so the tapped bean is never cleared first. Example: rows 0 and 3
     * selected, tap row 5 → rows 0 and 3 are cleared and notified, row 5 is selected, and
     * selUserId becomes row 5's id.
     */
    private void selectAdminStaff(int position, StaffBean adminStaff) {
        SelectStaffAdapter adapter = mActivity.getAdapter();
        List<StaffBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            StaffBean staffBean = data.get(i);
            if (staffBean != adminStaff && staffBean.isSelected()) {
                staffBean.setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
        adminStaff.setSelected(true);
        // Uses the caller's position for the tapped row, which must match its index in
        // adapter.getData() for the right item to redraw.
        adapter.notifyItemChanged(position);
        mActivity.getViewData().selUserId=adminStaff.getUserId();
    }
}
