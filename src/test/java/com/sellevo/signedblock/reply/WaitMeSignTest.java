package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.activity.contract.WaitMeSignActivity;
import com.sellevo.signedblock.sign.SignSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, R1 to R3: sign a contract that waits for me, confirmed with the sign password, or refuse it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h1200dp")
public class WaitMeSignTest extends ReplyScreens {
    /** R1, R2: the enterprise's contract seal from its seal list on the page, confirmed with the sign password. */
    @Test
    public void placeSealAndCommitWithSignPassword() throws Exception {
        WaitMeSignActivity screen = openContract("Employment contract", WaitMeSignActivity.class);
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        click(screen, R.id.iv_pick_sign_or_seal_wait_me_sign);
        pickContractSeal(screen);
        ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.wait_me_seal_yviewpager)).getChildAt(0)).getChildAt(0);
        assertEquals("the page image and the seal", 2, page.getChildCount());

        click(screen, R.id.tv_seal_commit_wait_me_sign);
        // auditingType 1: the sign password board, not face liveness
        for (int i = 0; i < 6; i++) tapText(popup(), "1");
        awaitCall("api/usercenter/conPwdCheckout");
        awaitCall("api/certificate/doSealing");
        follow(SignSuccessActivity.class);
    }

    /** R3: more → 拒签 → the reason screen; the refusal is sent and the screen closes. */
    @Test
    public void refuseWithReason() throws Exception {
        WaitMeSignActivity screen = openContract("Employment contract", WaitMeSignActivity.class);
        click(screen, R.id.iv_more);
        tapText(popup(), screen.getString(R.string.reject_sign));
        InputCauseActivity cause = follow(InputCauseActivity.class);
        type(cause, R.id.rejected_et, "The salary is wrong");
        click(cause, R.id.rejected_cause_btn_affirm);
        awaitCall("api/certificate/withRejectSealing");
        await("the reason screen to close", cause::isFinishing);
    }
}
