/*
 * Submits a manager application. commit builds an AddMgrApplyBody from its four arguments and runs
 * it through CustomEncryptUtil on the shared single-thread pool. It then returns to the UI thread
 * and sends the result with addMgrApply, using RxCallback bound to the owning activity. On success
 * it opens ApplyForSuccessActivity and finishes the form activity.
 */
package com.sellevo.signedblock.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.body.AddMgrApplyBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.mine.certificate.OtherSelectionProcessActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

public class AddMgrApplyPresenter {
  /**
   * The owning activity. It supplies the lifecycle for the request and callbacks, and it is
   * finished after a successful submission.
   */
  private OtherSelectionProcessActivity mContext;
  public AddMgrApplyPresenter(OtherSelectionProcessActivity mContext){
    this.mContext=mContext;
  }


  public void commit(String mgrUserId,int mgrType,String applyReason,String applyContent){
    ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
      AddMgrApplyBody body = new AddMgrApplyBody(mgrUserId,mgrType,applyReason,applyContent);
      GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
      ThreadUtils.runOnUiThread(() -> {
        // The activity may be destroyed while the body is encoded on the pool thread. Returning
        // here keeps the request and its callbacks from being attached to a dead activity.
        if (mContext == null || mContext.isDestroyed()) return;
        RxManager.getMethod().addMgrApply(globalBody)
            .compose(RxUtil.schedulers(mContext))
            .subscribe(new RxCallback<Object>(mContext) {
              @Override
              public void onStart() {
                super.onStart();
                setShowProgress(true);
              }

              @Override
              public void onSuccess(Object bean, String msg) {
                // Extras are passed as alternating key/value pairs: isShowGreenIcon with true, and
                // type with applyMgr. Calling finish afterwards removes the form from the back
                // stack, so Back does not return to it.
                ActivityStartManager.startActivity(mContext,ApplyForSuccessActivity.class,
                    "isShowGreenIcon",true,"type","applyMgr");
               mContext.finish();
              }
            });
      });
    });

  }
}
