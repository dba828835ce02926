package com.sellevo.signedblock.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.InChapterApplyFlowPathActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealApplyForListFragment;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealMainListActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.approval.AreaTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10, jobs P1-P3 and B1: seal-use applications, from the home grid to the smart seal. */
@RunWith(RobolectricTestRunner.class)
public class SealApplicationTest extends AreaTest {
    static final String DETAIL = "api/certificate/approval/sealApprovalDetail";

    /** The seal-use list, opened from the home grid's third entry, with its rows loaded. */
    static RecyclerView applications(PhysicalSealMainListActivity[] screen) throws Exception {
        MainActivity main = logIn();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        assertEquals("用印申请", row(grid, 2).get(0));
        tapRow(grid, 2);
        PhysicalSealMainListActivity list = follow(PhysicalSealMainListActivity.class);
        screen[0] = list;
        awaitCall("api/certificate/approval/sealApprovals");
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhysicalSealApplyForListFragment && f.getUserVisibleHint()) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no page shown");
    }

    static InChapterApplyFlowPathActivity openApplication(int position) throws Exception {
        tapInRow(applications(new PhysicalSealMainListActivity[1]), position, R.id.ll_parent_layout);
        InChapterApplyFlowPathActivity detail = follow(InChapterApplyFlowPathActivity.class);
        awaitCall(DETAIL);
        await("the detail", () -> "租赁协议.pdf".equals(text(detail, R.id.tv_file_name)));
        return detail;
    }

    /** Taps the row or button showing this text in the dialog shown last. */
    static void tapInDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        layOut(root);
        assertTrue(texts(root).toString(), tapText(root, label));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean tapText(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.performClick()) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (tapText(((android.view.ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    @Test
    public void sealUseListFromHomeShowsApplicationsInTheirStatuses() throws Exception {
        RecyclerView rows = applications(new PhysicalSealMainListActivity[1]);
        assertTrue(row(rows, 0).containsAll(java.util.Arrays.asList("采购合同.pdf", "合同专用章", "已完成")));
        assertTrue(row(rows, 1).contains("待用印"));
        assertTrue(row(rows, 2).contains("待归档"));
    }

    @Test
    public void archivingStampedFileShowsItInTheDetail() throws Exception {
        InChapterApplyFlowPathActivity detail = openApplication(2);
        assertEquals("Demo User,Li Lei", text(detail, R.id.tv_approval_user));
        assertEquals("实物用章(共2次实物用章)", text(detail, R.id.tv_entity_use_seal));
        RecyclerView files = detail.findViewById(R.id.mRecyclerViewFile);
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals("点击上传", text(detail, R.id.btn_next_step));
        click(detail, R.id.btn_next_step);
        tapInDialog("本地文件");
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File stamped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stamped.pdf");
        Files.write(stamped.toPath(), "%PDF-1.4 stamped".getBytes());
        shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("filePath", stamped.getPath()));
        tapInDialog(detail.getString(R.string.sure));
        awaitCall("zuul/api/certificate/approval/addSealFileArchive");
        await("the archived file", () -> files.getAdapter().getItemCount() == 3);
        assertTrue(row(files, 2).toString(), row(files, 2).contains("stamped.pdf"));
    }

    @Test
    public void approvedApplicationGoesToTheSmartSeal() throws Exception {
        InChapterApplyFlowPathActivity detail = openApplication(1);
        assertEquals("点击用章", text(detail, R.id.btn_next_step));
        click(detail, R.id.btn_next_step);
        Intent seal = started(SmartSealsActivity.class);
        assertEquals("AA:BB:CC:DD:EE:01", seal.getStringExtra("mac"));
        assertEquals("LIC-0201", seal.getStringExtra("inKindLisense"));
    }
}
