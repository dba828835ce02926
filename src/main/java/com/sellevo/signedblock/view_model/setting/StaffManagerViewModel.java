/*
 * Loads, adds to, edits and deletes a company's staff list for the staff management screen,
 * storing rows in the activity's view data and adapter. init reads the certificate and company id
 * from the launching intent and then triggers the first load. Every request follows one path: the
 * body is encrypted on a pooled worker thread, control hops back to the UI thread, the activity is
 * checked as still alive, and the call is subscribed through RxManager with the activity's
 * schedulers. setStaff and deleteStaff show a wait dialog that their onFinish dismisses. setStaff
 * also reloads the list after a non-admin change or a failure.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffManagerActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.DeleteStaffBody;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SetStaffBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_data.setting.StaffManagerViewData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StaffManagerViewModel {
    StaffManagerActivity mActivity;
    /**
     * Created only in init, after the certificate check; the success path of getNetworkData
     * submits to it, so init must run before any load.
     */
    ExecutorService mExecutorService;

    public StaffManagerViewModel(StaffManagerActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        StaffManagerViewData viewData = mActivity.getViewData();
        CertificateBean certificateBean = intent.getParcelableExtra("CertificateBean");
        // Only addNewStaff uses this id, passing it on as "mMainId"; every request takes the
        // company id from the certificate instead.
        viewData.companyId = mActivity.getIntent().getStringExtra("companyId");
        viewData.mCertificateBean = certificateBean;
        // Without a certificate the screen closes before the executor exists and before any load,
        // since the background task would call getCompanyId on null.
        if (viewData.mCertificateBean == null) {
            mActivity.finish();
            return;
        }
        mExecutorService = Executors.newSingleThreadExecutor();
        mActivity.setEnterpriseName();
        getNetworkData();
    }

    /**
     * Flags which rows may be deleted on the private executor, then swaps the rows in on the UI
     * thread, so the adapter is only touched from that thread.
     */
    public void getNetworkData() {
        StaffManagerViewData viewData = mActivity.getViewData();
        CertificateBean mCertificateBean = viewData.mCertificateBean;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            UserSPUtils.getInstance().getStaffUpdateTime(mCertificateBean.getCompanyId());
            GlobalBody body = CustomEncryptUtil.customEncrypt(new GetStaffListBody(mCertificateBean.getCompanyId(), null));
            ThreadUtils.runOnUiThread(() -> {
                // Encryption may outlast the screen; subscribing with a destroyed activity would
                // bind the request to a dead screen.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getCompanyUserList(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<StaffBean> staffBeans, String message) {
                                // A null or empty reply returns early, so the previous rows stay
                                // on screen rather than being cleared.
                                if (staffBeans == null || staffBeans.size() == 0) {
                                    return;
                                }
                                mExecutorService.execute(() -> {
                                    if (staffBeans != null && staffBeans.size() > 0) {
                                        // Example: with userType 2, type 2 rows are locked and
                                        // type 1 rows are deletable; with any other userType, both
                                        // type 1 and type 2 rows are locked. Rows of any other
                                        // type, such as 0, are always deletable.
                                        boolean openSign = (viewData.mCertificateBean.getUserType() == 2);
                                        for (int i = 0; i < staffBeans.size(); i++) {
                                            StaffBean bean = staffBeans.get(i);
                                            if (bean.type == 2 || (bean.type == 1 && !openSign)) {
                                                bean.deleteEnable = false;
                                            } else {
                                                bean.deleteEnable = true;
                                            }
                                        }
                                    }
                                    ThreadUtils.runOnUiThread(() -> {
                                        // Taken as a local so that the liveness check and the
                                        // adapter call below use the same reference.
                                        StaffManagerActivity activity = mActivity;
                                        if (activity == null || activity.isDestroyed()) {
                                            return;
                                        }

                                        // Clearing first makes a reload replace the rows instead
                                        // of appending duplicates; notifyDataSetChanged then
                                        // redraws the whole list.
                                        viewData.mDatas.clear();
                                        if (staffBeans != null && staffBeans.size() > 0) {
                                            viewData.mDatas.addAll(staffBeans);
                                        }
                                        activity.getAdapter().notifyDataSetChanged();
                                    });
                                });

                            }
                        });
            });
        });
    }

    /**
     * The picker screen receives this company id as "mMainId", and
     * AddPersonalFragmentViewModel.select hands jumpPage 36 back unchanged; the result arrives
     * under request code 13.
     */
    public void addNewStaff() {
        Intent intent = new Intent(mActivity, AddPersonalSignActivity.class);
        intent.putExtra("mMainId",mActivity.getViewData().companyId);
        intent.putExtra("jumpPage", 36);
        intent.putExtra("custom_title", mActivity.getString(R.string.add_new_staff));
        mActivity.startActivityForResult(intent, 13);
    }

    public void setStaff(int type, String userId, String realName) {
        // An empty user id is ignored, with no dialog and no request.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        StaffManagerViewData viewData = mActivity.getViewData();
        // Only type 0 is checked for duplicates, against the rows currently loaded. Example: if
        // "u1" is already listed, a toast is shown and nothing is sent. Other types skip the
        // check.
        if (type == 0) {
            for (int i = 0; i < viewData.mDatas.size(); i++) {
                StaffBean bean = viewData.mDatas.get(i);
                if (userId.equals(bean.userId)) {
                    ToastUtils.showShort(mActivity.getString(R.string.employee_already_exists_please_do_not_add_again));
                    return;
                }
            }
        }

        // Dismissed in onFinish, which runs after success or failure.
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.is_set));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SetStaffBody(type, viewData.mCertificateBean.getCompanyId(), userId, realName));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().setEnterpriseStaff(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, String message) {
                                // A type 1 success closes the screen with result code 14 instead
                                // of reloading.
                                if (type == 1) {
                                    ToastUtils.showShort(R.string.admin_set_success);
                                    mActivity.setResult(14);
                                    mActivity.finish();
                                } else {
                                    // For non-admin changes the list reloads after 300 ms. After a
                                    // failure onFinish reloads it at 1000 ms instead.
                                    ThreadUtils.runOnUiThreadDelayed(() -> getNetworkData(), 300);
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                // The base handler runs before the dialog is dismissed and before
                                // any failure reload is scheduled.
                                super.onFinish(hasError);
                                dialog.dismiss();
                                if (hasError) {
                                    // Only a failed change reloads the list here.
                                    ThreadUtils.runOnUiThreadDelayed(() -> getNetworkData(), 1000);
                                }
                            }
                        });
            });
        });
    }

    public void deleteStaff(StaffBean bean) {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.deleteing));
        dialog.showDialog();
        StaffManagerViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new DeleteStaffBody(viewData.mCertificateBean.getCompanyId(), bean.userId));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().deleteEnterepriseStaff(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, String message) {
                                // The deleted row is found by indexOf, which uses equals, instead
                                // of reloading the list. If a reload has already replaced the rows
                                // and equality finds no match, the index is -1 and nothing is
                                // removed.
                                int index = mActivity.getAdapter().getData().indexOf(bean);
                                if (index >= 0) {
                                    mActivity.getAdapter().remove(index);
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
}
