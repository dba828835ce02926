package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertEquals;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.AssignFlowActivity;
import com.sellevo.signedblock.activity.sign.WaitProcessActivity;
import com.sellevo.signedblock.sign.SignSuccessActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A contract at my step of its process – seal it, choose the approval flow, confirm, hand it on. */
@RunWith(RobolectricTestRunner.class)
public class WaitProcessTest extends ReplyScreens {
    @Test
    public void sealChooseFlowAndHandOn() throws Exception {
        WaitProcessActivity screen = openContract("Agency agreement", WaitProcessActivity.class);
        assertEquals("Agency agreement", text(screen, R.id.tv_title));
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        click(screen, R.id.iv_pick_sign_or_seal_wait_me_sign);
        pickContractSeal(screen);

        click(screen, R.id.tv_seal_commit_wait_me_sign);
        // Committing here opens the approval-flow chooser, not the password board.
        AssignFlowActivity flow = follow(AssignFlowActivity.class);
        awaitCall("api/company/getApprovalFlowList");
        RecyclerView flows = flow.findViewById(R.id.assign_flow_rv);
        // The call is seen before the app has shown its answer; until then row 0 is the empty flow's footer
        await("the flows", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) flows.getAdapter()).getData().size() > 1);
        // After the flows load, row 0 is the first flow.
        tap(item(flows, 0));
        click(flow, R.id.assign_flow_btn);
        // The sign password follows the flow choice. Its check is answered before doHandle.
        for (int i = 0; i < 6; i++) tapText(popup(), "1");
        awaitCall("api/usercenter/conPwdCheckout");
        awaitCall("api/certificate/doHandle");
        SignSuccessActivity success = follow(SignSuccessActivity.class);
        // The success screen receives the contract's id.
        assertEquals("C0009", success.getIntent().getStringExtra("id"));
    }
}
