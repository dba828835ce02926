/*
 * Robolectric tests for seals and signatures reached from Mine → 印章管理: listing each enterprise's
 * seals, creating, editing and deleting a seal, installing, moving and uninstalling a smart seal,
 * setting which roles may use a seal, uploading a signature and making it the default, and viewing
 * the stamp-log photos of a contract signed offline. Helpers chain the navigation (sealManagement,
 * then sealList, then sealDetails), change seeded answers before a screen loads (seedAnswer,
 * noDeviceInstalled), drive the QR scanner (scanner, scan) and find a contract list in a view tree
 * (contractList, listOf). Results of screens started for a result are handed back with
 * receiveResult, and SealApplicationTest.toast reads toasts.
 */
package com.sellevo.signedblock.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellevo.signedblock.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sellevo.signedblock.activity.CaptureActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.seal.IntelligentSealActivity;
import com.sellevo.signedblock.activity.seal.ObtainingPhysicalLogsListActivity;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;
import com.sellevo.signedblock.activity.seal.SealSelectTypeActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.activity.seal.UninstallSealActivity;
import com.sellevo.signedblock.activity.setting.PermissionSettingActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.approval.AreaTest;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.mine.seal.PersonalSignFragment;
import com.sellevo.signedblock.mine.seal.SealFragment;
import com.sellevo.signedblock.mine.seal.SealManagementActivity;
import com.sellevo.signedblock.web.WebViewActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import cc.shinichi.library.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Seals and signatures, from Mine → 印章管理. */
@RunWith(RobolectricTestRunner.class)
public class SealTest extends AreaTest {
    /**
     * DETAIL is both awaited and, in noDeviceInstalled, answered with a changed copy of its seed.
     */
    static final String SEALS = "api/certificate/listSeal", ROLES = "api/company/getCompanySearlUserList",
            DETAIL = "api/certificate/sealDetail", BIND = "api/certificate/bindInKind";

    static SealManagementActivity sealManagement() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.main_tv_mine);
        // awaitCertifiedStatus(main, 1) must pass on the Mine page before the seal entry is
        // tapped.
        awaitCertifiedStatus(main, 1);
        click(main, R.id.mine_rl_seal);
        return follow(SealManagementActivity.class);
    }

    /** The enterprises' seal list, on the second tab (swiped to). */
    static RecyclerView sealList(SealManagementActivity screen) throws Exception {
        ((ViewPager) screen.findViewById(R.id.vp_seal_management)).setCurrentItem(1);
        // Idling lets the switch to page 1 run, so the seal fragment exists and its listSeal call
        // has been made before it is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        awaitCall(SEALS);
        // The first SealFragment found provides the enterprise list.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SealFragment) return f.getView().findViewById(R.id.rv_seal);
        }
        throw new AssertionError("no seal list");
    }

    @Test
    public void sealsListedAndNewSealCreatedWithTypeStatusUsersAndManager() throws Exception {
        // Each row of the outer list is an enterprise, holding an inner rv_content list of its
        // seals.
        RecyclerView companies = sealList(sealManagement());
        assertTrue(row(companies, 0).contains("Demo Enterprise Co., Ltd."));
        assertTrue(row(companies, 1).contains("Demo Branch Co., Ltd."));
        RecyclerView seals = companies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_content);
        assertTrue(row(seals, 0).contains("公章"));
        assertTrue(row(seals, 1).contains("合同专用章"));
        // The add entry in seal row 1 opens a type dialog; "电子印章" leads to the new-seal form.
        tapInRow(seals, 1, R.id.ll_add_seal);
        tapInDialog("电子印章");
        NewSealActivity form = follow(NewSealActivity.class);

        click(form, R.id.tv_seal_type);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        SealSelectTypeActivity types = open(SealSelectTypeActivity.class, asked);
        awaitCall("api/certificate/getSealTypes");
        // Row 1 of the seal types is chosen and confirmed with base_tv_more, and the form shows
        // "合同专用章".
        tapRow(types.findViewById(R.id.seal_select_rv), 1);
        click(types, R.id.base_tv_more);
        shadowOf(form).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("合同专用章", text(form, R.id.tv_seal_type));
        // An electronic seal has no licence: its input is hidden with its row.
        assertFalse(form.findViewById(R.id.et_lisense).isShown());

        // Status, usable users and manager each come from a picker started for a result, whose
        // result is handed back by hand.
        click(form, R.id.tv_seal_status);
        asked = shadowOf(form).getNextStartedActivityForResult().intent;
        SealSelectStatusActivity status = open(SealSelectStatusActivity.class, asked);
        click(status, R.id.cl_sel_seal_status_normal);
        shadowOf(form).receiveResult(asked, shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());

        click(form, R.id.tv_seal_can_be_user);
        asked = shadowOf(form).getNextStartedActivityForResult().intent;
        SealCanUserActivity users = open(SealCanUserActivity.class, asked);
        // Both user options are tapped before confirming.
        click(users, R.id.cl_seal_assign_usable);
        click(users, R.id.cl_seal_all_usable);
        click(users, R.id.base_tv_more);
        shadowOf(form).receiveResult(asked, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

        type(form, R.id.et_seal_code, "SEAL-205");
        type(form, R.id.et_seal_name, "合同章二");
        // The manager is not the user by default: the form asks for one.
        click(form, R.id.btn_seal_submit);
        // Without a manager, the submit shows this toast instead of calling addSeal.
        assertEquals("请先选择管理人...", SealApplicationTest.toast());

        click(form, R.id.tv_seal_manger);
        asked = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectOrgAdminActivity managers = open(SelectOrgAdminActivity.class, asked);
        awaitCall("api/compysys/groupDepartList");
        android.widget.ListView tree = managers.findViewById(R.id.treeListView);
        // The tree adapter is ready once it lists the two departments.
        await("the departments", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 2);
        // Position 0 is clicked without a view and position 1 with a view built by the adapter;
        // the form then shows Li Lei as manager.
        tree.performItemClick(null, 0, 0);
        tree.performItemClick(tree.getAdapter().getView(1, null, tree), 1, 1);
        click(managers, R.id.select_staff_btn_affirm);
        shadowOf(form).receiveResult(asked, shadowOf(managers).getResultCode(), shadowOf(managers).getResultIntent());
        assertEquals("Li Lei", text(form, R.id.tv_seal_manger));
        click(form, R.id.btn_seal_submit);
        awaitCall("api/certificate/addSeal");
    }

    /** The details of the enterprise's first seal, tapped in the seal list. */
    static SealDetailsActivity sealDetails() throws Exception {
        // Opens the first seal of the first enterprise and waits until its code, SEAL-201, is
        // shown.
        RecyclerView companies = sealList(sealManagement());
        row(companies, 0);
        tapRow(companies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_content), 0);
        SealDetailsActivity details = follow(SealDetailsActivity.class);
        awaitCall("api/certificate/sealDetail");
        await("the seal's details", () -> "SEAL-201".equals(text(details, R.id.et_seal_code)));
        return details;
    }

    private static void tapInLatestDialog(int id) {
        // performClick returns true only when the view has a click listener, so a dialog item
        // without a handler fails here; idling then runs what the click posted.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void sealDetailsEditedThenDeleted() throws Exception {
        SealDetailsActivity details = sealDetails();
        assertEquals("公章", text(details, R.id.et_seal_name));
        assertEquals("公章", text(details, R.id.tv_seal_type));
        // A locally installed seal hides its licence row, input and all.
        assertFalse(details.findViewById(R.id.et_lisense).isShown());
        click(details, R.id.iv_more_definite);
        tapInLatestDialog(R.id.dialog_alter);
        assertTrue(details.findViewById(R.id.tv_seal_status).isEnabled());
        click(details, R.id.tv_seal_status);
        Intent asked = shadowOf(details).getNextStartedActivityForResult().intent;
        SealSelectStatusActivity status = open(SealSelectStatusActivity.class, asked);
        // Setting the status to disabled and submitting sends modifySeal; the same menu's delete
        // item then sends delSeal.
        click(status, R.id.cl_sel_seal_status_disable);
        shadowOf(details).receiveResult(asked, shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        click(details, R.id.btn_seal_submit);
        awaitCall("api/certificate/modifySeal");
        click(details, R.id.iv_more_definite);
        tapInLatestDialog(R.id.dialog_delete);
        awaitCall("api/certificate/delSeal");
    }

    @Test
    public void sealDetailsOpenTheSmartSealAndTheSealsAuthorisation() throws Exception {
        SealDetailsActivity details = sealDetails();
        // The smart-seal icon opens SmartSealsActivity with the seal's mac and id.
        click(details, R.id.iv_zgj);
        Intent smart = started(SmartSealsActivity.class);
        assertEquals("AA:BB:CC:DD:EE:01", smart.getStringExtra("mac"));
        assertEquals("E201", smart.getStringExtra("esealId"));
        click(details, R.id.tv_seal_authorization);
        PermissionSettingActivity roles = follow(PermissionSettingActivity.class);
        awaitCall(ROLES);
        RecyclerView list = roles.findViewById(R.id.recyclerView);
        assertTrue(row(list, 0).contains("管理员"));
        assertTrue(row(list, 1).contains("法务"));
        // Row 1 ("法务") is chosen and saved with addSealUserList for this company and seal.
        tapRow(list, 1);
        click(roles, R.id.btn_sure);
        awaitCall("api/company/addSealUserList");
        assertEquals("20001", roles.getViewData().companyId);
        assertEquals("E201", roles.getViewData().esealId);
    }

    @Test
    public void uploadedSignatureIsListedAndSetAsDefault() throws Exception {
        // Storage permission is granted so the signature upload is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SealManagementActivity screen = sealManagement();
        awaitCall("api/certificate/getSignature");
        RecyclerView signs = null;
        // If several PersonalSignFragment pages exist, the last one found is used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalSignFragment) signs = f.getView().findViewById(R.id.rv_personal_sign);
        }
        // Copied into a final local so the lambdas below can read it.
        RecyclerView list = signs;
        // Two seeded signatures plus the trailing add row make 3 items.
        await("the two signatures and the add row", () -> list.getAdapter().getItemCount() == 3);
        row(list, 2);
        View footer = list.findViewHolderForAdapterPosition(2).itemView;
        // Either the footer itself or its first child handles the click; || stops at the first
        // that does.
        assertTrue(footer.performClick() || ((ViewGroup) footer).getChildAt(0).performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapInDialog("上传签名");
        // "上传签名" starts the gallery for a result; its result is built as in the photo tests.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setCompressPath(image.getPath());
        media.setCompressed(true);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        awaitCall("api/file/upload");
        awaitCall("api/certificate/addSignature");
        // After upload and addSignature the list reloads to 4 items.
        await("the new signature listed", () -> list.getAdapter().getItemCount() == 4);
        // Row 2 opens the operate dialog, whose set-default item sends setSeal.
        tapRow(list, 2);
        tapInLatestDialog(R.id.dialog_seal_operate_tv_set_default);
        awaitCall("api/certificate/setSeal");
    }

    /** The seed's seal details with no smart seal installed (the seed's seal has one). */
    static void noDeviceInstalled() throws Exception {
        // Reads DETAIL's answer from seed-approval.json, blanks its mac and licence, and sets it
        // as SERVER's answer; it must run before sealDetails loads the seal.
        JsonObject detail = seedAnswer("seed-approval.json", DETAIL).getAsJsonObject();
        detail.addProperty("inKindMac", "");
        detail.addProperty("inKindLisense", "");
        SERVER.answer(DETAIL, detail.toString());
    }

    /** The scanner the screen asked for since the last look, or null (other screens it started are passed over). */
    static Intent scanner(Activity asking) {
        // Drains every queued for-result start until the queue is empty, returning the first
        // CaptureActivity; the other starts it passes are gone, so a later call sees only newer
        // ones.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(asking).getNextStartedActivityForResult()) != null; ) {
            if (CaptureActivity.class.getName().equals(r.intent.getComponent().getClassName())) return r.intent;
        }
        return null;
    }

    /** Hands the code typed under the device's QR code back to the screen that asked for it. */
    static void scan(Activity asking, Intent scanner, String code) {
        // The code is typed into the capture screen and confirmed, and the capture result goes
        // back to the asking screen.
        CaptureActivity capture = open(CaptureActivity.class, scanner);
        type(capture, R.id.capture_et_code, code);
        click(capture, R.id.capture_btn_confirm);
        shadowOf(asking).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void smartSealInstalledFromTheSealDetailsByScanningTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The details then load a seal without a device, so the more menu offers installing.
        noDeviceInstalled();
        SealDetailsActivity details = sealDetails();
        click(details, R.id.iv_more_definite);
        // Without a mac, the menu entry reads "安装印章"; with one it reads "拆卸物理印章" (see the next
        // test).
        assertEquals("安装印章", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_install_seal)).getText().toString());
        tapInLatestDialog(R.id.dialog_install_seal);
        tapInDialog("章管家");
        IntelligentSealActivity install = follow(IntelligentSealActivity.class);
        // The install form shows the seal's custodian and type, and for this device type a licence
        // field.
        assertEquals("Demo User", text(install, R.id.tv_seal_custodian));
        assertEquals("公章", text(install, R.id.tv_demo));
        assertTrue(install.findViewById(R.id.et_lisense).isShown());
        // 章管家 asks for its licence before the scan
        click(install, R.id.btn_seal_submit);
        // Submitting with an empty licence starts no scanner.
        assertNull(scanner(install));
        type(install, R.id.et_lisense, "LIC-0209");
        click(install, R.id.btn_seal_submit);
        // The scanned code is bound as the mac with the typed licence; then SealManagementActivity
        // opens on tab 1 and the form finishes.
        scan(install, scanner(install), "AA:BB:CC:DD:EE:09");
        awaitCall(BIND);
        assertEquals("AA:BB:CC:DD:EE:09", install.getViewData().mac);
        assertEquals("LIC-0209", install.getViewData().lisense);
        assertEquals(1, started(SealManagementActivity.class).getIntExtra("tab", 0));
        assertTrue(install.isFinishing());
    }

    @Test
    public void installedSmartSealMovedAndUninstalledFromTheSealDetails() throws Exception {
        SealDetailsActivity details = sealDetails();
        click(details, R.id.iv_more_definite);
        assertEquals("拆卸物理印章", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_install_seal)).getText().toString());
        tapInLatestDialog(R.id.dialog_install_seal);
        UninstallSealActivity uninstall = follow(UninstallSealActivity.class);
        // The seeded device's mac is shown; its licence row and the uninstall section start
        // hidden.
        assertEquals("设备地址：AA:BB:CC:DD:EE:01", text(uninstall, R.id.uninstall_seal_tv_mac));
        // 普天御玺 has no licence
        assertFalse(uninstall.findViewById(R.id.uninstall_seal_tv_lisense).isShown());
        assertFalse(uninstall.findViewById(R.id.uninstall_seal_ll_uninstall).isShown());
        // Take-out and put-in each open SmartSealsActivity, told apart by the isType extra.
        click(uninstall, R.id.btn_put_out_seal);
        Intent out = started(SmartSealsActivity.class);
        assertEquals("isOutSeal", out.getStringExtra("isType"));
        assertEquals("AA:BB:CC:DD:EE:01", out.getStringExtra("mac"));
        click(uninstall, R.id.btn_put_in_seal);
        assertEquals("isInSeal", started(SmartSealsActivity.class).getStringExtra("isType"));

        // The corner button hides the operate section.
        click(uninstall, R.id.right_corner_btn);
        assertFalse(uninstall.findViewById(R.id.uninstall_seal_ll_operate).isShown());
        click(uninstall, R.id.tv_uninstall_video_course);
        started(WebViewActivity.class);
        // The uninstall button only asks; untieInKind is sent once "affirm" is tapped, then tab 1
        // opens and this screen finishes.
        click(uninstall, R.id.btn_uninstall_seal);
        assertFalse(SERVER.calls().contains("api/certificate/untieInKind"));
        tapInDialog(uninstall.getString(R.string.affirm));
        awaitCall("api/certificate/untieInKind");
        assertEquals(1, started(SealManagementActivity.class).getIntExtra("tab", 0));
        assertTrue(uninstall.isFinishing());
    }

    @Test
    public void putianSealNeedsNoLicenceAndItsScannedCodeIsBoundAsTheReversedMac() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The binding is answered with code 4000.
        SERVER.answerCode(BIND, 4000);
        // Opened directly with inKindType 1, whose form has no licence field, so the first submit
        // goes straight to the scanner.
        IntelligentSealActivity install = open(IntelligentSealActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntelligentSealActivity.class)
                .putExtra("companyId", "20001").putExtra("sealId", "E202").putExtra("inKindType", 1));
        assertFalse(install.findViewById(R.id.et_lisense).isShown());
        click(install, R.id.btn_seal_submit);
        scan(install, scanner(install), "a1b2c3d4e5f6");
        awaitCall(BIND);
        // Worked example: "a1b2c3d4e5f6" is read as the pairs a1 b2 c3 d4 e5 f6, reversed to f6 e5
        // d4 c3 b2 a1, upper-cased and joined with colons.
        assertEquals("F6:E5:D4:C3:B2:A1", install.getViewData().mac);
        // a refused binding keeps the form open
        assertFalse(install.isFinishing());
    }

    /** A seed file's answer for path, with the server's address filled in. */
    static JsonElement seedAnswer(String file, String path) throws Exception {
        // Seed files are classpath resources under com/sellevo/signedblock/stub/; each holds an
        // "answers" object keyed by request path.
        try (InputStreamReader in = new InputStreamReader(SealTest.class.getClassLoader()
                .getResourceAsStream("com/sellevo/signedblock/stub/" + file), StandardCharsets.UTF_8)) {
            // The answer is turned into text, every "{server}" is replaced with SERVER's address,
            // and the result is parsed again.
            return JsonParser.parseString(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("answers").get(path).toString()
                    .replace("{server}", SERVER.url()));
        }
    }

    /** The shown list under root whose rows hold this contract, laid out. */
    static RecyclerView contractList(View root, String name) throws InterruptedException {
        // A one-element array holds the match because the lambda cannot assign a local; each poll
        // lays the tree out again and searches it anew.
        RecyclerView[] found = new RecyclerView[1];
        await("the contract list", () -> {
            layOut(root);
            return (found[0] = listOf(root, name)) != null;
        });
        return found[0];
    }

    private static RecyclerView listOf(View v, String name) {
        // A match is a shown RecyclerView with a BaseQuickAdapter whose data holds a
        // ContractListBean of that name.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) {
                if (item instanceof ContractListBean && name.equals(((ContractListBean) item).getContractName())) return (RecyclerView) v;
            }
        }
        // The search is depth-first in child order, and the first match wins.
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = listOf(((ViewGroup) v).getChildAt(i), name);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void offlineSignedContractShowsItsStampingLogPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the contracts tab's list, its completed "Service contract" signed offline
        String list = "api/certificate/querySealingList";
        // The second contract (index 1), "Service contract", is marked "线下签约" before login, so its
        // completed screen offers the seal log.
        JsonArray contracts = seedAnswer("seed-main.json", list).getAsJsonArray();
        contracts.get(1).getAsJsonObject().addProperty("contractStatusLabel", "线下签约");
        SERVER.answer(list, contracts.toString());
        MainActivity main = logIn();
        click(main, R.id.main_tv_contract);
        RecyclerView rows = contractList(main.getWindow().getDecorView(), "Service contract");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Adapter positions count header views, so data row 1 sits at 1 plus
        // getHeaderLayoutCount().
        tapRow(rows, 1 + adapter.getHeaderLayoutCount());
        CompletedContractActivity contract = follow(CompletedContractActivity.class);
        // The seal-log entry reuses the email TextView.
        assertEquals(contract.getString(R.string.completed_contract_seal_logs), text(contract, R.id.completed_contract_tv_email));
        click(contract, R.id.completed_contract_tv_email);
        ObtainingPhysicalLogsListActivity logs = follow(ObtainingPhysicalLogsListActivity.class);
        assertEquals("C0002", logs.getViewData().contractId);
        awaitCall("api/certificate/getInKindLog");
        RecyclerView photos = logs.findViewById(R.id.recyclerView);
        await("the two photos", () -> photos.getAdapter().getItemCount() == 2);
        tapInRow(photos, 1, R.id.iv_logs);
        Intent preview = started(ImagePreviewActivity.class);
        // The preview opens at the tapped index, 1, with both photo URLs built on SERVER's
        // address.
        assertEquals(1, preview.getIntExtra("index", 0));
        assertEquals(java.util.Arrays.asList(SERVER.url() + "static/seal.png", SERVER.url() + "static/seal.png"),
                preview.getStringArrayListExtra("images"));
        // pulled down, the list is loaded again in place of the old one
        logs.getProcessor().onRefresh();
        // Waits for a second getInKindLog call.
        await("the second load", () -> SERVER.calls().stream().filter("api/certificate/getInKindLog"::equals).count() == 2);
        // Once refreshing stops, the list holds 2 photos, not 4.
        await("the two photos again", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) logs.findViewById(R.id.sr_layout)).isRefreshing()
                && photos.getAdapter().getItemCount() == 2);
    }
}
