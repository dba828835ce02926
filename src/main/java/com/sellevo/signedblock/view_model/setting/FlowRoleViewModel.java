/*
 * Backs a screen that picks the roles for one flow level. init reads the certificate, the
 * FlowLevelBean, the level position and an action type from the Intent, seeds the selection with
 * the level's current roles, and loads the company's role list. getList encrypts the request on
 * the single-thread pool and then, on the UI thread, calls one of two role endpoints depending on
 * actionType, marking each returned role that is already selected. selectFlowRole toggles a role
 * within a configured maximum and recomputes whether the confirm button is enabled, and confirm
 * returns the selection and position as the activity result.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.FlowRoleActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.FlowRoleBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.body.GetRoleListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.FlowRoleViewData;

import java.util.ArrayList;
import java.util.List;

public class FlowRoleViewModel {
    private String TAG = "SelectStaffViewModel";

    FlowRoleActivity mActivity;

    public FlowRoleViewModel(FlowRoleActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        FlowRoleViewData viewData = mActivity.getViewData();

        CertificateBean certificateBean = intent.getParcelableExtra("CertificateBean");
        FlowLevelBean flowLevelBean = intent.getParcelableExtra("FlowLevelBean");
        // position defaults to 0 and is not checked; it is only stored and returned unchanged by
        // confirm.
        int mPosition = intent.getIntExtra("position",0);
         viewData.actionType = mActivity.getIntent().getIntExtra("actionType", 0);
        // The seal approval flow (jumpPage 75 in the intent) lists its roles as action type 3.
        if (mActivity.getIntent().getIntExtra("jumpPage", 0) == 75) {
            viewData.actionType = 3;
        }
        // actionType, jumpPage and the certificate are written before the null check below, so
        // they are set even when the screen closes at once.
        viewData.jumpPage = mActivity.getIntent().getIntExtra("jumpPage", 0);
        viewData.mCertificateBean = certificateBean;
        if (certificateBean == null || flowLevelBean == null) {
            mActivity.finish();
            return;
        }
        viewData.mFlowLevelBean = flowLevelBean;
        viewData.mPosition = mPosition;
        // The role cap comes from the level_role_max_count integer resource and is enforced only
        // in selectFlowRole; roles seeded from the level are added without checking it.
        viewData.mMaxRoleCount = mActivity.getResources().getInteger(R.integer.level_role_max_count);

        if (flowLevelBean != null) {
            List<FlowRoleBean> flowRoles = flowLevelBean.flowRoles;
            if (flowRoles!=null&&flowRoles.size() > 0) {
                // The level's existing roles start as the selection. init runs again on resume, so
                // a role already in mSelectedList is not added a second time.
                for (FlowRoleBean flowRole : flowRoles) {
                    // contains relies on FlowRoleBean.equals, so a duplicate is recognised by that
                    // equality rather than by object identity.
                    if (!viewData.mSelectedList.contains(flowRole)) {
                        viewData.mSelectedList.add(flowRole);
                    }
                }
            }
        }
        getList();
    }

    private void getList() {
        FlowRoleViewData viewData = mActivity.getViewData();
        CertificateBean certificateBean = viewData.mCertificateBean;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new GetRoleListBody(certificateBean.getCompanyId(), viewData.actionType));

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                // Action types 1 and 3 (3 also covers jumpPage 75) use getRoleList and pass the
                // raw role list to refreshAllView; any other type, including the default 0, uses
                // getRoleListOld and skips that call.
                if (viewData.actionType == 1||viewData.actionType == 3) {
                    RxManager.getMethod().getRoleList(globalBody).compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<RoleBean>>(mActivity) {
                                @Override
                                public void onSuccess(List<RoleBean> data, String message) {
                                    List<FlowRoleBean> datas = null;
                                    if (data != null && data.size() > 0) {
                                        datas = new ArrayList<>();
                                        for (int i = 0; i < data.size(); i++) {
                                            RoleBean bean = data.get(i);
                                            FlowRoleBean flowRoleBean = new FlowRoleBean();
                                            flowRoleBean.roleId = bean.id;
                                            flowRoleBean.roleName = bean.roleName;
                                            // Each bean is newly built, so it is marked selected
                                            // only when FlowRoleBean.equals matches it to an entry
                                            // in mSelectedList; with no roles returned, datas
                                            // stays null and is passed to refreshData as null.
                                            flowRoleBean.isSelected = viewData.mSelectedList.contains(flowRoleBean);
                                            datas.add(flowRoleBean);
                                        }
                                    }
                                    mActivity.refreshAllView(data);

                                    AdapterUtils.setSimpleEmptyView(mActivity, mActivity.getAdapter(), 1, R.string.empty_role_list);
                                    AdapterUtils.refreshData(mActivity.getAdapter(), datas, Integer.MAX_VALUE, 1);
                                }
                            });
                    // Returning here keeps the older endpoint from also being called for types 1
                    // and 3.
                    return;
                }

                RxManager.getMethod().getRoleListOld(globalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<RoleBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<RoleBean> data, String message) {
                                List<FlowRoleBean> datas = null;
                                if (data != null && data.size() > 0) {
                                    datas = new ArrayList<>();
                                    for (int i = 0; i < data.size(); i++) {
                                        RoleBean bean = data.get(i);
                                        FlowRoleBean flowRoleBean = new FlowRoleBean();
                                        flowRoleBean.roleId = bean.id;
                                        flowRoleBean.roleName = bean.roleName;
                                        flowRoleBean.isSelected = viewData.mSelectedList.contains(flowRoleBean);
                                        datas.add(flowRoleBean);
                                    }
                                }
                                AdapterUtils.setSimpleEmptyView(mActivity, mActivity.getAdapter(), 1, R.string.empty_role_list);
                                AdapterUtils.refreshData(mActivity.getAdapter(), datas, Integer.MAX_VALUE, 1);
                            }
                        });
            });
        });
    }

    public void selectFlowRole(int position, FlowRoleBean flowRoleBean) {
        FlowRoleViewData viewData = mActivity.getViewData();
        // A selected role is removed and an unselected one is added unless the cap is reached.
        // With a cap of 5 and five roles chosen, tapping a sixth shows the warning and returns
        // before the flag flips or the button state is refreshed.
        boolean isSelected = flowRoleBean.isSelected;
        if (isSelected) {
            viewData.mSelectedList.remove(flowRoleBean);
        } else {
            // A role already in the list by equals but shown unselected is not added again; only
            // its flag is set.
            if (!viewData.mSelectedList.contains(flowRoleBean)) {
                if (viewData.mSelectedList.size() >= viewData.mMaxRoleCount) {
                    ToastUtils.showShort(mActivity.getString(R.string.max_add_count_warn, viewData.mMaxRoleCount));
                    return;
                }
                viewData.mSelectedList.add(flowRoleBean);
            }
        }
        isSelected = !isSelected;
        flowRoleBean.isSelected = isSelected;

        mActivity.getAdapter().notifyDataSetChanged();

        try {
            List<FlowRoleBean> flowRoles = null;
            if (viewData.mFlowLevelBean != null) {
                flowRoles = viewData.mFlowLevelBean.flowRoles;
            }

            // The confirm button is enabled only when the selection differs from the original roles
            int ORSize = flowRoles == null ? 0 : flowRoles.size();
            int SRSize = viewData.mSelectedList.size();
            // With original roles A,B and a selection of A,C the sizes match but B is missing, so
            // the button is enabled; a selection of B,A disables it. An empty original list always
            // enables it, even when nothing is selected.
            if (ORSize != SRSize || ORSize == 0) {
                viewData.mConfirmBtnEnable = true;
            } else {
                for (int i = 0; i < ORSize; i++) {
                    FlowRoleBean bean = flowRoles.get(i);
                    if (!viewData.mSelectedList.contains(bean)) {
                        viewData.mConfirmBtnEnable = true;
                        // The early return still runs the finally block, so refreshBtnEnable is
                        // called on every path through this try.
                        return;
                    }
                }
                viewData.mConfirmBtnEnable = false;
            }
        } finally {
            mActivity.refreshBtnEnable();
        }
    }

    public void confirm() {
        FlowRoleViewData viewData = mActivity.getViewData();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_list", viewData.mSelectedList);
        intent.putExtra("position", viewData.mPosition);
        // Result code 1 carries the selected roles under selected_list and the position read in
        // init, and then the screen closes.
        mActivity.setResult(1, intent);
        mActivity.finish();
    }
}
