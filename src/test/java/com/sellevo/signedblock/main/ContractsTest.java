/*
 * Drives the contracts tab of MainActivity under Robolectric, starting each test from
 * MainScreens.logIn and checking both what is shown and which request paths SERVER recorded.
 * contracts, shownPage and party find the list and party page the user actually sees by walking
 * child fragment managers, since pagers keep neighbouring pages attached and visible. sortRow and
 * popup open and read the folder pop-up, which the folder test reopens before each step. The
 * assertions rely on the seeded list: row positions 0 to 9 each have a fixed status, name and
 * reader count.
 */
package com.sellevo.signedblock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.SearchContractActivity;
import com.sellevo.signedblock.activity.contract.AddFolderListActivity;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.contract.FinishedContractActivity;
import com.sellevo.signedblock.activity.contract.InSignActivity;
import com.sellevo.signedblock.activity.contract.WaitMeSignActivity;
import com.sellevo.signedblock.activity.sign.ApprovalActivity;
import com.sellevo.signedblock.activity.sign.WaitProcessActivity;
import com.sellevo.signedblock.sign.SignSettingActivity;
import com.sellevo.signedblock.activity.contract.UnviewedListActivity;
import com.sellevo.signedblock.activity.sign_contract.SelectContractSubjectActivity;
import com.sellevo.signedblock.fragment.ContractFragment;
import com.sellevo.signedblock.fragment.ContractTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The contracts tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h891dp")
public class ContractsTest extends MainScreens {
    /**
     * Counted rather than awaited, so the folder list reload after a delete can be told apart from
     * earlier loads.
     */
    private static final String FOLDERS = "api/certificate/listFolder";

    /** The contracts tab, on the enterprise's list of contracts to sign. */
    private RecyclerView contracts(MainActivity main) throws Exception {
        // The first wait, over the whole window, lets the pagers create their pages. The second
        // narrows the result to the list inside the page chosen by every pager, because a
        // neighbouring page can hold a list with the same row text.
        click(main, R.id.main_tv_contract);
        listWith(decor(main), "Lease agreement");
        return listWith(shownPage(main).getView(), "Lease agreement");
    }

    /** The page the user sees: the contract fragments chosen by each pager, down to the list. */
    private static Fragment shownPage(MainActivity main) {
        Fragment f = visible(main);
        // Descends one fragment level per pass and stops when no child qualifies. For example, tab
        // fragment, then party page, then list page takes three passes. getUserVisibleHint is what
        // separates the chosen page from attached neighbours that also report isVisible.
        for (boolean deeper = true; deeper; ) {
            deeper = false;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c.getUserVisibleHint() && c.isVisible() && c.getView() != null) {
                    f = c;
                    deeper = true;
                    break;
                }
            }
        }
        return f;
    }

    /** The party page shown (personal, enterprise or third party). */
    private static View party(MainActivity main) {
        // Looks only at direct children of the tab fragment. The returned view may be null if the
        // page's view has not been created.
        for (Fragment c : visible(main).getChildFragmentManager().getFragments()) {
            if (c instanceof ContractTypeFragment && c.getUserVisibleHint()) return c.getView();
        }
        throw new AssertionError("no party page shown");
    }

    @Test
    public void browseByPartyTabsAndPages() throws Exception {
        MainActivity main = logIn();
        RecyclerView list = contracts(main);
        assertTrue(texts(decor(main)).contains("Demo Enterprise Co., Ltd."));
        // Taking the row count before scrolling to the last row lets the wait see the paging
        // request that reaching the end sends. It also checks that the adapter has grown past 11
        // rows, so the appended page is really in the list.
        int pages = count(LIST);
        item(list, list.getAdapter().getItemCount() - 1);
        await("the next page", () -> count(LIST) > pages && list.getAdapter().getItemCount() > 11);
        tapText(decor(main), "个人合同");
        tapText(decor(main), "第三方授权");
        // Opening the third-party page fetches its authorised users before the page shows them.
        awaitCall("api/certificate/getAuthUserList");
        await("the third party", () -> texts(party(main)).contains("Third Party Co., Ltd."));
        // Back two pages and forth again: each page still shows its tabs and list.
        tapText(decor(main), "个人合同");
        assertTrue(texts(party(main)).contains("合同签署"));
        listWith(party(main), "Lease agreement");
        tapText(decor(main), "第三方授权");
        assertTrue(texts(party(main)).contains("文件审批"));
        listWith(party(main), "Lease agreement");
        tapText(decor(main), "企业合同");
        // The drafts tab has to send a fresh list request, so the wait compares against this
        // count.
        int before = count(LIST);
        tapText(party(main), "草稿箱");
        await("the drafts", () -> count(LIST) > before);
    }

    @Test
    public void foldersAreCreatedListedRenamedPickedAndDeleted() throws Exception {
        MainActivity main = logIn();
        contracts(main);
        // Folders belong to the signed contracts.
        tapText(party(main), "已签署文件");
        // The add-folder entry only appears on the signed-contracts page opened just above.
        tapText(party(main), main.getString(R.string.add_folder_name));
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.please_input_folder_name), ((EditText) input.findViewById(R.id.input_name_et)).getHint().toString());
        ((EditText) input.findViewById(R.id.input_name_et)).setText("Leases");
        tap(input.findViewById(R.id.input_name_tv_confirm));
        awaitCall("api/certificate/addFolder");
        // The new folder is checked through the pop-up, which lists folders by name.
        sortRow(main);
        View pop = popup("Leases");
        tap(row(pop, "Leases").findViewById(R.id.tv_click_to_edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.change_folder_name), ((TextView) rename.findViewById(R.id.input_name_tv_title)).getText().toString());
        ((EditText) rename.findViewById(R.id.input_name_et)).setText("Old leases");
        tap(rename.findViewById(R.id.input_name_tv_confirm));
        awaitCall("api/certificate/updateFolder");
        sortRow(main);
        // Picking a folder reloads the contract list, which is seen as one more LIST request.
        int lists = count(LIST);
        tap(row(popup("Old leases"), "Old leases").findViewById(R.id.item_edit_staff_cl_root));
        await("the folder's contracts", () -> count(LIST) > lists);
        sortRow(main);
        tap(row(popup("Old leases"), "Old leases").findViewById(R.id.img_arrow_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv_confirm));
        awaitCall("api/certificate/deleteFolder");
        // Counted after the delete call, so the wait below needs a folder fetch caused by the
        // reopening sortRow.
        int before = count(FOLDERS);
        sortRow(main);
        await("the folders again", () -> count(FOLDERS) > before
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Reads the pop-up again after the wait, because the latest pop-up window is the one
        // opened by that sortRow.
        assertTrue(!texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("Old leases"));
    }

    /** Taps the folder row a second after the last tap (quicker taps count as one). */
    private static void sortRow(MainActivity main) {
        // Advancing the paused main looper's clock by a second runs delayed tasks and puts the tap
        // outside the quick-tap window, without real sleeping.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(party(main).findViewById(R.id.cl_click_sort_view));
    }

    /** The folder pop-up shown last, once it lists this name. */
    private static View popup(String name) throws InterruptedException {
        // The latest pop-up can be an older one until the folder fetch finishes, so this polls
        // until a showing pop-up lists the name.
        await("the folders", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && texts(p.getContentView()).contains(name);
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void signedContractMovesIntoAFolder() throws Exception {
        MainActivity main = logIn();
        RecyclerView list = contracts(main);
        // A long press on a signed row opens the action dialog. Its add-to-folder entry leads to
        // AddFolderListActivity.
        assertTrue(item(list, 1).performLongClick());
        tapText(decor(ShadowDialog.getLatestDialog()), main.getString(R.string.add_my_folder));
        AddFolderListActivity folders = follow(AddFolderListActivity.class);
        click(folders, R.id.paper_file_btn_create_new_folder);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_name_et)).setText("Services");
        tap(input.findViewById(R.id.input_name_tv_confirm));
        awaitCall("api/certificate/addFolder");
        // The folder created on this screen must be selected in its row before confirming, which
        // sends moveFolder.
        tap(row(decor(folders), "Services").findViewById(R.id.img_file_select));
        click(folders, R.id.paper_file_btn_affirm);
        awaitCall("api/certificate/moveFolder");
    }

    @Test
    public void contractIsRenamedAndDraftDeleted() throws Exception {
        MainActivity main = logIn();
        RecyclerView list = contracts(main);
        assertTrue(item(list, 1).performLongClick());
        tapText(decor(ShadowDialog.getLatestDialog()), main.getString(R.string.rename));
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Clearing and then cancelling must leave the contract untouched. The second dialog below
        // still starts from the old name, and only one updateSealing request is counted.
        tap(cancelled.findViewById(R.id.input_name_iv_clear));
        assertEquals("", ((EditText) cancelled.findViewById(R.id.input_name_et)).getText().toString());
        tap(cancelled.findViewById(R.id.input_name_tv_cancel));
        assertTrue(!cancelled.isShowing());
        assertTrue(item(list, 1).performLongClick());
        tapText(decor(ShadowDialog.getLatestDialog()), main.getString(R.string.rename));
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("Service contract", ((EditText) input.findViewById(R.id.input_name_et)).getText().toString());
        ((EditText) input.findViewById(R.id.input_name_et)).setText("Services 2027");
        tap(input.findViewById(R.id.input_name_tv_confirm));
        await("the new name", () -> texts(list).contains("Services 2027"));
        // Only the confirmed rename was sent.
        assertEquals(1, count("api/certificate/updateSealing"));
        // Row 3 is the draft, the same row that opens without a blockchain check in the status
        // test. Its long press shows a pop-up window rather than a dialog, so the delete entry is
        // looked up in the latest pop-up window.
        assertTrue(item(list, 3).performLongClick());
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), main.getString(R.string.delete));
        awaitCall("api/certificate/delContract");
    }

    @Test
    public void searchListsWhatMatches() throws Exception {
        MainActivity main = logIn();
        contracts(main);
        tap(party(main).findViewById(R.id.contract_type_iv_search));
        SearchContractActivity search = follow(SearchContractActivity.class);
        EditText keyword = search.findViewById(R.id.search_contract_et);
        keyword.setText("agreement");
        // The keyword is submitted through the keyboard's search action, not a button, and that is
        // what sends the search query.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitCall("api/certificate/querySearchSealingList");
        listWith(decor(search), "Lease agreement");
    }

    @Test
    public void unviewedListShowsWhoHasNotReadAndMarksRead() throws Exception {
        MainActivity main = logIn();
        RecyclerView list = contracts(main);
        TextView readers = item(list, 7).findViewById(R.id.item_contract_tv_status);
        // The reader count is part of the status text of row 7, and tapping it opens the list of
        // those who have not read.
        assertEquals("2人已阅-点击查看", readers.getText().toString());
        tap(readers);
        UnviewedListActivity unviewed = follow(UnviewedListActivity.class);
        awaitCall("api/certificate/readList");
        listWith(decor(unviewed), "Li Lei");
        tap(row(decor(unviewed), "Li Lei").findViewById(R.id.tv_make_read));
        // Matched by suffix rather than by count's exact comparison, so any recorded path ending
        // in rushSealing passes.
        await("a mark-read call", () -> SERVER.calls().stream().anyMatch(c -> c.endsWith("rushSealing")));
    }

    @Test
    public void readCountsShowOnlyForSigningOrderThree() throws Exception {
        MainActivity main = logIn();
        RecyclerView list = contracts(main);
        // Row 7 has readers, but its signing order is 1.
        View row = item(list, 7);
        assertEquals(View.GONE, row.findViewById(R.id.item_contract_tv_read_count).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_contract_tv_not_read_count).getVisibility());
    }

    @Test
    public void entranceShortcutsOpenSigningApprovalsAndSearch() throws Exception {
        MainActivity main = logIn();
        // Waits for the home page to show the first enterprise, because the shortcut rows load
        // with it.
        await("the first enterprise", () -> "Demo Enterprise Co., Ltd.".equals(text(main, R.id.tv_company_name)));
        tap(row(decor(main), "电子合同"));
        ContractSignOrIssuingEntranceActivity entrance = follow(ContractSignOrIssuingEntranceActivity.class);
        click(entrance, R.id.item_send_contract_sign);
        started(SelectContractSubjectActivity.class);
        // The approval and search shortcuts do not open a screen of their own. They finish the
        // entrance and switch MainActivity to the contracts tab.
        click(entrance, R.id.item_contract_approval);
        assertTrue(entrance.isFinishing());
        assertTrue(visible(main) instanceof ContractFragment);
        listWith(decor(main), "Lease agreement");
        click(main, R.id.main_tv_home);
        tap(row(decor(main), "电子合同"));
        ContractSignOrIssuingEntranceActivity again = follow(ContractSignOrIssuingEntranceActivity.class);
        click(again, R.id.item_contract_search);
        assertTrue(again.isFinishing());
        assertTrue(visible(main) instanceof ContractFragment);
    }

    @Test
    public void contractOfEachStatusLandsOnItsScreen() throws Exception {
        // The GPS provider is enabled before login, so it already holds when the first contract
        // screen opens.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = logIn();
        RecyclerView list = contracts(main);
        // Indexed by row position, so screens[i] is the screen expected for row i of the seeded
        // list.
        Class<?>[] screens = {InSignActivity.class, CompletedContractActivity.class, FinishedContractActivity.class,
                SignSettingActivity.class, WaitMeSignActivity.class, ApprovalActivity.class, FinishedContractActivity.class,
                CompletedContractActivity.class, WaitProcessActivity.class, CompletedContractActivity.class};
        // The signed contract (row 6) is opened last: once read it leaves the list.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 7, 8, 9, 6}) {
            // Taken per row, so the assertion below checks that exactly one checkSign request was
            // added for this tap, or none for the draft at row 3.
            int checks = count("api/certificate/checkSign");
            tap(item(list, i));
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) screens[i];
            Intent landed = started(screen);
            // Drafts open without the blockchain check.
            assertEquals(i == 3 ? checks : checks + 1, count("api/certificate/checkSign"));
            if (i == 1) {
                // A completed contract's screen shows it from the downloaded PDF.
                assertTrue(texts(decor(open(CompletedContractActivity.class, landed))).contains("Service contract"));
            }
        }
        // Awaited after the loop, once the signed contract at row 6 has been opened.
        awaitCall("api/certificate/contractIsRead");
    }
}
