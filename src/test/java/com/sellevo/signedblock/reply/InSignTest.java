/*
 * Opens a contract being signed, waits for its signing-process request, shows the process dialog
 * from the more menu and checks its contract name, the label-before-value order, two signatories
 * and two steps, then urges the signers through a confirmation dialog and waits for the screen to
 * close after rushSealing.
 */
package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.InSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A contract being signed – its signing process, and urging the signers. */
@RunWith(RobolectricTestRunner.class)
public class InSignTest extends ReplyScreens {
    @Test
    public void processShowsPartiesAndStepsThenUrgeSigners() throws Exception {
        InSignActivity screen = openContract("Lease agreement", InSignActivity.class);
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        // The process request goes out when the screen opens; waiting lets its reply arrive before
        // the menu is used.
        awaitCall(PROCESS);

        click(screen, R.id.iv_more);
        tapText(popup(), screen.getString(R.string.sign_process));
        Dialog[] shown = new Dialog[1];
        await("the signing process", () -> (shown[0] = ShadowDialog.getLatestDialog()) != null
                && shown[0].findViewById(R.id.tv_sign_process_contract_name) != null);
        Dialog process = shown[0];
        // The dialog's name differs from the tapped row's Lease agreement, so its text does not
        // come from the list row.
        assertEquals("Employment contract", ((TextView) process.findViewById(R.id.tv_sign_process_contract_name)).getText().toString());
        // Each label before its value.
        assertTrue(String.join("|", texts(process.getWindow().getDecorView())).contains("合同名称|Employment contract"));
        // Both lists must hold two entries: the signatories and the time-flow steps.
        assertEquals(2, ((RecyclerView) process.findViewById(R.id.rv_sign_process_signatory)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) process.findViewById(R.id.rv_sign_process_time_flow)).getAdapter().getItemCount());
        assertTrue(texts(process.getWindow().getDecorView()).toString(), texts(process.getWindow().getDecorView()).contains("Contract approval"));
        process.dismiss();

        click(screen, R.id.tv_in_sign_rush);
        // Polled like the process dialog, this time recognised by its confirm button.
        await("the urge confirmation", () -> (shown[0] = ShadowDialog.getLatestDialog()) != null
                && shown[0].findViewById(R.id.dialog_confirm_tv_confirm) != null);
        shown[0].findViewById(R.id.dialog_confirm_tv_confirm).performClick();
        awaitCall("api/certificate/rushSealing");
        // The screen finishes only after the urge request is answered off the main thread, so the
        // finish is polled.
        await("the urge to be answered", screen::isFinishing);
    }
}
