/*
 * Robolectric tests drive the app's enterprise area: login, the Mine tab, the enterprise list,
 * certification, the settings hub and the staff, role, administrator and approval-flow screens
 * behind it. Tests chain the static helpers: enterprises() reaches the list, hub() goes on to the
 * settings hub, and hubItem() opens one of its rows. The row, tap, choose and withText helpers
 * find views in RecyclerViews and dialogs, click them and then idle the main looper so posted work
 * runs before the next assertion. The inherited SERVER records every API path called, which tests
 * check with calls(), and answer() replaces a path's response when called before the screen asks
 * for it. When a screen starts another for a result, the test opens the child itself and passes
 * its result back with receiveResult.
 */
package com.sellevo.signedblock.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.activity.FunctionalAuthorityActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.SubmitStatusPageActivity;
import com.sellevo.signedblock.activity.approval.ApprovalAdminSettingListActivityNew;
import com.sellevo.signedblock.activity.setting.AdminManagementListActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivity;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivityNew;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivityNew;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.activity.setting.FlowRoleActivity;
import com.sellevo.signedblock.activity.setting.RoleManagerActivity;
import com.sellevo.signedblock.activity.setting.RoleMemberActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.StaffManagerActivity;
import com.sellevo.signedblock.mine.certificate.EnterpriseCertificateLegalPersonActivity;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.mine.certificate.OtherSelectionProcessActivity;
import com.sellevo.signedblock.widget.PopEnterPassword;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enterprises and certification, the settings hub, staff, roles, administrators, approval flows. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest extends StandInServerTest {
    static final String CERTIFICATES = "api/certificate/getAuthenticationInfo";
    /**
     * Path of the function-permission request; hub() counts its calls, and one test answers it
     * with null.
     */
    static final String PERMISSIONS = "api/certificate/func/permission/getFuncPermissByUserId";

    /** Logs in through the login screen, opens the Mine tab and taps 企业管理. */
    static EnterpriseListActivity enterprises() throws Exception {
        submitLogin();
        MainActivity main = follow(MainActivity.class);
        // Switching to the Mine tab creates MineFragment, which the stream below finds among the
        // support fragments; get() throws if it is not there.
        click(main, R.id.main_tv_mine);
        // Until the user's certified status has come back, the tap asks for personal certification.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // A one-element array lets the await lambda store the matched intent, since a lambda can
        // only capture effectively final locals.
        Intent[] opened = new Intent[1];
        await("the enterprise list", () -> {
            // While getStatus() is not 1 the condition returns false and taps nothing.
            if (mine.getViewData().getStatus() != 1) return false;
            // Each evaluation after that taps the row again, so the loop below drains every
            // started intent.
            main.findViewById(R.id.mine_rl_enterprise).performClick();
            // Any started intent not aimed at EnterpriseListActivity is thrown away, including one
            // for personal certification from an earlier tap. The last matching intent is kept.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // The null check skips implicit intents, which carry no component.
                if (i.getComponent() != null && EnterpriseListActivity.class.getName().equals(i.getComponent().getClassName())) opened[0] = i;
            }
            return opened[0] != null;
        });
        EnterpriseListActivity list = open(EnterpriseListActivity.class, opened[0]);
        RecyclerView rv = list.findViewById(R.id.enterprise_manager_rv);
        // The tests rely on five rows and read rows 0 to 3 as certified, not certified, certifying
        // and failed, in that order.
        await("the enterprises", () -> rows(rv) == 5);
        return list;
    }

    /** The settings hub of the certified enterprise (the list's first row), with its menu loaded. */
    static EnterpriseSettingActivity hub() throws Exception {
        EnterpriseListActivity list = enterprises();
        // Row 0 is the certified enterprise, so tapping its setting area opens the hub instead of
        // a certification prompt.
        tap(row(list.findViewById(R.id.enterprise_manager_rv), 0), R.id.item_enterprise_cl_setting);
        EnterpriseSettingActivity hub = follow(EnterpriseSettingActivity.class);
        // The hub loads on create and again on resume, each load with a progress dialog: wait for both.
        await("the hub's menu", () -> rows(hub.findViewById(R.id.enterprise_setting_rv)) > 0
                && SERVER.calls().stream().filter(PERMISSIONS::equals).count() == 2
                && SERVER.calls().stream().filter("api/company/newGetCompanyUserList"::equals).count() == 2
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        // hub is returned only after both loads finished and no progress dialog shows. A later
        // ShadowDialog.getLatestDialog() then returns the dialog the test opened, not a loading
        // one.
        return hub;
    }

    /** Taps the hub's row with this name. */
    static void hubItem(EnterpriseSettingActivity hub, String name) {
        // Rows are matched by their visible name, so a row hidden by the user's permissions ends
        // in the AssertionError below.
        RecyclerView rv = hub.findViewById(R.id.enterprise_setting_rv);
        for (int i = 0; i < rows(rv); i++) {
            View r = row(rv, i);
            if (name.equals(text(r, R.id.itemm_simple_setting_tv_name))) {
                // performClick returns true only when a click listener ran, so a row that was
                // bound but not wired fails here.
                assertTrue(r.performClick());
                // Idling runs the work the click posted, such as starting the next activity or
                // showing a dialog.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No row carried the name, for example because the permission answer left it out.
        throw new AssertionError("no hub row " + name);
    }

    /**
     * Gives 0 before the adapter is set, so await conditions can be checked before the screen has
     * loaded.
     */
    static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row's view, the list laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int pos) {
        // A RecyclerView binds holders only for the rows it lays out. Measuring it at 1000 by
        // 20000 pixels makes every row fit, so any position has a holder. With 8 hub rows, that
        // holds while each row is under 2500 pixels tall.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Without this layout pass findViewHolderForAdapterPosition returns null for unbound
        // positions, and reading itemView throws NullPointerException.
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Looks the id up under root, so the same helper serves a row's view or a whole window.
     */
    static void tap(View root, int id) {
        View v = root.findViewById(id);
        // A missing id fails here with a clear assertion instead of a NullPointerException on the
        // click.
        assertNotNull(v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The showing dialog's view with this text is tapped. */
    static void choose(String label) {
        // Only the most recently created dialog is searched, so an older dialog still on screen
        // cannot be chosen from.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        // The search starts at the dialog's decor view, so labels in custom layouts are found as
        // well as standard buttons.
        View v = withText(d.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View withText(View v, String label) {
        // contentEquals compares characters, so styled or spanned text matches the plain label
        // too.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        // The search is depth first in child order and returns the first match, so with duplicate
        // labels the earliest in the tree wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        // Returns null when no view in the subtree carries the label.
        return null;
    }

    /** ToastUtils shows its own view, with the text in android.R.id.message. */
    static String toast() {
        // Gives null when no toast has been shown, so tests can compare it with an expected
        // message without a separate check.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void enterprisesShowTheirCertificationStateAndCertificate() throws Exception {
        EnterpriseListActivity list = enterprises();
        RecyclerView rv = list.findViewById(R.id.enterprise_manager_rv);
        // Row 0 is certified and row 1 is not, as the labels asserted next show.
        View certified = row(rv, 0), uncertified = row(rv, 1);
        assertEquals("Sellevo Trading Co.", text(certified, R.id.item_enterprise_tv_name));
        assertEquals(list.getString(R.string.check_certificate), text(certified, R.id.item_enterprise_tv_check_certificate));
        assertEquals(list.getString(R.string.no_check_certificate), text(uncertified, R.id.item_enterprise_tv_check_certificate));
        // An uncertified enterprise's setting label turns into a call to certify.
        assertEquals("去认证", text(uncertified, R.id.item_enterprise_tv_setting));
        assertEquals("认证中", text(row(rv, 2), R.id.item_enterprise_tv_check_certificate));
        assertEquals("认证失败", text(row(rv, 3), R.id.item_enterprise_tv_check_certificate));

        // Tapping a certified enterprise's certificate label shows the certificate in a dialog,
        // which is read through its decor view.
        tap(row(rv, 0), R.id.item_enterprise_tv_check_certificate);
        View certificate = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("91492560FU4PW24870", text(certificate, R.id.tv_enterprise_credentials_credit_code));
        assertEquals("CERT-0001", text(certificate, R.id.tv_enterprise_credentials_code));
        // Dismissed so the dialog does not stay showing under the later taps.
        ShadowDialog.getLatestDialog().dismiss();

        // A certifying enterprise only shows a toast and opens nothing.
        tap(row(rv, 2), R.id.item_enterprise_cl_setting);
        assertEquals("机构认证中，请耐心等待认证完成", toast());
        // An enterprise whose legal person has not certified asks for that first.
        tap(row(rv, 1), R.id.item_enterprise_cl_setting);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.company_no_auth_tips)));
        choose(list.getString(R.string.go_to_auth));
        // Choosing to certify starts the legal-person certification screen for that row's
        // enterprise.
        Intent certify = started(EnterpriseCertificateLegalPersonActivity.class);
        assertEquals(31, certify.getIntExtra("jumpPage", 0));
        // The intent carries the row's companyId, c2.
        assertEquals("c2", certify.getStringExtra("companyId"));
    }

    @Test
    public void certifyingAsNotTheLegalPersonSubmitsAndShowsTheStatus() throws Exception {
        EnterpriseListActivity list = enterprises();
        // The add button opens a dialog for the kind of organisation, and after that one asking
        // whether the user is the legal person.
        click(list, R.id.enterprise_btn_add);
        choose("企业");
        choose("我不是法人");
        EnterpriseCertificateLegalPersonActivity form = follow(EnterpriseCertificateLegalPersonActivity.class);
        // An empty form is refused with a toast naming the required fields.
        click(form, R.id.btn_enterprise_certificate_next);
        assertEquals("请先填写完必填项才能提交", toast());
        type(form, R.id.et_enterprise_name, "Harbour Logistics Ltd.");
        type(form, R.id.et_credit_code, "91310000MA1FL00002");
        type(form, R.id.et_legal_name, "Wang Fang");
        type(form, R.id.et_legal_id_number, "110101199001011234");
        click(form, R.id.btn_enterprise_certificate_next);
        // The status page opens only after companyAuth was called, so the call is awaited before
        // following it.
        awaitCall("api/certificate/companyAuth");
        SubmitStatusPageActivity status = follow(SubmitStatusPageActivity.class);
        assertEquals(status.getString(R.string.submit_status_waiting), text(status, R.id.submit_status_tv_status));
        assertEquals(status.getString(R.string.submit_status_tips_other), text(status, R.id.submit_status_tv_tips));
    }

    @Test
    public void certifyingAsTheLegalPersonGoesToTheLivenessCheck() throws Exception {
        // Both permissions are granted first, so no runtime permission prompt stands between the
        // submit and the liveness screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EnterpriseListActivity list = enterprises();
        click(list, R.id.enterprise_btn_add);
        choose("企业");
        choose("我是法人");
        EnterpriseCertificateLegalPersonActivity form = follow(EnterpriseCertificateLegalPersonActivity.class);
        type(form, R.id.et_enterprise_name, "Harbour Logistics Ltd.");
        type(form, R.id.et_credit_code, "91310000MA1FL00002");
        type(form, R.id.et_legal_name, "Demo User3");
        type(form, R.id.et_legal_id_number, "110101199001011234");
        click(form, R.id.btn_enterprise_certificate_next);
        // A legal name containing a digit is refused before the agreement is checked.
        assertEquals("姓名不能包含数字", toast());
        type(form, R.id.et_legal_name, "Demo User");
        // Unticking the agreement holds the submission back.
        click(form, R.id.tv_agreement_enterprise_certificate);
        click(form, R.id.btn_enterprise_certificate_next);
        assertEquals(form.getString(R.string.please_agree_protocol), toast());
        // Ticking the agreement again lets the submit go through.
        click(form, R.id.tv_agreement_enterprise_certificate);
        click(form, R.id.btn_enterprise_certificate_next);
        Intent liveness = started(MotionLivenessActivity.class);
        // The liveness intent carries identifyCode 0, read with -1 as the default so an absent
        // extra fails.
        assertEquals(0, liveness.getIntExtra("identifyCode", -1));
        // When the user is the legal person, submitting goes to the liveness check and does not
        // send companyAuth yet.
        assertFalse(SERVER.calls().contains("api/certificate/companyAuth"));
    }

    @Test
    public void rejectedEnterpriseIsCertifiedAgainWithItsData() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EnterpriseListActivity list = enterprises();
        // Row 3 failed certification, so its setting area shows the failure toast and asks for the
        // organisation type again.
        tap(row(list.findViewById(R.id.enterprise_manager_rv), 3), R.id.item_enterprise_cl_setting);
        assertEquals("认证失败,重新提交认证", toast());
        choose("政府机关");
        EnterpriseCertificateLegalPersonActivity form = follow(EnterpriseCertificateLegalPersonActivity.class);
        // The form comes back filled with the rejected enterprise's credit code.
        assertEquals("91310000MA1FL00004", ((EditText) form.findViewById(R.id.et_credit_code)).getText().toString());
        // The name field is disabled and the scan icon hidden, so the enterprise's identifying
        // data cannot be changed on resubmission.
        assertFalse(form.findViewById(R.id.et_enterprise_name).isEnabled());
        assertFalse(form.findViewById(R.id.img_scan_enterprise_info).isShown());
        // The prefilled form passes validation as it is, and the submit goes straight to the
        // liveness check.
        click(form, R.id.btn_enterprise_certificate_next);
        started(MotionLivenessActivity.class);
    }

    @Test
    public void settingsHubListsTheFunctionsTheUserMayManage() throws Exception {
        EnterpriseSettingActivity hub = hub();
        // The hub's menu is built from the function-permission answer.
        assertTrue(SERVER.calls().contains(PERMISSIONS));
        RecyclerView rv = hub.findViewById(R.id.enterprise_setting_rv);
        // docAuthorize and setMenuManage are not offered here; two functions are renamed.
        assertEquals(8, rows(rv));
        // Row 0 is the administrators entry, and the contract and file-approval-flow entries sit
        // at rows 3 and 6.
        assertEquals("企业管理员", text(row(rv, 0), R.id.itemm_simple_setting_tv_name));
        assertEquals("设置合同", text(row(rv, 3), R.id.itemm_simple_setting_tv_name));
        assertEquals("设置文件审批流程", text(row(rv, 6), R.id.itemm_simple_setting_tv_name));
    }

    @Test
    public void staffAreListedRemovedAndTheirDatesSet() throws Exception {
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "员工管理");
        StaffManagerActivity staff = follow(StaffManagerActivity.class);
        RecyclerView rv = staff.findViewById(R.id.staff_manager_rv);
        // The seeded company has three staff, and the other assertions read row 1.
        await("the staff", () -> rows(rv) == 3);
        assertEquals("Li Lei", text(row(rv, 1), R.id.item_staff_manager_tv_name));
        assertEquals("13800000002", text(row(rv, 1), R.id.item_staff_manager_tv_number));
        // The add-staff link shows, which the assertion tests with isShown on the matched view.
        assertTrue(withText(staff.findViewById(R.id.staff_manager_ll_add), staff.getString(R.string.add_new_staff)).isShown());

        // The dimission icon opens the member's info screen with their hire date already set.
        tap(row(rv, 1), R.id.item_setting_dimission);
        StaffInfoSettingActivity info = follow(StaffInfoSettingActivity.class);
        assertEquals("Li Lei", text(info, R.id.tv_name));
        assertEquals("2024-05-20", text(info, R.id.tv_hire_date));
        // The departure date opens a picker dialog, which is dismissed without choosing a date.
        click(info, R.id.cl_departure_date);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Confirming still saves through companySet even though no departure date was picked.
        click(info, R.id.btn_confirm);
        awaitCall("api/certificate/companySet");

        // The same rv is read again, since the staff list stays alive under the info screen.
        tap(row(rv, 1), R.id.item_staff_manager_iv_delete);
        choose("确定");
        awaitCall("api/company/delCompanyUser");
        // The list reloads after delCompanyUser and shows one row fewer.
        await("the staff member's removal", () -> rows(rv) == 2);
    }

    /**
     * From the staff list: 添加新员工, search, pick the person the search answers (searchUser is the
     * signing area's seed, so the test gives it), give a hire date; the choice travels back through
     * the search screen to the staff list.
     */
    static StaffManagerActivity addStaffFromSearch(String userId, String realName) throws Exception {
        // The answer is set before hub() so the search made later returns exactly this person.
        SERVER.answer("api/certificate/searchUser", "[{\"userId\": \"" + userId + "\", \"userName\": \"13900000005\", "
                + "\"realName\": \"" + realName + "\", \"type\": 0, \"clickable\": true}]");
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "员工管理");
        StaffManagerActivity staff = follow(StaffManagerActivity.class);
        await("the staff", () -> rows(staff.findViewById(R.id.staff_manager_rv)) == 3);
        click(staff, R.id.staff_manager_ll_add);
        // The add link starts the search screen, and the test opens it from the started intent.
        Intent addIntent = started(AddPersonalSignActivity.class);
        AddPersonalSignActivity search = open(AddPersonalSignActivity.class, addIntent);
        type(search, R.id.add_sign_et, realName);
        click(search, R.id.add_sign_iv_search);
        awaitCall("api/certificate/searchUser");
        RecyclerView rv = search.findViewById(R.id.add_sign_rv);
        // The adapter's data holds the single match, while the RecyclerView also shows a header
        // row above it.
        await("the search result", () -> search.getAdapter().getData().size() == 1);
        // Row 0 is the "search result" header.
        assertTrue(row(rv, 1).performClick());
        Intent infoIntent = started(StaffInfoSettingActivity.class);
        StaffInfoSettingActivity info = open(StaffInfoSettingActivity.class, infoIntent);
        assertEquals(realName, text(info, R.id.tv_name));
        click(info, R.id.btn_confirm);
        // Confirming without a hire date gives a toast joining the two strings, the select prompt
        // followed by the hire-date label.
        assertEquals(info.getString(R.string.please_sel) + info.getString(R.string.hire_date), toast());
        click(info, R.id.cl_hire_date);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The positive button accepts the picker's preset date, and idling lets the chosen date
        // reach the screen.
        shadowOf(Looper.getMainLooper()).idle();
        click(info, R.id.btn_confirm);
        // The info screen finishes once a hire date is set, and its result is read only after
        // that.
        await("the hire date handed back", info::isFinishing);
        // Results are passed back by hand in order: the info screen's result to the search screen,
        // which then finishes, and the search screen's result to the staff list.
        shadowOf(search).receiveResult(infoIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(search.isFinishing());
        shadowOf(staff).receiveResult(addIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return staff;
    }

    @Test
    public void staffMemberIsAddedFromASearchWithTheHireDate() throws Exception {
        addStaffFromSearch("10005", "Zhao Min");
        // A person not yet on the staff is added through addCompanyUser.
        awaitCall("api/company/addCompanyUser");
    }

    @Test
    public void someoneAlreadyOnTheStaffIsNotAddedAgain() throws Exception {
        // The userId 10002 matches a member already listed, so the staff list refuses the addition
        // with a toast.
        StaffManagerActivity staff = addStaffFromSearch("10002", "Li Lei");
        assertEquals(staff.getString(R.string.employee_already_exists_please_do_not_add_again), toast());
        // The 200 ms pause gives any request already started time to reach SERVER before the test
        // asserts it never came.
        Thread.sleep(200);
        assertFalse(SERVER.calls().contains("api/company/addCompanyUser"));
    }

    @Test
    public void rolesAreAddedAndTheirMembersAndPermissionsShown() throws Exception {
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "角色管理");
        RoleManagerActivity roles = follow(RoleManagerActivity.class);
        RecyclerView rv = roles.findViewById(R.id.role_manager_rv);
        // The seeded company has two roles, and row 1 is Legal.
        await("the roles", () -> rows(rv) == 2);
        assertEquals("Legal", text(row(rv, 1), R.id.item_role_tv_name));

        // Adding a role opens a dialog. Its name field is set directly and confirmed, which sends
        // newAddRole.
        click(roles, R.id.role_manager_ll_add_role);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_name_et)).setText("Sales");
        choose("确定");
        awaitCall("api/company/newAddRole");

        // Opening row 0's members shows the role's name as the title and lists its members.
        tap(row(rv, 0), R.id.item_role_ll_main);
        RoleMemberActivity members = follow(RoleMemberActivity.class);
        RecyclerView mrv = members.findViewById(R.id.role_member_rv);
        await("the role's members", () -> rows(mrv) == 2);
        assertEquals("Finance", text(members, R.id.role_member_tv_name));
        assertEquals("Han Meimei", text(row(mrv, 1), R.id.item_role_member_tv_name));

        // Row 0's function icon opens its permission list, whose button saves through
        // addOrUpdateRoleFuncPermission.
        tap(row(rv, 0), R.id.item_role_iv_gn);
        FunctionalAuthorityActivity permissions = follow(FunctionalAuthorityActivity.class);
        RecyclerView prv = permissions.findViewById(R.id.recyclerView);
        await("the role's permissions", () -> rows(prv) == 2);
        assertEquals(permissions.getString(R.string.save), text(permissions, R.id.btn_sure));
        click(permissions, R.id.btn_sure);
        awaitCall("api/certificate/func/permission/addOrUpdateRoleFuncPermission");
    }

    @Test
    public void administratorsAreChosenAndAdded() throws Exception {
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "企业管理员");
        AdminManagementListActivity admins = follow(AdminManagementListActivity.class);
        RecyclerView rv = admins.findViewById(R.id.admin_setting_rv);
        await("the staff", () -> rows(rv) == 3);
        assertEquals("Han Meimei", text(row(rv, 2), R.id.tv_name));
        // Tapping a staff row toggles its select icon, and the idle lets the change reach the
        // view.
        assertTrue(row(rv, 2).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(rv, 2).findViewById(R.id.item_select_admin_iv_select).isSelected());
        // On this screen the affirm button sends addCompanyManages directly with no password step,
        // unlike SelectAdminActivity below.
        click(admins, R.id.select_staff_btn_affirm);
        awaitCall("api/company/addCompanyManages");

        click(admins, R.id.select_staff_tv_add_staff);
        SelectAdminActivity select = follow(SelectAdminActivity.class);
        await("the staff to choose from", () -> rows(select.findViewById(R.id.select_staff_rv)) == 3);
        assertEquals(select.getString(R.string.set_administrator), text(select, R.id.select_staff_btn_affirm));
    }

    @Test
    public void hubWithNoPermissionsShowsTheNoPermissionText() throws Exception {
        // A null permission answer leaves the hub with a single row telling the user they lack
        // permission.
        SERVER.answer(PERMISSIONS, "null");
        EnterpriseSettingActivity hub = hub();
        RecyclerView rv = hub.findViewById(R.id.enterprise_setting_rv);
        assertEquals(1, rows(rv));
        assertNotNull(withText(row(rv, 0), hub.getString(R.string.no_permission_to_do)));
    }

    @Test
    public void chosenAdministratorIsSetOnlyAfterTheSignPassword() throws Exception {
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "企业管理员");
        AdminManagementListActivity admins = follow(AdminManagementListActivity.class);
        click(admins, R.id.select_staff_tv_add_staff);
        SelectAdminActivity select = follow(SelectAdminActivity.class);
        RecyclerView rv = select.findViewById(R.id.select_staff_rv);
        await("the staff to choose from", () -> rows(rv) == 3);
        assertTrue(row(rv, 2).performClick());
        click(select, R.id.select_staff_btn_affirm);
        // On SelectAdminActivity, affirming first shows the sign-password popup, PopEnterPassword.
        await("the password pad", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PopEnterPassword);
        // No administrator is added until the password is entered.
        assertFalse(SERVER.calls().contains("api/company/addCompanyManages"));
    }

    /** A department inside another is listed under it, its parent kept; without a company the picker closes. */
    @Test
    public void subDepartmentIsListedUnderItsDepartment() throws Exception {
        // Department d3 is nested in d1's departs and names d1 as its parent, with one user of its
        // own.
        SERVER.answer("api/compysys/groupDepartList", "[{\"id\": \"d1\", \"parentId\": \"0\", \"departName\": \"Sales\", \"users\": [],"
                + " \"departs\": [{\"id\": \"d3\", \"parentId\": \"d1\", \"departName\": \"Sales East\", \"departs\": [],"
                + " \"users\": [{\"userId\": \"10002\", \"userName\": \"Li Lei\", \"departId\": \"d3\"}]}]}]");
        SelectOrgAdminActivity picker = approvalAdminPicker();
        ListView tree = picker.findViewById(R.id.treeListView);
        // The tree first lists the two departments, Sales and the nested Sales East, and shows no
        // people.
        await("the departments", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 2);
        assertEquals("Sales", text(tree.getAdapter().getView(0, null, tree), R.id.item_tree_node_tv_name));
        assertEquals("Sales East", text(tree.getAdapter().getView(1, null, tree), R.id.item_tree_node_tv_name));

        // An intent carrying no company makes the picker finish as soon as it opens.
        assertTrue(open(SelectOrgAdminActivity.class, new Intent(picker, SelectOrgAdminActivity.class)).isFinishing());
    }

    /** 审批管理员, then adding one: the organisation picker, its departments asked for. */
    private static SelectOrgAdminActivity approvalAdminPicker() throws Exception {
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "审批管理员");
        ApprovalAdminSettingListActivityNew admins = follow(ApprovalAdminSettingListActivityNew.class);
        // The title confirms the approval-admin screen opened rather than the enterprise-admin
        // one.
        assertEquals(admins.getString(R.string.setting_approval_admin), text(admins, R.id.base_tv_title));
        await("the staff", () -> rows(admins.findViewById(R.id.admin_setting_rv)) == 3);

        click(admins, R.id.select_staff_tv_add_staff);
        SelectOrgAdminActivity picker = follow(SelectOrgAdminActivity.class);
        // The picker asks for departments on create, so the call is awaited before the tree is
        // read.
        awaitCall("api/compysys/groupDepartList");
        return picker;
    }

    @Test
    public void approvalAdministratorIsPickedFromTheOrganisation() throws Exception {
        SelectOrgAdminActivity picker = approvalAdminPicker();
        ListView tree = picker.findViewById(R.id.treeListView);
        // The default department answer gives two top-level rows.
        await("the departments", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 2);
        assertEquals(picker.getString(R.string.setting_approval_admin), text(picker, R.id.select_staff_btn_affirm));
        click(picker, R.id.select_staff_btn_affirm);
        // Affirming with nobody picked gives a toast and sends nothing.
        assertEquals("请先选择部门人员", toast());
        // Opening Sales shows its two people; picking one makes them the approval administrator.
        tree.performItemClick(null, 0, 0);
        // Expanding Sales adds its two people under it, so the count goes from 2 to 4 and position
        // 1 is the first person.
        assertEquals(4, tree.getAdapter().getCount());
        View person = tree.getAdapter().getView(1, null, tree);
        assertEquals("Li Lei", text(person, R.id.item_tree_node_tv_name));
        // The person's view and position 1 are passed to the click so the picker marks that
        // person.
        tree.performItemClick(person, 1, 1);
        click(picker, R.id.select_staff_btn_affirm);
        awaitCall("api/company/operationMgr");
    }

    @Test
    public void applyingForAnotherAdministratorSendsTheApplication() throws Exception {
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "申请管理员");
        choose("其他人");
        OtherSelectionProcessActivity apply = follow(OtherSelectionProcessActivity.class);
        // A mobile number of 7 digits is refused with the hint as a toast.
        type(apply, R.id.other_selection_et_mobile, "1380000");
        click(apply, R.id.other_selection_btn_commit);
        assertEquals(apply.getString(R.string.other_selection_mobile_hint), toast());
        type(apply, R.id.other_selection_et_mobile, "13800000009");
        type(apply, R.id.other_selection_et_name, "Zhao Min");
        click(apply, R.id.other_selection_btn_commit);
        awaitCall("api/certificate/addMgrApply");
        Intent success = started(ApplyForSuccessActivity.class);
        // The success screen is told the application is of type applyMgr.
        assertEquals("applyMgr", success.getStringExtra("type"));
    }

    @Test
    public void approvalFlowsListTheirLevelsAndRoles() throws Exception {
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "设置合同");
        ApprovalFlowActivity flows = follow(ApprovalFlowActivity.class);
        RecyclerView rv = flows.findViewById(R.id.approval_flow_rv);
        // Two contract flows are seeded, and row 1 is Seal approval.
        await("the flows", () -> rows(rv) == 2);
        assertEquals("Seal approval", text(row(rv, 1), R.id.item_approval_flow_tv_name));
        // The add button opens the name dialog, which is only checked and then dismissed.
        click(flows, R.id.approval_flow_ll_add);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.input_name_et));
        ShadowDialog.getLatestDialog().dismiss();

        tap(row(rv, 0), R.id.item_approval_flow_ll_main);
        ApprovalLevelActivity levels = follow(ApprovalLevelActivity.class);
        RecyclerView lrv = levels.findViewById(R.id.approval_level_rv);
        // Counted without waiting, so the levels are on screen as soon as the activity is created.
        assertEquals(2, rows(lrv));
        assertEquals("一级", text(row(lrv, 0), R.id.item_approval_level_tv_level));
        assertEquals("Legal", text(row(lrv, 1), R.id.item_approval_level_tv_list));
        // Adding a level appends a row on the screen with no server round trip, giving 3 rows.
        click(levels, R.id.approval_level_ll_add);
        assertEquals(3, rows(lrv));

        tap(row(lrv, 0), R.id.item_approval_level_ll_main);
        // A level's row starts FlowRoleActivity for a result, and the test opens it from that
        // intent.
        Intent pick = started(FlowRoleActivity.class);
        FlowRoleActivity roles = open(FlowRoleActivity.class, pick);
        RecyclerView rrv = roles.findViewById(R.id.flow_role_rv);
        await("the roles to bind", () -> rows(rrv) == 2);
        // Row 1, Legal, is selected.
        assertTrue(row(rrv, 1).performClick());
        // Finance, the level's own role, is taken off.
        assertTrue(row(rrv, 0).performClick());
        click(roles, R.id.flow_role_btn_confirm);
        // Confirming finishes the role screen, and its result is then passed back to the levels
        // screen by hand.
        assertTrue(roles.isFinishing());
        shadowOf(levels).receiveResult(pick, shadowOf(roles).getResultCode(), shadowOf(roles).getResultIntent());
        // Level 1 now shows only Legal, since Finance was deselected.
        assertEquals("Legal", text(row(lrv, 0), R.id.item_approval_level_tv_list));
        click(levels, R.id.approval_level_btn_save);
        // Saving sends the levels through addFlowRole.
        awaitCall("api/company/addFlowRole");
    }

    @Test
    public void sealApprovalFlowLevelsAreEditedAndSaved() throws Exception {
        // approval/approvalFlows is the approvals area's seed; this test gives its flows levels.
        SERVER.answer("api/certificate/approval/approvalFlows", "[{\"id\": \"F1\", \"flowName\": \"Seal use\", \"flowLevel\": "
                + "[{\"level\": 1, \"flowRoles\": [{\"roleId\": \"r1\", \"roleName\": \"Finance\"}]}]},"
                + " {\"id\": \"F2\", \"flowName\": \"Seal lending\", \"flowLevel\": []}]");
        EnterpriseSettingActivity hub = hub();
        hubItem(hub, "设置文件审批流程");
        // The file-approval entry asks which flow to set, and choosing the seal flow opens the
        // newer flow screen.
        choose("设置印章审批流程");
        ApprovalFlowActivityNew flows = follow(ApprovalFlowActivityNew.class);
        assertEquals("设置用印流程", text(flows, R.id.tv_title));
        RecyclerView rv = flows.findViewById(R.id.approval_flow_rv);
        await("the flows", () -> rows(rv) == 2);

        tap(row(rv, 0), R.id.item_approval_flow_ll_main);
        ApprovalLevelActivityNew levels = follow(ApprovalLevelActivityNew.class);
        RecyclerView lrv = levels.findViewById(R.id.approval_level_rv);
        // Flow F1 arrives with one level bound to Finance, from the answer above.
        assertEquals(1, rows(lrv));
        assertEquals("Finance", text(row(lrv, 0), R.id.item_approval_level_tv_list));
        click(levels, R.id.approval_level_ll_add);
        // The added row is numbered as the second level, 二级.
        assertEquals("二级", text(row(lrv, 1), R.id.item_approval_level_tv_level));
        click(levels, R.id.approval_level_btn_save);
        awaitCall("api/certificate/approval/operating");
        // After the operating call, a save-success toast is shown and the levels screen finishes.
        await("the saved levels", () -> levels.getString(R.string.save_success).equals(toast()));
        assertTrue(levels.isFinishing());
    }
}
