/*
 * Drives the contract settings screen through its dialogs and pop-ups, and checks that each choice
 * reaches the screen's view data or its labels. The main test picks a signing order, an expiry
 * date and a newly created folder. It then leaves through the back arrow and confirms the draft
 * dialog, which should save the draft on the server and start the home screen. The English test
 * only checks that the folder list's creation row opens the name dialog.
 */
package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.sign.SignSettingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Configuring the contract (order, dates, folder, draft). */
@RunWith(RobolectricTestRunner.class)
public class ContractSettingTest extends SignTestBase {

    /**
     * Counts the server's calls before the tap, so the wait accepts only a listFolder call made
     * after it; a listFolder call from an earlier opening would otherwise end the wait at once.
     */
    private static PopupWindow folderList(SignSettingActivity setting) throws InterruptedException {
        int before = SERVER.calls().size();
        // Without this gap, the second opening in orderDatesNewFolderAndDraft would fall within
        // the first tap's window and be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 500 ms count as one
        click(setting, R.id.sign_setting_cl_all_folder);
        await("the folders", () -> SERVER.calls().subList(before, SERVER.calls().size()).contains("api/certificate/listFolder"));
        PopupWindow[] pop = new PopupWindow[1];
        // The one-slot array lets the lambda keep the window it found. The null check comes before
        // isShowing because no pop-up may exist yet when the wait starts.
        await("the folder list", () -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && pop[0].isShowing());
        return pop[0];
    }

    @Test
    public void orderDatesNewFolderAndDraft() throws Exception {
        SignSettingActivity setting = settingScreen();
        assertEquals("contract.pdf", text(setting, R.id.tv_sign_setting_contract_name));

        click(setting, R.id.sign_setting_tv_order);
        Dialog order = dialogWith(R.id.dialog_sign_order_tv_confirm);
        // Tapping the order row and then confirming should leave order set to 1 in the view data.
        tap(order, R.id.dialog_sign_order_rl_order);
        tap(order, R.id.dialog_sign_order_tv_confirm);
        assertEquals(1, setting.getViewData().order);

        click(setting, R.id.sign_setting_cl_expiration_date);
        DatePickerDialog stop = showing(DatePickerDialog.class);
        // DatePickerDialog months start at zero, so 0 is January and the date is 31 January 2030;
        // only the year is asserted.
        stop.updateDate(2030, 0, 31);
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener's update of the label run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(setting, R.id.tv_sign_setting_date), text(setting, R.id.tv_sign_setting_date).contains("2030"));

        PopupWindow folders = folderList(setting);
        RecyclerView rv = folders.getContentView().findViewById(R.id.recyclerView);
        tapRow(rv, rowWith(rv, "新建文件夹"));
        Dialog name = dialogWith(R.id.input_name_et);
        ((EditText) name.findViewById(R.id.input_name_et)).setText("Leases");
        tap(name, R.id.input_name_tv_confirm);
        // The pop-up is opened again after addFolder so the list is fetched afresh; folderList's
        // call count makes it wait for a new listFolder call that includes Leases.
        awaitCall("api/certificate/addFolder");
        folders = folderList(setting);
        RecyclerView again = folders.getContentView().findViewById(R.id.recyclerView);
        tapRow(again, rowWith(again, "Leases"));
        assertEquals("Leases", text(setting, R.id.sign_setting_tv_all_folder));

        // performClick returns true only if a click listener ran, so this also checks that the
        // back arrow is wired.
        assertTrue(setting.findViewById(R.id.toolbar).findViewById(R.id.iv_back).performClick());
        Dialog draft = dialogWith(R.id.dialog_confirm_tv_confirm);
        tap(draft, R.id.dialog_confirm_tv_confirm);
        awaitCall("api/certificate/saveDraft");
        started(MainActivity.class);
    }

    /** In English the folder list's last row reads "New folder", and it still asks for the new folder's name. */
    @Test
    @Config(qualifiers = "en")
    public void newFolderRowInEnglish() throws Exception {
        SignSettingActivity setting = settingScreen();
        PopupWindow folders = folderList(setting);
        RecyclerView rv = folders.getContentView().findViewById(R.id.recyclerView);
        tapRow(rv, rowWith(rv, "New folder"));
        dialogWith(R.id.input_name_et);
    }
}
