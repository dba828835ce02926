/*
 * Backs the screen where the user types a reason for rejecting a contract, rejecting an approval
 * or withdrawing a contract. init copies the contract, reject type and input limit from the
 * launching intent into the view data, and affirm then dispatches on that type to one of two
 * request paths. Rejection and withdrawal share commitRefuse, which encrypts on the single-thread
 * pool before subscribing on the UI thread, while approval rejection goes through ProtocolUtils.
 * Each success posts an EventBus message carrying the contract id.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.RefuseSignBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.RejectedCauseViewData;

import org.greenrobot.eventbus.EventBus;

public class RejectedCauseViewModel {

    InputCauseActivity mActivity;

    public RejectedCauseViewModel(InputCauseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void init() {
        RejectedCauseViewData vd = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        vd.mContractListBean = intent.getParcelableExtra("ContractListBean");
        // A missing extra defaults to 0, the plain rejection path.
        vd.mRejectType = intent.getIntExtra("rejectType", 0);
        vd.mMaxInputCount = mActivity.getResources().getInteger(R.integer.rejected_cause_max_count);
        // Only approval rejection starts with the button enabled; types 0 and 2 start with it off.
        vd.mBtnEnable = vd.mRejectType == 1;
        mActivity.refreshAllView();
    }

    /**
     * 确定
     */
    public void affirm() {
        RejectedCauseViewData vd = mActivity.getViewData();
        // Types 0 and 2 share one request, told apart by the code passed on (3 reject, 2
        // withdraw); any other type does nothing.
        switch (vd.mRejectType) {
            case 0:
                // 拒签
                commitRefuse(3);
                break;
            case 1:
                // 拒签批
                rejectApproval();
                break;
            case 2:
                // 撤回
                commitRefuse(2);
                break;
        }
    }

    /**
     * 拒签/撤回
     */
    private void commitRefuse(final int type) {
        // id and type come straight from the intent rather than the view data, so the launching
        // screen must supply them for these two paths.
        final String id = mActivity.getIntent().getStringExtra("id");
        final String contractType = mActivity.getIntent().getStringExtra("type");
        final RejectedCauseViewData vd = mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            // mInputContent is read when the background task runs, not at the moment affirm was
            // called.
            final GlobalBody body = CustomEncryptUtil.customEncrypt(new RefuseSignBody("1.0", id,
                    type, vd.mInputContent, contractType));

            ThreadUtils.runOnUiThread(() -> {
                InputCauseActivity activity = mActivity;
                if (activity == null || activity.isDestroyed()) return;
                RxManager.getMethod().refuseSign(body)
                        .compose(RxUtil.schedulers(activity))
                        .subscribe(new RxCallback<Object>(activity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object o, String msg) {
                                if (type == 3) {
                                    EventBus.getDefault().post(new MsgEventBean(7, id));
                                    // After a rejection the caller receives result code 0x0a (10)
                                    // and this screen closes back to it.
                                    mActivity.setResult(0x0a);
                                } else if (type == 2) {
                                    EventBus.getDefault().post(new MsgEventBean(6, id));
                                    ToastUtils.showShort(R.string.withdraw_success);
                                    // A withdrawal goes on to MainActivity instead; the finish
                                    // below runs for both codes.
                                    MainActivity.open(mActivity);
                                }
                                mActivity.finish();
                            }
                        });
            });
        });
    }

    /**
     * 拒签批的网络请求
     */
    private void rejectApproval() {
        RejectedCauseViewData vd = mActivity.getViewData();
        ContractListBean bean = vd.mContractListBean;
        // Without a parcelled contract the tap is ignored and no request or message is sent.
        if (bean == null) return;
        ProtocolUtils.refuseApproval(mActivity, bean, vd.mInputContent, new RxCallback<Object>(mActivity) {
            @Override
            public void onStart() {
                super.onStart();
                setShowProgress(true);
            }

            @Override
            public void onSuccess(Object o, String msg) {
                // The id is read from the view data at success time; this path opens MainActivity
                // but does not call finish.
                EventBus.getDefault().post(new MsgEventBean(10, vd.mContractListBean.getId()));
                MainActivity.open(mActivity);
            }
        });
    }

}
