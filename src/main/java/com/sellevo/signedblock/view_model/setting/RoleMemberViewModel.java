/*
 * Loads and edits the member list of one role for RoleMemberActivity, using the activity's view
 * data as the state every method reads. init takes the role, certificate and actionType from the
 * launching intent and starts the first load. getList and deleteMember each build and encrypt a
 * request body on a single background thread, then return to the UI thread to make the network
 * call. An actionType of 0, 3 or 4 selects one pair of endpoints and any other value selects the
 * older pair, for both reading and saving. addNewMember opens the staff picker with the current
 * members preselected.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.RoleMemberActivity;
import com.sellevo.signedblock.activity.setting.SelectStaffActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.bean.setting.RoleMemberBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetRoleMemberBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SetRoleMemberBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.RoleMemberViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own beyond the activity; every value it reads or writes lives in the
 * activity's view data or adapter.
 */
public class RoleMemberViewModel {
    /**
     * Owning activity, which supplies the intent extras, view data, adapter and the destroyed
     * check.
     */
    RoleMemberActivity mActivity;

    public RoleMemberViewModel(RoleMemberActivity activity) {
        mActivity = activity;
    }

    /**
     * Must run before the other methods, because they dereference the mRoleBean and
     * mCertificateBean set here; if either extra is missing, the screen closes instead of loading.
     */
    public void init() {
        // A missing extra defaults to 0, which selects the newer endpoints.
        int actionType = mActivity.getIntent().getIntExtra("actionType",0);
        mActivity.getViewData().actionType = actionType;
        RoleBean roleBean = mActivity.getIntent().getParcelableExtra("RoleBean");
        CertificateBean certificateBean = mActivity.getIntent().getParcelableExtra("CertificateBean");
        if (roleBean != null && certificateBean != null){
            mActivity.getViewData().mRoleBean = roleBean;
            mActivity.getViewData().mCertificateBean = certificateBean;
            mActivity.setRoleName();
            // refreshType 0 marks the first load, so request progress is shown.
            getList(0);
        } else {
            mActivity.finish();
        }
    }

    /**
     * Pull-to-refresh path; refreshType 1 hides request progress and stops the refresh indicator
     * when the call ends.
     */
    public void refresh() {
        getList(1);
    }

    /**
     * Any refreshType other than 1 shows request progress; 1 relies on the refresh indicator
     * instead. Encryption happens off the main thread, while the Rx call is started on the UI
     * thread with schedulers tied to the activity.
     */
    public void getList(int refreshType) {
        RoleMemberViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The request is keyed on the role's companyId and id, both taken from the RoleBean
            // passed in by the intent.
            GetRoleMemberBody getRoleMemberBody = new GetRoleMemberBody(viewData.mRoleBean.companyId,viewData.mRoleBean.id);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(getRoleMemberBody);
            ThreadUtils.runOnUiThread(() -> {
                // The activity can be destroyed while the body is being encrypted, so the request
                // is skipped in that case.
                if (mActivity == null || mActivity.isDestroyed()) return;

                // deleteMember uses the same actionType test, so reads and writes for a screen
                // always go to the same endpoint pair.
                if (mActivity.getViewData().actionType == 0 || mActivity.getViewData().actionType == 3 || mActivity.getViewData().actionType == 4) {
                    RxManager.getMethod().getRoleMemberList(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<RoleMemberBean>>(mActivity){
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // For example, init passes 0 and progress is shown; refresh
                                    // passes 1 and progress is hidden.
                                    setShowProgress(refreshType != 1);
                                }

                                @Override
                                public void onSuccess(List<RoleMemberBean> data, String msg) {
                                    // Each row is stamped with the screen's actionType before it
                                    // reaches the adapter.
                                    for (RoleMemberBean roleMemberBean : data) {
                                        roleMemberBean.setActionType(mActivity.getViewData().actionType);
                                    }
                                    // The empty view is set before the data, so an empty result
                                    // shows the empty-member message.
                                    AdapterUtils.setSimpleEmptyView(mActivity,mActivity.getAdapter(),1,R.string.empty_role_member_list);
                                    AdapterUtils.refreshData(mActivity.getAdapter(),data,Integer.MAX_VALUE,1);
                                }

                                @Override
                                public void onFinish(boolean isError) {
                                    super.onFinish(isError);
                                    // Only the refresh path started the refresh indicator, so only
                                    // that path stops it here.
                                    if (refreshType == 1) {
                                        mActivity.stopRefreshing();
                                    }
                                    // A failed load leaves no usable list, so the screen closes on
                                    // any error, including during a refresh.
                                    if (isError){
                                        mActivity.finish();
                                    }
                                }
                            });
                } else {//老接口
                    // Same handling as the branch above, but against the older list endpoint.
                    RxManager.getMethod().getRoleMemberListOld(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<RoleMemberBean>>(mActivity){
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(refreshType != 1);
                                }

                                @Override
                                public void onSuccess(List<RoleMemberBean> data, String msg) {
                                    for (RoleMemberBean roleMemberBean : data) {
                                        roleMemberBean.setActionType(mActivity.getViewData().actionType);
                                    }
                                    AdapterUtils.setSimpleEmptyView(mActivity,mActivity.getAdapter(),1,R.string.empty_role_member_list);
                                    AdapterUtils.refreshData(mActivity.getAdapter(),data,Integer.MAX_VALUE,1);
                                }

                                @Override
                                public void onFinish(boolean isError) {
                                    super.onFinish(isError);
                                    if (refreshType == 1) {
                                        mActivity.stopRefreshing();
                                    }
                                    if (isError){
                                        mActivity.finish();
                                    }
                                }
                            });
                }

            });
        });
    }

    /**
     * Launches the staff picker with request code 1 and forwards the role, certificate and the
     * given actionType.
     */
    public void addNewMember(int actionType) {
        Intent intent = new Intent(mActivity, SelectStaffActivity.class);
        intent.putExtra("CertificateBean",mActivity.getViewData().mCertificateBean);
        intent.putExtra("RoleBean",mActivity.getViewData().mRoleBean);
        intent.putExtra("select_type",1);
        intent.putExtra("actionType",actionType);

        List<RoleMemberBean> roleMemberBeanList = mActivity.getViewData().mDatas;
        // pass the current members as already selected
        if (roleMemberBeanList.size() > 0) {
            ArrayList<StaffBean> selectList = new ArrayList<>();
            for (int i = 0; i < roleMemberBeanList.size(); i++) {
                RoleMemberBean mRoleMemberBean = roleMemberBeanList.get(i);
                // Only companyId and userId are copied, because the picker expects StaffBean
                // objects, not RoleMemberBean objects.
                StaffBean mStaffBean = new StaffBean();
                mStaffBean.companyId = mRoleMemberBean.companyId;
                mStaffBean.userId = mRoleMemberBean.userId;
                selectList.add(mStaffBean);
            }
            intent.putParcelableArrayListExtra("selected_list",selectList);
        }
        mActivity.startActivityForResult(intent,1);
    }

    /**
     * Deletion is sent as a full replacement: the server receives the user ids that should remain.
     * For example, with members A, B and C, deleting B sends [A, C]. The wait dialog is shown
     * before any work starts.
     */
    public void deleteMember(RoleMemberBean roleMemberBean) {
        RoleMemberViewData viewData = mActivity.getViewData();
        WaitDialog deleteDialog = new WaitDialog(mActivity,mActivity.getString(R.string.deleteing));
        deleteDialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ArrayList<String> removeMembers = new ArrayList<>();
            for (int i = 0; i < viewData.mDatas.size(); i++) {
                RoleMemberBean itemData = viewData.mDatas.get(i);
                // Every member not equal to the target is kept; RoleMemberBean.equals decides
                // which row counts as the target.
                if (!itemData.equals(roleMemberBean)){
                    removeMembers.add(itemData.userId);
                }
            }
            // The company id here comes from the certificate, whereas getList uses the role's
            // companyId.
            SetRoleMemberBody setRoleMemberBody = new SetRoleMemberBody(viewData.mCertificateBean.getCompanyId(),
                    viewData.mRoleBean.id, removeMembers);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(setRoleMemberBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;

                if (mActivity.getViewData().actionType == 0 || mActivity.getViewData().actionType == 3 || mActivity.getViewData().actionType == 4) {
                    RxManager.getMethod().setRoleMemberList(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity){
                                @Override
                                public void onSuccess(Object data, String msg) {
                                    // The index is looked up when the call succeeds, so it
                                    // reflects the list as it is then; if the bean is no longer
                                    // present, nothing is removed.
                                    int index = viewData.mDatas.indexOf(roleMemberBean);
                                    if (index >= 0) {
                                        mActivity.getAdapter().remove(index);
                                    }
                                }

                                @Override
                                public void onFinish(boolean isError) {
                                    super.onFinish(isError);
                                    // Runs on success and on error alike, so the dialog closes
                                    // whichever way the request ends.
                                    deleteDialog.dismiss();
                                }
                            });
                } else {//老接口
                    // Same handling as the branch above, but against the older save endpoint.
                    RxManager.getMethod().setRoleMemberListOld(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity){
                                @Override
                                public void onSuccess(Object data, String msg) {
                                    int index = viewData.mDatas.indexOf(roleMemberBean);
                                    if (index >= 0) {
                                        mActivity.getAdapter().remove(index);
                                    }
                                }

                                @Override
                                public void onFinish(boolean isError) {
                                    super.onFinish(isError);
                                    deleteDialog.dismiss();
                                }
                            });
                }

            });
        });
    }

}
