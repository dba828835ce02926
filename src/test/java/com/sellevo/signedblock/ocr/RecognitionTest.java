/*
 * Checks that an ID card photo picked from the album on the ID scan form goes to the
 * ocr/idcard/stateless call. The reply recognises nothing, so a failure toast ending in
 * StubServer.NOT_RECOGNISED appears and the name field stays empty. The helpers log in, hand a
 * picked photo back through PictureSelector's result intent, and read the text of the latest
 * toast.
 */
package com.sellevo.signedblock.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A photo of an ID card goes to the recognition stand-in, which recognises nothing. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest extends StandInServerTest {
    /**
     * Path of the OCR call, awaited before the toast is checked.
     */
    private static final String ID_OCR = "ocr/idcard/stateless";

    private MainActivity logIn() throws Exception {
        submitLogin();
        return follow(MainActivity.class);
    }

    /** Taps the sheet's album entry; the album hands a photo back to the screen. */
    private static void chooseFromAlbum(Activity screen, int requestView) throws Exception {
        click(screen, requestView);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The gallery entry starts the album for a result; idling the main looper lets that start
        // be recorded before it is read back below.
        assertTrue(sheet.findViewById(R.id.tv_gallery).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Path and compress path both point at the written file, and the item is marked
        // compressed, so either path the form reads exists.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        // The request intent comes from the next activity started for a result, and the one-item
        // media list goes back through PictureSelector.putIntentResult, the library's own result
        // format.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void idCardPhotoFromPersonManagementIsNotRecognised() throws Exception {
        // Unauthenticated (status 0), so the person entry opens the ID scan form.
        SERVER.answer("api/usercenter/getUserInfo", "{\"authenticationStatus\": 0}");
        SERVER.answer("api/certificate/auRecord", "{\"audit_status\": 1}");
        MainActivity main = logIn();
        click(main, R.id.main_tv_mine);
        awaitCertifiedStatus(main, 0);
        click(main, R.id.mine_rl_person);
        IdScanActivity scan = follow(IdScanActivity.class);
        chooseFromAlbum(scan, R.id.iv_front_id);
        awaitCall(ID_OCR);
        // The expected toast is the scan_idcard_picture_fail text, then NOT_RECOGNISED, then a
        // closing parenthesis.
        String failed = scan.getString(R.string.scan_idcard_picture_fail) + StubServer.NOT_RECOGNISED + ")";
        // The toast comes after the OCR reply is handled, so it is polled, with null checked first
        // because no toast may exist yet.
        await("the not-recognised message", () -> ShadowToast.getLatestToast() != null && failed.equals(toast()));
        // Nothing was recognised, so the name field stays empty.
        assertEquals("", text(scan, R.id.et_id_name));
    }
}
