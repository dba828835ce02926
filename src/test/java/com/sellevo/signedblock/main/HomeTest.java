/*
 * Robolectric tests of the home tab on a fixed 411x891dp screen. Each test logs in, polls until
 * server-fed values appear, then clicks views and checks the started intents, stored preference
 * values or the visible fragment. The tests cover picking an enterprise and carrying it into the
 * contracts tab, the counters and their links, the grid entries, and the authentication prompt
 * after a refused audit.
 */
package com.sellevo.signedblock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.fragment.ContractFragment;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.utils.UserSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h891dp")
public class HomeTest extends MainScreens {

    /**
     * Picking a second enterprise must change the shown name and the stored id, and must still
     * hold after passing through the contract entrance into the contracts tab.
     */
    @Test
    public void switchEnterpriseOffersTheEnterprisesAndShowsThePicked() throws Exception {
        MainActivity main = logIn();
        // The name view is filled from a server reply, so the test polls until the first
        // enterprise shows before clicking it.
        await("the first enterprise", () -> "Demo Enterprise Co., Ltd.".equals(text(main, R.id.tv_company_name)));
        click(main, R.id.tv_company_name);
        // The picker is the latest dialog Robolectric recorded after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(decor(dialog)).contains("Demo Enterprise Co., Ltd."));
        // The person is no enterprise to switch to.
        assertTrue(!texts(decor(dialog)).contains("Demo User"));
        tap(row(decor(dialog), "Second Enterprise Co., Ltd."));
        assertEquals("Second Enterprise Co., Ltd.", text(main, R.id.tv_company_name));
        // Picking also stores the enterprise's id under home_communicate_company_id; 20002 is the
        // id the server gives the second enterprise.
        assertEquals("20002", SPUtils.getInstance().getString("home_communicate_company_id"));
        // The contract entrance carries the picked enterprise on to the contracts tab.
        tap(row(decor(main), "电子合同"));
        // The approval item of the entrance screen lands back on MainActivity with
        // ContractFragment visible, and its list loads later, hence the await below.
        click(follow(ContractSignOrIssuingEntranceActivity.class), R.id.item_contract_approval);
        assertTrue(visible(main) instanceof ContractFragment);
        await("the picked enterprise's contracts", () -> texts(visible(main).getView()).contains("Second Enterprise Co., Ltd."));
    }

    @Test
    public void countersShowAndCompletedLandsOnTheUsersEnterprise() throws Exception {
        MainActivity main = logIn();
        // Only the finished count is awaited; the next two counters are asserted directly, so they
        // must already be set by the time it shows 5.
        await("the counters", () -> "5".equals(text(main, R.id.tv_home_finished)));
        assertEquals("3", text(main, R.id.tv_wait_self_sign));
        assertEquals("2", text(main, R.id.tv_wait_self_approval));
        click(main, R.id.home_fg_ll_completed);
        assertTrue(visible(main) instanceof ContractFragment);
        // The target of 已完成 names the seeded enterprise, not a fixed one.
        assertEquals("20001", UserSPUtils.getInstance().getContractEnterprisePartId());
        listWith(decor(main), "Lease agreement");
        // The completed tap switched MainActivity to the contracts fragment, so the test returns
        // to the home tab before tapping the approval counter.
        click(main, R.id.main_tv_home);
        click(main, R.id.home_fg_ll_wait_me_approve);
        // A missing tab extra would read as the default 0 and fail the check against 1.
        assertEquals(1, started(ApprovalMainListActivity.class).getIntExtra("tab", 0));
    }

    @Test
    public void gridOpensTheContractEntranceAndApprovals() throws Exception {
        MainActivity main = logIn();
        await("the first enterprise", () -> "Demo Enterprise Co., Ltd.".equals(text(main, R.id.tv_company_name)));
        // Waits for certified status 1 so the grid taps run as a certified user.
        awaitCertifiedStatus(main, 1);
        tap(row(decor(main), "电子合同"));
        // The default -1 tells a missing signingOrder apart from the expected 0.
        assertEquals(0, started(ContractSignOrIssuingEntranceActivity.class).getIntExtra("signingOrder", -1));
        tap(row(decor(main), "行政审批"));
        Intent approvals = started(ApprovalMainListActivity.class);
        // The approval list gets the current enterprise's id, 20001, as a string extra.
        assertEquals("20001", approvals.getStringExtra("companyId"));
    }

    @Test
    public void unauthenticatedUserIsAskedToAuthAndSentToTheRefusedAudit() throws Exception {
        // The refused audit record (status 2 with a cause) is answered before logging in, because
        // home reads it as it opens.
        SERVER.answer("api/certificate/auRecord", "{\"audit_status\": 2, \"cause\": \"The ID photo is not clear\"}");
        MainActivity main = logIn();
        // Entering home after a refused audit shows the refusal once.
        assertEquals("The ID photo is not clear", started(ManualCheckStatusActivity.class).getStringExtra("refuse_reason"));
        awaitCall("api/usercenter/conPwdSelect");
        // Awaiting conPwdSelect first lets the login flow finish before the stored auth status is
        // set to 0, so the grid tap sees an unauthenticated user.
        UserSPUtils.getInstance().setAuthStatus(0);
        tap(row(decor(main), "行政审批"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.warm_prompt), ((android.widget.TextView) dialog.findViewById(R.id.dialog_confirm_tv_title)).getText().toString());
        // Confirming the prompt leads to the refused-audit screen again, with the same reason.
        assertTrue(dialog.findViewById(R.id.dialog_confirm_tv_confirm).performClick());
        assertEquals("The ID photo is not clear", started(ManualCheckStatusActivity.class).getStringExtra("refuse_reason"));
    }
}
