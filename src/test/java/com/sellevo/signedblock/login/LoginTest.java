package com.sellevo.signedblock.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.network.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, registering, resetting the password, logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInServerTest {
    /**
     * The refusal tests vary these values to break one rule at a time: "1381234" has 7 digits
     * where PHONE has 11, "abc123" has 6 characters where PASSWORD has 8, and "12345678" has the
     * right length but no letter.
     */
    private static final String PHONE = "13812345678", PASSWORD = "abc12345";
    /**
     * Paths are matched exactly against SERVER.calls(), which records them without a leading
     * slash.
     */
    private static final String LOGIN = "api/usercenter/login", CODE = "api/usercenter/getVerificationCode";

    /** The login screen as the launcher opens it, once its version check has been answered. */
    private LoginActivity loginScreen() throws Exception {
        // setup() takes the screen through create, start and resume, so it has already sent its
        // version check when awaitCall starts polling for that path.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCall("api/usercenter/getAppUpgrade");
        return login;
    }

    private MainActivity logIn() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_phone_number, PHONE);
        type(login, R.id.et_login_password, PASSWORD);
        // The tap only starts MainActivity; follow takes that intent from the start queue and
        // builds the screen itself.
        click(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        // Starting MainActivity must also finish the login screen.
        assertTrue(login.isFinishing());
        return main;
    }

    @Test
    public void passwordLoginStoresUserAndOpensMainWithFourTabs() throws Exception {
        MainActivity main = logIn();
        assertTrue(SERVER.calls().contains(LOGIN));
        assertTrue(UserManager.getInstance().isLogin());
        // All four bottom tabs must be on screen, with home selected and its fragment the visible
        // one until the mine tab is tapped.
        for (int id : new int[]{R.id.main_tv_home, R.id.main_tv_contract, R.id.main_tv_message, R.id.main_tv_mine}) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertTrue(main.findViewById(R.id.main_tv_home).isSelected());
        assertTrue(current(main) instanceof HomeFragment);
        click(main, R.id.main_tv_mine);
        assertTrue(current(main) instanceof MineFragment);
    }

    private static Fragment current(MainActivity main) {
        // Returns the first visible fragment in the manager's list, or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    @Test
    public void loginRefusesEmptyOrInvalidInputWithoutCallingServer() throws Exception {
        LoginActivity login = loginScreen();
        // The seed publishes version 0, older than this build: the password alone is asked for.
        assertEquals(View.GONE, login.findViewById(R.id.ll_login_sms_code).getVisibility());
        // With both fields empty the tap shows no notice at all, unlike the invalid values below,
        // which each show their own message.
        click(login, R.id.btn_login);
        assertFalse(login.findViewById(R.id.tv_login_notice).isShown());
        type(login, R.id.et_login_phone_number, "1381234");
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.phone_no_specification), text(login, R.id.tv_login_notice));
        type(login, R.id.et_login_phone_number, PHONE);
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.password_minimum_eight_digits_letter), text(login, R.id.tv_login_notice));
        // The pause gives a request sent by mistake time to reach the server before the test
        // checks that no login call was recorded.
        Thread.sleep(200);
        assertFalse(SERVER.calls().contains(LOGIN));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void publishedBuildAlsoAsksForSmsCode() throws Exception {
        // Answering versionNum 1 instead of the seeded value makes the screen show the SMS-code
        // row, so the test waits for that row rather than for the call alone.
        SERVER.answer("api/usercenter/getAppUpgrade", "{\"versionNum\": 1}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await("the SMS-code row", () -> login.findViewById(R.id.ll_login_sms_code).isShown());
        type(login, R.id.et_login_phone_number, PHONE);
        // "abc1" has only 4 characters: without a code the tap is refused and no login request
        // goes out, while sending a code does call the server.
        type(login, R.id.et_login_password, "abc1");
        click(login, R.id.btn_login);
        click(login, R.id.tv_login_send_sms_code);
        awaitCall(CODE);
        assertFalse(SERVER.calls().contains(LOGIN));
        // With the code given, the short password is no longer refused.
        type(login, R.id.et_login_sms_code, "123456");
        click(login, R.id.btn_login);
        started(MainActivity.class);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void smsCodeLoginSendsCodeCountsDownAndLogsIn() throws Exception {
        // Both permissions are granted before the screens are built, so checks the flow makes on
        // them pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        click(loginScreen(), R.id.tv_sms_code_login);
        VerificationCodeLoginActivity sms = follow(VerificationCodeLoginActivity.class);
        type(sms, R.id.et_login_phone_number, PHONE);
        click(sms, R.id.verification_tv_send);
        // SystemClock.sleep does not wait under Robolectric: the 60 s countdown runs out at once
        // and the send link comes back.
        String zero = sms.getString(R.string.count_down_second, "0");
        await("the countdown", () -> zero.equals(text(sms, R.id.verification_tv_count_down)));
        assertTrue(SERVER.calls().contains(CODE));
        assertTrue(sms.findViewById(R.id.verification_tv_send).isShown());
        // The six-digit code goes into the field whose id is et_login_password, and once it is
        // typed the login button must be enabled.
        type(sms, R.id.et_login_password, "123456");
        assertTrue(sms.findViewById(R.id.btn_login).isEnabled());
        click(sms, R.id.btn_login);
        started(MainActivity.class);
        assertTrue(SERVER.calls().contains(LOGIN));
        assertTrue(UserManager.getInstance().isLogin());
        assertTrue(sms.isFinishing());
    }

    @Test
    public void registrationSendsCodeRegistersAndLeadsBackToLogin() throws Exception {
        click(loginScreen(), R.id.tv_register);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.et_register_phone_number, PHONE);
        type(register, R.id.et_register_password, PASSWORD);
        click(register, R.id.btn_register_next);
        // The password typed on the register screen reaches the code screen in the "password"
        // extra, so the intent is checked before it is opened.
        Intent next = started(AuthCodeActivity.class);
        assertEquals(PASSWORD, next.getStringExtra("password"));
        AuthCodeActivity code = open(AuthCodeActivity.class, next);
        click(code, R.id.tv_send_auth_code);
        // After a code is sent, the phone shows grouped 3-4-4 and the timer text begins with
        // "(60s)".
        await("the code sent", () -> "138 1234 5678".equals(text(code, R.id.tv_auth_code_phone_number)));
        assertTrue(SERVER.calls().contains(CODE));
        assertTrue(text(code, R.id.tv_auth_code_time).startsWith("(60s)"));
        type(code, R.id.et_auth_code, "123456");
        click(code, R.id.btn_auth_code_commit);
        RegisterSuccessActivity done = follow(RegisterSuccessActivity.class);
        assertTrue(SERVER.calls().contains("api/usercenter/register"));
        assertEquals(PHONE, text(done, R.id.tv_register_success_phone));
        click(done, R.id.btn_register_success_login);
        // The success screen's login button leads back to a login screen that already holds the
        // registered phone.
        assertEquals(PHONE, text(follow(LoginActivity.class), R.id.et_login_phone_number));
    }

    @Test
    public void registrationRefusesWeakPasswordAndChecksInviteCode() throws Exception {
        // Built directly, with no login screen first; "12345678" is refused with the same notice
        // as a short password, so a letter is also required.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_phone_number, PHONE);
        type(register, R.id.et_register_password, "12345678");
        click(register, R.id.btn_register_next);
        assertEquals(register.getString(R.string.password_minimum_eight_digits_letter), text(register, R.id.tv_register_notice));
        type(register, R.id.et_register_password, PASSWORD);
        type(register, R.id.et_register_invite_code, "DEMO01");
        click(register, R.id.btn_register_next);
        // A valid password plus the invite code "DEMO01" moves on to the code screen with the code
        // in the "inviteCode" extra, and the invitation-check path is recorded.
        assertEquals("DEMO01", started(AuthCodeActivity.class).getStringExtra("inviteCode"));
        assertTrue(SERVER.calls().contains("api/usercenter/validationInvitationCode"));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        click(loginScreen(), R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        type(forgot, R.id.et_forgot_phone_number, PHONE);
        click(forgot, R.id.tv_forgot_get_auth_code);
        awaitCall(CODE);
        type(forgot, R.id.et_forgot_auth_code, "123456");
        type(forgot, R.id.et_forgot_new_password, PASSWORD);
        // "abc12346" differs from PASSWORD in its last digit, which is enough to show the
        // password_difference notice instead of sending the reset.
        type(forgot, R.id.et_forgot_new_password_confirm, "abc12346");
        click(forgot, R.id.btn_forgot_commit);
        assertEquals(forgot.getString(R.string.password_difference), text(forgot, R.id.tv_login_notice));
        type(forgot, R.id.et_forgot_new_password_confirm, PASSWORD);
        click(forgot, R.id.btn_forgot_commit);
        // The screen finishes only after the reset reply arrives on a background call, so the test
        // waits before reading the toast.
        await("the reset", forgot::isFinishing);
        assertTrue(SERVER.calls().contains("api/usercenter/updatePassword"));
        // ToastUtils shows its own view, with the text in android.R.id.message.
        assertEquals(forgot.getString(R.string.password_reset_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void logoutFromMineClearsUserAndReturnsToLogin() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.main_tv_mine);
        click(main, R.id.btn_logout);
        // Tapping logout only opens a confirmation dialog, and the user stays logged in until its
        // confirm view is tapped.
        assertTrue(UserManager.getInstance().isLogin());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.findViewById(R.id.dialog_confirm_tv_confirm).performClick());
        // The login is cleared within the confirm tap itself, since no looper idle runs between
        // the tap and this check.
        assertFalse(UserManager.getInstance().isLogin());
        assertClearTask(started(LoginActivity.class));
    }

    @Test
    public void expiredTokenForcesReturnToLogin() throws Exception {
        logIn();
        // After the token expires, a freshly built MainActivity's requests send the app back to
        // login with the user logged out.
        SERVER.expireToken();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertClearTask(started(LoginActivity.class));
        assertFalse(UserManager.getInstance().isLogin());
    }

    private static void assertClearTask(Intent login) {
        // Masking with both bits ignores any other flags the intent carries, while still requiring
        // NEW_TASK and CLEAR_TASK together.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, login.getFlags() & flags);
    }
}
