/*
 * Loads, edits and deletes one seal for a company. init stores the intent's ids and flags in the
 * view data and calls sealDetail. Each operation encrypts its request body on the single-thread
 * pool, then sends the call from the UI thread only if the activity is still alive. A loaded
 * detail fills the view data fields that modifySealSeal later sends back, and a successful edit
 * reloads the details.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.seal.DeleteSealBody;
import com.sellevo.signedblock.body.seal.UpdateSealBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.SealDetailsViewData;

public class SealDetailsViewModel {

    /**
     * Provides the view data, the intent, the remarks text and the lifecycle state checked before
     * each request.
     */
    SealDetailsActivity mActivity;

    public SealDetailsViewModel(SealDetailsActivity activity) {
        mActivity = activity;
    }

    /**
     * Missing int extras default to 0. The request type is stored as myApplySealType, which all
     * three requests send.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        int sealAdmin = intent.getIntExtra("sealAdmin", 0);
        int sealType = intent.getIntExtra("sealType", 0);
        int jumpPage = intent.getIntExtra("jumpPage", 0);
        String companyId = intent.getStringExtra("companyId");
        String sealId = intent.getStringExtra("sealId");

        mActivity.getViewData().sealAdmin = sealAdmin;
        mActivity.getViewData().myApplySealType = sealType;
        mActivity.getViewData().companyId = companyId;
        mActivity.getViewData().sealId = sealId;
        mActivity.getViewData().jumpPage = jumpPage;
        sealDetail();

    }

    /**
     * 获取印章详情
     */
    public void sealDetail() {
        SealDetailsViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The detail lookup sends the same body type and fields as deleteSeal: company id,
            // seal id and seal type.
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new DeleteSealBody(viewData.companyId, viewData.sealId,viewData.myApplySealType));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().sealDetail(globalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<SealDetailsBean>(mActivity) {
                            @Override
                            public void onSuccess(SealDetailsBean bean, String resultCode) {
                                // Besides the bean itself, the all flag and the in-kind fields are
                                // copied out separately because modifySealSeal sends these view
                                // data fields rather than the bean.
                                mActivity.getViewData().bean = bean;
                                mActivity.getViewData().all = bean.getAll();
                                mActivity.getViewData().inKindMac = bean.getInKindMac();
                                mActivity.getViewData().inKindLisense = bean.getInKindLisense();
                                mActivity.getViewData().inKindType = bean.getInKindType();
                                // The screen is redrawn only after a successful load.
                                mActivity.refreshAllView();
                            }

                        });
            });
        });
    }

    /**
     * 修改印章信息
     */
    public void modifySealSeal() {
        // Sends status, manager id, user list, all flag and in-kind fields from the view data,
        // plus the remarks text.
        SealDetailsViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new UpdateSealBody(
                    viewData.companyId, viewData.sealId,viewData.myApplySealType, viewData.mSealStatus,
                    viewData.all, viewData.mMgrUserId, viewData.usesList, mActivity.getEtSealRemarks(), viewData.inKindMac,viewData.inKindLisense));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().changeSealData(globalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object s, String resultCode) {
                                ToastUtils.showShort(mActivity.getString(R.string.modify_success));
                                // After a successful edit the seal is marked unavailable for
                                // editing and the details are reloaded so the screen shows the
                                // server's values.
                                mActivity.setSealAvailable(false);
                                sealDetail();
                            }
                        });
            });
        });
    }

    public void deleteSeal() {
        // The wait dialog is shown before the background work starts and is closed in onFinish,
        // which runs for success and failure alike.
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.deleteing));
        waitDialog.showDialog();
        SealDetailsViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new DeleteSealBody(viewData.companyId, viewData.sealId,viewData.myApplySealType));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().deleteSeal(globalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object s, String resultCode) {
                                // On success the screen closes first, and the toast then confirms
                                // the deletion.
                                mActivity.finish();
                                ToastUtils.showShort(mActivity.getString(R.string.delete_success));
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
}
