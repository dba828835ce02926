/*
 * Backs the screen that edits the ordered approval levels of one flow and its appointed approver.
 * init fills mDatas from the flow's levels. addLevel, deleteLevel and updateLevelRole change that
 * list through the adapter and then call checkBtnStatusu, which compares mDatas with the flowLevel
 * list of the original bean to decide whether saving is allowed. editFlowRole hands one level to
 * FlowRoleActivity, and updateLevelRole writes roles back by position. saveLevel, addExecutor and
 * deleteExecutor send state to the server the same way: encrypt the body on the thread pool,
 * return to the UI thread, drop the call if the activity is destroyed, then subscribe.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.activity.setting.FlowRoleActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.FlowRoleBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.setting.AddExecutorBody;
import com.sellevo.signedblock.body.setting.EditApprovalFlowBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ParcelHelper;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.setting.ApprovalLevelViewData;

import java.util.ArrayList;
import java.util.List;

public class ApprovalLevelViewModel {

    private String TAG = ApprovalLevelViewModel.class.getSimpleName();

    ApprovalLevelActivity mActivity;

    public ApprovalLevelViewModel(ApprovalLevelActivity activity) {
        this.mActivity = activity;
    }

    public void init(){
        CertificateBean mCertificateBean = this.mActivity.getIntent().getParcelableExtra("CertificateBean");
        ApprovalFlowBean approvalFlowBean = this.mActivity.getIntent().getParcelableExtra("ApprovalFlowBean");
        // id, realName and userId are null when the opener passed no executor; approvalId is taken
        // as given.
        this.mActivity.getViewData().id = this.mActivity.getIntent().getStringExtra("id");
        this.mActivity.getViewData().apointApprovalName = this.mActivity.getIntent().getStringExtra("realName");
        this.mActivity.getViewData().approvalId = this.mActivity.getIntent().getStringExtra("approvalId");
        this.mActivity.getViewData().userId = this.mActivity.getIntent().getStringExtra("userId");
        int jumpPage = this.mActivity.getIntent().getIntExtra("jumpPage", 0);
        // Both beans are required; if either is missing, the screen closes before any level is
        // loaded or the view is refreshed.
        if (mCertificateBean == null || approvalFlowBean == null) {
            this.mActivity.finish();
            return;
        } else {
            this.mActivity.getViewData().mApprovalFlowBean = approvalFlowBean;
            this.mActivity.getViewData().mCertificateBean = mCertificateBean;
        }
        this.mActivity.getViewData().jumpPage = jumpPage;
        // This resource value is the cap that addLevel enforces.
        this.mActivity.getViewData().mMaxLevelCount = this.mActivity.getResources().getInteger(R.integer.level_max_count);

        // Each level goes through ParcelHelper.copy and is added to mDatas directly, not through
        // the adapter, so notifyDataSetChanged is needed to redraw. A null or empty flowLevel
        // leaves mDatas as it was.
        if(approvalFlowBean.flowLevel != null && approvalFlowBean.flowLevel.size() > 0){
            for(int i = 0; i < approvalFlowBean.flowLevel.size(); i++){
                this.mActivity.getViewData().mDatas.add(ParcelHelper.copy(approvalFlowBean.flowLevel.get(i)));
            }
            this.mActivity.getAdapter().notifyDataSetChanged();
        }
        this.mActivity.refreshView();
    }

    /**
     * Once the level count reaches mMaxLevelCount, a toast shows the cap and nothing is added; for
     * example, with a cap of 5 and 5 levels present, the method returns here.
     */
    public void addLevel() {
        ApprovalLevelViewData viewData = mActivity.getViewData();
        if(viewData.mDatas.size() >= viewData.mMaxLevelCount){
            ToastUtils.showShort(mActivity.getString(R.string.max_set_level_warn,viewData.mMaxLevelCount));
            return;
        }
        FlowLevelBean bean = new FlowLevelBean();

        mActivity.getAdapter().addData(bean);
        // Counts levels added on this screen; deleteLevel resets it to 0 when at most one level
        // remains.
        viewData.addLevelCount++;
        mActivity.refreshView();
        // This true is only provisional: checkBtnStatusu sets mBtnEnable again on each of its
        // return paths.
        viewData.mBtnEnable = true;
        checkBtnStatusu();
    }

    /**
     * i must be a valid adapter position; removal happens before any of the checks below.
     */
    public void deleteLevel(int i) {
        mActivity.getAdapter().remove(i);
        mActivity.getViewData().mBtnEnable = true;
        // When one level or none is left, addLevelCount returns to 0, but the view is refreshed
        // only once the list is completely empty.
        if (mActivity.getViewData().mDatas.size() <= 1) {
            if (CommonUtils.isEmpty(mActivity.getViewData().mDatas)) {
                mActivity.refreshView();
            }
            mActivity.getViewData().addLevelCount = 0;
            LogUtils.d("deleteLevel" + mActivity.getViewData().mDatas.size());
        }
        checkBtnStatusu();
    }

    //编辑流程角色
    public void editFlowRole(int position, FlowLevelBean bean) {
        // The level sent to FlowRoleActivity gets a new ArrayList that holds the same role
        // objects, so changing that list's membership does not touch bean.flowRoles. A null role
        // list becomes an empty one.
        FlowLevelBean newBean = ParcelHelper.copy(bean);
        newBean.flowRoles = new ArrayList<>();
        if(bean.flowRoles != null)
            newBean.flowRoles.addAll(bean.flowRoles);

        Intent intent = new Intent(mActivity,FlowRoleActivity.class);
        intent.putExtra("CertificateBean",mActivity.getViewData().mCertificateBean);
        intent.putExtra("FlowLevelBean",newBean);
        intent.putExtra("position",position);
        intent.putExtra("actionType", 0);
        intent.putExtra("jumpPage",mActivity.getViewData().jumpPage);
        // The result returns under request code 16, and the position extra lets the roles be
        // written back to the right row through updateLevelRole.
        mActivity.startActivityForResult(intent, 16);
    }

    public void updateLevelRole(int position, ArrayList<FlowRoleBean> bean){
        List<FlowLevelBean> datas = mActivity.getAdapter().getData();
        // A position at or past the end is ignored; a negative position makes datas.get throw.
        if(datas.size() <= position)
            return;
        FlowLevelBean levelBean = datas.get(position);
        // The given list replaces the level's roles as is, and only that row is redrawn before the
        // save button is rechecked.
        levelBean.flowRoles = bean;
        mActivity.getAdapter().notifyItemChanged(position);
        checkBtnStatusu();
    }


    /**
     * Decides whether saving is allowed by comparing the edited levels in mDatas with the original
     * flowLevel. For example, with 2 original levels, a third level added and every level holding
     * roles, the counts differ (2 against 3) and the button is enabled.
     */
    private void checkBtnStatusu(){
        ApprovalLevelViewData viewData = mActivity.getViewData();
        // The finally block runs refreshBtnStatus after every early return as well, so the button
        // always shows the value just set.
        try{
            //检查新增等级角色列表是否为空
            for(int i = 0; i < viewData.mDatas.size(); i++){
                FlowLevelBean bean = viewData.mDatas.get(i);
                // Any level with no roles disables saving, no matter what else changed.
                if(bean.flowRoles == null || bean.flowRoles.size() == 0){//角色列表为空
                    viewData.mBtnEnable = false;
                    return;
                }
            }

            //检查个数是否不一样
            int count1 = viewData.mApprovalFlowBean.flowLevel == null ? 0 : viewData.mApprovalFlowBean.flowLevel.size();
            // Once every level has roles, any change in the number of levels is enough to enable
            // saving.
            if(count1 != viewData.mDatas.size()){
                viewData.mBtnEnable = true;
                return;
            }

            //检查个数一样，但是每个等级角色列表不一样
            if(count1 > 0){
                for(int i = 0; i < viewData.mApprovalFlowBean.flowLevel.size(); i++){
                    FlowLevelBean bean1 = viewData.mApprovalFlowBean.flowLevel.get(i);
                    FlowLevelBean bean2 = viewData.mDatas.get(i);
                    // With equal counts, the role lists are compared level by level with
                    // YqlUtils.equestList, and the first mismatch enables saving.
                    if(!YqlUtils.equestList(bean1.flowRoles,bean2.flowRoles)){
                        viewData.mBtnEnable = true;
                        return;
                    }
                }
            }

            // Equal counts and equal roles at every level mean nothing changed, so saving stays
            // disabled.
            viewData.mBtnEnable = false;
        }finally {
            mActivity.refreshBtnStatus();
        }
    }

    //添加指定审批人
    public void addExecutor() {
        ApprovalLevelViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // The body combines the flow id, the userId read from the intent and the company id.
            GlobalBody bodys = CustomEncryptUtil.customEncrypt(new AddExecutorBody(viewData.mApprovalFlowBean.id, viewData.userId, mActivity.getViewData().mCertificateBean.getCompanyId(), 1));
            ThreadUtils.runOnUiThread(()->{
                if(mActivity == null || mActivity.isDestroyed())
                    return;
                RxManager.getMethod().addExecutor(bodys).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object data, String message) {
                                // On success the screen simply closes; unlike saveLevel, it sets
                                // no result code.
                                mActivity.finish();
                            }
                        });
            });
        });
    }

    //删除指定审批人
    public void deleteExecutor() {
        ApprovalLevelViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // Only viewData.id, the value of the "id" extra, goes into this body.
            GlobalBody bodys = CustomEncryptUtil.customEncrypt(new AddExecutorBody(viewData.id));
            ThreadUtils.runOnUiThread(()->{
                if(mActivity == null || mActivity.isDestroyed())
                    return;
                RxManager.getMethod().deleteExecutor(bodys).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object data, String message) {
                                // The screen stays open after a delete; it is refreshed and a
                                // success toast is shown.
                                mActivity.refreshView();
                                ToastUtils.showShort(mActivity.getString(R.string.delete_success));
                            }
                        });
            });
        });
    }

    public void saveLevel() {
        // The wait dialog appears before any background work starts, and onFinish dismisses it.
        WaitDialog dialog = new WaitDialog(this.mActivity,mActivity.getString(R.string.is_to_save));
        dialog.showDialog();
        ApprovalLevelViewData viewData = this.mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // list stays null when mDatas is empty, so a flow with no levels is sent with a null
            // level list rather than an empty one.
            List<EditApprovalFlowBody.EditApprovalLevelBody> list = null;
            if(viewData.mDatas.size() > 0){
                list = new ArrayList<>();
                for(int i = 0; i < viewData.mDatas.size(); i++){
                    FlowLevelBean levelBean = viewData.mDatas.get(i);
                    EditApprovalFlowBody.EditApprovalLevelBody levelBody = new EditApprovalFlowBody.EditApprovalLevelBody();
                    // level is the 0-based position in mDatas, so row order sets the saved order;
                    // for example, the third row is saved as level 2.
                    levelBody.level = i;
                    // A level with no roles is still sent, with roleIds left at the body's
                    // default.
                    if(levelBean.flowRoles != null && levelBean.flowRoles.size() > 0){
                        levelBody.roleIds = new ArrayList<>();
                        for(int j = 0; j < levelBean.flowRoles.size(); j++){
                            FlowRoleBean roleBean = levelBean.flowRoles.get(j);
                            levelBody.roleIds.add(roleBean.roleId);
                        }
                    }
                    list.add(levelBody);
                }
            }

            GlobalBody bodys = CustomEncryptUtil.customEncrypt(new EditApprovalFlowBody(viewData.mCertificateBean.getCompanyId(),viewData.mApprovalFlowBean.id,list));
            ThreadUtils.runOnUiThread(()->{
                if(mActivity == null || mActivity.isDestroyed())
                    return;
            RxManager.getMethod().editApprovalFlow(bodys).compose(RxUtil.schedulers(mActivity))
                    .subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object data, String message) {
                            int jumpPage=mActivity.getViewData().jumpPage;
                            ToastUtils.showShort(R.string.save_success);
                            // Result code 14 goes back to the activity that opened this screen
                            // before it closes.
                            mActivity.setResult(14);
                            mActivity.finish();
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // The dialog is dismissed on both success and error.
                            dialog.dismiss();
                        }
                    });
        });
        });

    }

}
