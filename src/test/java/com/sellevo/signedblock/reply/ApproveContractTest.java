package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertEquals;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.ApprovalActivity;
import com.sellevo.signedblock.sign.SignSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, R5: a contract waiting for my approval as the enterprise's internal approver. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h1200dp")
public class ApproveContractTest extends ReplyScreens {
    @Test
    public void approveOpensTheSuccessPage() throws Exception {
        ApprovalActivity screen = openContract("Supply agreement", ApprovalActivity.class);
        assertEquals("Supply agreement", text(screen, R.id.tv_title));
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        click(screen, R.id.approval_ll_consent);
        awaitCall("api/certificate/approveSealing");
        SignSuccessActivity success = follow(SignSuccessActivity.class);
        assertEquals("C0006", success.getIntent().getStringExtra("id"));
    }
}
