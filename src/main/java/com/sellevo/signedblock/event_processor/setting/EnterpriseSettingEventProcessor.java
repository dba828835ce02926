/*
 * Routes taps on the enterprise settings function list by each item's funcSign string. The item
 * opens another screen directly, shows a bottom list whose choice decides the next step, or calls
 * a view-model action. Several branches write type, and sometimes jumpPage, into the activity's
 * view data immediately before calling the view model. A funcSign that matches no case does
 * nothing. onActivityResult reloads the admin staff only when request 15 returns result code 14.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.mine.certificate.OtherSelectionProcessActivity;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;

public class EnterpriseSettingEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private EnterpriseSettingActivity mActivity;

    public EnterpriseSettingEventProcessor(EnterpriseSettingActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * This is not an interface override, so the activity must call it explicitly. Only the back
     * button is handled.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FuncPermissByUserIdBean bean = mActivity.getAdapter().getItem(position);
        // funcSign must not be null, because a switch on a null String throws
        // NullPointerException.
        String tag = bean.funcSign;
        switch (tag) {
            case "companyManage":
                mActivity.getViewModel().setEnterpriseAdmin();
                break;
            case "staffManage":
                mActivity.getViewModel().enterStaffManager();
                break;
            case "roleStaffManage":
                // The role-member manager opens with 3 here, while the flowRoleManage menu below
                // passes 0, 1 or 4.
                mActivity.getViewModel().enterRoleMemberManager(3);
                break;
            case "approvalProcess"://审批人管理 进入审批列表
                // The tapped list position is passed through to the view model.
                mActivity.getViewModel().enterApprovalProcess(position);
                break;
            case "approvalAdmin"://审批人管理 选择审批人
                // setApprovalOrIssueManager is shared by four entries that differ only in the type
                // written first: 4 here, 5 for setIssueManager, 6 for applyMgr12345 and 7 for
                // sealMgrAdmin.
                mActivity.getViewData().type = 4;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
            case "applyMgr":
                new XPopup.Builder(mActivity).isDarkTheme(false)
                        .hasShadowBg(true).borderRadius(50)
                        .asBottomList("申请的最高权限管理员为", new String[]{"我自己", "其他人"}, (position1, text) -> {
                            if (position1 == 0) {
                                // The first choice opens ApplyForSuccessActivity with
                                // isShowGreenIcon true and type "applyMgr". The second opens the
                                // other-person flow with the current certificate bean.
                                ActivityStartManager.startActivity(mActivity, ApplyForSuccessActivity.class, "isShowGreenIcon", true, "type", "applyMgr");
                            } else if (position1 == 1) {
                                OtherSelectionProcessActivity.open(mActivity, "other", mActivity.getViewData().mCertificateBean);
                            }
                        })
                        .show();
                break;
            case "setMenuManage":
                // The package screen opens with mode 1 and the company id from the view data's
                // certificate bean, so that bean must be set.
                MyPackageActivity.open(mActivity, 1, mActivity.getViewData().mCertificateBean.getCompanyId());
                break;
            case "setApproveManager":
                new XPopup.Builder(mActivity).isDarkTheme(false)
                        .hasShadowBg(true)
                        .asBottomList("请选择一项", new String[]{"设置文件审批流程", "设置印章审批流程"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The first option writes type 0 and jumpPage 76; the second
                                // writes type 1 and jumpPage 75. Both then enter the same
                                // approval-flow screen.
                                if (position == 0) {
                                    mActivity.getViewData().type = 0;
                                    mActivity.getViewData().jumpPage = 76;
                                    mActivity.getViewModel().enterApprovalFlowNew();
                                } else {
                                    mActivity.getViewData().type = 1;
                                    mActivity.getViewData().jumpPage=75;
                                    mActivity.getViewModel().enterApprovalFlowNew();
                                }

                            }
                        })
                        .show();
                break;
            case "checkWork"://查看考勤
                mActivity.getViewModel().enterEnterpriseClockManagement();
                break;
            case "governmentApprovalProcess"://设置审批流程
                // This matches the first option of the setApproveManager menu: type 0 and jumpPage
                // 76.
                mActivity.getViewData().type = 0;
                mActivity.getViewData().jumpPage = 76;
                mActivity.getViewModel().enterApprovalFlowNew();
                break;
            case "flowRoleManage":
                new XPopup.Builder(mActivity).isDarkTheme(false)
                        .hasShadowBg(true)
                        .asBottomList("请选择一项", new String[]{"审批角色管理", "合同角色管理", "印章角色管理"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The menu position maps to a role type: 0 to 0, 1 to 1, and
                                // anything else to 4. So picking the third option, position 2,
                                // passes 4.
                                int type=0;
                                if (position==0){
                                    type=0;
                                }else if (position == 1) {
                                    type=1;
                                }else {
                                    type=4;
                                }
                                mActivity.getViewModel().enterRoleMemberManager(type);
                            }
                        })
                        .show();
                break;
            case "meetingManage"://会议管理
                mActivity.getViewModel().enterMeettingManagement();
                break;
            case "setIssueManager"://签发管理员
                mActivity.getViewData().type = 5;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
            case "applyMgr12345":
                mActivity.getViewData().type = 6;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
            case "sealMgrAdmin"://印章管理员
                mActivity.getViewData().type = 7;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 15:
                // Any other result code for request 15 leaves the staff list as it is; the reload
                // passes false.
                if (resultCode == 14) {
                    mActivity.getViewModel().getAdminStaff(false);
                }
                break;
        }
    }
}
