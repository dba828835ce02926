/*
 * Drives the approval screen from the contract list: one test approves at once, the other opens
 * the signing process from the more menu, is refused consent while no signature is placed, then
 * places one of the two listed signatures and approves. Both end on the success page and check the
 * contract id it received.
 */
package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.ApprovalActivity;
import com.sellevo.signedblock.sign.SignSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A contract waiting for my approval as the enterprise's internal approver. */
@RunWith(RobolectricTestRunner.class)
public class ApproveContractTest extends ReplyScreens {
    @Test
    public void approveOpensTheSuccessPage() throws Exception {
        // openContract logs in, opens the Contracts tab and taps the row with this name, returning
        // the activity that row started.
        ApprovalActivity screen = openContract("Supply agreement", ApprovalActivity.class);
        assertEquals("Supply agreement", text(screen, R.id.tv_title));
        // The page-count view shows 2 for this contract's file.
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        click(screen, R.id.approval_ll_consent);
        awaitCall("api/certificate/approveSealing");
        SignSuccessActivity success = follow(SignSuccessActivity.class);
        assertEquals("C0006", success.getIntent().getStringExtra("id"));
    }

    /** Signing order 4: the approver also signs, with the own signatures (searchEsealInfo); consent waits for one placed. */
    @Test
    public void approverSignsThenApproves() throws Exception {
        ApprovalActivity screen = openContract("Distribution agreement", ApprovalActivity.class);
        click(screen, R.id.iv_more);
        tapText(popup(), screen.getString(R.string.sign_process));
        Dialog[] shown = new Dialog[1];
        // The latest dialog is polled until it is the signing-process one, known by its
        // contract-name view; the array lets the lambda hand the dialog back.
        await("the signing process", () -> (shown[0] = ShadowDialog.getLatestDialog()) != null
                && shown[0].findViewById(R.id.tv_sign_process_contract_name) != null);
        shown[0].dismiss();
        click(screen, R.id.approval_ll_consent);
        // Idles so the refusal toast is posted before its text is read.
        idle();
        assertEquals(screen.getString(R.string.please_sign_later_commit),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        awaitCall("api/certificate/searchEsealInfo");
        click(screen, R.id.iv_pick_sign_or_seal);
        RecyclerView signatures = screen.findViewById(R.id.rv_seal_list);
        // Waits until searchEsealInfo's answer fills the list with two signatures before tapping
        // the first one onto the page.
        await("the signatures", () -> signatures.getAdapter().getItemCount() == 2);
        tap(item(signatures, 0));
        click(screen, R.id.approval_ll_consent);
        awaitCall("api/certificate/approveSealing");
        assertEquals("C0011", follow(SignSuccessActivity.class).getIntent().getStringExtra("id"));
    }
}
