/*
 * Entry screen for two modes chosen by the view data's signingOrder. Taps on the approval,
 * send-sign and search items go to the event processor, and initData starts the view model.
 * refreshView reads signingOrder, so it only gives the right texts once that value is set. A value
 * of 0 sets only the title. A value of 3 replaces the title, both item texts and the banner.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.ContractSignOrIssuingEntranceEventProcessor;
import com.sellevo.signedblock.view_data.ContractSignOrIssuingEntranceViewData;
import com.sellevo.signedblock.view_model.ContractSignOrIssuingEntranceViewModel;

/**
 * 电子合同和电子签发入口页面
 *
 */
public class ContractSignOrIssuingEntranceActivity extends BaseActivity {
    @BindView(R.id.tv_contract_approval_title)
    TextView tvContractApprovalTitle;
    @BindView(R.id.tv_contract_approval_content)
    TextView tvContractApprovalContent;
    @BindView(R.id.tv_send_contract_sign_title)
    TextView tvSendContractSignTitle;
    @BindView(R.id.tv_send_contract_sign_content)
    TextView tvSendContractSignContent;
    @BindView(R.id.img_contract_sign_banner)
    ImageView imgContractSignBanner;

    /**
     * The view model and processor are both built with this activity; the getters below hand out
     * these instances and the shared view data.
     */
    private ContractSignOrIssuingEntranceViewModel mViewModel = new ContractSignOrIssuingEntranceViewModel(this);
    private ContractSignOrIssuingEntranceEventProcessor mProcessor = new ContractSignOrIssuingEntranceEventProcessor(this);
    private ContractSignOrIssuingEntranceViewData mViewData = new ContractSignOrIssuingEntranceViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_sign_or_issuing_entrance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    public ContractSignOrIssuingEntranceViewModel getViewModel() {
        return mViewModel;
    }

    public ContractSignOrIssuingEntranceEventProcessor getProcessor() {
        return mProcessor;
    }

    public ContractSignOrIssuingEntranceViewData getViewData() {
        return mViewData;
    }

    /**
     * All three entries are forwarded unchanged; the processor tells them apart by the view.
     */
    @OnClick({R.id.item_contract_approval, R.id.item_send_contract_sign, R.id.item_contract_search})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    /**
     * 根据签署顺序，改变界面内容
     */
    public void refreshView() {
        // With 0 only the toolbar title changes, and the item texts and banner stay as in the
        // layout. Any value other than 0 or 3 leaves the screen untouched.
        if (mViewData.signingOrder == 0) {
            mBaseTvTitle.setText("电子合同");
        } else if (mViewData.signingOrder == 3) {
            mBaseTvTitle.setText("电子签发");
            tvContractApprovalTitle.setText("签发审批");
            tvContractApprovalContent.setText("签发机构签发");
            tvSendContractSignTitle.setText("发起签发");
            tvSendContractSignContent.setText("以甲方身份发起签发");
            imgContractSignBanner.setImageResource(R.mipmap.contract_issue_banner);
        }
    }

}
