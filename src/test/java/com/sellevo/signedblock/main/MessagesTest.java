/*
 * Exercises the messages tab: marking contract messages read, deleting one, marking all read,
 * clearing all, and opening each kind of message. Every action is expected to add one setMessage
 * request, so the counts 1 to 4 are awaited in order. page finds the shown child fragment of a
 * given kind under the tab, and rowNow lets row be called inside a wait condition. The second test
 * checks where contract, system and invitation messages lead when tapped.
 */
package com.sellevo.signedblock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.fragment.ContractMessageFragment;
import com.sellevo.signedblock.fragment.SystemMessageFragment;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The messages tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h891dp")
public class MessagesTest extends MainScreens {
    private static final String SET = "api/certificate/setMessage";

    /** The shown message page of this kind. */
    private static View page(MainActivity main, Class<? extends Fragment> kind) throws InterruptedException {
        View[] found = new View[1];
        await("the " + kind.getSimpleName(), () -> {
            // Scans every child, so if several shown fragments match, the last one wins.
            for (Fragment f : visible(main).getChildFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null && f.getView().isShown()) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Turns row's checked InterruptedException into an AssertionError so it can be called from a
     * lambda.
     */
    private static View rowNow(View root, String text) {
        try {
            return row(root, text);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void messagesAreMarkedReadDeletedAndCleared() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.main_tv_message);
        View contracts = page(main, ContractMessageFragment.class);
        View unread = row(contracts, "Contract waiting for your signature");
        tap(unread.findViewById(R.id.item_msg_btn_flag_readed));
        await("marked read", () -> count(SET) == 1);
        // The row is found again on each poll, because the list can rebind after the request and
        // leave the earlier view stale.
        await("the read mark", () -> !rowNow(contracts, "Contract waiting for your signature")
                .findViewById(R.id.item_msg_btn_flag_readed).isShown());
        tap(row(contracts, "Contract signed").findViewById(R.id.item_msg_btn_delete));
        await("deleted", () -> count(SET) == 2 && !texts(contracts).contains("Contract signed"));
        click(main, R.id.message_ll_all_readed);
        await("all marked read", () -> count(SET) == 3);
        click(main, R.id.message_ll_clear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.warm_prompt), ((TextView) confirm.findViewById(R.id.dialog_confirm_tv_title)).getText().toString());
        tap(confirm.findViewById(R.id.dialog_confirm_tv_confirm));
        await("all cleared", () -> count(SET) == 4);
        // The system tab is selected by the second title in message_tab, the same array the tab
        // strip shows.
        tapText(main.findViewById(R.id.stl_message), main.getResources().getStringArray(R.array.message_tab)[1]);
        row(page(main, SystemMessageFragment.class), "System notice");
    }

    @Test
    public void messageOpensWhatItPointsTo() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.main_tv_message);
        View contracts = page(main, ContractMessageFragment.class);
        // A contract message fetches the contract detail, then opens CompletedContractActivity,
        // with a blockchain check on the way.
        tap(row(contracts, "Contract waiting for your signature").findViewById(R.id.contract_msg_cl_item));
        awaitCall("api/certificate/getSealingDetail");
        started(CompletedContractActivity.class);
        assertTrue(count("api/certificate/checkSign") > 0);
        tap(row(contracts, "System notice").findViewById(R.id.contract_msg_cl_item));
        assertEquals("System notice", ((com.sellevo.signedblock.bean.common.MessageBean) started(MsgDetailActivity.class)
                .getParcelableExtra("MessageBean")).title);
        // All three kinds sit on the contract messages page, and each kind opens a different
        // screen.
        tap(row(contracts, "Enterprise invitation").findViewById(R.id.contract_msg_cl_item));
        started(EnterpriseListActivity.class);
    }
}
