/*
 * Robolectric tests drive the signing screen from placing a signature through to what follows
 * submitting. signed() builds on the base class's setting screen, places one signature and is
 * shared by most tests. Each test sets its server answers before the screen opens, because the
 * auditingType returned by getUserInfo decides the path: 0 leads to face liveness and 1 to the
 * sign password pad. keyOf searches a view tree for a clickable key by its text and serves both
 * the password pad and dialog buttons. SERVER's recorded call list is how the tests see which
 * requests the screen made.
 */
package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.activity.sign.AddCertificateSignActivity;
import com.sellevo.signedblock.activity.sign.AssignFlowActivity;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.activity.sign.SealActivity;
import com.sellevo.signedblock.activity.sign_contract.SealConfirmDetailActivity;
import com.sellevo.signedblock.view.SignCustomRelativeLayout;
import com.sellevo.signedblock.widget.PasswordViewLayout;
import com.sellevo.signedblock.widget.PopEnterPassword;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Placing a signature on the pages, the identity check, submitting, the success page. */
@RunWith(RobolectricTestRunner.class)
public class SealTest extends SignTestBase {

    /** The signing screen with the first signature placed on the first page. */
    private static SealActivity signed() throws Exception {
        SealActivity seal = sealScreen(settingScreen());
        awaitCall("api/certificate/searchEsealInfo");
        RecyclerView signatures = seal.findViewById(R.id.rv_seal_list);
        // Right after the seal info call the signature list is still hidden, so it cannot be
        // tapped before the pick button has been pressed.
        assertFalse("the list waits for the pick button", signatures.isShown());
        // With no signatures read yet, the pick button would open the drawing pad instead.
        await("the signatures", () -> signatures.getAdapter().getItemCount() == 2);
        // Once both signatures are counted, the pick button shows the list rather than the drawing
        // pad.
        click(seal, R.id.iv_pick_sign_or_seal);
        assertTrue(signatures.isShown());
        // Row 0 is the first of the two signatures counted above, and the list hiding again is how
        // the helper knows the signature was placed.
        tapRow(signatures, 0);
        assertFalse("placing a signature hides the list", signatures.isShown());
        return seal;
    }

    /** The pages in the pager: each a SignCustomRelativeLayout holding its image and the signatures on it. */
    private static ViewGroup page(SealActivity seal, int index) {
        ViewGroup pager = seal.findViewById(R.id.seal_yviewpager);
        // This goes two levels down: first the pager's child at index, then that child's first
        // child, which holds the page image and any signatures on it.
        return (ViewGroup) ((ViewGroup) pager.getChildAt(index)).getChildAt(0);
    }

    /** On a phone-sized screen the steps, the page counter and the buttons leave the pages most of the height. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+w411dp-h891dp")
    public void signatureIsPlacedOnTheShownPage() throws Exception {
        SealActivity seal = signed();
        // The pager must take more than half the decor view's height, which is the claim in the
        // test's Javadoc.
        assertTrue(seal.findViewById(R.id.seal_yviewpager).getHeight() > seal.getWindow().getDecorView().getHeight() / 2);
        assertEquals("2", text(seal, R.id.include_pdf_top_tv_total));
        assertTrue(page(seal, 0) instanceof SignCustomRelativeLayout);
        // Page 0 has two children, its image plus the placed signature, while page 1 has only its
        // image; this shows the signature went to the shown page.
        assertEquals(2, page(seal, 0).getChildCount());
        assertEquals(1, page(seal, 1).getChildCount());
    }

    /** A user whose auditingType is 0 is asked for face liveness: submitting opens the liveness check (the SDK's stand-in). */
    @Test
    public void submittingAsksForTheFaceCheck() throws Exception {
        // The answer is set before signed() so the screen reads auditingType 0 when it loads.
        SERVER.answer("api/usercenter/getUserInfo", "{\"auditingType\": 0}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SealActivity seal = signed();
        click(seal, R.id.tv_seal_commit);
        await("the liveness check", () -> {
            // peek leaves the intent queued, so polling many times sees the same started activity.
            ShadowActivity.IntentForResult face = shadowOf(seal).peekNextStartedActivityForResult();
            return face != null && MotionLivenessActivity.class.getName().equals(face.intent.getComponent().getClassName());
        });
        // Nothing may be submitted while the face check is still pending.
        assertFalse(SERVER.calls().contains("api/certificate/setSealing"));
    }

    /** Each failed upload of the face check's result counts: the third offers the sign password instead. */
    @Test
    public void thirdFailedFaceUploadOffersTheSignPassword() throws Exception {
        SERVER.answer("api/usercenter/getUserInfo", "{\"auditingType\": 0}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result file is written under external storage before the screen opens, so each
        // liveness result has content to upload.
        File result = new File(Environment.getExternalStorageDirectory(), "sensetime/interactive_liveness/motionLivenessResult.txt");
        result.getParentFile().mkdirs();
        Files.write(result.toPath(), "liveness".getBytes());
        SealActivity seal = signed();
        String upload = "api/file/upload";
        // Every upload answers 500, which makes each face result count as a failure.
        SERVER.answerCode(upload, 500);
        click(seal, R.id.tv_seal_commit);
        // A one-element array lets the lambda below keep the intent, because a lambda cannot
        // assign a local variable.
        Intent[] face = new Intent[1];
        await("the liveness check", () -> {
            // getNext removes each intent it reads, so the lambda stores the liveness intent the
            // first time it appears and keeps it.
            ShadowActivity.IntentForResult next = shadowOf(seal).getNextStartedActivityForResult();
            if (next != null && MotionLivenessActivity.class.getName().equals(next.intent.getComponent().getClassName())) face[0] = next.intent;
            return face[0] != null;
        });
        for (int i = 1; i <= 3; i++) {
            // Upload calls are counted before each result, and the await waits for the count to
            // rise: 0 to 1, then 1 to 2, then 2 to 3. This proves each of the three results caused
            // a fresh upload.
            long before = SERVER.calls().stream().filter(upload::equals).count();
            // Delivering RESULT_OK with an empty Intent simulates the liveness check returning to
            // the signing screen.
            shadowOf(seal).receiveResult(face[0], Activity.RESULT_OK, new Intent());
            await("upload " + i, () -> SERVER.calls().stream().filter(upload::equals).count() > before);
        }
        dialogShowing("活体验证失败超出限制，是否使用密码验证");
    }

    /** With the sign password asked for: the password, the confirmation, submitting, the success page and its detail. */
    @Test
    public void signPasswordThenSubmitOpensTheSuccessPageAndItsDetail() throws Exception {
        // auditingType 1 sends commit to the password pad instead of the liveness check.
        SERVER.answer("api/usercenter/getUserInfo", "{\"auditingType\": 1}");
        SealActivity seal = signed();
        click(seal, R.id.tv_seal_commit);
        PopupWindow[] pop = new PopupWindow[1];
        // The assignment inside the condition keeps the latest popup, so it can be used after the
        // wait ends.
        await("the password pad", () -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) instanceof PopEnterPassword
                && pop[0].isShowing());
        PasswordViewLayout pad = ((PopEnterPassword) pop[0]).pwdView;
        // If any digit key is missing, keyOf returns null and the call fails with a
        // NullPointerException.
        for (char c : "123456".toCharArray()) assertTrue(keyOf(pad, String.valueOf(c)).performClick());
        awaitCall("api/usercenter/conPwdCheckout");
        SealConfirmDetailActivity confirm = follow(SealConfirmDetailActivity.class);
        assertTrue(shows(confirm.getWindow().getDecorView(), "Li Lei"));
        click(confirm, R.id.tv_submit);
        awaitCall("api/certificate/setSealing");
        SignSuccessActivity success = follow(SignSuccessActivity.class);
        // The success page must carry the id the server gave for the sealing.
        assertEquals("9001", success.getIntent().getStringExtra("id"));
        click(success, R.id.tv_sign_success_detail);
        awaitCall("api/certificate/getSealingDetail");
    }

    /**
     * As the enterprise: its seals (chooseSeals) placed on the page and, in ride seal mode, on the strip that lies over the
     * pages as high as the shown page (the pager keeps its room); submitting goes to the enterprise's approval flow.
     */
    @Test
    public void enterpriseSealsArePlacedAndSubmittedToTheApprovalFlow() throws Exception {
        SignSettingActivity setting = settingScreen("Demo Enterprise Co., Ltd.");
        // This adds the partner company by searching for it, then tapping its row in the results.
        click(setting, R.id.sign_setting_ll_add_company);
        forResult(setting, AddCertificateSignActivity.class, add -> {
            RecyclerView companies = search(add.getWindow().getDecorView(), "Partner", "api/certificate/searchCompany");
            tapRow(companies, rowWith(companies, "Partner Trading Co., Ltd."));
        });
        locationOn();
        click(setting, R.id.btn_sign_setting_next);
        SealActivity seal = follow(SealActivity.class);
        pickEnterpriseSeal(seal);
        assertEquals(2, page(seal, 0).getChildCount());
        click(seal, R.id.seal_iv_ride_seal);
        // The time is advanced 300 ms so the slide-in animation finishes before the positions are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the strip slides in from the right edge
        View root = seal.findViewById(R.id.seal_rl_ride_seal_root);
        // The strip must end flush with its parent: its layout right edge plus its translation
        // equals the parent's width. For example, right 1380 with translationX -300 matches a
        // parent of width 1080.
        assertEquals(((View) root.getParent()).getWidth(), root.getRight() + Math.round(root.getTranslationX()));
        assertEquals(View.VISIBLE, seal.findViewById(R.id.seal_view_mask).getVisibility());
        pickEnterpriseSeal(seal);
        View strip = seal.findViewById(R.id.seal_rl_ride_seal_container);
        assertEquals(1, ((ViewGroup) strip).getChildCount());
        assertTrue(seal.findViewById(R.id.seal_yviewpager).getHeight() > 0);
        // The strip must be exactly as tall as the shown page, while the pager above it keeps a
        // height of its own.
        assertEquals(page(seal, 0).getHeight(), strip.getHeight());

        click(seal, R.id.tv_seal_commit);
        android.content.Intent flow = started(AssignFlowActivity.class);
        assertEquals("20001", flow.getStringExtra("companyId"));
        SignCommitBody body = flow.getParcelableExtra("SignCommitBody");
        // There are two entries, one for each placement (the page seal and the strip seal), and
        // the second one reports type 1.
        assertEquals(2, body.sealingInfoList.size());
        assertEquals(1, body.sealingInfoList.get(1).getType());
    }

    /** "选择印章": the enterprise's seal list, "Contract seal" signed electronically. */
    private static void pickEnterpriseSeal(SealActivity seal) throws Exception {
        click(seal, R.id.iv_pick_sign_or_seal);
        forResult(seal, SelectTheSealListActivity.class, list -> {
            RecyclerView seals = list.findViewById(R.id.seal_select_rv);
            // Each row has an apply button; the row is chosen by its "Contract seal" text, not by
            // its position.
            assertTrue(row(seals, rowWith(seals, "Contract seal")).findViewById(R.id.btn_apply_seal).performClick());
            try {
                assertTrue(keyOf((ViewGroup) dialogShowing("电子+实物签约").getWindow().getDecorView(), "电子签约").performClick());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * This is a depth-first search in child-index order. It returns the first TextView whose text
     * equals key and which has a click listener, and null if there is none. A TextView with the
     * same text but no listener is skipped, and the search goes on into later children.
     */
    private static View keyOf(ViewGroup pad, String key) {
        for (int i = 0; i < pad.getChildCount(); i++) {
            View v = pad.getChildAt(i);
            if (v instanceof TextView && key.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) return v;
            if (v instanceof ViewGroup) {
                View in = keyOf((ViewGroup) v, key);
                if (in != null) return in;
            }
        }
        return null;
    }
}
