/*
 * Robolectric tests of identity checks reached from the Mine tab: ID card scanning with liveness,
 * the person entry's routing by audit record, and the manual-review forms for ID card photos and
 * non-mainland certificates. Camera results are handed to the form by hand with receiveResult,
 * pointing at small files written into the form's cache directory. Server answers are set per path
 * before each step, and progress is checked through the server's call log, mostly by counting
 * upload calls. scanned() and livenessResult() build the shared state that the liveness tests
 * start from.
 */
package com.sellevo.signedblock.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.mine.certificate.PersonManagerActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.mine.manualcheck.NonMainlandActivity;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Real-name authentication, manual review, non-mainland identity. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest extends MineTestBase {
    /**
     * The audit record is read on each person-entry click; every photo goes through the upload
     * path, which uploads() counts.
     */
    static final String AUDIT = "api/certificate/auRecord", UPLOAD = "api/file/upload";

    /**
     * Camera and storage permissions are granted before every test, so the photo flows get past
     * their permission checks.
     */
    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Mine → 个人认证 for a user not yet authenticated, with no audit record. */
    static IdScanActivity idScan() throws Exception {
        // Status 0 with a null audit record routes the person entry to the ID scan form; other
        // records lead elsewhere, as personEntryFollowsTheAuditRecord shows.
        SERVER.answer(USER_INFO, "{\"authenticationStatus\": 0}");
        SERVER.answer(AUDIT, "null");
        MainActivity main = mine(0);
        // Waits until Mine shows the person_auth label before clicking, so the click acts on the
        // fresh unauthenticated status.
        await("the unauthenticated state", () -> main.getString(R.string.person_auth).equals(text(main, R.id.mine_tv_person_auth_name)));
        click(main, R.id.mine_rl_person);
        Intent scan = started(IdScanActivity.class);
        // authType 1 is the personal authentication; the default -1 makes a missing extra fail.
        assertEquals(1, scan.getIntExtra("authType", -1));
        IdScanActivity id = open(IdScanActivity.class, scan);
        assertEquals("个人认证", text(id, R.id.base_tv_title));
        return id;
    }

    /**
     * Counts upload calls in the server's call log; tests compare the count after a step to see
     * how many photos were sent.
     */
    static long uploads() {
        return SERVER.calls().stream().filter(UPLOAD::equals).count();
    }

    /**
     * Writes a small file under dir, creating the directory if needed, so any path handed to an
     * activity points at a real file.
     */
    static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        return f;
    }

    /**
     * The front scan request's extras are checked, then the OCR activity is actually run: it
     * finishes without RESULT_OK, so the form shows no front mask and uploads nothing.
     */
    @Test
    public void cardScanReachesTheSenseTimeStandInWhichRecognisesNothing() throws Exception {
        IdScanActivity id = idScan();
        click(id, R.id.iv_front_id);
        tap(dialog().findViewById(R.id.tv_take_picture));
        Intent scan = started(IdCardActivity.class);
        assertEquals(1, scan.getIntExtra("extra_scan_side", 0));
        assertEquals(0x3F, scan.getIntExtra("extra_key_require", 0));
        ActivityController<IdCardActivity> ocr = Robolectric.buildActivity(IdCardActivity.class, scan).setup();
        await("the stand-in's answer", () -> ocr.get().isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(ocr.get()).getResultCode());
        // Robolectric does not pass results between activities by itself, so the OCR activity's
        // result code and intent are handed to the form by hand.
        shadowOf(id).receiveResult(scan, shadowOf(ocr.get()).getResultCode(), shadowOf(ocr.get()).getResultIntent());
        // The short sleep gives any background upload time to start before asserting that none
        // happened.
        Thread.sleep(200);
        assertFalse(id.findViewById(R.id.tv_front_mask).isShown());
        assertFalse(SERVER.calls().contains(UPLOAD));
    }

    @Test
    public void backScanWithoutAnEndDateIsStillUploaded() throws Exception {
        IdScanActivity id = idScan();
        // The crops are written into the form's external cache directory, where the result paths
        // point.
        File cache = id.getExternalCacheDir();
        click(id, R.id.iv_back_id);
        tap(dialog().findViewById(R.id.tv_take_picture));
        Intent scan = started(IdCardActivity.class);
        // back.jpg is written beside the crop; only the crop's path travels in the result intent.
        file(cache, "back.jpg");
        shadowOf(id).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("extra_authority", "北京市公安局东城分局")
                .putExtra("extra_timelimit", "2020.01.01")
                .putExtra("extra_back_result_image", file(cache, "back_crop.jpg").getPath()));
        await("the back's upload", () -> id.findViewById(R.id.tv_back_mask).isShown());
    }

    /**
     * Both sides read as the SenseTime SDK hands them back (the crops it writes, the fields it reads), the
     * identity sent, and the liveness screen started: the form and the intent that started liveness.
     */
    static Object[] scanned() throws Exception {
        IdScanActivity id = idScan();
        File cache = id.getExternalCacheDir();
        click(id, R.id.iv_front_id);
        tap(dialog().findViewById(R.id.tv_take_picture));
        Intent scan = started(IdCardActivity.class);
        file(cache, "front.jpg");
        shadowOf(id).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("extra_name", "张三")
                .putExtra("extra_number", "110101199003071233").putExtra("extra_nation", "汉").putExtra("extra_sex", "男")
                .putExtra("extra_address", "北京市东城区").putExtra("extra_birthday", "1990-03-07")
                .putExtra("extra_front_result_image", file(cache, "front_crop.jpg").getPath()));
        // Awaiting the filled name stands for the front's upload, as the label says; the number
        // and the front mask are then checked directly.
        await("the front's upload", () -> "张三".equals(text(id, R.id.et_id_name)));
        assertEquals("110101199003071233", text(id, R.id.et_id_number));
        assertTrue(id.findViewById(R.id.tv_front_mask).isShown());

        click(id, R.id.iv_back_id);
        tap(dialog().findViewById(R.id.tv_take_picture));
        scan = started(IdCardActivity.class);
        // The back scan asks for side 2, where the front asked for side 1.
        assertEquals(2, scan.getIntExtra("extra_scan_side", 0));
        file(cache, "back.jpg");
        shadowOf(id).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("extra_authority", "北京市公安局东城分局")
                .putExtra("extra_timelimit", "2020.01.01-2040.01.01")
                .putExtra("extra_back_result_image", file(cache, "back_crop.jpg").getPath()));
        await("the back's upload", () -> id.findViewById(R.id.tv_back_mask).isShown());
        // Exactly two uploads so far: one for each card side.
        assertEquals(2, uploads());

        // Next sends the identity through saveOrUpdateIdCard and starts liveness; callers cast the
        // returned pair back to the form and the liveness intent.
        click(id, R.id.btn_id_card_next);
        awaitCall("api/certificate/saveOrUpdateIdCard");
        return new Object[]{id, started(MotionLivenessActivity.class)};
    }

    /** The liveness result as the SenseTime screen hands it back (its result file and a face photo). */
    static Intent livenessResult() throws Exception {
        // Both files go under external storage's sensetime/interactive_liveness; only the face
        // photo's path goes into the result intent.
        File dir = new File(Environment.getExternalStorageDirectory(), "sensetime/interactive_liveness");
        file(dir, "motionLivenessResult.txt");
        return new Intent().putExtra("picOneUrl", file(dir, "face.jpg").getPath());
    }

    @Test
    public void scannedCardAndLivenessAuthenticateThePerson() throws Exception {
        Object[] form = scanned();
        IdScanActivity id = (IdScanActivity) form[0];
        Intent liveness = (Intent) form[1];
        // The liveness stand-in has no engine: it cancels and the form waits.
        ActivityController<MotionLivenessActivity> face = Robolectric.buildActivity(MotionLivenessActivity.class, liveness).setup();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face.get()).getResultCode());
        // A canceled result sends nothing more: the upload count stays at the two card photos.
        shadowOf(id).receiveResult(liveness, Activity.RESULT_CANCELED, null);
        assertEquals(2, uploads());

        // An OK result carrying the face photo leads to the saveOrUpdateViVo call.
        shadowOf(id).receiveResult(liveness, Activity.RESULT_OK, livenessResult());
        awaitCall("api/certificate/saveOrUpdateViVo");
        // Four uploads now: the two card sides plus two more after liveness.
        assertEquals(4, uploads());
        // The stand-in answers a personal authentication (authType 1): the app checks the sign password and goes home.
        awaitCall("api/usercenter/conPwdSelect");
        // Success ends back in MainActivity with the success toast.
        started(MainActivity.class);
        assertEquals(id.getString(R.string.authentication_is_successful), toast());
    }

    @Test
    public void theThirdRefusedFaceCheckOffersManualReview() throws Exception {
        // Every saveOrUpdateViVo call gets a 500, so each face check is refused.
        SERVER.answerCode("api/certificate/saveOrUpdateViVo", 500);
        Object[] form = scanned();
        IdScanActivity id = (IdScanActivity) form[0];
        for (int i = 1; i <= 3; i++) {
            // The count before each round lets the await wait for exactly one new call; round 2,
            // for example, starts at 1 and waits for 2.
            int before = (int) SERVER.calls().stream().filter("api/certificate/saveOrUpdateViVo"::equals).count();
            shadowOf(id).receiveResult((Intent) form[1], Activity.RESULT_OK, livenessResult());
            await("face check " + i, () -> SERVER.calls().stream().filter("api/certificate/saveOrUpdateViVo"::equals).count() == before + 1);
            // The sleep and the looper idle let the refusal's handling finish on the main thread
            // before checking for a started activity.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // The first two refusals keep the form open.
            if (i < 3) assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        }
        // After the third refusal the form opens AuthInfoUploadSuccessActivity with status 2; the
        // default -1 catches a missing extra.
        assertEquals(2, started(AuthInfoUploadSuccessActivity.class).getIntExtra("status", -1));
    }

    @Test
    public void personEntryFollowsTheAuditRecord() throws Exception {
        // mine() logs in as certified (status 1); each step below changes only the audit answer
        // and clicks the person entry again, so the record is read on every click.
        MainActivity main = mine();
        // Authenticated, no record: the person page.
        SERVER.answer(AUDIT, "null");
        click(main, R.id.mine_rl_person);
        PersonManagerActivity person = follow(PersonManagerActivity.class);
        RecyclerView rv = person.findViewById(R.id.simple_menu_rv);
        // The rows come from a server reply, so their count is awaited; row 0 holds the name and
        // row 2 the authed label.
        await("the person's rows", () -> rows(rv) == 3);
        assertTrue(texts(row(rv, 0)).contains("Demo User"));
        assertTrue(texts(row(rv, 2)).contains(person.getString(R.string.person_manager_authed)));
        // A passed manual review.
        SERVER.answer(AUDIT, "{\"audit_status\": 1}");
        click(main, R.id.mine_rl_person);
        // A passed manual review opens the person page with identity_check 1.
        assertEquals(1, started(PersonManagerActivity.class).getIntExtra("identity_check", 0));
        // Under review.
        SERVER.answer(AUDIT, "{\"audit_status\": 0}");
        click(main, R.id.mine_rl_person);
        // A record under review opens the upload-success screen with status 0.
        assertEquals(0, started(AuthInfoUploadSuccessActivity.class).getIntExtra("status", -1));
        // Refused, for an ID card: the reason, and a retry with the ID card form.
        SERVER.answer(AUDIT, "{\"audit_status\": 2, \"cause\": \"The ID photo is not clear\", \"paper_type\": \"身份证\"}");
        click(main, R.id.mine_rl_person);
        ManualCheckStatusActivity refused = follow(ManualCheckStatusActivity.class);
        assertTrue(texts(refused.getWindow().getDecorView()).contains("The ID photo is not clear"));
        click(refused, R.id.btn_retry_check);
        // paper_type picks the retry form: 身份证 gives ManualCheckActivity, while any other type,
        // such as 护照 below, gives NonMainlandActivity.
        open(ManualCheckActivity.class, started(ManualCheckActivity.class));
        // Refused, for another certificate: the retry is the non-mainland form.
        SERVER.answer(AUDIT, "{\"audit_status\": 2, \"cause\": \"Expired\", \"paper_type\": \"护照\"}");
        click(main, R.id.mine_rl_person);
        click(follow(ManualCheckStatusActivity.class), R.id.btn_retry_check);
        started(NonMainlandActivity.class);
    }

    @Test
    public void nonMainlandIdentityIsSentForManualReview() throws Exception {
        IdScanActivity id = idScan();
        click(id, R.id.tv_non_mainland);
        NonMainlandActivity form = follow(NonMainlandActivity.class);
        click(form, R.id.non_mainland_btn_commit);
        // Committing with no pages uploaded yields the please_upload_all_photo toast.
        assertEquals(form.getString(R.string.please_upload_all_photo), toast());
        File dir = form.getExternalCacheDir();
        // Each page click starts the camera, and its returned path leads to one upload, so the
        // count is awaited to reach i + 1, that is 1 and then 2.
        int[] views = {R.id.non_mainland_iv_front, R.id.non_mainland_iv_back};
        for (int i = 0; i < 2; i++) {
            click(form, views[i]);
            Intent camera = started(YqlCameraActivity.class);
            shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("takePicturePath", file(dir, "page" + i + ".jpg").getPath()));
            // expected is a fresh local on each round so the lambda can capture it; i itself
            // changes.
            long expected = i + 1;
            await("upload " + expected, () -> uploads() == expected);
        }
        await("both pages uploaded", () -> form.findViewById(R.id.non_mainland_tv_front_mask).isShown()
                && form.findViewById(R.id.non_mainland_tv_back_mask).isShown());
        click(form, R.id.non_mainland_tv_type);
        // The type picker is a dialog, and its 护照 entry is found by exact text among visible
        // views.
        tap(withText(dialog().getWindow().getDecorView(), "护照"));
        assertEquals("护照", text(form, R.id.non_mainland_tv_type));
        type(form, R.id.non_mainland_et_name, "Chan Tai Man");
        click(form, R.id.non_mainland_btn_commit);
        // With a name but no number, the toast joins please_input and card_id_number.
        assertEquals(form.getString(R.string.please_input) + form.getString(R.string.card_id_number), toast());
        type(form, R.id.non_mainland_et_number, "K12345678");
        click(form, R.id.non_mainland_btn_commit);
        // Once every field and both pages are set, commit sends auditingAdd and opens the
        // upload-success screen.
        awaitCall("api/certificate/auditingAdd");
        started(AuthInfoUploadSuccessActivity.class);
    }

    @Test
    public void refusedPersonSendsIdCardPhotosForManualReview() throws Exception {
        SERVER.answer(AUDIT, "{\"audit_status\": 2, \"cause\": \"The ID photo is not clear\", \"paper_type\": \"身份证\"}");
        MainActivity main = mine();
        click(main, R.id.mine_rl_person);
        click(follow(ManualCheckStatusActivity.class), R.id.btn_retry_check);
        ManualCheckActivity manual = follow(ManualCheckActivity.class);
        type(manual, R.id.et_name, "张三");
        type(manual, R.id.et_pid, "110101199003071233");
        click(manual, R.id.btn_submit);
        // Name and number alone are not enough: the front photo is asked for first.
        assertEquals(manual.getString(R.string.please_upload_front_photo), toast());
        File dir = manual.getExternalCacheDir();
        // Three photos in order, front, back and the face photo, each adding one upload.
        int[] views = {R.id.iv_front_id, R.id.iv_back_id, R.id.img_takephoto_with_face};
        for (int i = 0; i < views.length; i++) {
            click(manual, views[i]);
            tap(dialog().findViewById(R.id.tv_take_picture));
            Intent camera = started(YqlCameraActivity.class);
            shadowOf(manual).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("takePicturePath", file(dir, "photo" + i + ".jpg").getPath()));
            long expected = i + 1;
            await("upload " + expected, () -> uploads() == expected);
        }
        // Waits for idCardHoldPhotoUrl to be stored non-empty, so the third upload's reply has
        // been handled before submitting.
        await("the hold photo's address", () -> !MainSPUtils.getSPInstance().getString("idCardHoldPhotoUrl").isEmpty());
        click(manual, R.id.btn_submit);
        awaitCall("api/certificate/auditingAdd");
        started(AuthInfoUploadSuccessActivity.class);
    }
}
