/*
 * Drives the approval-process screen. The confirm button commits the chosen flow through the view
 * model, unless the flowId is "-4". In that case it opens SelectOrgAdminActivity with type 86 for
 * request code 112. onActivityResult turns the returned UserImgNameBean list into SelectPeopleBean
 * entries, stores them as approvalUserVos and calls commitData2. Row taps record the row's id as
 * flowId, which the next confirm press reads.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.SetApprovalProcessActivity;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivityNew;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.bean.common.UserImgNameBean;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SetApprovalProcessEventProcessor implements View.OnClickListener,BaseQuickAdapter.OnItemChildClickListener {
    private SetApprovalProcessActivity mActivity;

    public SetApprovalProcessEventProcessor(SetApprovalProcessActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_sure) {
            // isEmpty is checked first, so equals runs only on a non-empty flowId. Every flowId
            // other than exactly "-4", including an empty one, goes straight to commitData.
            if (CommonUtils.isEmpty(mActivity.getViewData().flowId) || !mActivity.getViewData().flowId.equals("-4")) {
                mActivity.getViewModel().commitData();
            } else {
                CertificateBean bean = new CertificateBean();
                bean.setCompanyId(mActivity.getViewData().companyId);
                // Request code 112 is the one onActivityResult handles. Type 86 selects the branch
                // on the picker side that returns selectUserList under userList.
                ActivityStartManager.startActivity(112, mActivity,
                        SelectOrgAdminActivity.class,
                        "type", 86,
                        "CertificateBean", bean);
            }
        }
    }

    public void back() {
        mActivity.finish();
    }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
       if (view.getId() == R.id.ll_layout) {
           SelectFileApprovalProcessListBean bean = mActivity.getAdapter().getItem(position);
           // flowId is set before clickSelected, so the view model and the next confirm press both
           // see this row's id.
           mActivity.getViewData().flowId = bean.getId();
           mActivity.getViewModel().clickSelected(bean, position);
       }
   }


    /**
     * Starts ApprovalFlowActivityNew without asking for a result. It passes companyId twice,
     * inside a CertificateBean and as a plain extra, together with the given jumpPage and the view
     * data's approvalId.
     */
    private void startApprovalFlow(int jumpPage) {
        Intent intent = new Intent(mActivity, ApprovalFlowActivityNew.class);
            CertificateBean bean = new CertificateBean();
            bean.setCompanyId(mActivity.getViewData().companyId);
            intent.putExtra("CertificateBean", bean);
            intent.putExtra("companyId", mActivity.getViewData().companyId);
            intent.putExtra("jumpPage", jumpPage);
            intent.putExtra("approvalId", mActivity.getViewData().approvalId);
            mActivity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns before any request code is checked, so approvalUserVos keeps its
        // old value and commitData2 is not called.
        if (data == null) return;
        if (requestCode == 112) {
            List<UserImgNameBean> userList =  (ArrayList<UserImgNameBean>) data.getSerializableExtra("userList");
            Logger.d("返回了审批人人员", "data ==========" + userList.size());
            List<SelectPeopleBean> approvalUserVos = new ArrayList<>();
            // Each returned user becomes one SelectPeopleBean with type 1, in the same order. For
            // example, two users returned give two approvalUserVos entries.
            for (UserImgNameBean userImgNameBean : userList) {
                SelectPeopleBean selectPeopleBean = new SelectPeopleBean();
                selectPeopleBean.setUserId(userImgNameBean.getUserId());
                selectPeopleBean.setName(userImgNameBean.getUserName());
                selectPeopleBean.setType(1);
                approvalUserVos.add(selectPeopleBean);
            }
            // The list is stored before commitData2 is called, so commitData2 sees the users just
            // returned.
            mActivity.getViewData().approvalUserVos = approvalUserVos;
            mActivity.getViewModel().commitData2();
        }
    }

}
