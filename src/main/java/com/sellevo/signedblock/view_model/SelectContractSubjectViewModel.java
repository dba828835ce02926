/*
 * Loads the list of signing subjects and tracks which one the user picks before signing.
 * getSignMainList encrypts its request on a single-thread pool and subscribes on the UI thread. It
 * passes ContractSubjectListCallback a flag that tells an initial load (0) from a refresh (1).
 * clickSelected updates the view data, the row flags and the saved id, so a later load reselects
 * the same subject. isHaveBalance checks the selected subject's balance and then either offers a
 * purchase dialog or opens the file step with the subject and the signing order.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.activity.sign_contract.SelectContractSubjectActivity;
import com.sellevo.signedblock.adapter.sign_contract.SelectContractSubjectAdapter;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.HaveBalanceBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_data.contract.SelectContractSubjectViewData;

import java.util.List;

public class SelectContractSubjectViewModel {
    SelectContractSubjectActivity mActivity;
     public SelectContractSubjectViewModel(SelectContractSubjectActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        getSignMainList(0);
    }

    private void getSignMainList(int showProgress) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignMainBody body = new SignMainBody("1.0");
            GlobalBody encrypt = CustomEncryptUtil.customEncrypt(body);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The encryption ran off the UI thread, so the activity may be gone by now; in
                // that case the request is skipped.
                if(mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().signMain(encrypt)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new ContractSubjectListCallback(this, mActivity, showProgress));
            });
        });
    }

    public void refresh() {
        getSignMainList(1);
    }

    public void clickSelected(SignMainBean mSignMainBean, int position) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Saved off the UI thread; ContractSubjectListCallback reads this id to restore the
            // choice on the next load.
            UserSPUtils.getInstance().setMainPartId(mSignMainBean.getId());
        });
        SelectContractSubjectViewData viewData = mActivity.getViewData();
        viewData.mSignMainBean = mSignMainBean;
        SelectContractSubjectAdapter adapter = mActivity.getAdapter();
        List<SignMainBean> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            SignMainBean signMainBean = datas.get(i);
            // Compared by reference, so other bean objects that are flagged are cleared, each with
            // its own row refresh.
            if(signMainBean != mSignMainBean && signMainBean.isSelected()){
                signMainBean.setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
        // The clicked row is set last, so it stays selected even when it was already the
        // selection.
        mSignMainBean.setSelected(true);
        adapter.notifyItemChanged(position);
    }

    public void isHaveBalance() {
        SelectContractSubjectViewData viewData = mActivity.getViewData();
      // Reads mSignMainBean directly, so a subject must already be selected, as the list callback
      // does after a non-empty load.
      HaveBalanceBody mHaveBalanceBody = new HaveBalanceBody(viewData.signingOrder, viewData.mSignMainBean.getType() , viewData.mSignMainBean.getId(), viewData.mSignMainBean.getId());
        ProtocolUtils.haveBalance(mActivity, null, mHaveBalanceBody, integer -> {
            // The shortfall code differs by subject type: 2 for type 2 and 1 for any other type.
            // For example, a type 2 subject with result 1 skips the dialog and goes on to
            // FileChannelActivity.
            if (viewData.mSignMainBean.getType() == 2) {//个人
                if (integer == 2) {//印章数量不足
                    //去购印章
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, viewData.mSignMainBean.getId(), 4);
                    confirmDialog.showDialog();
                    return;
                }
            } else {//企业
                if (integer == 1) {//印章数量不足
                    //去购印章
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, 3);
                    confirmDialog.showDialog();
                    return;
                }
            }
            ActivityStartManager.startActivity(mActivity, FileChannelActivity.class, "signMainBean", mActivity.getViewData().mSignMainBean, "signingOrder", viewData.signingOrder);

        });
    }
}
