/*
 * Robolectric tests that drive the seal-use application screens through their views: the list
 * reached from the home grid, an application's detail with archiving, the smart-seal link, the
 * apply form with seal choice, photo upload and PDF generation, the PDF check and submission, and
 * the proof report. Each test sets SERVER answers where it needs something other than the seeds,
 * taps views, and waits on named API calls before it asserts. A screen started for a result is
 * opened by hand with its Intent, and its result code and Intent are passed back to the caller
 * with receiveResult. The helpers applications and openApplication fix the path home → list →
 * detail, so the row positions the tests use follow the order of the sealApprovals answer.
 */
package com.sellevo.signedblock.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.InChapterApplyFlowPathActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSeaApplyForActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealApplyForListFragment;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealMainListActivity;
import com.sellevo.signedblock.activity.seal.ClickUseSealActivity;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity2;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.approval.AreaTest;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Collections;
import java.nio.file.Files;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Seal-use applications, from the home grid to the smart seal. */
@RunWith(RobolectricTestRunner.class)
public class SealApplicationTest extends AreaTest {
    /**
     * The PDF-generation call the apply form makes on a complete submit; tests check that it is
     * absent from SERVER.calls() to show that a submit was stopped by validation.
     */
    static final String PDF = "api/certificate/approval/generateApprovalPDF";
    /**
     * Awaited by openApplication before it reads the detail screen.
     */
    static final String DETAIL = "api/certificate/approval/sealApprovalDetail";

    /** The seal-use list, opened from the home grid's third entry, with its rows loaded. */
    static RecyclerView applications(PhysicalSealMainListActivity[] screen) throws Exception {
        // screen is a one-element out array: the list activity goes into screen[0] so a caller can
        // reach its header button, while the method returns the rows of the shown page.
        MainActivity main = logIn();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The grid's third cell (index 2) must read "用印申请" before it is tapped, so a reordered
        // grid fails here instead of opening another screen.
        assertEquals("用印申请", row(grid, 2).get(0));
        tapRow(grid, 2);
        PhysicalSealMainListActivity list = follow(PhysicalSealMainListActivity.class);
        screen[0] = list;
        // The rows come from this call, so it is awaited before the fragments are searched.
        awaitCall("api/certificate/approval/sealApprovals");
        // The list activity holds several PhysicalSealApplyForListFragment pages; only the one
        // whose getUserVisibleHint is true is the page on screen, and its recyclerView is
        // returned.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhysicalSealApplyForListFragment && f.getUserVisibleHint()) return f.getView().findViewById(R.id.recyclerView);
        }
        // Reached when no list fragment is visible.
        throw new AssertionError("no page shown");
    }

    /**
     * Waits both for the detail call and for the file name to read "租赁协议.pdf", so the returned
     * screen already shows its data.
     */
    static InChapterApplyFlowPathActivity openApplication(int position) throws Exception {
        // The list activity is not needed here, so a throwaway out array is passed.
        tapInRow(applications(new PhysicalSealMainListActivity[1]), position, R.id.ll_parent_layout);
        InChapterApplyFlowPathActivity detail = follow(InChapterApplyFlowPathActivity.class);
        awaitCall(DETAIL);
        await("the detail", () -> "租赁协议.pdf".equals(text(detail, R.id.tv_file_name)));
        return detail;
    }

    @Test
    public void sealUseListFromHomeShowsApplicationsInTheirStatuses() throws Exception {
        RecyclerView rows = applications(new PhysicalSealMainListActivity[1]);
        // Row 0 is the completed application ("已完成"); rows 1 and 2 are the ones the other tests
        // open at positions 1 and 2.
        assertTrue(row(rows, 0).containsAll(java.util.Arrays.asList("采购合同.pdf", "合同专用章", "已完成")));
        assertTrue(row(rows, 1).contains("待用印"));
        assertTrue(row(rows, 2).contains("待归档"));
    }

    @Test
    public void archivingStampedFileShowsItInTheDetail() throws Exception {
        // Position 2 is the "待归档" application, whose next step is to upload the stamped file.
        InChapterApplyFlowPathActivity detail = openApplication(2);
        assertEquals("Demo User,Li Lei", text(detail, R.id.tv_approval_user));
        assertEquals("实物用章(共2次实物用章)", text(detail, R.id.tv_entity_use_seal));
        RecyclerView files = detail.findViewById(R.id.mRecyclerViewFile);
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals("点击上传", text(detail, R.id.btn_next_step));
        // The button opens a choice dialog; "本地文件" starts a file picker for a result, whose Intent
        // is taken next.
        click(detail, R.id.btn_next_step);
        tapInDialog("本地文件");
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // A small file beginning with a PDF header is written to the cache dir and its path is
        // returned in the "filePath" extra.
        File stamped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stamped.pdf");
        Files.write(stamped.toPath(), "%PDF-1.4 stamped".getBytes());
        shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("filePath", stamped.getPath()));
        // The upload waits for the confirm dialog's R.string.sure button.
        tapInDialog(detail.getString(R.string.sure));
        // This endpoint carries the zuul/ prefix, unlike the other calls in these tests.
        awaitCall("zuul/api/certificate/approval/addSealFileArchive");
        // The file list grows from 2 to 3, so the new file sits at index 2; the assertion message
        // prints that row's texts.
        await("the archived file", () -> files.getAdapter().getItemCount() == 3);
        assertTrue(row(files, 2).toString(), row(files, 2).contains("stamped.pdf"));
    }

    @Test
    public void approvedApplicationGoesToTheSmartSealWhichAnswersFailure() throws Exception {
        // Position 1 is the "待用印" application, whose next step is stamping.
        InChapterApplyFlowPathActivity detail = openApplication(1);
        assertEquals("点击用章", text(detail, R.id.btn_next_step));
        click(detail, R.id.btn_next_step);
        Intent seal = started(SmartSealsActivity.class);
        // The mac and licence extras come from the detail answer.
        assertEquals("AA:BB:CC:DD:EE:01", seal.getStringExtra("mac"));
        assertEquals("LIC-0201", seal.getStringExtra("inKindLisense"));
        // The app connects to the smart-seal stand-in, which answers failure.
        SmartSealsActivity smart = open(SmartSealsActivity.class, seal);
        // The failure text is read from resources rather than written out, so it matches whatever
        // the string resource holds.
        String failed = smart.getString(R.string.ble_connection_failure);
        // It connects 100 ms after the screen is up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        await("the failed link", () -> failed.equals(text(smart, R.id.tv_hint_connecting_bluetooth)));
        // After a failure the status button offers a retry and stays enabled, while the start
        // button stays disabled.
        assertEquals("重新连接", text(smart, R.id.btn_ble_connect_status));
        assertTrue(smart.findViewById(R.id.btn_ble_connect_status).isEnabled());
        assertFalse(smart.findViewById(R.id.btn_start_using_the).isEnabled());
        // The retry is answered with the same failure, and the start button is still disabled.
        click(smart, R.id.btn_ble_connect_status);
        await("the retried link failing", () -> failed.equals(text(smart, R.id.tv_hint_connecting_bluetooth)));
        assertFalse(smart.findViewById(R.id.btn_start_using_the).isEnabled());
    }

    @Test
    public void applyingWithPhotoSealAndReasonSubmitsTheApplication() throws Exception {
        // certificate/chooseSeals belongs to the signing area's seed; this test gives it its own answer.
        SERVER.answer("api/certificate/chooseSeals", "[{\"esealId\": \"E201\", \"esealCode\": \"SEAL-201\", \"sealName\": \"公章\", \"sealType\": 1,"
                + " \"sealTypeText\": \"公章\", \"type\": 1, \"useStatus\": 0, \"mgrRealName\": \"Demo User\"},"
                + " {\"esealId\": \"E202\", \"sealName\": \"合同专用章\", \"sealType\": 2, \"type\": 2, \"useStatus\": 1}]");
        // The out array gives this test the list activity, whose header button opens a new
        // application.
        PhysicalSealMainListActivity[] list = new PhysicalSealMainListActivity[1];
        applications(list);
        click(list[0], R.id.base_tv_more_and_bg);
        PhysicalSeaApplyForActivity apply = follow(PhysicalSeaApplyForActivity.class);
        // The seal picker is started for a result; its Intent is reused to open the picker by
        // hand.
        click(apply, R.id.cl_sel_seal);
        Intent choose = shadowOf(apply).getNextStartedActivityForResult().intent;
        SelectTheSealListActivity seals = open(SelectTheSealListActivity.class, choose);
        awaitCall("api/certificate/chooseSeals");
        RecyclerView sealRows = seals.findViewById(R.id.seal_select_rv);
        assertTrue(row(sealRows, 1).contains("合同专用章"));
        // Tapping row 0 (E201, "公章") finishes the picker at once; its result is then passed back,
        // and the form shows the seal's name.
        tapInRow(sealRows, 0, R.id.cl_layout);
        assertTrue(seals.isFinishing());
        shadowOf(apply).receiveResult(choose, shadowOf(seals).getResultCode(), shadowOf(seals).getResultIntent());
        assertEquals("公章", text(apply, R.id.tv_seal_type_name));

        // Cell 0 of the photo grid is the add button while no photo is listed.
        tapInRow(apply.findViewById(R.id.mRecyclerViewPhoto), 0, R.id.img_add_buttton);
        Intent gallery = shadowOf(apply).getNextStartedActivityForResult().intent;
        // a Chinese name: the photo goes up as a form-data part (MultipartBody.Part), which takes it
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "盖章照片.png");
        // Only the first four bytes of the PNG signature are written.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The gallery result is built as PictureSelector would: one LocalMedia marked compressed,
        // whose compress path is the file itself, wrapped by putIntentResult.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        shadowOf(apply).receiveResult(gallery, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        awaitCall("api/file/upload");
        // The upload's answer adds one id to photoFileIdsList, which the form keeps for the
        // submit.
        await("the photo's id", () -> apply.getViewData().photoFileIdsList.size() == 1);
        // Tapping the uploaded photo (rl_layout) opens a preview whose first image is the local
        // path.
        tapInRow(apply.findViewById(R.id.mRecyclerViewPhoto), 0, R.id.rl_layout);
        assertEquals(photo.getPath(), started(cc.shinichi.library.ImagePreviewActivity.class).getStringArrayListExtra("images").get(0));

        // Submitting with no file name or reason makes no PDF call.
        click(apply, R.id.tv_submit);
        assertFalse(SERVER.calls().contains(PDF));
        type(apply, R.id.et_file_name, "租赁协议");
        type(apply, R.id.et_input_reason, "签署租赁协议");
        click(apply, R.id.tv_submit);
        awaitCall(PDF);
        // The generated PDF is handed on with the typed name and reason, the chosen seal's id, and
        // a non-empty local file.
        Intent pdf = started(SealApplyForActivity2.class);
        assertEquals("租赁协议", pdf.getStringExtra("contractName"));
        assertEquals("签署租赁协议", pdf.getStringExtra("applyReason"));
        assertEquals("E201", pdf.getStringExtra("esealId"));
        assertTrue(new File(pdf.getStringExtra("file_path")).length() > 0);

        // the application's PDF is checked, then submitted; the app goes home
        SealApplyForActivity2 check = open(SealApplyForActivity2.class, pdf);
        assertEquals("用印申请.pdf", text(check, R.id.include_pdf_top_tv_name));
        // The check screen shows the PDF's name and a total of 2.
        assertEquals("2", text(check, R.id.include_pdf_top_tv_total));
        assertTrue(check.findViewById(R.id.btn_next_step).isShown());
        click(check, R.id.btn_next_step);
        // initiateApproval is awaited, then the app starts MainActivity.
        awaitCall("api/certificate/approval/initiateApproval");
        started(MainActivity.class);
        // The submitted beans carry the chosen seal, the reason, and the file id G401 from
        // SERVER's answers.
        assertEquals("E201", check.getViewData().sealExpandBean.getSealId());
        assertEquals("签署租赁协议", check.getViewData().sealExpandBean.getApprovalCause());
        assertEquals("G401", check.getViewData().contractExpandBean.getContractFileId());
    }

    @Test
    public void completedApplicationOpensItsSealReport() throws Exception {
        // Position 0 is the completed application, which has a blockchain proof report.
        InChapterApplyFlowPathActivity detail = openApplication(0);
        assertTrue(detail.findViewById(R.id.rl_blockchain_proof_report_layout).isShown());
        assertEquals("举证报告", text(detail, R.id.base_tv_more));
        click(detail, R.id.base_tv_more);
        awaitCall("api/certificate/approval/getSealPdfReport");
        Intent report = started(ProofReportActivity.class);
        // fileUrl is SERVER's address plus static/contract.pdf, and filePath names a non-empty
        // downloaded file.
        assertEquals(SERVER.url() + "static/contract.pdf", report.getStringExtra("fileUrl"));
        assertTrue(new File(report.getStringExtra("filePath")).length() > 0);
    }

    @Test
    public void refusedSealReportClosesItsWaitDialog() throws Exception {
        // The report call is answered with HTTP 500.
        SERVER.answerCode("api/certificate/approval/getSealPdfReport", 500);
        InChapterApplyFlowPathActivity detail = openApplication(0);
        click(detail, R.id.base_tv_more);
        // The wait dialog appears on the click, before the answer, with the report_building text.
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.report_building), ((android.widget.TextView) wait.findViewById(R.id.dialog_wait_tv_info)).getText().toString());
        awaitCall("api/certificate/approval/getSealPdfReport");
        // After the failed call the wait dialog must close.
        await("the wait dialog to close", () -> !wait.isShowing());
    }

    /** ToastUtils shows its own view, with the text in android.R.id.message. */
    static String toast() {
        // null when no toast has been shown yet; otherwise the text of the toast's message view.
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Takes the day and then the time the pickers offer. */
    static void pickDateAndTime() {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the date click lets its handler run, so the TimePickerDialog is the latest
        // dialog when it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the chosen time reach the form before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void takingTheSealOutAsksForItsTimesAndAddressBeforeThePdfIsBuilt() throws Exception {
        // Opened directly with companyId 20001, without the list.
        PhysicalSeaApplyForActivity apply = open(PhysicalSeaApplyForActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhysicalSeaApplyForActivity.class).putExtra("companyId", "20001"));
        // The takeout section stays hidden until the switch is turned on and the looper runs.
        assertFalse(apply.findViewById(R.id.ll_takeout_parent).isShown());
        ((SwitchButton) apply.findViewById(R.id.switch_button_is_takeout)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(apply.findViewById(R.id.ll_takeout_parent).isShown());
        type(apply, R.id.et_file_name, "租赁协议");
        type(apply, R.id.et_input_reason, "外出签约");
        // With name and reason filled, the first takeout check is the start time.
        click(apply, R.id.tv_submit);
        assertEquals("请选择外带开始时间", toast());
        click(apply, R.id.cl_takeout_start_time);
        pickDateAndTime();
        click(apply, R.id.cl_takeout_back_time);
        pickDateAndTime();
        // The shown start time is kept to compare with the extra passed on.
        String start = text(apply, R.id.tv_takeout_start_time);
        assertFalse(start.isEmpty());
        // With both times picked, the missing address stops the submit, and no PDF call is made.
        click(apply, R.id.tv_submit);
        assertEquals("请输入外带地址", toast());
        assertFalse(SERVER.calls().contains(PDF));
        type(apply, R.id.et_takeout_address, "上海市浦东新区");
        click(apply, R.id.tv_submit);
        awaitCall(PDF);
        Intent pdf = started(SealApplyForActivity2.class);
        // takeWay is 1 for a takeout application, and the start time and address are passed on as
        // shown and typed.
        assertEquals(1, pdf.getIntExtra("takeWay", 0));
        assertEquals(start, pdf.getStringExtra("takeoutStartTime"));
        assertEquals("上海市浦东新区", pdf.getStringExtra("takeoutAddress"));
    }

    @Test
    public void aPhotoWhoseUploadFailedCanBeRemoved() throws Exception {
        // The upload is answered with code 4000, so no photo id is stored.
        SERVER.answerCode("api/file/upload", 4000);
        PhysicalSeaApplyForActivity apply = open(PhysicalSeaApplyForActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhysicalSeaApplyForActivity.class).putExtra("companyId", "20001"));
        RecyclerView photos = apply.findViewById(R.id.mRecyclerViewPhoto);
        tapInRow(photos, 0, R.id.img_add_buttton);
        Intent gallery = shadowOf(apply).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        shadowOf(apply).receiveResult(gallery, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        awaitCall("api/file/upload");
        // Deleting the failed photo leaves only the add cell (1 item) and no ids.
        tapInRow(photos, 0, R.id.img_delete);
        assertEquals(1, photos.getAdapter().getItemCount());
        assertTrue(apply.getViewData().photoFileIdsList.isEmpty());
    }

    @Test
    public void aFailedStampIsNotReportedAsStampedNorItsPhotoUploaded() throws Exception {
        // Location permission is granted up front so the stamp screen does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seal.jpg");
        // Only two bytes are written into the jpg file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        // The stamp screen gets the photo path, seal, company and device mac as extras.
        ClickUseSealActivity use = open(ClickUseSealActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClickUseSealActivity.class)
                .putExtra("takePicturePath", photo.getPath()).putExtra("esealId", "E201").putExtra("companyId", "20001")
                .putExtra("mac", "AA:BB:CC:DD:EE:01"));
        click(use, R.id.btn_click_to_use_seal);
        // the smart-seal stand-in answers failure
        await("the failed stamp", () -> !use.findViewById(R.id.btn_click_to_use_seal).isEnabled());
        // Idling runs any pending toast; neither a "盖章成功" toast nor a photo upload may follow the
        // failure.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("盖章成功"));
        assertFalse(SERVER.calls().contains("api/file/upload"));
    }
}
