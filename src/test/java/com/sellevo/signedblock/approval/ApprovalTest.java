package com.sellevo.signedblock.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.approval.ApprovalFilterActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
