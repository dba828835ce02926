package com.sellevo.signedblock.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.approval.ApprovalFilterActivity;
import com.sellevo.signedblock.activity.approval.ApprovalWebViewActivity;
import com.sellevo.signedblock.activity.approval.SelectApprovalTypeActivity;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListFragment;
import com.sellevo.signedblock.activity.approval.ApprovalProcessProgressActivity;
import com.sellevo.signedblock.activity.approval.ApprovalSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10, jobs A1-A6: administrative approvals. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest extends AreaTest {
    static final String APPROVALS = "api/certificate/approval/approvals";

    private static ApprovalMainListActivity approvalList() throws Exception {
        MainActivity main = logIn();
        tapRow(main.findViewById(R.id.recyclerView), 1);
        return follow(ApprovalMainListActivity.class);
    }

    private static Fragment shownPage(ApprovalMainListActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof ApprovalMainListFragment && f.isVisible() && f.getUserVisibleHint()) return f;
        throw new AssertionError("no page shown");
    }

    @Test
    public void approvalListFromHomeShowsItemsAndFiltersByType() throws Exception {
        ApprovalMainListActivity list = approvalList();
        awaitCall(APPROVALS);
        Fragment page = shownPage(list);
        RecyclerView rows = page.getView().findViewById(R.id.rv_take_contract_list);
        assertEquals("采购合同", row(rows, 0).get(0));
        assertEquals("用印权限申请", row(rows, 1).get(0));
        assertTrue(page.getView().findViewById(R.id.tv_filter_txt1).performClick());
        Intent asked = started(ApprovalFilterActivity.class);
        ApprovalFilterActivity filter = open(ApprovalFilterActivity.class, asked);
        awaitCall("api/certificate/approval/approvalTypeAll");
        RecyclerView types = filter.findViewById(R.id.recyclerview_approval_type);
        tapInRow(types, 1, R.id.item_check);
        click(filter, R.id.tv_sure);
        assertTrue(filter.isFinishing());
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals("T2", chosen.getStringExtra("approvalTypeId"));
        SERVER.reset();
        shadowOf(list).receiveResult(asked, shadowOf(filter).getResultCode(), chosen);
        awaitCall(APPROVALS);
        assertTrue(texts(page.getView()).contains("合同审批"));
    }

    @Test
    public void newApprovalFromTemplateOpensItsWebForm() throws Exception {
        click(approvalList(), R.id.base_tv_more);
        FileChannelActivity channel = follow(FileChannelActivity.class);
        click(channel, R.id.file_channel_approval_template);
        SelectApprovalTypeActivity types = follow(SelectApprovalTypeActivity.class);
        awaitCall("api/certificate/approval/approvalTypes");
        RecyclerView groups = types.findViewById(R.id.recylcerview);
        assertEquals("合同", row(groups, 1).get(0));
        RecyclerView contracts = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_select_approval_type);
        assertTrue(row(contracts, 1).contains("付款"));
        tapInRow(contracts, 1, R.id.rl_inward_item);
        Intent form = started(ApprovalWebViewActivity.class);
        assertEquals("付款", form.getStringExtra("title"));
        assertTrue(form.getStringExtra("url"), form.getStringExtra("url").startsWith(SERVER.url() + "#/created/form?id=T4&token="));
        ApprovalWebViewActivity web = open(ApprovalWebViewActivity.class, form);
        assertEquals("付款", text(web, R.id.base_tv_title));
    }

    /** The approval in row position of the list's page (waiting for me), opened as its PDF. */
    private static ApprovalSignActivity approvalPdf(int position) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ApprovalMainListActivity list = approvalList();
        awaitCall(APPROVALS);
        RecyclerView rows = shownPage(list).getView().findViewById(R.id.rv_take_contract_list);
        tapRow(rows, position);
        awaitCall("api/certificate/approval/checkSign");
        ApprovalSignActivity pdf = follow(ApprovalSignActivity.class);
        awaitCall("api/certificate/approval/approvalDetail");
        await("the approval's name", () -> "采购合同.pdf".equals(text(pdf, R.id.include_pdf_top_tv_name)));
        return pdf;
    }

    @Test
    public void approverRejectsWithReasonAndSeesProgressAndReport() throws Exception {
        ApprovalSignActivity pdf = approvalPdf(0);
        assertEquals("2", text(pdf, R.id.include_pdf_top_tv_total));
        assertEquals("用印审批", text(pdf, R.id.tv_title));
        click(pdf, R.id.iv_more);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, menu.getListView().getAdapter().getCount());
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ApprovalProcessProgressActivity progress = follow(ApprovalProcessProgressActivity.class);
        awaitCall("api/certificate/approval/getApprovalProcess");
        await("the approvers", () -> texts(progress).containsAll(java.util.Arrays.asList("Demo User", "Li Lei")));

        click(pdf, R.id.approval_ll_refuse);
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.et_input)).setText("金额有误");
        assertTrue(reject.findViewById(R.id.tv_confirm).performClick());
        awaitCall("api/certificate/approval/reject");
    }
}
