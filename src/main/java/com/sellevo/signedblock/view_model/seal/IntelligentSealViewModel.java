/*
 * Backs the screen that binds a physical seal. init copies the seal's launch extras into the
 * activity's view data, then lets the activity set its class type and redraw. bindInKind sends the
 * company id, seal id, mac and lisense from that view data as an encrypted body. On success it
 * opens seal management on tab 1 and closes this screen.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.IntelligentSealActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.seal.BindInKindBody;
import com.sellevo.signedblock.mine.seal.SealManagementActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.IntelligentSealViewData;

public class IntelligentSealViewModel {
    IntelligentSealActivity mActivity;

    public IntelligentSealViewModel(IntelligentSealActivity activity) {
        this.mActivity = activity;
    }

    /**
     * inKindType defaults to 0 when absent. mac is not set here, so bindInKind sends whatever the
     * view data holds for it. setClassType runs before updateView, after every field has been
     * copied.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        String mClassType = intent.getStringExtra("mClassType");
        String mSealType = intent.getStringExtra("mSealType");
        String mRealHeader = intent.getStringExtra("mRealHeader");
        String mRealName = intent.getStringExtra("mRealName");
        String companyId = intent.getStringExtra("companyId");
        String sealId = intent.getStringExtra("sealId");
        // The extra inKindLisense is stored under the view data's lisense field.
        String lisense = intent.getStringExtra("inKindLisense");
        mActivity.getViewData().inKindType = intent.getIntExtra("inKindType", 0);
        mActivity.getViewData().mClassType = mClassType;
        mActivity.getViewData().mSealType = mSealType;
        mActivity.getViewData().mRealHeader = mRealHeader;
        mActivity.getViewData().mRealName = mRealName;
        mActivity.getViewData().companyId = companyId;
        mActivity.getViewData().sealId = sealId;
        mActivity.getViewData().lisense = lisense;
        mActivity.setClassType();
        mActivity.updateView();
    }

    /**
     * 绑定实物章
     */
    public void bindInKind() {
        // The fields are read on the pool thread while the body is built, so the values sent are
        // those the view data holds at that moment.
        IntelligentSealViewData intelligentSealViewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new BindInKindBody(
                    intelligentSealViewData.companyId,
                    intelligentSealViewData.sealId,
                    intelligentSealViewData.mac,
                    intelligentSealViewData.lisense
            ));
            ThreadUtils.runOnUiThread(() -> {
                // Skips the request if the screen was destroyed while the body was being
                // encrypted.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().bindInKind(
                        globalBody
                ).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Turns on the shared callback's progress indicator while the bind request
                        // runs.
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(Object human, String msg) {
                        ToastUtils.showShort(mActivity.getString(R.string.bind_success));
                        Intent intent = new Intent(mActivity, SealManagementActivity.class);
                        // Passes tab 1 to the seal management screen, and finishing takes this
                        // screen off the back stack.
                        intent.putExtra("tab", 1);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });
            });
        });
    }
}
