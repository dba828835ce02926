/*
 * Turns a tap on one of two status rows into a seal status in the view data: 0 for the disable row
 * and 1 for the normal row. It then hands control back to the activity to finish the selection.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;

public class SealSelectStatusEventProcessor {
    private SealSelectStatusActivity mActivity;
    public SealSelectStatusEventProcessor(SealSelectStatusActivity activity){
        this.mActivity = activity;
    }


    public void onClick(View view){
        switch (view.getId()){
            case R.id.cl_sel_seal_status_disable:
                mActivity.getViewData().mSealStatus = 0;
                break;
            case R.id.cl_sel_seal_status_normal:
                mActivity.getViewData().mSealStatus = 1;
                break;
            default:break;
        }
        // Runs for every click, including ids matched by neither case. In that case mSealStatus
        // keeps its earlier value.
        mActivity.viewSealStatusStateFinish();
    }
}
