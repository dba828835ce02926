package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.WaitMeSignActivity;
import com.sellevo.signedblock.sign.SignSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign a contract that waits for me, confirmed with the sign password, or refuse it. */
@RunWith(RobolectricTestRunner.class)
public class WaitMeSignTest extends ReplyScreens {
    /** The enterprise's contract seal from its seal list on the page, confirmed with the sign password. */
    @Test
    public void placeSealAndCommitWithSignPassword() throws Exception {
        WaitMeSignActivity screen = openContract("Employment contract", WaitMeSignActivity.class);
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        click(screen, R.id.iv_pick_sign_or_seal_wait_me_sign);
        pickContractSeal(screen);
        // Pager, then its first page, then that page's container. Two children means the page
        // image plus one placed seal.
        ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.wait_me_seal_yviewpager)).getChildAt(0)).getChildAt(0);
        assertEquals("the page image and the seal", 2, page.getChildCount());

        click(screen, R.id.tv_seal_commit_wait_me_sign);
        // auditingType 1: the sign password board, not face liveness
        for (int i = 0; i < 6; i++) tapText(popup(), "1");
        // The password check must be answered before doSealing is sent.
        awaitCall("api/usercenter/conPwdCheckout");
        awaitCall("api/certificate/doSealing");
        follow(SignSuccessActivity.class);
    }

    /**
     * For a person, the message about a contract waiting for my signature opens it (the stand-in names it a
     * personal one); my own signatures (searchEsealInfo) show in the inline list, one goes on the page, then submitted.
     */
    @Test
    public void messageOpensAPersonalContractSignedWithOwnSignature() throws Exception {
        // Set before logging in so the detail request made on opening gets this answer.
        SERVER.answer("api/certificate/getSealingDetail", "{\"id\": \"C0012\", \"contractName\": \"Personal loan note\", \"contractStatus\": 6,"
                + " \"sealingType\": 1, \"sealingBodyId\": \"10001\", \"signingOrder\": 1, \"contractType\": 1, \"contractFileName\": \"contract12.pdf\","
                + " \"contractFileUrl\": \"{server}static/contract.pdf\", \"contractTargetFileUrl\": \"{server}static/contract.pdf\"}");
        // Only GPS is enabled here. The camera grant made in openContract is not needed on this
        // path.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = logIn();
        click(main, R.id.main_tv_message);
        // Opened from the Messages tab, not from the contract list.
        tap(row(decor(main), "Contract waiting for your signature").findViewById(R.id.contract_msg_cl_item));
        WaitMeSignActivity screen = follow(WaitMeSignActivity.class);
        idle();
        assertEquals("Personal loan note", text(screen, R.id.tv_title));
        RecyclerView signatures = screen.findViewById(R.id.rv_seal_list_wait_me_sign);
        // The list fills only after searchEsealInfo is answered, hence the wait for two rows.
        awaitCall("api/certificate/searchEsealInfo");
        await("the signatures", () -> signatures.getAdapter().getItemCount() == 2);
        click(screen, R.id.iv_pick_sign_or_seal_wait_me_sign);
        // The picker icon is tapped first. Tapping a signature then places it on the page.
        tap(item(signatures, 0));
        ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.wait_me_seal_yviewpager)).getChildAt(0)).getChildAt(0);
        assertEquals("the page image and the signature", 2, page.getChildCount());

        click(screen, R.id.tv_seal_commit_wait_me_sign);
        for (int i = 0; i < 6; i++) tapText(popup(), "1");
        awaitCall("api/certificate/doSealing");
        follow(SignSuccessActivity.class);
    }

    /** More → 拒签 → the reason screen; the refusal is sent and the screen closes. */
    @Test
    public void refuseWithReason() throws Exception {
        WaitMeSignActivity screen = openContract("Employment contract", WaitMeSignActivity.class);
        click(screen, R.id.iv_more);
        tapText(popup(), screen.getString(R.string.reject_sign));
        InputCauseActivity cause = follow(InputCauseActivity.class);
        // The reason is typed before confirming, so the refusal is sent with it.
        type(cause, R.id.rejected_et, "The salary is wrong");
        click(cause, R.id.rejected_cause_btn_affirm);
        awaitCall("api/certificate/withRejectSealing");
        // The reason screen closes only after withRejectSealing is answered.
        await("the reason screen to close", cause::isFinishing);
    }
}
