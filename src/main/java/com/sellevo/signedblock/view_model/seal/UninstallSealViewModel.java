/*
 * Unbinds a physical seal from a company. init copies the company, seal and device details from
 * the launching Intent into the view data and redraws every widget. untieInKind passes through a
 * single-thread pool to the UI thread, confirms the activity is alive, then sends an encrypted
 * request built from the stored company and seal ids. On success it reopens seal management on its
 * second tab and closes this screen. Because the request reads fields set by init, init must run
 * first.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.activity.seal.UninstallSealActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.seal.UninstallSealBody;
import com.sellevo.signedblock.mine.seal.SealManagementActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.UninstallSealViewData;

import com.sellevo.signedblock.base.BaseResponse;
import io.reactivex.Observable;

public class UninstallSealViewModel {

    UninstallSealActivity mActivity;

    public UninstallSealViewModel(UninstallSealActivity activity){
        this.mActivity = activity;
    }

    public void init(){
        Intent intent = mActivity.getIntent();
        String companyId = intent.getStringExtra("companyId");
        String sealId = intent.getStringExtra("sealId");
        String mac = intent.getStringExtra("mac");
        String inKindLisense = intent.getStringExtra("inKindLisense");

        // Both types default to 0 when the extra is absent.
        mActivity.getViewData().sealType = intent.getIntExtra("sealType",0);
        mActivity.getViewData().inKindType = intent.getIntExtra("inKindType",0);

        // All fields are assigned before refreshAllView, so the widgets read the final values.
        mActivity.getViewData().mCompanyId = companyId;
        mActivity.getViewData().mSealId = sealId;
        mActivity.getViewData().inKindMac = mac;
        mActivity.getViewData().inKindLisense = inKindLisense;

        //刷新所有控件
        mActivity.refreshAllView();
    }

    public void untieInKind(){
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            ThreadUtils.runOnUiThread(()->{

                // A destroyed activity drops the request before anything is sent.
                if(mActivity == null || mActivity.isDestroyed()){
                    return;
                }

                UninstallSealViewData viewData = mActivity.getViewData();

                // Only the company id and seal id are sent; the stored mac and license are used
                // for display only.
                UninstallSealBody uninstallSealBody = new UninstallSealBody(viewData.mCompanyId,viewData.mSealId);
                GlobalBody body = CustomEncryptUtil.customEncrypt(uninstallSealBody);

                Observable<BaseResponse<Object>> observable = RxManager.getMethod().untieInKind(body);
                observable.compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object o, String toastString) {
                        ToastUtils.showShort("解绑成功!");
                        // Opens seal management with tab 1, then finishes, so Back does not return
                        // to this unbinding screen. Failures are left to RxCallback's own
                        // handling.
                        Intent intent = new Intent(mActivity, SealManagementActivity.class);
                        intent.putExtra("tab",1);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });
            });
        });
    }


}
