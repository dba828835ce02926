/*
 * Edits the ordered approval levels of one flow and saves them to the server. init copies the
 * levels from the launching Intent into the view data's mDatas list, addLevel, deleteLevel and
 * updateLevelRole change that list through the activity's adapter, and checkBtnStatusu compares it
 * with the untouched original flow to enable or disable saving. saveLevel turns each level into
 * its index plus role ids, encrypts the body on the single-thread pool, then subscribes from the
 * UI thread to one of two endpoints chosen by jumpPage. On success it calls addExecutor and then
 * either setApproval or finishes with result 14. All state lives in the activity's
 * ApprovalLevelViewData, which every method reads and writes through mActivity.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivityNew;
import com.sellevo.signedblock.activity.setting.FlowRoleActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.FlowRoleBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.SetApprovalProcessSubmitBody;
import com.sellevo.signedblock.body.setting.AddExecutorBody;
import com.sellevo.signedblock.body.setting.EditApprovalFlowBodyNew;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ParcelHelper;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.setting.ApprovalLevelViewData;

import java.util.ArrayList;
import java.util.List;

public class ApprovalLevelViewModelNew {
    private String TAG = "ApprovalLevelViewModelNew";

    /**
     * The model keeps no state of its own besides this activity; view data, adapter and navigation
     * all go through it.
     */
    ApprovalLevelActivityNew mActivity;

    public ApprovalLevelViewModelNew(ApprovalLevelActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    public void init() {
        CertificateBean certificateBean = mActivity.getIntent().getParcelableExtra("CertificateBean");
        ApprovalFlowBean mApprovalFlowBean = mActivity.getIntent().getParcelableExtra("ApprovalFlowBean");
        mActivity.getViewData().id = mActivity.getIntent().getStringExtra("id");
        mActivity.getViewData().apointApprovalName = mActivity.getIntent().getStringExtra("realName");
        mActivity.getViewData().approvalId = mActivity.getIntent().getStringExtra("approvalId");
        mActivity.getViewData().userId = mActivity.getIntent().getStringExtra("userId");
        mActivity.getViewData().jumpPage = mActivity.getIntent().getIntExtra("jumpPage", 0);
        Logger.d(TAG,"============ jumpPage"+mActivity.getViewData().jumpPage);
        // Only when jumpPage is not 59 does a missing certificate or flow bean close the screen
        // before any view data is set.
        if (mActivity.getViewData().jumpPage != 59) {
            if (null == certificateBean || null == mApprovalFlowBean) {
                mActivity.finish();
                return;
            }
        }

        // mApprovalFlowBean is kept as the baseline that checkBtnStatusu compares the edited
        // mDatas against.
        mActivity.getViewData().mApprovalFlowBean = mApprovalFlowBean;
        mActivity.getViewData().flowId = mActivity.getViewData().mApprovalFlowBean.id;
        mActivity.getViewData().mCertificateBean = certificateBean;
        // Upper bound that addLevel enforces on the number of levels.
        mActivity.getViewData().mMaxLevelCount = mActivity.getResources().getInteger(R.integer.level_max_count);

        if (null != mApprovalFlowBean.flowLevel && mApprovalFlowBean.flowLevel.size() > 0) {

            for (int i = 0; i < mApprovalFlowBean.flowLevel.size(); i++) {
                // Each level goes through ParcelHelper.copy before it is added to mDatas, while
                // the levels inside mApprovalFlowBean are left as they were for later comparison.
                FlowLevelBean bean = ParcelHelper.copy(mApprovalFlowBean.flowLevel.get(i));
                mActivity.getViewData().mDatas.add(bean);
            }

            mActivity.getAdapter().notifyDataSetChanged();
        }

        // Runs on every path that did not finish the activity, including a flow with no levels.
        mActivity.refreshView();
    }

    ////添加层级
    public void addLevel() {

        ApprovalLevelViewData vData = mActivity.getViewData();
        // Example: with mMaxLevelCount 5 and five levels already present, the toast shows 5 and
        // nothing is added.
        if (vData.mDatas.size() >= vData.mMaxLevelCount) {
            ToastUtils.showShort(mActivity.getString(R.string.max_set_level_warn, vData.mMaxLevelCount));
            return;
        }

        FlowLevelBean mFlowLevelBean = new FlowLevelBean();
        mActivity.getAdapter().addData(mFlowLevelBean);
        // Counts levels added on this screen; deleteLevel resets it to 0 once one level or none is
        // left.
        vData.addLevelCount++;
        mActivity.refreshView();
        // mBtnEnable is set true here, but checkBtnStatusu right after recomputes it, so the final
        // value comes from that check.
        vData.mBtnEnable = true;
        checkBtnStatusu();

    }


    ///层级删除
    public void deleteLevel(int pos) {

        mActivity.getAdapter().remove(pos);
        mActivity.getViewData().mBtnEnable = true;
        // With one level or none left the add counter is reset, and refreshView runs only when the
        // list has become empty.
        if (mActivity.getViewData().mDatas.size() <= 1) {
            if (CommonUtils.isEmpty(mActivity.getViewData().mDatas)) {
                mActivity.refreshView();
            }
            mActivity.getViewData().addLevelCount = 0;
            LogUtils.d("deleteLevel" + mActivity.getViewData().mDatas.size());
        }
        checkBtnStatusu();

    }


    /**
     * Hands a copy of the level to FlowRoleActivity under request code 16, along with its
     * position, jumpPage and actionType 1.
     */
    public void editFlowRole(int pos, FlowLevelBean bean) {
        FlowLevelBean bean1 = ParcelHelper.copy(bean);
        // bean1 gets a new ArrayList holding bean's roles, so bean1's list is a separate list
        // object from bean's.
        bean1.flowRoles = new ArrayList<>();
        if (null != bean.flowRoles) {
            bean1.flowRoles.addAll(bean.flowRoles);
        }
        Intent intent = new Intent(mActivity, FlowRoleActivity.class);
        intent.putExtra("CertificateBean", mActivity.getViewData().mCertificateBean);
        intent.putExtra("FlowLevelBean", bean1);
        intent.putExtra("position", pos);
        intent.putExtra("jumpPage", mActivity.getViewData().jumpPage);
        intent.putExtra("actionType", 1);
        mActivity.startActivityForResult(intent, 16);
    }


    public void updateLevelRole(int pos, ArrayList<FlowRoleBean> flowRoles) {
        List<FlowLevelBean> list = mActivity.getAdapter().getData();
        // A position past the end is ignored; with three levels, pos 3 returns without change.
        if (list.size() <= pos) {
            return;
        }
        // The whole role list is replaced, and only that row is redrawn before the save state is
        // rechecked.
        list.get(pos).flowRoles = flowRoles;
        mActivity.getAdapter().notifyItemChanged(pos);
        checkBtnStatusu();

    }

    /**
     * Decides mBtnEnable: false if any level has no roles, true if the level count differs from
     * the original flow, true if any level's roles differ from the original at the same index,
     * else false. Example: original two levels, now three all with roles, gives true at the count
     * check.
     */
    private void checkBtnStatusu() {

        ApprovalLevelViewData vData = mActivity.getViewData();
        try {

            for (int i = 0; i < vData.mDatas.size(); i++) {
                FlowLevelBean bean = vData.mDatas.get(i);
                if (null == bean.flowRoles || bean.flowRoles.size() == 0) {
                    vData.mBtnEnable = false;
                    return;
                }
            }
            // A null original level list counts as zero levels.
            int cnt = vData.mApprovalFlowBean.flowLevel == null ? 0 : vData.mApprovalFlowBean.flowLevel.size();
            //添加或者删除了层级
            if (cnt != vData.mDatas.size()) {
                vData.mBtnEnable = true;
                return;
            }

            //比较同层级数据是否发生变化
            if (cnt > 0) {
                // The counts are equal at this point, so index i is valid in both lists.
                for (int i = 0; i < vData.mApprovalFlowBean.flowLevel.size(); i++) {
                    FlowLevelBean bean = vData.mApprovalFlowBean.flowLevel.get(i);
                    FlowLevelBean mLevelBeanNew = vData.mDatas.get(i);
                    if (!YqlUtils.equestList(bean.flowRoles, mLevelBeanNew.flowRoles)) {
                        vData.mBtnEnable = true;
                        return;
                    }
                }
            }

            vData.mBtnEnable = false;
        } finally {
            // The finally block makes refreshBtnStatus run after each early return as well as the
            // normal end.
            mActivity.refreshBtnStatus();
        }

    }


    public void saveLevel() {
        // The wait dialog stays up until onFinish of whichever request is sent below.
        WaitDialog wait = new WaitDialog(mActivity, mActivity.getString(R.string.is_to_save));
        wait.showDialog();

        ApprovalLevelViewData viewData = mActivity.getViewData();
        // When mDatas is empty, levelList is not rebuilt and keeps whatever value it already held.
        if (viewData.mDatas.size() > 0) {
            viewData.levelList = new ArrayList<>();
            for (int i = 0; i < viewData.mDatas.size(); i++) {
                FlowLevelBean bean = viewData.mDatas.get(i);
                EditApprovalFlowBodyNew.EditApprovalLevelBodyNew mEditApprovalLevelBody = new EditApprovalFlowBodyNew.EditApprovalLevelBodyNew();
                // level is the zero-based row index, so the third row is sent as 2; roleIds stays
                // null for a level without roles.
                mEditApprovalLevelBody.level = i;
                if (null != bean.flowRoles && bean.flowRoles.size() > 0) {
                    mEditApprovalLevelBody.roleIds = new ArrayList<>();
                    for (int j = 0; j < bean.flowRoles.size(); j++) {
                        FlowRoleBean roleBean = bean.flowRoles.get(j);
                        mEditApprovalLevelBody.roleIds.add(roleBean.roleId);
                    }
                }
                viewData.levelList.add(mEditApprovalLevelBody);
            }
        }

        // jumpPage 59 sends the same body through handleApproval; every other value uses
        // editApprovalFlowNew with identical success handling.
        if (mActivity.getViewData().jumpPage == 59) {

            // Encryption runs on the single-thread pool, and the request is subscribed on the UI
            // thread only if the activity is still alive.
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                GlobalBody body = CustomEncryptUtil.customEncrypt(new EditApprovalFlowBodyNew(viewData.mApprovalFlowBean.id, viewData.approvalId, viewData.levelList));
                ThreadUtils.runOnUiThread(() -> {
                    if (null != mActivity && !mActivity.isDestroyed()) {
                        RxManager.getMethod().handleApproval(body)
                                .compose(RxUtil.schedulers(mActivity))
                                .subscribe(new RxCallback<Object>(mActivity) {
                                    @Override
                                    public void onSuccess(Object data, String successMsg) {
                                        // addExecutor sends nothing when jumpPage is 59, 75 or 77.
                                        mActivity.getViewModel().addExecutor();
                                        // jumpPage 56 or 77 goes on to setApproval, which opens
                                        // the main screen; any other value shows a toast, returns
                                        // result code 14 and closes this screen.
                                        if (mActivity.getViewData().jumpPage == 56 || mActivity.getViewData().jumpPage == 77) {
                                            setApproval();
                                        } else {
                                            ToastUtils.showShort(R.string.save_success);
                                            mActivity.setResult(14);
                                            mActivity.finish();
                                        }

                                    }

                                    @Override
                                    public void onFinish(boolean hasError) {
                                        super.onFinish(hasError);
                                        // The wait dialog shown at the start of saveLevel is
                                        // closed here, after the base class handles onFinish.
                                        wait.dismiss();
                                    }
                                });

                    }
                });
            });
        } else {
            // Same pool-then-UI-thread sequence as the branch above, sending to
            // editApprovalFlowNew instead.
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                GlobalBody body = CustomEncryptUtil.customEncrypt(new EditApprovalFlowBodyNew(viewData.mApprovalFlowBean.id, viewData.approvalId, viewData.levelList));
                ThreadUtils.runOnUiThread(() -> {
                    if (null != mActivity && !mActivity.isDestroyed()) {
                        RxManager.getMethod().editApprovalFlowNew(body)
                                .compose(RxUtil.schedulers(mActivity))
                                .subscribe(new RxCallback<Object>(mActivity) {
                                    @Override
                                    public void onSuccess(Object data, String successMsg) {
                                        mActivity.getViewModel().addExecutor();
                                        if (mActivity.getViewData().jumpPage == 56 || mActivity.getViewData().jumpPage == 77) {
                                            setApproval();
                                        } else {
                                            ToastUtils.showShort(R.string.save_success);
                                            mActivity.setResult(14);
                                            mActivity.finish();
                                        }

                                    }

                                    @Override
                                    public void onFinish(boolean hasError) {
                                        super.onFinish(hasError);
                                        wait.dismiss();
                                    }
                                });

                    }
                });
            });

        }


    }

    /**
     * 提交审核流程设置
     */
    public void setApproval() {
        ApprovalLevelViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // flowId was copied from mApprovalFlowBean.id in init; the remaining arguments are the
            // fixed values 0, null and null.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SetApprovalProcessSubmitBody(viewData.approvalId, viewData.flowId, 0, null, null));
            ThreadUtils.runOnUiThread(() -> {
                if (null != mActivity && !mActivity.isDestroyed()) {
                    RxManager.getMethod().handleApproval(body).compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // This request has no wait dialog of its own, so it turns on
                                    // the callback's progress display when it starts.
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object data, String successMsg) {
                                    ToastUtils.showShort(R.string.set_approval_flow_success);
                                    // The main screen is opened first, then this screen is
                                    // finished.
                                    MainActivity.open(mActivity);
                                    mActivity.finish();
                                }
                            });
                }
            });
        });
    }


    /**
     * 删除审核人
     */
    public void deleteExecutor() {
        ApprovalLevelViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The body carries only the id extra read in init.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AddExecutorBody(viewData.id));
            ThreadUtils.runOnUiThread(() -> {
                if (null != mActivity && !mActivity.isDestroyed()) {
                    RxManager.getMethod().deleteExecutor(body).compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object data, String successMsg) {
                                    ToastUtils.showShort(mActivity.getString(R.string.delete_success));
                                    // Success only shows a toast and refreshes the view; mDatas is
                                    // not changed here.
                                    mActivity.refreshView();
                                }
                            });
                }
            });
        });
    }

    /**
     * 添加审核人
     */
    public void addExecutor() {
        // Sends only when jumpPage is not 75, 59 or 77; for example jumpPage 56 sends the request.
        if (mActivity.getViewData().jumpPage != 75 && mActivity.getViewData().jumpPage != 59 && mActivity.getViewData().jumpPage != 77) {
            ApprovalLevelViewData viewData = mActivity.getViewData();
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                // Built from the flow id, the userId extra, the certificate's company id and 0.
                GlobalBody body = CustomEncryptUtil.customEncrypt(new AddExecutorBody(viewData.mApprovalFlowBean.id, viewData.userId, mActivity.getViewData().mCertificateBean.getCompanyId(), 0));
                ThreadUtils.runOnUiThread(() -> {
                    if (null != mActivity && !mActivity.isDestroyed()) {
                        RxManager.getMethod().addExecutor(body).compose(RxUtil.schedulers(mActivity))
                                .subscribe(new RxCallback<Object>(mActivity) {
                                    // The response is ignored, and saveLevel goes on to its next
                                    // step without waiting for this request.
                                    @Override
                                    public void onSuccess(Object data, String successMsg) {

                                    }
                                });
                    }
                });
            });
        }
    }
}
