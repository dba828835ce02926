/*
 * Opens finished contracts from the list and exercises their menus: the signature check dialog and
 * its rows, the e-mail dialog and building the proof report, then a proof answered with an empty
 * object, and a refused contract's more menu. Each test starts afresh through openContract; the
 * second one sets the blockchainProof reply to an empty object before tapping proof.
 */
package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.contract.FinishedContractActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A completed contract, its proof report, e-mail, and the signature check with its rows. */
@RunWith(RobolectricTestRunner.class)
public class CompletedContractTest extends ReplyScreens {
    @Test
    public void completedContractShowsPagesChecksSignaturesAndBuildsProof() throws Exception {
        CompletedContractActivity screen = openContract("Service contract", CompletedContractActivity.class);
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        // Opening the screen alone has already led to a checkSign call.
        assertTrue(SERVER.calls().contains("api/certificate/checkSign"));

        // More → 验签 shows the contract's rows and each signer's
        click(screen, R.id.base_iv_more);
        tapText(popup(), screen.getString(R.string.verify_sign));
        Dialog check = ShadowDialog.getLatestDialog();
        RecyclerView rows = check.findViewById(R.id.dialog_check_sign_rv);
        // The check dialog's adapter must hold exactly 37 rows for this contract.
        assertEquals(37, rows.getAdapter().getItemCount());
        // A RecyclerView binds only the rows it shows, so the list is scrolled to the end and
        // idled before its texts are read; CERT-0011 sits in a late row.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains("CERT-0011"));
        rows.scrollToPosition(0);
        idle();
        check.findViewById(R.id.check_sign_iv_close).performClick();
        idle();
        // The close icon must dismiss the dialog.
        assertTrue(!check.isShowing());

        // E-mail the files
        click(screen, R.id.completed_contract_tv_email);
        Dialog email = ShadowDialog.getLatestDialog();
        assertTrue(email.isShowing());
        // isShown needs the field and all its parents visible, so this confirms the latest dialog
        // is the e-mail one with its input showing.
        assertTrue(email.findViewById(R.id.dialog_dump_email_et).isShown());
        email.dismiss();

        // The proof report is built and opened
        click(screen, R.id.completed_contract_tv_proof);
        awaitCall("api/certificate/blockchainProof");
        ProofReportActivity proof = follow(ProofReportActivity.class);
        // The proof screen stays open once started.
        assertEquals(false, proof.isFinishing());
    }

    /** A proof answered without a link leaves no wait dialog over the screen. */
    @Test
    public void proofWithoutALinkClosesItsWaitDialog() throws Exception {
        CompletedContractActivity screen = openContract("Service contract", CompletedContractActivity.class);
        SERVER.answer("api/certificate/blockchainProof", "{}");
        click(screen, R.id.completed_contract_tv_proof);
        // Taken before the call is answered, so this is the wait dialog the tap put up.
        Dialog wait = ShadowDialog.getLatestDialog();
        awaitCall("api/certificate/blockchainProof");
        // Polled because the reply arrives off the main thread; the dialog must close even though
        // the reply holds no link.
        await("the wait dialog closed", () -> !wait.isShowing());
    }

    /** A refused contract: its shown 更多 menu opens 验签 with the contract's rows. */
    @Test
    public void finishedContractMenuOpensTheSignatureCheck() throws Exception {
        FinishedContractActivity screen = openContract("Purchase order", FinishedContractActivity.class);
        assertTrue(screen.findViewById(R.id.iv_more).isShown());
        click(screen, R.id.iv_more);
        tapText(popup(), screen.getString(R.string.verify_sign));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_sign_rv);
        // A refused contract's check dialog must also be visible with at least one row.
        assertTrue(rows.isShown() && rows.getAdapter().getItemCount() > 0);
    }
}
