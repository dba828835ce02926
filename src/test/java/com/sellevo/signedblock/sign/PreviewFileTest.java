/*
 * Follows a seal-use application from the home grid to its detail screen and archives a Word file
 * picked from the Download folder. It then taps the archived file and checks what the preview
 * screen hands to the system. That is a chooser wrapping an ACTION_VIEW intent with the Word MIME
 * type and a content URI whose bytes match the file. Each server call is awaited before the next
 * step, so every screen acts on loaded data. The @Before step empties FileProvider's cached roots
 * by reflection.
 */
package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.PreviewFileActivity;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.InChapterApplyFlowPathActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealApplyForListFragment;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealMainListActivity;
import com.sellevo.signedblock.approval.AreaTest;
import com.sellevo.signedblock.fragment.SelectAllFileFragment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Word file archived to a seal-use application is downloaded and handed to a viewer app. */
@RunWith(RobolectricTestRunner.class)
public class PreviewFileTest extends SignTestBase {

    /** FileProvider keeps the roots of the first test's Application in a static; each test has new directories. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // sCache is a private static field of androidx FileProvider. Clearing it makes the next
        // URI lookup build its roots from this test's Application, not from the directories of an
        // earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Finds the showing dialog that holds the label and fails if AreaTest.tapText returns false
     * for it. It then idles so the tap's effects run.
     */
    private static void tapInDialog(String label) throws InterruptedException {
        Dialog d = dialogShowing(label);
        assertTrue(label, AreaTest.tapText(d.getWindow().getDecorView(), label));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void wordFileOfAnApplicationOpensInAViewerApp() throws Exception {
        download("terms.docx", "Word".getBytes());
        MainActivity main = logIn();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        tapRow(grid, rowWith(grid, "用印申请"));
        PhysicalSealMainListActivity list = follow(PhysicalSealMainListActivity.class);
        awaitCall("api/certificate/approval/sealApprovals");
        // The list screen holds several fragments of this type, and only the one with the
        // user-visible hint set is the tab on screen. If none has it set, applications stays null
        // and the row lookup below fails.
        RecyclerView applications = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhysicalSealApplyForListFragment && f.getUserVisibleHint()) applications = f.getView().findViewById(R.id.recyclerView);
        }
        // Opens the application whose row shows 待归档, through the row's parent layout, which
        // carries the click listener.
        assertTrue(row(applications, rowWith(applications, "待归档")).findViewById(R.id.ll_parent_layout).performClick());
        InChapterApplyFlowPathActivity detail = follow(InChapterApplyFlowPathActivity.class);
        awaitCall("api/certificate/approval/sealApprovalDetail");
        // The detail call alone does not mean the screen is filled in; the wait ends only once the
        // button's label has been set.
        await("the detail", () -> "点击上传".equals(text(detail, R.id.btn_next_step)));

        // The application's stamped documents: a Word file is archived from the phone, then opened.
        click(detail, R.id.btn_next_step);
        tapInDialog("本地文件");
        // forResult opens the picker the detail asked for, chooses terms.docx, taps next, and
        // hands the picker's result back to the detail.
        forResult(detail, SignSelectFileActivity.class, picker -> {
            RecyclerView rv = fragment(picker, SelectAllFileFragment.class).getView().findViewById(R.id.select_file_rv);
            tapRow(rv, rowWith(rv, "terms.docx"));
            click(picker, R.id.select_file_tv_next);
        });
        tapInDialog(detail.getString(R.string.sure));
        // This path begins with zuul/, unlike the other calls, and awaitCall needs it exactly as
        // written.
        awaitCall("zuul/api/certificate/approval/addSealFileArchive");
        RecyclerView files = detail.findViewById(R.id.mRecyclerViewFile);
        tapRow(files, rowWith(files, "terms.docx"));
        PreviewFileActivity preview = follow(PreviewFileActivity.class);
        assertEquals("文件预览", text(preview, R.id.base_tv_title));
        // The preview screen is expected to start the chooser and then finish, so waiting for it
        // to finish ensures the start has already been recorded.
        await("the viewer chooser", () -> preview.isFinishing());
        // The application's shadow records the start, which is read here as the next started
        // activity.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        // The content URI must resolve through the resolver to a file holding the same four bytes
        // written at the start.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
            assertEquals("Word", new String(in.readAllBytes()));
        }
    }
}
