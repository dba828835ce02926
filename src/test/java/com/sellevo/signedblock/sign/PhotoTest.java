/*
 * Walks from picking album photos to the contract settings. Two PNG pages are written to the
 * Pictures folder and handed back to the file channel as the album's result. They are then shown
 * in the edit grid, previewed full size, dragged into a new order and uploaded. The test expects a
 * settings screen whose contract is a two-page PDF with a date-time name. picture supplies the
 * files and drag simulates the finger. Both rely on idling the main looper so that posted work
 * runs before anything is checked.
 */
package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.activity.sign.PhotoListRedactActivity;
import com.sellevo.signedblock.stub.StubServer;


import cc.shinichi.library.ImagePreviewActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Album pages → preview → reorder → upload → the settings for the PDF, and the full-size image preview. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest extends SignTestBase {

    /**
     * Copies the one bundled PNG under the given name, so the pages share their bytes but differ
     * in path; the grid's adapter items are compared by these paths. The result of mkdirs is
     * ignored because a second call finds the folder already there.
     */
    private static File picture(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File f = new File(dir, name);
        try (InputStream in = StubServer.class.getResourceAsStream("static/seal.png")) {
            Files.write(f.toPath(), in.readAllBytes());
        }
        return f;
    }

    /** A long press on one cell of the grid, then a drag onto another, as a finger would. */
    private static void drag(GridView grid, int from, int to) {
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // Centres of the two cells; getLeft and getTop are relative to the grid, which matches
        // events dispatched to the grid itself.
        float ax = a.getLeft() + a.getWidth() / 2f, ay = a.getTop() + a.getHeight() / 2f;
        float bx = b.getLeft() + b.getWidth() / 2f, by = b.getTop() + b.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
        // Moving the clock past the long-press timeout, plus a 100 ms margin, lets the long press
        // register before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Every event keeps the down time t and only the event time advances, as events of one
        // gesture must.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, bx, by, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bx, by, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumPagesArePreviewedReorderedAndUploaded() throws Exception {
        String one = picture("page1.png").getAbsolutePath(), two = picture("page2.png").getAbsolutePath();
        FileChannelActivity channel = fileChannel();
        click(channel, R.id.file_channel_sc_album);
        // The album is the screen started for result 188 (others the channel starts are passed over).
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Each poll drains every start-for-result the channel has made and keeps the one with code
        // 188. Other starts are consumed and dropped.
        await("the album", () -> {
            for (ShadowActivity.IntentForResult i; (i = shadowOf(channel).getNextStartedActivityForResult()) != null; ) {
                if (i.requestCode == 188) started[0] = i;
            }
            return started[0] != null;
        });
        ShadowActivity.IntentForResult album = started[0];
        // Each LocalMedia carries only its path; PictureSelector.putIntentResult wraps the list as
        // the result data the channel reads.
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : new String[]{one, two}) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            picked.add(m);
        }
        shadowOf(channel).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        PhotoListRedactActivity redact = follow(PhotoListRedactActivity.class);

        GridView grid = redact.findViewById(R.id.redact_gv);
        // Lets the grid lay out its cells before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        // Position 1 is the second page, so the preview's counter should read "2 / 2".
        assertTrue(grid.performItemClick(grid.getChildAt(1), 1, 1));
        ImagePreviewActivity preview = follow(ImagePreviewActivity.class);
        assertTrue(shows(preview.getWindow().getDecorView(), "2 / 2"));

        // The adapter's items are the file paths, so dragging cell 1 onto cell 0 should put
        // page2's path first and page1's second.
        drag(grid, 1, 0);
        assertEquals(two, grid.getAdapter().getItem(0));
        assertEquals(one, grid.getAdapter().getItem(1));

        click(redact, R.id.redact_next);
        awaitCall("api/file/bacthFileUpload");
        // The pages come back as one PDF, named by the app, from which the contract is set up.
        SignSettingActivity setting = follow(SignSettingActivity.class);
        String name = text(setting, R.id.tv_sign_setting_contract_name);
        // The name is a fixed prefix, then a date and a time to the second, then .pdf, for example
        // prefix plus "2030-01-31 09:05:07.pdf". The edit field shows the same text without
        // ".pdf".
        assertTrue(name, name.matches("合同\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.pdf"));
        assertEquals(name.replace(".pdf", ""), text(setting, R.id.tv_sign_setting_edit_contract));
        // Loads the file the settings screen was started with; there should be one page per picked
        // picture.
        try (PDDocument pdf = Loader.loadPDF(new File(setting.getIntent().getStringExtra("contractPath")))) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }
}
