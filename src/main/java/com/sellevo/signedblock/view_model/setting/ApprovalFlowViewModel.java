/*
 * Drives the approval-flow screen: it pages a company's approval flows into
 * ApprovalFlowListAdapter, creates, renames and deletes flows, and opens a flow's level screen.
 * Every network call follows one pattern. The body is built and encrypted with CustomEncryptUtil
 * on the single-thread pool, then subscribed on the UI thread only if the activity is still alive.
 * init copies the CertificateBean and jumpPage from the launching Intent into the activity's view
 * data, and the other methods read them from there, so init has to run before any of them. New
 * flows are named through InputFlowNameDialog, which is given the activity's processor.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivity;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.adapter.setting.ApprovalFlowListAdapter;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.body.DelFlowBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.setting.AddApprovalFlowBody;
import com.sellevo.signedblock.body.setting.GetApprovalFlowListBody;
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
import com.sellevo.signedblock.view_data.setting.ApprovalFlowViewData;

import java.util.List;

public class ApprovalFlowViewModel {
    ApprovalFlowActivity mActivity;

    public ApprovalFlowViewModel(ApprovalFlowActivity approvalFlowActivity) {
        mActivity = approvalFlowActivity;
    }

    /**
     * Read from the launching Intent with a default of 0, and forwarded unchanged to
     * ApprovalLevelActivity by enterLevel.
     */
    private int jumpPage;

    public void init() {
        CertificateBean certificateBean = mActivity.getIntent().getParcelableExtra("CertificateBean");
        jumpPage = mActivity.getIntent().getIntExtra("jumpPage", 0);
        // Without a CertificateBean there is no company id for the list request, so the screen
        // closes before anything loads.
        if (certificateBean == null) {
            mActivity.finish();
            return;
        }
        mActivity.getViewData().mCertificateBean = certificateBean;
        mActivity.getViewData().jumpPage = jumpPage;
        mActivity.refreshAllView();
        // The first page loads with operator 0, so onFinish does not call stopRefreshing for it.
        getList(0, 1);
    }

    /**
     * Operator 1 marks a pull-to-refresh load whose spinner is stopped when the request ends.
     * pageIndex starts at 1 and, together with mPageSize, selects the slice the server returns.
     */
    public void getList(int operator, int pageIndex) {
        ApprovalFlowViewData viewData = mActivity.getViewData();
        ApprovalFlowListAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GetApprovalFlowListBody body = new GetApprovalFlowListBody(viewData.mCertificateBean.getCompanyId(), viewData.mPageSize, pageIndex);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(()->{


                if(mActivity==null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().getApprovalFlow(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<ApprovalFlowBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<ApprovalFlowBean> response, String msg) {

                                // AdapterUtils receives pageIndex and mPageSize along with the
                                // page, so this one callback serves both the first load and later
                                // pages.
                                AdapterUtils.setSimpleEmptyView(mActivity, mActivity.getAdapter(), pageIndex, R.string.empty_approval_flow);
                                AdapterUtils.refreshData(adapter, response, viewData.mPageSize, pageIndex);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // Because this check sits in onFinish rather than onSuccess, the
                                // refresh spinner stops whether or not hasError is set.
                                if (operator == 1) {
                                    mActivity.stopRefreshing();
                                }
                                // loadMoreFail is called only when a later page failed.
                                if (pageIndex > 1 && hasError && adapter != null) {
                                    adapter.loadMoreFail();
                                }
                            }
                        });

            });
        });
    }

    public void addOrUpdateFlow(String id, String name, ResultCallback<Object> resultCallback) {
        // A null or empty id means a new flow and shows the adding label. Any other id updates the
        // existing flow with that id.
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(TextUtils.isEmpty(id) ? R.string.adding : R.string.updateing));
        waitDialog.showDialog();
        ApprovalFlowViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AddApprovalFlowBody body = new AddApprovalFlowBody(id, viewData.mCertificateBean.getCompanyId(), name);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(()->{
                if(mActivity==null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().addApprovalFlow(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<ApprovalFlowBean>(mActivity) {
                            @Override
                            public void onSuccess(ApprovalFlowBean response, String msg) {
                                // Only a new flow reloads page 1 from the server. A rename leaves
                                // the loaded list as it is, and resultCallback is the only notice
                                // the caller gets.
                                if (TextUtils.isEmpty(id)) {
                                    getList(0, 1);
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // The wait dialog closes on every outcome, but resultCallback
                                // fires, with null, only when the request had no error.
                                waitDialog.dismiss();
                                if (!hasError && resultCallback != null) {
                                    resultCallback.onSuccess(null);
                                }
                            }
                        });

            });
        });
    }

    public void deleteFlow(ApprovalFlowBean bean) {
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.deleteing));
        waitDialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            DelFlowBody body = new DelFlowBody(bean.id);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(()->
            {
                if(mActivity==null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().delApproovalFlow(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object response, String msg) {
                                // The row is found with indexOf on the adapter's current data
                                // instead of a stored position, since the list may have changed
                                // while the delete was in flight. If the bean is no longer there,
                                // indexOf gives -1 and nothing is removed.
                                int position = mActivity.getAdapter().getData().indexOf(bean);
                                if (position >= 0) {
                                    mActivity.getAdapter().remove(position);
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                waitDialog.dismiss();
                            }
                        });

            });
        });
    }

    public void enterLevel(ApprovalFlowBean flow) {
        ApprovalFlowViewData viewData = mActivity.getViewData();
        Intent intent = new Intent(mActivity, ApprovalLevelActivity.class);
        intent.putExtra("CertificateBean", viewData.mCertificateBean);
        intent.putExtra("ApprovalFlowBean", flow);
        intent.putExtra("jumpPage", viewData.jumpPage);
        intent.putExtra("flowId", flow.id);
        intent.putExtra("approvalId", mActivity.getViewData().approvalId );
        // The executor extras are added only when CommonUtils.isEmpty reports an executor. The
        // level screen then gets its id, realName and userId together, or none of them.
        if(!CommonUtils.isEmpty(flow.getExecutor())){
            intent.putExtra("id", flow.getExecutor().getId());
            intent.putExtra("realName", flow.getExecutor().getRealName());
            intent.putExtra("userId", flow.getExecutor().getUserId());

        }

        // Request code 1 marks this launch so its result can be told apart when the level screen
        // returns.
        mActivity.startActivityForResult(intent,1);
    }

    public void intentAddFlow() {
        // The cap comes from an integer resource and is checked against viewData.mDatas. With a
        // cap of 10 and 10 flows already loaded, the toast shows 10 and no dialog opens.
        int integer = mActivity.getResources().getInteger(R.integer.approval_flow_max_count);

        if (mActivity.getViewData().mDatas.size() >= integer) {
            ToastUtils.showShort(mActivity.getString(R.string.max_add_count_warn, integer));
            return;
        }
        new InputFlowNameDialog(mActivity, mActivity.getProcessor()).showDialog();
    }
}
