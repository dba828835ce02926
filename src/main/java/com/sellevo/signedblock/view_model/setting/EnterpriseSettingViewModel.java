/*
 * Drives the enterprise settings screen: init reads the CertificateBean extra from the launching
 * Intent into the activity's view data, closes the screen when it is absent, and then starts two
 * loads that fill the activity's list. getFuncPermiss and getAdminStaff each build an encrypted
 * request body on the shared single-thread pool, switch back to the UI thread, and only then
 * subscribe to the network call, writing the results into the view data and refreshing the
 * adapter. Most of the other public methods open follow-up screens and forward the stored
 * CertificateBean as an Intent extra.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalAdminSettingListActivityNew;
import com.sellevo.signedblock.activity.setting.AdminManagementListActivity;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivity;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivityNew;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.activity.setting.RoleManagerActivity;
import com.sellevo.signedblock.activity.setting.StaffManagerActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.FuncPermissByUserIdBody;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.EnterpriseSettingViewData;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EnterpriseSettingViewModel {
    EnterpriseSettingActivity mActivity;

    public EnterpriseSettingViewModel(EnterpriseSettingActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        CertificateBean extra = intent.getParcelableExtra("CertificateBean");
        mActivity.getViewData().mCertificateBean = extra;
        // The certificate is stored before the null check, and every later method reads its
        // companyId from view data, so both loads may only start once this check has passed.
        if (extra == null) {
            mActivity.finish();
            return;
        }

        // The two loads run independently and their responses may arrive in either order; each
        // writes a different part of the view data, mUserPermissDatas on one side and mAdminStaff
        // with row 0 of mDatas on the other.
        getFuncPermiss(true);

        getAdminStaff(true);
    }

    public void getFuncPermiss(boolean isShowDialog) {
        EnterpriseSettingViewData viewData = mActivity.getViewData();
        CertificateBean mCertificateBean = viewData.mCertificateBean;
        // Only the body encryption runs on the pool thread; the request is then subscribed from
        // the UI thread, where the destroyed-activity check can be made first.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new FuncPermissByUserIdBody("1",
                    mCertificateBean.getCompanyId(), ""));

            ThreadUtils.runOnUiThread(() -> {
                // The pool task can finish after the user has left the screen, so a destroyed
                // activity gets no request and no later adapter updates.
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getFuncPermissByUserId(globalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<FuncPermissByUserIdBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<FuncPermissByUserIdBean> data, String message) {
                                // Two function signs get fixed display names, overwriting whatever
                                // name the server sent; this loop runs only for a non-empty list.
                                if (!CommonUtils.isEmpty(data)) {
                                    for (FuncPermissByUserIdBean datum : data) {
                                        if (datum.getFuncSign().equals("approvalProcess")) {
                                            datum.setFuncName("设置合同");
                                        }
                                        if (datum.getFuncSign().equals("setApproveManager")) {
                                            datum.setFuncName("设置文件审批流程");
                                        }
                                    }
                                }
                                // A null response becomes an empty list so the stream below does
                                // not fail. The chained filters drop seven signs, one per filter:
                                // a response of approvalProcess, checkWork and sealMgrAdmin leaves
                                // only approvalProcess.
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                // Hide the functions that are not offered on this screen
                                List<FuncPermissByUserIdBean> funcPermissByUserIdBeans = data.stream()
                                        .filter(funcPermissByUserIdBean -> !"docAuthorize".equals(funcPermissByUserIdBean.getFuncSign())) // Exclude items with "docAuthorize" sign
                                        .collect(Collectors.toList())
                                        .stream()
                                        .filter(funcPermissByUserIdBean -> !"setMenuManage".equals(funcPermissByUserIdBean.getFuncSign()))
                                        .collect(Collectors.toList())
                                        .stream()
                                        .filter(funcPermissByUserIdBean -> !"actManage".equals(funcPermissByUserIdBean.getFuncSign()))
                                        .collect(Collectors.toList())
                                        .stream()
                                        .filter(funcPermissByUserIdBean -> !"checkWork".equals(funcPermissByUserIdBean.getFuncSign()))
                                        .collect(Collectors.toList())
                                        .stream()
                                        .filter(funcPermissByUserIdBean -> !"meetingManage".equals(funcPermissByUserIdBean.getFuncSign()))
                                        .collect(Collectors.toList())
                                        .stream()
                                        .filter(funcPermissByUserIdBean -> !"setIssueManager".equals(funcPermissByUserIdBean.getFuncSign()))
                                        .collect(Collectors.toList())
                                        .stream()
                                        .filter(funcPermissByUserIdBean -> !"sealMgrAdmin".equals(funcPermissByUserIdBean.getFuncSign()))
                                        .collect(Collectors.toList());

                                AdapterUtils.setEmptyViewListLayout(mActivity, mActivity.getAdapter(), 1, R.string.no_permission_to_do);
                                // mUserPermissDatas is cleared and refilled in place rather than
                                // reassigned, so anything holding that list reference sees the new
                                // items.
                                viewData.mUserPermissDatas.clear();
                                viewData.mUserPermissDatas.addAll(funcPermissByUserIdBeans);
                                mActivity.getAdapter().notifyDataSetChanged();
                            }
                        });
            });
        });
    }

    public void getAdminStaff(boolean isShowDialog) {
        EnterpriseSettingViewData viewData = mActivity.getViewData();
        CertificateBean mCertificateBean = viewData.mCertificateBean;
        // Only userType 2 loads the admin; for any other value no request is made and row 0 of
        // mDatas keeps whatever info it had.
        if (mCertificateBean.getUserType() != 2) {
            return;
        }

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new GetStaffListBody(mCertificateBean.getCompanyId(), 1));

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;

                RxManager.getMethod().getCompanyUserList(globalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // isShowDialog only decides whether this request shows its
                                // progress indicator; init passes true.
                                setShowProgress(isShowDialog);
                            }

                            @Override
                            public void onSuccess(List<StaffBean> data, String message) {
                                StaffBean adminStftff = null;

                                // The first staff entry returned is taken as the admin; an empty
                                // or null list sets mAdminStaff to null.
                                if (data != null && data.size() > 0) {
                                    adminStftff = data.get(0);
                                }
                                mActivity.getViewData().mAdminStaff = adminStftff;

                                // Row 0 shows the admin's real name, or an empty string when there
                                // is none; if mDatas is still empty, only mAdminStaff is updated.
                                if (viewData.mDatas.size() > 0) {
                                    viewData.mDatas.get(0).info = adminStftff == null ? "" : adminStftff.realName;
                                    mActivity.getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
            });
        });
    }

    public void enterActivityManagementManager() {
    }

    public void enterEnterpriseClockManagement() {
    }

    public void enterMeettingManagement() {

    }

    public void setEnterpriseAdmin() {
        // Only the certificate is forwarded here, while the other launchers also pass companyId.
        Intent intent = new Intent(mActivity, AdminManagementListActivity.class);
        intent.putExtra("CertificateBean", mActivity.getViewData().mCertificateBean);
        mActivity.startActivity(intent);
    }

    public void enterRoleMemberManager(int actionType) {
        Intent intent = new Intent(mActivity, RoleManagerActivity.class);
        intent.putExtra("CertificateBean", mActivity.getViewData().mCertificateBean);
        // companyId is sent on its own as well as inside the certificate; actionType is the
        // caller's value, passed through unchanged.
        intent.putExtra("companyId", mActivity.getViewData().mCertificateBean.getCompanyId());
        intent.putExtra("actionType", actionType);
        mActivity.startActivity(intent);
    }

    public void enterApprovalProcess(int type) {
        Intent intent = new Intent(mActivity, ApprovalFlowActivity.class);
        intent.putExtra("CertificateBean", mActivity.getViewData().mCertificateBean);
        intent.putExtra("companyId", mActivity.getViewData().mCertificateBean.getCompanyId());
        // The extra named type carries the view data's type, not this method's parameter; the
        // parameter only chooses jumpPage.
        intent.putExtra("type", mActivity.getViewData().type);
        // type 0 sends jumpPage 57 and type 1 sends 58; any other value sends no jumpPage extra at
        // all.
        if (type == 0){
            intent.putExtra("jumpPage", 57);
        }else if (type ==1){
            intent.putExtra("jumpPage", 58);
        }
        mActivity.startActivity(intent);
    }


    public void enterApprovalFlowNew() {
        enterNextSetting(ApprovalFlowActivityNew.class);
    }

    public void setApprovalOrIssueManager() {
        enterNextSetting(ApprovalAdminSettingListActivityNew.class);
    }

    public void enterStaffManager() {
        enterNextSetting(StaffManagerActivity.class);
    }

    /**
     * Shared launcher for three screens: each gets the certificate, its companyId, and the view
     * data's type and jumpPage, so a change to these extras affects all three.
     */
    private void enterNextSetting(Class<?> activityClass){
        Intent intent = new Intent(mActivity, activityClass);
        intent.putExtra("CertificateBean", mActivity.getViewData().mCertificateBean);
        intent.putExtra("companyId", mActivity.getViewData().mCertificateBean.getCompanyId());
        intent.putExtra("type", mActivity.getViewData().type);
        intent.putExtra("jumpPage", mActivity.getViewData().jumpPage);
        mActivity.startActivity(intent);
    }
}
