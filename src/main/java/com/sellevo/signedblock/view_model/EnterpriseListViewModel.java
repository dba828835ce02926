/*
 * Loads the enterprise certificate list for EnterpriseListActivity. The request body, a
 * CertificateBody with the fixed arguments "1.0" and 2, is encrypted on the single-thread pool.
 * The call is then made on the UI thread only while the activity is alive, and
 * EnterpriseListCallback renders the result.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.body.CertificateBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

public class EnterpriseListViewModel {
    EnterpriseListActivity mActivity;

    public EnterpriseListViewModel(EnterpriseListActivity activity) {
        mActivity = activity;
    }

    public void init() {
        // type 0 marks the first load; refresh passes 1 so the callback stops the refresh
        // indicator.
        getList(0);
    }


    private void getList(int type) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final GlobalBody body = CustomEncryptUtil.customEncrypt(new CertificateBody("1.0", 2));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().certificateInfo(body)
                            .compose(RxUtil.schedulers(mActivity))//线程调度
                            .subscribe(new EnterpriseListCallback(this, mActivity, type));
                }
            });
        });
    }

    public void refresh() {
        getList(1);
    }


}
