/*
 * Runs the admin picker for one company: it loads the company's staff, marks members already
 * holding the requested admin type, keeps a single selection as the user taps, and submits the
 * choice. Each server call first builds and encrypts its request body on a single background
 * thread, then switches to the UI thread, skips the call if the activity is gone, and subscribes
 * with the activity-bound schedulers. init must run first because it stores the CertificateBean
 * and type that the later methods read from the view data.
 */
package com.sellevo.signedblock.view_model.approval;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalAdminSettingListActivityNew;
import com.sellevo.signedblock.adapter.setting.AdminManagementListAdapter;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SetAdminBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.setting.AdminManagementListViewData;

import java.util.ArrayList;
import java.util.List;

public class AdminManagementListViewModel2 {
    private String TAG = "AdminManagementListViewModel";
    ApprovalAdminSettingListActivityNew mActivity;

    public AdminManagementListViewModel2(ApprovalAdminSettingListActivityNew activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        AdminManagementListViewData viewData = mActivity.getViewData();
        CertificateBean itemBeen = intent.getParcelableExtra("CertificateBean");
        int type = intent.getIntExtra("type", 0);
        viewData.type = type;
        Logger.d(TAG, "type ===========" + viewData.type);
        viewData.mCertificateBean = itemBeen;
        // Without a CertificateBean there is no company id to query, so the screen closes before
        // any request.
        if (viewData.mCertificateBean == null) {
            mActivity.finish();
            return;
        }
        mActivity.refreshAllView();
        getNetworkData();
    }

    public void getNetworkData() {
        AdminManagementListViewData viewData = mActivity.getViewData();
        CertificateBean certificateBean = viewData.mCertificateBean;
        // The single-thread pool runs one task at a time, so encryption for successive calls is
        // serialised.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GetStaffListBody body = new GetStaffListBody(certificateBean.getCompanyId(), null, viewData.type);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                // The background step may finish after the screen was closed; returning here keeps
                // a destroyed activity from starting a request.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod()
                        .getCompanyUserListOld(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<StaffBean> value, String extend) {
                                // A null or empty response leaves the previous list on screen
                                // rather than clearing it.
                                if (value == null || value.size() == 0) {
                                    return;
                                }
                                viewData.mDatas.clear();
                                List<String> seSelList = new ArrayList<>();
                                for (int i = 0; i < value.size(); i++) {
                                    StaffBean staffBean = value.get(i);

                                    // a member whose comments contain the admin type is already selected
                                    if (value.get(i).getComments().contains("" + viewData.type)) {
                                        staffBean.setSelected(true);
                                        seSelList.add(staffBean.getId());
                                        // selUserId ends as the userId of the last matching member
                                        // in response order, and mSelectedList holds the ids of
                                        // all matches.
                                        viewData.mSelectedList = seSelList;
                                        mActivity.getViewData().selUserId = staffBean.getUserId();
                                    } else {
                                        staffBean.setSelected(false);
                                    }
                                }
                                viewData.mDatas.addAll(value);
                                mActivity.getAdapter().notifyDataSetChanged();
                            }
                        });
            });
        });
    }

    public void confirm(int type, List<String> list) {
        // Only an empty or one-element list goes through; a longer one shows a toast and sends
        // nothing.
        if (list.size() > 1) {
            ToastUtils.showShort(mActivity.getString(R.string.admin_can_only_set_up_to_five));
            return;
        }
        AdminManagementListViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // DataUtil.listToString turns the chosen ids into the single string the body carries.
            String conpub = DataUtil.listToString(list);
            SetAdminBody body = new SetAdminBody(4, viewData.mCertificateBean.getCompanyId(), conpub);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().setAdminApproval(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object value, String extend) {
                                // The type argument of this call, not viewData.type, picks the
                                // outcome: 1 closes the screen with result code 14, and any other
                                // value reloads the staff list to show the new state.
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
     * Enforces a single selection: every other selected member is cleared and only the rows that
     * changed are redrawn. position must be the clicked member's index in the adapter data so the
     * right row refreshes.
     */
    public void clickSelected(StaffBean mCertificateBeen, int position) {
        AdminManagementListAdapter adapter = mActivity.getAdapter();
        List<StaffBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            StaffBean staffBean = data.get(i);
            // Comparison is by reference, so the clicked bean must be the same object held in the
            // adapter list.
            if (staffBean != mCertificateBeen) {
                if (staffBean.isSelected()) {
                    staffBean.setSelected(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        mCertificateBeen.setSelected(true);
        adapter.notifyItemChanged(position);
        mActivity.getViewData().selUserId = mCertificateBeen.getUserId();
    }

    public void intentAddAdmin() {
        // Passes the most recent selUserId, whether it was set by the last load or the last tap.
        YqlIntentUtils.startSelectPeopleAndCheck(mActivity, mActivity.getViewData().mCertificateBean,
                mActivity.getViewData().type, true, mActivity.getViewData().selUserId);
    }
}
