package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;

/**
 * Dispatches clicks of the proof report screen: back closes it, email sends the report.
 */
public class ProofReportEventProcessor {
    private ProofReportActivity mActivity;

    public ProofReportEventProcessor(ProofReportActivity activity) {
        mActivity = activity;
    }

    /**
     * Ids other than back and email are ignored; both actions go through the view model.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            mActivity.getViewModel().finish();
        } else if (id == R.id.proof_report_ll_email) {
            mActivity.getViewModel().clickDumpEmail();
        }
    }
}
