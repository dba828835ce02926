/*
 * Routes clicks on the seal confirmation detail screen to the activity. One control closes the
 * screen, one opens the PDF browser using the path and file name held in the activity's view data,
 * and one hands submission to the activity's view model.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign_contract.SealConfirmDetailActivity;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class SealConfirmDetailEventProcessor {
    private SealConfirmDetailActivity mActivity;

    public SealConfirmDetailEventProcessor(SealConfirmDetailActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_flow_tips3 == id) {
            mActivity.finish();
        } else if (R.id.tv_preview_pdf == id) {
            YqlIntentUtils.startBrowsePdfActivity(mActivity, mActivity.getViewData().pdfFilePath, mActivity.getViewData().fileName, mActivity.getViewData().fileName);
        } else if (R.id.tv_submit == id) {
            mActivity.getViewModel().submitData();
        }
    }
}
