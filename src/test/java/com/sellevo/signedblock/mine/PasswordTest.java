/*
 * Walks the password flows reached from Mine and checks both the screens and SERVER's recorded
 * calls. accountSafe() opens the account-safety list, whose row 0 shows the phone; row 1 leads to
 * the login password change, row 2 to the sign password change and row 3 to the forgotten sign
 * password. The PIN steps pass through ModifySignPasswordActivityNext, Next2 and sometimes Next3,
 * and end at SetOrUpdatePwdSuccessActivity. Where a test expects nothing to be sent, it asserts
 * that SERVER.calls() lacks the endpoint. The last two tests use answerCode so that SERVER reports
 * a missing password.
 */
package com.sellevo.signedblock.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.setting.SettingActivity;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.my_package.OrderConfirmActivity;
import com.sellevo.signedblock.mine.set_pwd.ForgetSignPwdActivity;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext2;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext3;
import com.sellevo.signedblock.mine.set_pwd.SetOrUpdatePwdSuccessActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.MainSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign and transaction passwords set, changed and forgotten; the login password changed. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends MineTestBase {
    static final String SIGN_PWD_UPDATE = "api/usercenter/conPwdUpdate";

    /** Mine → 设置 → 账户安全 (the stand-in answers that a sign password is set). */
    static RecyclerView accountSafe() throws Exception {
        MainActivity main = mine();
        // The test waits until check_sign_pwd_code in MainSPUtils is 1. The change flow later
        // asserts the same 1 as check_pwd_code.
        await("the sign password state", () -> MainSPUtils.getSPInstance().getInt("check_sign_pwd_code", 0) == 1);
        click(main, R.id.mine_bv_setting);
        SettingActivity settings = follow(SettingActivity.class);
        // Row 1 of the settings list opens AccountSafeActivity.
        tap(row(settings.findViewById(R.id.setting_rv), 1));
        AccountSafeActivity safe = follow(AccountSafeActivity.class);
        RecyclerView rv = safe.findViewById(R.id.simple_menu_rv);
        assertEquals(4, rows(rv));
        assertTrue(texts(row(rv, 0)).contains("13800000000"));
        return rv;
    }

    static View pad(android.app.Activity a) {
        // Each PIN screen keeps its keyboard under R.id.pwd_view, and pin() then looks up
        // pwd_gl_keyboard inside it.
        return a.findViewById(R.id.pwd_view);
    }

    @Test
    public void loginPasswordChangeChecksTheFormThenLogsOut() throws Exception {
        RecyclerView rv = accountSafe();
        tap(row(rv, 1));
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class);
        type(modify, R.id.et_modify_old_password, "abc12345");
        type(modify, R.id.et_modify_new_password, "abc1234");
        type(modify, R.id.et_modify_confirm_new_password, "abc1234");
        click(modify, R.id.btn_modify_password);
        // The new password "abc1234" has seven characters, so the length rule's toast comes first
        // even though both entries match.
        assertEquals(modify.getString(R.string.password_minimum_eight_digits_letter_special_character), toast());
        type(modify, R.id.et_modify_new_password, "xyz98765");
        type(modify, R.id.et_modify_confirm_new_password, "xyz98766");
        click(modify, R.id.btn_modify_password);
        // "xyz98765" and "xyz98766" both pass the rule but differ in the last digit, which gives
        // the mismatch toast.
        assertEquals("两次密码不一致", toast());
        Thread.sleep(200);
        // The sleep gives time for a request to go out, so that its absence after the two refused
        // forms carries weight.
        assertFalse(SERVER.calls().contains("api/usercenter/updatePassword"));
        type(modify, R.id.et_modify_confirm_new_password, "xyz98765");
        click(modify, R.id.btn_modify_password);
        awaitCall("api/usercenter/updatePassword");
        // The accepted change starts LoginActivity and leaves UserManager logged out.
        started(LoginActivity.class);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void signPasswordChangeChecksTheCurrentOne() throws Exception {
        RecyclerView rv = accountSafe();
        tap(row(rv, 2));
        Intent next = started(ModifySignPasswordActivityNext.class);
        // check_pwd_code 1 here matches the state awaited in accountSafe(), and it leads to a
        // check of the current PIN first.
        assertEquals(1, next.getIntExtra("check_pwd_code", 0));
        ModifySignPasswordActivityNext current = open(ModifySignPasswordActivityNext.class, next);
        pin(pad(current), "123456");
        // The current PIN "123456" is checked with conPwdCheckout before the screen for the new
        // PIN follows.
        awaitCall("api/usercenter/conPwdCheckout");
        ModifySignPasswordActivityNext2 fresh = follow(ModifySignPasswordActivityNext2.class);
        pin(pad(fresh), "654321");
        ModifySignPasswordActivityNext3 again = follow(ModifySignPasswordActivityNext3.class);
        pin(pad(again), "654321");
        // The update is sent only after Next3 receives the same new PIN as Next2.
        awaitCall(SIGN_PWD_UPDATE);
        follow(SetOrUpdatePwdSuccessActivity.class);
    }

    @Test
    public void newSignPasswordIsNotSentBeforeItIsConfirmed() throws Exception {
        RecyclerView rv = accountSafe();
        tap(row(rv, 2));
        pin(pad(open(ModifySignPasswordActivityNext.class, started(ModifySignPasswordActivityNext.class))), "123456");
        awaitCall("api/usercenter/conPwdCheckout");
        pin(pad(follow(ModifySignPasswordActivityNext2.class)), "654321");
        ModifySignPasswordActivityNext3 again = follow(ModifySignPasswordActivityNext3.class);
        // "654320" differs from "654321" in its last digit, so Next3 toasts the retry message.
        pin(pad(again), "654320");
        assertEquals(again.getString(R.string.The_passwords_is_wrong_please_input_again), toast());
        assertFalse(SERVER.calls().contains(SIGN_PWD_UPDATE));
    }

    @Test
    public void forgottenSignPasswordIsSetAgainAfterAnSmsCode() throws Exception {
        RecyclerView rv = accountSafe();
        tap(row(rv, 3));
        ForgetSignPwdActivity forgot = follow(ForgetSignPwdActivity.class);
        // The phone field starts filled with the logged-in account's number.
        assertEquals("13800000000", text(forgot, R.id.et_forgot_phone_number));
        click(forgot, R.id.tv_forgot_get_auth_code);
        awaitCall("api/usercenter/getVerificationCode");
        type(forgot, R.id.et_forgot_auth_code, "123456");
        click(forgot, R.id.btn_forgot_commit);
        awaitCall("api/usercenter/vcodeSelect");
        Intent next = started(ModifySignPasswordActivityNext.class);
        // The SMS code typed on the form travels on as the authCode extra.
        assertEquals("123456", next.getStringExtra("authCode"));
        pin(pad(open(ModifySignPasswordActivityNext.class, next)), "111111");
        // This flow has two PIN screens: Next takes the new PIN and Next2 confirms it.
        ModifySignPasswordActivityNext2 confirm = follow(ModifySignPasswordActivityNext2.class);
        // A different confirmation is refused; the digits are deleted and typed again.
        pin(pad(confirm), "222222");
        assertEquals(confirm.getString(R.string.The_passwords_is_wrong_please_input_again), toast());
        ViewGroup keys = pad(confirm).findViewById(R.id.pwd_gl_keyboard);
        // Index 11 is the delete key in pin()'s layout: 1-9 at 0-8, a blank at 9 and 0 at 10. Six
        // taps clear all six digits.
        for (int i = 0; i < 6; i++) tap(keys.getChildAt(11));
        assertFalse(SERVER.calls().contains(SIGN_PWD_UPDATE));
        pin(pad(confirm), "111111");
        awaitCall(SIGN_PWD_UPDATE);
        follow(SetOrUpdatePwdSuccessActivity.class);
    }

    @Test
    public void missingSignPasswordIsOfferedOnMineAndSet() throws Exception {
        // The code 1800009 is answered for conPwdSelect. RxCallbackTest shows that this code shows
        // the confirm dialog that leads to setting a sign password.
        SERVER.answerCode("api/usercenter/conPwdSelect", 1800009);
        mine();
        tap(awaitDialog("the offer to set a sign password", R.id.dialog_confirm_tv_confirm).findViewById(R.id.dialog_confirm_tv_confirm));
        Intent next = started(ModifySignPasswordActivityNext.class);
        assertEquals("sign", next.getStringExtra("type"));
        // check_pwd_code 0 means there is no current PIN to check, so Next and Next2 alone set it.
        assertEquals(0, next.getIntExtra("check_pwd_code", -1));
        pin(pad(open(ModifySignPasswordActivityNext.class, next)), "111111");
        pin(pad(follow(ModifySignPasswordActivityNext2.class)), "111111");
        awaitCall(SIGN_PWD_UPDATE);
        follow(SetOrUpdatePwdSuccessActivity.class);
    }

    @Test
    public void transactionPasswordIsSetBeforeABalancePayment() throws Exception {
        // Answering checkPayPwdStatus with 500 makes confirming show a dialog instead of the PIN
        // board.
        SERVER.answerCode("api/payment/checkPayPwdStatus", 500);
        OrderConfirmActivity confirm = PackageTest.order();
        click(confirm, R.id.rl_balance_pay);
        awaitCall("api/payment/checkPayPwdStatus");
        click(confirm, R.id.order_confirm_btn_comfirm);
        tap(dialog().findViewById(R.id.dialog_confirm_tv_confirm));
        Intent forgotten = started(ForgetSignPwdActivity.class);
        assertEquals("transaction", forgotten.getStringExtra("type"));
        ForgetSignPwdActivity code = open(ForgetSignPwdActivity.class, forgotten);
        click(code, R.id.tv_forgot_get_auth_code);
        // This flow requests getOnlineVerificationCode, where the sign flow requests
        // getVerificationCode.
        awaitCall("api/usercenter/getOnlineVerificationCode");
        type(code, R.id.et_forgot_auth_code, "123456");
        click(code, R.id.btn_forgot_commit);
        ModifySignPasswordActivityNext first = follow(ModifySignPasswordActivityNext.class);
        assertEquals(first.getString(R.string.set_transaction_pwd), text(first, R.id.pwd_tv_title));
        pin(pad(first), "246810");
        pin(pad(follow(ModifySignPasswordActivityNext2.class)), "246810");
        // The transaction PIN is saved through setPayPwd, not through SIGN_PWD_UPDATE.
        awaitCall("api/payment/setPayPwd");
        follow(SetOrUpdatePwdSuccessActivity.class);
    }
}
