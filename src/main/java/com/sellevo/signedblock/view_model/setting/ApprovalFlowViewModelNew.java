/*
 * Drives a screen that lists the approval flows of one company and lets the user add, rename,
 * delete and open them. Each network action takes the same path: the request body is built and
 * encrypted with CustomEncryptUtil on the thread pool, control moves back to the UI thread, the
 * call is dropped if the activity is gone, and only then is the RxManager request subscribed, with
 * its callback updating the activity's adapter and view data. getList, addOrUpdateFlow and
 * deleteFlow read the company id from the CertificateBean that init stores, so init has to run
 * first.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivityNew;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivityNew;
import com.sellevo.signedblock.adapter.setting.ApprovalFlowListAdapterNew;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.body.DelFlowBodyNew;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.setting.AddApprovalFlowBodyNew;
import com.sellevo.signedblock.body.setting.GetApprovalFlowListBodyNew;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.InputFlowNameDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.setting.ApprovalFlowViewDataNew;

import java.util.List;

public class ApprovalFlowViewModelNew {
    /**
     * Activity that owns this model; the model keeps no state of its own, and all data lives in
     * the activity's intent, view data and adapter.
     */
    ApprovalFlowActivityNew mActivity;

    public ApprovalFlowViewModelNew(ApprovalFlowActivityNew activity){
        this.mActivity = activity;
    }

    public void init() {
        // A missing CertificateBean closes the screen at once; the int extras default to 0 when
        // absent, and approvalId is null if it was not passed.
        CertificateBean mCertificateBean = mActivity.getIntent().getParcelableExtra("CertificateBean");
        mActivity.getViewData().jumpPage = mActivity.getIntent().getIntExtra("jumpPage", 0);
        mActivity.getViewData().type = mActivity.getIntent().getIntExtra("type", 0);
        mActivity.getViewData().approvalId = mActivity.getIntent().getStringExtra("approvalId");
        if (mCertificateBean == null) {
            mActivity.finish();
            return;
        } else {
            mActivity.getViewData().mCertificateBean = mCertificateBean;
        }
        // Runs only after the bean is stored, because getList reads the company id from it.
        mActivity.refreshEnterpriseName();
        // isRefresh 0 means there is no pull-to-refresh indicator to stop, and pageNo 1 marks a
        // first load.
        getList(0, 1);
        mActivity.refreshAllView();
    }

    /**
     * isRefresh equal to 1 makes onFinish stop the pull-to-refresh indicator; pageNo goes to
     * AdapterUtils so a first page can be told apart from a later page.
     */
    public void getList(int isRefresh, int pageNo){
        // View data and adapter are read once on the calling thread, and the callbacks use these
        // same instances.
        ApprovalFlowViewDataNew viewData = mActivity.getViewData();
        ApprovalFlowListAdapterNew adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // Building and encrypting the body runs on the pool, off the UI thread; the finished
            // body is handed back through ThreadUtils.runOnUiThread.
            GlobalBody bodys = CustomEncryptUtil.customEncrypt(new GetApprovalFlowListBodyNew(viewData.mCertificateBean.getCompanyId(), 1, viewData.type));
            ThreadUtils.runOnUiThread(()->{
                // The activity may have been destroyed while the body was being built; returning
                // here drops the request entirely.
                if(mActivity == null || mActivity.isDestroyed())
                    return;
                RxManager.getMethod().getApprovalProcessList(bodys).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<ApprovalFlowBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<ApprovalFlowBean> data, String message) {
                                // After the loop, executorBean holds the executor of the last flow
                                // in the list; an empty list leaves the previous value in place.
                                for (ApprovalFlowBean approvalFlowBean : data) {
                                    viewData.executorBean = approvalFlowBean.getExecutor();
                                }
                                // Both helpers get pageNo, so the empty view and the refresh of
                                // the data can treat page 1 differently from appended pages.
                                AdapterUtils.setSimpleEmptyView(mActivity, mActivity.getAdapter(), pageNo, R.string.empty_approval_flow);
                                AdapterUtils.refreshData(adapter, data, viewData.mPageSize, pageNo);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (isRefresh == 1) {
                                    mActivity.stopRefreshing();
                                }
                                // The adapter's loadMoreFail is called only when a later page
                                // failed.
                                if (pageNo > 1 && hasError) {
                                    if (adapter != null)
                                        adapter.loadMoreFail();
                                }
                            }
                        });
            });
        });

    }

    //添加审批流
    public void addOrUpdateFlow(String flowId,String flowName,ResultCallback<Object> resultCallback) {
        // TextUtils.isEmpty is true for both null and "", so either means a new flow and the
        // dialog shows the adding text; any other id means an update of that flow.
        WaitDialog dialog = new WaitDialog(mActivity,mActivity.getString(TextUtils.isEmpty(flowId) ? R.string.adding : R.string.updateing));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            GlobalBody bodys = CustomEncryptUtil.customEncrypt(new AddApprovalFlowBodyNew(flowName,flowId, mActivity.getViewData().mCertificateBean.getCompanyId(),mActivity.getViewData().type));
            ThreadUtils.runOnUiThread(()->{
                if(mActivity == null || mActivity.isDestroyed())
                    return;

                RxManager.getMethod().addApprovalFlowNew(bodys).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<ApprovalFlowBean>(mActivity) {
                            @Override
                            public void onSuccess(ApprovalFlowBean data, String message) {
                                // Only an add reloads the list from page 1; an update leaves the
                                // adapter's rows as they are.
                                if(TextUtils.isEmpty(flowId)){
                                    getList(0,1);
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // The dialog closes on success and on error alike, but the
                                // caller's callback fires only when there was no error, and it
                                // always gets a null result.
                                dialog.dismiss();
                                if(!hasError && resultCallback != null)
                                    resultCallback.onSuccess(null);
                            }
                        });
            });
        });

    }

    //删除流程
    public void deleteFlow(ApprovalFlowBean bean) {
        WaitDialog dialog = new WaitDialog(mActivity,mActivity.getString(R.string.deleteing));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // The body carries only the flow's id and the company id.
            GlobalBody bodys = CustomEncryptUtil.customEncrypt(new DelFlowBodyNew(bean.id, mActivity.getViewData().mCertificateBean.getCompanyId()));
            ThreadUtils.runOnUiThread(()->{
                if(mActivity == null || mActivity.isDestroyed())
                    return;
                RxManager.getMethod().delApproovalFlowNew(bodys).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object data, String message) {
                                // Removal goes by indexOf, so it depends on how ApprovalFlowBean
                                // defines equality; if the bean is no longer in the list, i is -1
                                // and nothing is removed. In neither case is the list reloaded.
                                int i = mActivity.getAdapter().getData().indexOf(bean);
                                if(i >= 0)
                                    mActivity.getAdapter().remove(i);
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

    /**
     * Opens the level editor for one flow and forwards the certificate, jumpPage and approvalId
     * that this screen received.
     */
    public void enterLevel(ApprovalFlowBean bean) {
        ApprovalFlowViewDataNew viewData = mActivity.getViewData();
        Intent intent = new Intent(mActivity, ApprovalLevelActivityNew.class);
        intent.putExtra("flowId", bean.id);
        intent.putExtra("CertificateBean", viewData.mCertificateBean);
        intent.putExtra("ApprovalFlowBean", bean);
        intent.putExtra("jumpPage", mActivity.getViewData().jumpPage);
        intent.putExtra("approvalId", mActivity.getViewData().approvalId);
        // Executor extras are added only when CommonUtils.isEmpty reports an executor, so
        // otherwise the next screen reads null for id, realName and userId.
        if(!CommonUtils.isEmpty(bean.getExecutor())){
            intent.putExtra("id", bean.getExecutor().getId());
            intent.putExtra("realName", bean.getExecutor().getRealName());
            intent.putExtra("userId", bean.getExecutor().getUserId());
            Logger.d("enterLevel","aaaaaaaa" + bean.getExecutor().getRealName());
        }

        // The result comes back to this activity's onActivityResult under request code 1.
        mActivity.startActivityForResult(intent,1);
    }

    public void intentAddFlow() {
        // The cap comes from an integer resource and is compared with the flows already loaded in
        // mDatas; at or above the cap, a toast shows the cap and no dialog opens.
        int maxCount = mActivity.getResources().getInteger(R.integer.approval_flow_max_count);
        if(mActivity.getViewData().mDatas.size() >= maxCount){
            ToastUtils.showShort(mActivity.getString(R.string.max_add_count_warn,maxCount));
            return;
        }
        // Below the cap, only the name dialog is shown with the activity's processor; no request
        // is made here.
        new InputFlowNameDialog(mActivity,mActivity.getProcessor()).showDialog();
    }
}
