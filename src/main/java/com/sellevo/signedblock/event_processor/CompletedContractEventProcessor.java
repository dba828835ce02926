/*
 * Routes clicks on CompletedContractActivity to its view model or to other screens, based on the
 * contract held in view data. Email and proof each have an icon and a text view that share one
 * branch.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.seal.ObtainingPhysicalLogsListActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;

public class CompletedContractEventProcessor {
    private CompletedContractActivity mActivity;

    public CompletedContractEventProcessor(CompletedContractActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back) {
            // Back goes through the view model rather than finishing the activity here.
            mActivity.getViewModel().finish();
        } else if (id == R.id.iv_more) {
            mActivity.getViewModel().clickMore(v);
        } else if (id == R.id.completed_contract_iv_email || id == R.id.completed_contract_tv_email) {

            // Offline-signed contracts open the physical logs list, passing the contract and
            // company ids as extras, instead of the email action.
            if (mActivity.getViewData().isOfflineSign) {
                ActivityStartManager.startActivity(mActivity, ObtainingPhysicalLogsListActivity.class,
                        "contractId",
                        mActivity.getViewData().mContractListBean.getId(),
                        "companyId",
                        mActivity.getViewData().mContractListBean.getCompanyId());
            } else {
                mActivity.getViewModel().clickDumpEmail();
            }
        } else if (id == R.id.completed_contract_iv_proof || id == R.id.completed_contract_tv_proof) {
            // Source type 3 allows a proof only when isDown is 1; any other source type goes
            // straight to blockProof.
            if (mActivity.getViewData().mContractListBean.sourceType == 3) {
                if (mActivity.getViewData().mContractListBean.isDown == 1) {
                    mActivity.getViewModel().blockProof();
                } else {
                    ToastUtils.showShort(mActivity.getString(R.string.this_file_not_auth_not_support_this_action));
                }
            } else {
                mActivity.getViewModel().blockProof();
            }
        }
    }
}
