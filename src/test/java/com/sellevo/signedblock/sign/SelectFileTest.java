/*
 * Covers the file channel and the local file picker: which rows are listed, where a PDF or a Word
 * file leads, and how preview and next behave. Files are written to Download before the channel is
 * reached. The files helper then waits until the all-files list holds exactly the expected number
 * of rows. A PDF goes straight to the settings, with its path and name as extras. A Word file is
 * uploaded, the converted PDF is downloaded, and the settings open from that. The order-4 test
 * starts the picker directly, to check the isShowBottomLayout flag given to the PDF viewer.
 */
package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.fragment.SelectAllFileFragment;
import com.sellevo.signedblock.sign.SignSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The file channel and the local file picker (PDF, and Word converted by upload). */
@RunWith(RobolectricTestRunner.class)
public class SelectFileTest extends SignTestBase {

    /** The picker's "all files" tab, listing the download folder. */
    private static RecyclerView files(SignSelectFileActivity picker) throws Exception {
        // Two rows, because the tests that call this write both terms.docx and contract.pdf first.
        return files(picker, 2);
    }

    /**
     * Waits for an exact count rather than at least one, so a list that is still filling is not
     * read half done; an extra file in Download would make the wait time out.
     */
    private static RecyclerView files(SignSelectFileActivity picker, int count) throws Exception {
        SelectAllFileFragment all = fragment(picker, SelectAllFileFragment.class);
        RecyclerView rv = all.getView().findViewById(R.id.select_file_rv);
        await("the files", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    @Test
    public void fileChannelOpensThePickerWhichTakesAPdfToTheSettings() throws Exception {
        download("terms.docx", "Word".getBytes());
        File pdf = download("contract.pdf", contractPdf());
        FileChannelActivity channel = fileChannel();
        assertEquals("Demo User", text(channel, R.id.file_channel_tv_part_name));
        assertEquals(View.GONE, channel.findViewById(R.id.file_channel_approval_template).getVisibility());
        click(channel, R.id.file_channel_sc_file);
        SignSelectFileActivity picker = follow(SignSelectFileActivity.class);
        RecyclerView rv = files(picker);
        // Only checks that the Word file is listed; rowWith fails if no row shows it.
        rowWith(rv, "terms.docx");
        tapRow(rv, rowWith(rv, "contract.pdf"));
        click(picker, R.id.select_file_tv_next);
        Intent setting = started(SignSettingActivity.class);
        assertEquals(pdf.getAbsolutePath(), setting.getStringExtra("contractPath"));
        // The name extra drops ".pdf", while the path extra is the file's full absolute path.
        assertEquals("contract", setting.getStringExtra("contractName"));
    }

    @Test
    public void wordFileIsConvertedByUploadAndOpensTheSettings() throws Exception {
        download("contract.pdf", contractPdf());
        download("terms.docx", "Word".getBytes());
        FileChannelActivity channel = fileChannel();
        click(channel, R.id.file_channel_sc_file);
        SignSelectFileActivity picker = follow(SignSelectFileActivity.class);
        RecyclerView rv = files(picker);
        tapRow(rv, rowWith(rv, "terms.docx"));
        click(picker, R.id.select_file_tv_next);
        awaitCall("api/file/upload");
        // The converted PDF is downloaded, then the contract is set up from it.
        SignSettingActivity setting = follow(SignSettingActivity.class);
        // The converted PDF is fetched from a files/ path ending in the Word file's base name with
        // a .pdf extension.
        assertTrue(SERVER.calls().stream().anyMatch(c -> c.startsWith("files/") && c.endsWith("/terms.pdf")));
        assertEquals("terms.pdf", text(setting, R.id.tv_sign_setting_contract_name));
        assertEquals("terms", text(setting, R.id.tv_sign_setting_edit_contract));
        byte[] pdf = java.nio.file.Files.readAllBytes(new File(setting.getIntent().getStringExtra("contractPath")).toPath());
        // The first four bytes must be the PDF header, which shows the local contract is the
        // downloaded conversion and not the Word bytes.
        assertEquals("%PDF", new String(pdf, 0, 4));
    }

    /** The picker's preview of a PDF shows its pages. */
    @Test
    public void pdfPreviewShowsItsPages() throws Exception {
        download("contract.pdf", contractPdf());
        FileChannelActivity channel = fileChannel();
        click(channel, R.id.file_channel_sc_file);
        SignSelectFileActivity picker = follow(SignSelectFileActivity.class);
        // Only contract.pdf is written in this test, so one row is expected.
        RecyclerView rv = files(picker, 1);
        tapRow(rv, rowWith(rv, "contract.pdf"));
        click(picker, R.id.select_file_tv_preview);
        BrowsePdfActivity pdf = follow(BrowsePdfActivity.class);
        assertFalse(pdf.isFinishing());
        // The bundled contract has two pages, and the viewer opens on page 1.
        assertEquals("2", text(pdf, R.id.include_pdf_top_tv_total));
        assertEquals("1", text(pdf, R.id.include_pdf_top_tv_current));
    }

    /** Order 4: after a Word file's preview, a PDF taken on with "下一步" opens for the approval, not as a preview. */
    @Test
    public void pdfAfterAPreviewGoesOnInOrder4() throws Exception {
        download("terms.docx", "Word".getBytes());
        download("contract.pdf", contractPdf());
        // Logs in for the session only; the picker is opened directly with signingOrder 4 rather
        // than through the channel.
        logIn();
        SignSelectFileActivity picker = open(SignSelectFileActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignSelectFileActivity.class).putExtra("signingOrder", 4));
        RecyclerView rv = files(picker);
        tapRow(rv, rowWith(rv, "terms.docx"));
        click(picker, R.id.select_file_tv_preview);
        // Previewing the Word file still opens the PDF viewer, but with isShowBottomLayout false
        // or absent.
        assertFalse(started(BrowsePdfActivity.class).getBooleanExtra("isShowBottomLayout", false));
        tapRow(rv, rowWith(rv, "contract.pdf"));
        click(picker, R.id.select_file_tv_next);
        // Taking the PDF on with next opens the same viewer with the flag set to true.
        assertTrue(started(BrowsePdfActivity.class).getBooleanExtra("isShowBottomLayout", false));
    }

    /** Orders 0 and 3 bring their party and load no list: the party row switches nothing. */
    @Test
    public void partyOfAContractCannotBeSwitched() throws Exception {
        FileChannelActivity channel = fileChannel();
        // performClick returns false when no click listener is set, so neither party view may have
        // one, and the main-party list stays hidden.
        assertFalse(channel.findViewById(R.id.file_channel_cl_part).performClick());
        assertFalse(channel.findViewById(R.id.file_channel_tv_part_name).performClick());
        assertEquals(View.GONE, channel.findViewById(R.id.file_channel_cl_mainpart_list).getVisibility());
    }
}
