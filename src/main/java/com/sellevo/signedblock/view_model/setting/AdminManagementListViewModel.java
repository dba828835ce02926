/*
 * Loads a company's staff list into the admin-management screen, marks staff whose type is 1 as
 * current admins, and sends admin changes back to the server. Each request takes the same path.
 * The body is built and passed through CustomEncryptUtil.customEncrypt on the single-thread pool,
 * then the RxManager call is subscribed on the UI thread. Selection state lives in the activity's
 * view data: mDatas holds the StaffBean rows and mSelectedList holds the ids of selected rows, and
 * both the load and clickSelected rebuild it. init must run first, because every request reads the
 * CertificateBean it stores.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.AdminManagementListActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SetAdminBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.view_data.setting.AdminManagementListViewData;

import java.util.ArrayList;
import java.util.List;

public class AdminManagementListViewModel {
    AdminManagementListActivity mActivity;

    private String TAG=AdminManagementListViewModel.class.getSimpleName();
    public AdminManagementListViewModel(AdminManagementListActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        // The CertificateBean is stored into the view data and tested in one step. Without it
        // there is no company id for any request, so the screen closes instead of loading.
        if ((mActivity.getViewData().mCertificateBean = intent.getParcelableExtra("CertificateBean")) == null) {
            mActivity.finish();
            return;
        }
        getNetworkData();
    }

    public void getNetworkData() {
        AdminManagementListViewData viewData = mActivity.getViewData();
        CertificateBean bean = viewData.mCertificateBean;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GetStaffListBody body = new GetStaffListBody(bean.getCompanyId(), 1);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(()->{


                // Encryption runs off the UI thread, so the activity may already be destroyed by
                // the time this runs; in that case the request is skipped rather than bound to a
                // dead activity.
                if(mActivity==null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().getCompanyUserList(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<StaffBean> response, String msg) {
                                // The list is cleared and refilled before the null check; a null
                                // response leaves an empty list.
                                viewData.mDatas.clear();

                                if (response != null) viewData.mDatas.addAll(response);
                                mActivity.getAdapter().notifyDataSetChanged();
                                if (response == null || response.size() == 0) return;
                                // Type 1 marks a staff member who is already an admin, so those
                                // rows start selected and their ids seed mSelectedList. The field
                                // is replaced only when at least one such row exists; otherwise it
                                // keeps its earlier ids.
                                List<String> selectedList = new ArrayList<>();

                                for (int i = 0; i < response.size(); i++) {
                                    StaffBean staffBean = response.get(i);
                                    if (staffBean.getType() == 1) {

                                        staffBean.setSelected(true);
                                        selectedList.add(staffBean.getId());

                                        viewData.mSelectedList = selectedList;
                                    } else {
                                        staffBean.setSelected(false);
                                    }
                                }
                            }
                        });


            });
        });
    }

    public void confirm(int operator, List<String> ids) {
        // At most five admins are accepted. With six ids the toast is shown and no request is
        // sent, while a null or empty list passes through.
        if(!CommonUtils.isEmpty(ids) && ids.size()>5){
            ToastUtils.showShort(mActivity.getString(R.string.admin_can_only_set_up_to_five));
            return;
        }
        AdminManagementListViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String join = DataUtil.listToString(ids);
            SetAdminBody body = new SetAdminBody(operator, viewData.mCertificateBean.getCompanyId(), join);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(()->{
                if(mActivity==null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().setAdmin(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object response, String msg) {
                                // Operator 1 is handled as the final save: the caller gets result
                                // code 14 and the screen closes. Any other operator reloads the
                                // list so the rows match the server's state.
                                if (operator == 1) {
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

    public void clickSelected(StaffBean item, int position) {
        // The flag is flipped on the shared bean, and mSelectedList is then rebuilt from every
        // selected row in mDatas, in list order, rather than edited one id at a time. With an
        // empty mDatas the loop never runs and mSelectedList is left as it was.
        item.isSelected = !item.isSelected;
        mActivity.getAdapter().notifyItemChanged(position);

        AdminManagementListViewData viewData = mActivity.getViewData();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < viewData.mDatas.size(); i++) {
            StaffBean staffBean = viewData.mDatas.get(i);
            if (staffBean.isSelected) {
                ids.add(staffBean.getId());
            }
            viewData.mSelectedList=ids;
        }
    }

    public void intentAddAdmin() {
        // The same CertificateBean is passed on so the selection screen works on the same company.
        Intent intent = new Intent(mActivity, SelectAdminActivity.class);
        intent.putExtra("CertificateBean", mActivity.getViewData().mCertificateBean);
        mActivity.startActivity(intent);
    }
}
