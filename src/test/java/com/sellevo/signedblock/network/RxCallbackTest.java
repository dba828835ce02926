/*
 * Feeds RxCallback one BaseResponse or one error at a time through an Observable, and records the
 * order in which its callbacks run in calls. deliver() builds a response from JSON with a given
 * code and message and the data "d". subscribe() clears calls, subscribes, then idles the main
 * looper so that toasts, dialogs and activity starts happen before the assertions. The tests then
 * read the latest toast's text, the next started intent or the latest dialog. A SettingActivity
 * built in setUp is the activity handed to every callback.
 */
package com.sellevo.signedblock.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SettingActivity;
import com.sellevo.signedblock.base.BaseResponse;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a screen sees for each server code and transport error. */
@RunWith(RobolectricTestRunner.class)
public class RxCallbackTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() carries the activity through its lifecycle, so a dialog shown with it as context
        // can be showing.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void deliver(int code, String message) {
        // The message is pasted into the JSON unescaped, so a test message must not contain a
        // quote or a backslash.
        BaseResponse<String> response = new Gson().fromJson("{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":\"d\"}",
                new TypeToken<BaseResponse<String>>() {}.getType());
        subscribe(Observable.just(response));
    }

    private void subscribe(Observable<BaseResponse<String>> source) {
        // calls is cleared on every subscription, so each assertion sees only one delivery's
        // callbacks.
        calls.clear();
        source.subscribe(new RxCallback<String>(activity) {
            @Override public void onSuccess(String data, String message) { calls.add("success " + data + " " + message); }
            // Each override records its call and then calls super, so RxCallback's own handling,
            // such as the failure toast, still runs.
            @Override public void onFailure(String message) { calls.add("failure " + message); super.onFailure(message); }
            @Override public void onFinish(boolean hasError) { calls.add("finish " + hasError); super.onFinish(hasError); }
        });
        // Idling runs anything posted to the main looper, so its effects are visible to the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils shows its own view, with the text in android.R.id.message. */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void successAndPlainFailure() {
        deliver(200, "ok");
        assertEquals(Arrays.asList("success d ok", "finish false"), calls);
        deliver(500, "boom");
        // A plain failure code calls onFailure with the message, then onFinish(true), and the
        // message is toasted.
        assertEquals(Arrays.asList("failure boom", "finish true"), calls);
        assertEquals("boom", latestToast());
    }

    @Test
    public void busyToastsAndSilentCodesSayNothing() {
        deliver(9999, "busy");
        // Code 9999 skips onFailure, yet its message "busy" is still toasted.
        assertEquals(Arrays.asList("finish true"), calls);
        assertEquals("busy", latestToast());
        int toasts = ShadowToast.shownToastCount();
        for (int code : new int[]{-1, 1800030, 90012}) {
            deliver(code, "quiet");
            assertEquals(Arrays.asList("finish true"), calls);
        }
        // The toast count is unchanged across -1, 1800030 and 90012, so each of them finishes
        // without a toast or onFailure.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void expiredTokenLogsOutToLogin() {
        UserBean user = new UserBean();
        user.userId = "u1";
        user.userToken = "t1";
        UserManager.getInstance().login(user);
        // Code 1000005 logs the user out and starts LoginActivity.
        deliver(1000005, "expired");
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void authPendingAndMissingSignPasswordOpenTheirScreens() {
        for (int code : new int[]{1200003, 1200004}) {
            deliver(code, "pending");
            Intent intent = nextStarted();
            assertEquals(AuthInfoUploadSuccessActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("status", 0));
        }
        // Neither 1200003 nor 1200004 shows a dialog; each opens AuthInfoUploadSuccessActivity
        // with status 1.
        assertNull(ShadowDialog.getLatestDialog());
        deliver(1800009, "no sign password");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the 1800009 dialog starts ModifySignPasswordActivityNext with type "sign".
        dialog.findViewById(R.id.dialog_confirm_tv_confirm).performClick();
        Intent intent = nextStarted();
        assertEquals(ModifySignPasswordActivityNext.class.getName(), intent.getComponent().getClassName());
        assertEquals("sign", intent.getStringExtra("type"));
    }

    @Test
    public void transportErrorsToastTheirStatus() {
        Object[][] cases = {{new SocketTimeoutException(), ErrorStatus.HTTP_TIMEOUT},
                {new ConnectException(), ErrorStatus.HTTP_UNCONNECTED}, {new JSONException((String) null), ErrorStatus.DATA_EXCEPTION},
                {new IllegalStateException(), ErrorStatus.OTHER_EXCEPTION}};
        for (Object[] c : cases) {
            subscribe(Observable.<BaseResponse<String>>error((Throwable) c[0]));
            assertEquals(((ErrorStatus) c[1]).getErrorMessage(), latestToast());
            // For a transport error, onFinish(true) runs before onFailure, which gets null. This
            // is the reverse of a server failure, where the message comes first.
            assertEquals(Arrays.asList("finish true", "failure null"), calls);
        }
    }
}
