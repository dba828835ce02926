/*
 * Handles taps on the contract send/sign entrance screen and picks each destination from the
 * screen's signingOrder. Send-contract either opens subject selection when signingOrder is 0, or
 * opens the file channel screen directly with a SignMainBean built from the current company. The
 * approval and search entries build a string of "1-b-" or "2-b-" plus the company id, and the view
 * model turns it into a jump target. That target is posted as a sticky type-11 event and the
 * screen is then closed, so a subscriber elsewhere acts on it after this activity is gone.
 */
package com.sellevo.signedblock.event_processor;

import android.content.Intent;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.activity.sign_contract.SelectContractSubjectActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.utils.ActivityStartManager;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 合同签发/合同签署处理
 */
public class ContractSignOrIssuingEntranceEventProcessor  {

    private ContractSignOrIssuingEntranceActivity mActivity;

    public ContractSignOrIssuingEntranceEventProcessor(ContractSignOrIssuingEntranceActivity mActivity){
        this.mActivity = mActivity;
    }

    public void onClick(View view){
        // A null companyId becomes an empty string, so a missing company gives "1-b-" rather than
        // "1-b-null".
        String companyId = mActivity.getViewData().companyId == null ? "" : mActivity.getViewData().companyId;
        switch (view.getId()){
            case R.id.item_send_contract_sign:
                if (mActivity.getViewData().signingOrder == 0){
                    ActivityStartManager.startActivity(mActivity, SelectContractSubjectActivity.class);
                }else {
                    // Any nonzero signingOrder skips subject selection: the current company goes
                    // in as a type-1 subject and is passed to the file channel screen together
                    // with signingOrder.
                    SignMainBean mainBean = new SignMainBean();
                    mainBean.setType(1);
                    mainBean.setName(mActivity.getViewData().companyName);
                    mainBean.setId(mActivity.getViewData().companyId);
                    Intent intent = new Intent(mActivity, FileChannelActivity.class);
                    intent.putExtra("signingOrder",mActivity.getViewData().signingOrder);
                    intent.putExtra("signMainBean", mainBean);
                    mActivity.startActivity(intent);
                }

                break;
            case R.id.item_contract_approval:
                if (mActivity.getViewData().signingOrder == 0){
                    // signingOrder 0 uses the "1-b-" prefix with arguments 1,3,2; any other value
                    // uses "2-b-" with 1,2,2.
                    String url = "1-b-" + companyId;
                    MsgEventBean ms=new MsgEventBean(11, mActivity.getViewModel().analysisSkipTarget(url,1,3,2));
                    // postSticky keeps the event available to subscribers that register later, so
                    // finishing this activity straight after posting does not lose it.
                    EventBus.getDefault().postSticky(ms);
                    mActivity.finish();
                }else {
                    String url = "2-b-" + companyId;
                    MsgEventBean ms=new MsgEventBean(11, mActivity.getViewModel().analysisSkipTarget(url,1,2,2));
                    EventBus.getDefault().postSticky(ms);
                    mActivity.finish();
                }

                break;
            case R.id.item_contract_search:
                if (mActivity.getViewData().signingOrder == 0){
                    // Search passes 1,1,5 in both branches; only the prefix depends on
                    // signingOrder.
                    String url = "1-b-" + companyId;
                    MsgEventBean ms=new MsgEventBean(11,
                            mActivity.getViewModel().analysisSkipTarget(url,1,1,5));
                    EventBus.getDefault().postSticky(ms);
                    mActivity.finish();

                }else {
                    String url = "2-b-" + companyId;
                    MsgEventBean ms=new MsgEventBean(11,
                            mActivity.getViewModel().analysisSkipTarget(url,1,1,5));
                    EventBus.getDefault().postSticky(ms);
                    mActivity.finish();
                }
                break;
        }
    }
}
