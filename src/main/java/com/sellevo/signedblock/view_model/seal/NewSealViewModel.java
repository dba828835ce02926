/*
 * Reads the launch options for the seal-creation screen into its view data and later sends the
 * completed form to the server. init must run before submitData, because submitData sends the
 * companyId, addSealType and inKindType values that init stores. submitData builds the request
 * body on the single-thread pool. It then switches to the UI thread to subscribe to the addSeal
 * call, and on success it shows a toast and closes the screen.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.seal.NewSealBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.NewSealViewData;

public class NewSealViewModel {
    NewSealActivity mActivity;

    public NewSealViewModel(NewSealActivity activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        String companyId = intent.getStringExtra("companyId");
        // Missing int extras fall back to 0, so addSealType, jumpPage and inKindType are 0 when
        // the caller did not pass them, while a missing companyId stays null.
        mActivity.getViewData().addSealType = intent.getIntExtra("sealType", 0);
        mActivity.getViewData().jumpPage = intent.getIntExtra("jumpPage", 0);
        mActivity.getViewData().inKindType = intent.getIntExtra("inKindType", 0);
        mActivity.getViewData().companyId = companyId;
        mActivity.refreshAllView();
    }

    public void submitData() {
        NewSealViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // When all equals 1, usesList is set to null before the body is built, so the request
            // carries no individual selections. The view data object is changed as well, since
            // viewData is the activity's own instance.
            if (viewData.all == 1) {
                viewData.usesList=null;
            }
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new NewSealBody(
                    viewData.sealCode,
                    viewData.sealName,
                    viewData.sealType,
                    viewData.sealStatus,
                    viewData.sealMangerId,
                    viewData.all,
                    viewData.usesList,
                    viewData.companyId,
                    viewData.comments,
                    viewData.mac,
                    viewData.addSealType,
                    viewData.lisense,
                    viewData.inKindType));
            ThreadUtils.runOnUiThread(() -> {
                // This check runs on the UI thread after the background step, because the screen
                // may have closed in between. If it has, no request is made.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod()
                            .addSeal(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object o, String message) {
                                    ToastUtils.showShort(mActivity.getString(R.string.add_seal_success));
                                    mActivity.finish();
                                }
                            });
                }
            });
        });
    }


}
