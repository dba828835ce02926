/*
 * Checks the gate between choosing a subject and the file channel. While the server reports no
 * balance, next on the enterprise subject calls isBalance and shows a confirm dialog. That
 * dialog's button opens the package purchase with type 1 and the enterprise's company id. Once the
 * server is set to paid, the same tap starts the file channel with the chosen subject as a
 * parcelable and signingOrder 0.
 */
package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.activity.sign_contract.SelectContractSubjectActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.mine.my_package.BuyPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The subject, the file channel, configuring the contract and its signatories. */
@RunWith(RobolectricTestRunner.class)
public class SendContractTest extends SignTestBase {

    @Test
    public void subjectAsksToBuyAPackageUntilPaidThenOpensTheFileChannel() throws Exception {
        SelectContractSubjectActivity subject = subjectScreen();
        RecyclerView list = subject.findViewById(R.id.recyclerView);
        tapRow(list, rowWith(list, "Demo Enterprise Co., Ltd."));
        click(subject, R.id.btn_next);
        // The dialog is looked for only after the balance call has been made.
        awaitCall(BALANCE);
        Dialog buy = dialogWith(R.id.dialog_confirm_tv_confirm);
        assertEquals(subject.getString(R.string.immediately_buy), text(buy, R.id.dialog_confirm_tv_confirm));
        tap(buy, R.id.dialog_confirm_tv_confirm);
        Intent buyFor = started(BuyPackageActivity.class);
        assertEquals(1, buyFor.getIntExtra("type", -1));
        assertEquals("20001", buyFor.getStringExtra("companyId"));

        // Changes only the server's answer; the subject chosen before stays selected, so next
        // alone is tapped again.
        SERVER.setPaid(true);
        click(subject, R.id.btn_next);
        Intent channel = started(FileChannelActivity.class);
        SignMainBean chosen = channel.getParcelableExtra("signMainBean");
        assertEquals("Demo Enterprise Co., Ltd.", chosen.getName());
        assertEquals(0, channel.getIntExtra("signingOrder", -1));
    }
}
