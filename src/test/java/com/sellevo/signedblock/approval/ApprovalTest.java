/*
 * Robolectric tests that walk the administrative approval screens against the server started by
 * the base class. They cover listing and filtering, starting an approval from a web template or
 * from an uploaded PDF by process or picked approvers, approving with a signature and password,
 * rejecting, setting the process of a seal-permission approval, and the applicant's report and
 * withdrawal. Each walk logs in, taps from the home grid and waits on the server paths it expects
 * with awaitCall. Every next screen is built from the intent the app started, through follow or
 * open, and sub-screen results are fed back by hand with receiveResult. Shared walks live in
 * approvalList, approvalPdf, pdfToSubmit and signAndApprove.
 */
package com.sellevo.signedblock.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.activity.approval.ApprovalApplyToApproverActivity;
import com.sellevo.signedblock.activity.approval.ApprovalFilterActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListFragment;
import com.sellevo.signedblock.activity.approval.ApprovalProcessProgressActivity;
import com.sellevo.signedblock.activity.approval.ApprovalSignActivity;
import com.sellevo.signedblock.activity.approval.ApprovalWebViewActivity;
import com.sellevo.signedblock.activity.approval.SelectApprovalTypeActivity;
import com.sellevo.signedblock.activity.approval.SelectFileApprovalProcessActivity;
import com.sellevo.signedblock.activity.approval.SetApprovalProcessActivity;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.fragment.SelectAllFileFragment;
import com.sellevo.signedblock.stub.StubServer;
import com.sellevo.signedblock.widget.PopEnterPassword;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Administrative approvals. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest extends AreaTest {
    /**
     * The list's request path is awaited whenever the list loads or reloads.
     */
    static final String APPROVALS = "api/certificate/approval/approvals";

    private static ApprovalMainListActivity approvalList() throws Exception {
        // The home grid acts on the stored certified status, so status 1 must be stored before row
        // 1 of the grid is tapped to reach the approval list.
        MainActivity main = logIn();
        awaitCertifiedStatus(main, 1);
        tapRow(main.findViewById(R.id.recyclerView), 1);
        return follow(ApprovalMainListActivity.class);
    }

    private static Fragment shownPage(ApprovalMainListActivity list) {
        // Several list pages can exist at once, and only the page being shown passes both checks.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof ApprovalMainListFragment && f.isVisible() && f.getUserVisibleHint()) return f;
        throw new AssertionError("no page shown");
    }

    @Test
    public void approvalListFromHomeShowsItemsAndFiltersByType() throws Exception {
        ApprovalMainListActivity list = approvalList();
        awaitCall(APPROVALS);
        Fragment page = shownPage(list);
        RecyclerView rows = page.getView().findViewById(R.id.rv_take_contract_list);
        // The first two rows are expected in the order the server answers them.
        assertEquals("采购合同", row(rows, 0).get(0));
        assertEquals("用印权限申请", row(rows, 1).get(0));
        assertTrue(page.getView().findViewById(R.id.tv_filter_txt1).performClick());
        // The started intent is kept because it is needed twice: once to build the filter screen
        // and once to deliver its result to the list.
        Intent asked = started(ApprovalFilterActivity.class);
        ApprovalFilterActivity filter = open(ApprovalFilterActivity.class, asked);
        awaitCall("api/certificate/approval/approvalTypeAll");
        RecyclerView types = filter.findViewById(R.id.recyclerview_approval_type);
        tapInRow(types, 1, R.id.item_check);
        click(filter, R.id.tv_sure);
        // Sure finishes the filter with a result; checking the second type row picks the id T2.
        assertTrue(filter.isFinishing());
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals("T2", chosen.getStringExtra("approvalTypeId"));
        // Resetting the server before the result is delivered lets the awaitCall below wait for
        // the list's new request rather than pass on the earlier one.
        SERVER.reset();
        // The filter was built on its own, so its result is handed to the list by hand.
        shadowOf(list).receiveResult(asked, shadowOf(filter).getResultCode(), chosen);
        awaitCall(APPROVALS);
        assertTrue(texts(page.getView()).contains("合同审批"));
    }

    /** A filter with no enterprise still shows an (empty) enterprise tag first; tapping it removes it. */
    @Test
    public void filterTagWithoutEnterpriseIsRemovedOnTap() throws Exception {
        ApprovalMainListActivity list = approvalList();
        awaitCall(APPROVALS);
        Fragment page = shownPage(list);
        assertTrue(page.getView().findViewById(R.id.tv_filter_txt1).performClick());
        Intent asked = started(ApprovalFilterActivity.class);
        // This result is built directly, without the filter screen, and carries no enterprise
        // extra.
        Intent chosen = new Intent().putExtra("approvalTypeId", "T2").putExtra("approvalTypeName", "合同审批");
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, chosen);
        ViewGroup tags = page.getView().findViewById(R.id.tagFlowLayout);
        // Two tags appear: the empty enterprise tag and the type tag. Tapping the first leaves
        // only the type tag.
        assertEquals(2, tags.getChildCount());
        assertTrue(tags.getChildAt(0).performClick());
        assertEquals(1, tags.getChildCount());
    }

    @Test
    public void newApprovalFromTemplateOpensItsWebForm() throws Exception {
        // The list's more button starts a new approval through the file channel.
        click(approvalList(), R.id.base_tv_more);
        FileChannelActivity channel = follow(FileChannelActivity.class);
        click(channel, R.id.file_channel_approval_template);
        SelectApprovalTypeActivity types = follow(SelectApprovalTypeActivity.class);
        awaitCall("api/certificate/approval/approvalTypes");
        RecyclerView groups = types.findViewById(R.id.recylcerview);
        assertEquals("合同", row(groups, 1).get(0));
        // Each group row holds its own list of types; group 1's nested list is searched for "付款".
        RecyclerView contracts = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_select_approval_type);
        assertTrue(row(contracts, 1).contains("付款"));
        tapInRow(contracts, 1, R.id.rl_inward_item);
        Intent form = started(ApprovalWebViewActivity.class);
        assertEquals("付款", form.getStringExtra("title"));
        // The form URL must start with the server's address plus the form path for type T4 and a
        // token. The URL itself is the failure message, so a mismatch shows what was built.
        assertTrue(form.getStringExtra("url"), form.getStringExtra("url").startsWith(SERVER.url() + "#/created/form?id=T4&token="));
        ApprovalWebViewActivity web = open(ApprovalWebViewActivity.class, form);
        assertEquals("付款", text(web, R.id.base_tv_title));
    }

    /** The approval in row position of the list's page (waiting for me), opened as its PDF. */
    private static ApprovalSignActivity approvalPdf(int position) throws Exception {
        return approvalPdf(null, position);
    }

    /** The approval in row position of the list's page, after tapping the tab so named (null: the page shown first). */
    private static ApprovalSignActivity approvalPdf(String tab, int position) throws Exception {
        // The PDF screen's presenter listens for location, so fine location is granted before the
        // walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ApprovalMainListActivity list = approvalList();
        awaitCall(APPROVALS);
        if (tab != null) {
            // Idling the main looper lets the tab switch and the page change settle before the
            // rows are read.
            assertTrue(tapText(list.findViewById(R.id.tablayout), tab));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        RecyclerView rows = shownPage(list).getView().findViewById(R.id.rv_take_contract_list);
        tapRow(rows, position);
        // checkSign is called before the PDF screen starts, and its result travels into that
        // screen as JSON.
        awaitCall("api/certificate/approval/checkSign");
        ApprovalSignActivity pdf = follow(ApprovalSignActivity.class);
        awaitCall("api/certificate/approval/approvalDetail");
        // Waiting for the file name ensures refreshAllView has run, so the screen's detail is
        // loaded and its menu is complete.
        await("the approval's name", () -> "采购合同.pdf".equals(text(pdf, R.id.include_pdf_top_tv_name)));
        return pdf;
    }

    @Test
    public void approverRejectsWithReasonAndSeesProgress() throws Exception {
        ApprovalSignActivity pdf = approvalPdf(0);
        // The PDF has 2 pages, and the title comes from the detail's approval type text.
        assertEquals("2", text(pdf, R.id.include_pdf_top_tv_total));
        assertEquals("用印审批", text(pdf, R.id.tv_title));
        click(pdf, R.id.iv_more);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the waiting-for-me mode the loaded detail adds report and email to the first two
        // items, giving 4; withdraw belongs to the applicant's list only.
        assertEquals(4, menu.getListView().getAdapter().getCount());
        // Index 1 is the approval status item, which opens the progress screen.
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ApprovalProcessProgressActivity progress = follow(ApprovalProcessProgressActivity.class);
        awaitCall("api/certificate/approval/getApprovalProcess");
        await("the approvers", () -> texts(progress).containsAll(java.util.Arrays.asList("Demo User", "Li Lei")));

        click(pdf, R.id.approval_ll_refuse);
        // The reason typed into the reject dialog is what the screen passes on to the reject call.
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.et_input)).setText("金额有误");
        assertTrue(reject.findViewById(R.id.tv_confirm).performClick());
        awaitCall("api/certificate/approval/reject");
    }

    /** The list's "发起审批", the file channel, a local PDF picked, uploaded and shown with its "下一步". */
    private static BrowsePdfActivity pdfToSubmit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The PDF is copied into Download so that the file picker finds exactly one file.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        try (InputStream in = StubServer.class.getResourceAsStream("static/contract.pdf")) {
            Files.write(new File(dir, "contract.pdf").toPath(), in.readAllBytes());
        }
        click(approvalList(), R.id.base_tv_more);
        FileChannelActivity channel = follow(FileChannelActivity.class);
        // The applying party must be loaded before the local-file channel is tapped.
        await("the applying party", () -> channel.getViewData().mSignMainBean != null);
        click(channel, R.id.file_channel_sc_file);
        SignSelectFileActivity picker = follow(SignSelectFileActivity.class);
        RecyclerView files = null;
        // The picker's file list lives inside its SelectAllFileFragment.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) if (f instanceof SelectAllFileFragment) files = f.getView().findViewById(R.id.select_file_rv);
        // A final copy, because the lambda below cannot capture the reassigned variable.
        RecyclerView rv = files;
        await("the files", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        tapRow(rv, 0);
        click(picker, R.id.select_file_tv_next);
        awaitCall("api/file/upload");
        BrowsePdfActivity pdf = follow(BrowsePdfActivity.class);
        assertEquals("2", text(pdf, R.id.include_pdf_top_tv_total));
        assertEquals("contract.pdf", text(pdf, R.id.include_pdf_top_tv_name));
        // The next-step bar is what leads on to submitting the file for approval.
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.cl_bottom_action_layout).getVisibility());
        return pdf;
    }

    @Test
    public void pdfIsSubmittedForApprovalThroughAProcess() throws Exception {
        BrowsePdfActivity pdf = pdfToSubmit();
        click(pdf, R.id.btn_next_step);
        // This dialog option takes the route through a predefined approval process.
        tapInDialog("选择审批流程");
        SelectFileApprovalProcessActivity process = follow(SelectFileApprovalProcessActivity.class);
        awaitCall("api/certificate/approval/approvalFlows");
        assertEquals("Demo Enterprise Co., Ltd.", text(process, R.id.tv_enterprise_name));
        RecyclerView flows = process.findViewById(R.id.recyclerview);
        assertTrue(row(flows, 1).contains("财务审批流程"));
        tapInRow(flows, 1, R.id.ll_layout);
        // Tapping row 1 must select flow F2.
        assertEquals("F2", process.getViewData().flowId);
        click(process, R.id.btn_apply_for);
        awaitCall("api/certificate/approval/initiateApproval");
        follow(ApplyForSuccessActivity.class);
        // After success the process screen finishes along with starting the success page.
        assertTrue(process.isFinishing());
    }

    /** A3, the other way: approvers picked from the enterprise's staff. */
    @Test
    public void pdfIsSubmittedForApprovalToPickedApprovers() throws Exception {
        click(pdfToSubmit(), R.id.btn_next_step);
        tapInDialog("选择审批人");
        ApprovalApplyToApproverActivity form = follow(ApprovalApplyToApproverActivity.class);
        // The last enterprise the list names is taken.
        await("the enterprise", () -> "Second Enterprise Co., Ltd.".equals(text(form, R.id.tv_enterprise_name)));
        assertEquals("contract.pdf", text(form, R.id.apply_approver_tv_file_name));
        RecyclerView approvers = form.findViewById(R.id.apply_approver_rv_approver);
        tapInRow(approvers, 0, R.id.img_add_buttton);
        // The approver picker is started for a result, whose intent is reused to build it and to
        // answer the form.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        SelectOrgAdminActivity picker = open(SelectOrgAdminActivity.class, asked.intent);
        awaitCall("api/compysys/groupDepartList");
        ListView tree = picker.findViewById(R.id.treeListView);
        await("the departments", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 2);
        // Tapping row 0 expands the department, so a person appears at row 1. That row's view is
        // built so the item click has a view to act on.
        tree.performItemClick(null, 0, 0);
        View person = tree.getAdapter().getView(1, null, tree);
        tree.performItemClick(person, 1, 1);
        click(picker, R.id.select_staff_btn_affirm);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked person shows in the first approver row.
        assertEquals("Li Lei", row(approvers, 0).get(0));
        click(form, R.id.btn_apply_for);
        awaitCall("api/certificate/approval/initiateApproval");
        follow(ApplyForSuccessActivity.class);
    }

    /** The user's own (type 1) entry listed last is not taken as the applying enterprise. */
    @Test
    public void personalEntryListedLastIsNotTakenAsTheEnterprise() throws Exception {
        // The enterprise is listed first and the user's own entry last; the form must skip the
        // type 1 entry.
        SERVER.answer("api/certificate/getSealingBody", "[{\"id\":\"20001\",\"name\":\"Demo Enterprise Co., Ltd.\",\"type\":2},"
                + "{\"id\":\"10001\",\"name\":\"Demo User\",\"type\":1}]");
        logIn();
        // The form is opened directly, carrying only a file name and id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalApplyToApproverActivity.class);
        intent.putExtra("fileName", "contract.pdf");
        intent.putExtra("fileId", "F1");
        ApprovalApplyToApproverActivity form = open(ApprovalApplyToApproverActivity.class, intent);
        await("the enterprise", () -> "Demo Enterprise Co., Ltd.".equals(text(form, R.id.tv_enterprise_name)));
    }

    /** Places the first signature on the shown page and approves with the sign password. */
    private static void signAndApprove(ApprovalSignActivity pdf) throws Exception {
        // The signature list is loaded through searchEsealInfo, so that call is awaited before
        // picking.
        awaitCall("api/certificate/searchEsealInfo");
        click(pdf, R.id.iv_pick_sign_or_seal);
        RecyclerView signatures = pdf.findViewById(R.id.rv_seal_list);
        // Two signatures are listed, and the first one is placed on the page.
        await("the signatures", () -> signatures.getAdapter().getItemCount() == 2);
        tapRow(signatures, 0);
        click(pdf, R.id.approval_ll_consent);
        PopupWindow[] pop = new PopupWindow[1];
        // The password pad is shown through a post on the pager, so it is awaited until it is
        // showing.
        await("the password pad", () -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) instanceof PopEnterPassword
                && pop[0].isShowing());
        // Each digit is tapped on the pad; after all six, the password check and then the approval
        // call are awaited.
        for (char c : "123456".toCharArray()) assertTrue(tapText(((PopEnterPassword) pop[0]).pwdView, String.valueOf(c)));
        awaitCall("api/usercenter/conPwdCheckout");
        awaitCall("api/certificate/approval/approval");
    }

    /** An approval is signed and approved: the success page. */
    @Test
    public void approverSignsAndApproves() throws Exception {
        ApprovalSignActivity pdf = approvalPdf(0);
        signAndApprove(pdf);
        // The success page is started with jumpPage 45, and the PDF screen closes.
        assertEquals(45, started(ApplyForSuccessActivity.class).getIntExtra("jumpPage", 0));
        assertTrue(pdf.isFinishing());
    }

    /** A seal-permission approval (sealApproval 1), once approved, has its process set. */
    @Test
    public void approvedSealPermissionHasItsProcessSet() throws Exception {
        // Row 1 is the seal-permission item. Approving it opens the process screen, which receives
        // the approval id and company.
        ApprovalSignActivity pdf = approvalPdf(1);
        signAndApprove(pdf);
        SetApprovalProcessActivity set = follow(SetApprovalProcessActivity.class);
        assertEquals("A102", set.getViewData().approvalId);
        assertEquals("20001", set.getViewData().companyId);
        awaitCall("api/certificate/approval/approvalFlows");
        RecyclerView flows = set.findViewById(R.id.recyclerview);
        assertTrue(row(flows, 0).contains("行政审批流程"));
        tapInRow(flows, 0, R.id.ll_layout);
        click(set, R.id.btn_sure);
        awaitCall("api/certificate/approval/handleApproval");
        follow(ApplyForSuccessActivity.class);
    }

    /** A5's other branch: the flow "-4" (自选审批人) asks for approvers first, then sends them. */
    @Test
    public void ownApproversAreChosenBeforeTheProcessIsSet() throws Exception {
        // The process screen is opened directly with a seal-permission approval's extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetApprovalProcessActivity.class);
        intent.putExtra("approvalId", "A102");
        intent.putExtra("companyId", "20001");
        intent.putExtra("sealApproval", 1);
        SetApprovalProcessActivity set = open(SetApprovalProcessActivity.class, intent);
        RecyclerView flows = set.findViewById(R.id.recyclerview);
        assertTrue(row(flows, 2).contains("自选审批人"));
        tapInRow(flows, 2, R.id.ll_layout);
        click(set, R.id.btn_sure);
        // Choosing the own-approvers flow sends nothing yet; the approvers are picked first.
        assertFalse(SERVER.calls().contains("api/certificate/approval/handleApproval"));
        ShadowActivity.IntentForResult asked = shadowOf(set).getNextStartedActivityForResult();
        // The picker is started with type 86 for this branch.
        assertEquals(86, asked.intent.getIntExtra("type", 0));
        SelectOrgAdminActivity picker = open(SelectOrgAdminActivity.class, asked.intent);
        ListView tree = picker.findViewById(R.id.treeListView);
        await("the departments", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 2);
        tree.performItemClick(null, 0, 0);
        tree.performItemClick(tree.getAdapter().getView(1, null, tree), 1, 1);
        click(picker, R.id.select_staff_btn_affirm);
        shadowOf(set).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        awaitCall("api/certificate/approval/handleApproval");
        // Once the picked approver is returned, the one chosen approver is sent with the process.
        assertEquals(1, set.getViewData().approvalUserVos.size());
        follow(ApplyForSuccessActivity.class);
    }

    /** In "我发起的" the applicant builds the proof report and withdraws a pending approval. */
    @Test
    public void applicantGetsTheReportAndWithdraws() throws Exception {
        // In the applicant's tab the mode is not 0, so the approve tools are hidden.
        ApprovalSignActivity pdf = approvalPdf("我发起的", 0);
        assertEquals(View.GONE, pdf.findViewById(R.id.approval_ll_consent).getVisibility());
        click(pdf, R.id.iv_more);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // A pending approval in the applicant's list adds withdraw to the four items, giving 5.
        assertEquals(5, menu.getListView().getAdapter().getCount());
        assertEquals("区块链存证报告", menu.getListView().getAdapter().getItem(2));
        // Index 2 requests the proof report and then opens its screen.
        menu.getListView().performItemClick(null, 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        awaitCall("api/certificate/approval/exReport");
        ProofReportActivity report = follow(ProofReportActivity.class);
        assertFalse(report.isFinishing());

        click(pdf, R.id.iv_more);
        menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Withdraw is always the last of the five items, at index 4.
        assertEquals("撤回", menu.getListView().getAdapter().getItem(4));
        menu.getListView().performItemClick(null, 4, 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Withdrawal happens only after the confirm button of the dialog is tapped.
        tapInDialog(pdf.getString(R.string.confirm));
        awaitCall("api/certificate/approval/withdrawApproval");
        // The screen closes after the withdraw answer, so its finishing is awaited.
        await("the screen closed", pdf::isFinishing);
    }
}
