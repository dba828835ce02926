package com.sellevo.signedblock.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the Mine tests: logging in and opening the Mine tab, rows, dialogs and toasts. */
abstract class MineTestBase extends StandInServerTest {
    static final String USER_INFO = "api/usercenter/getUserInfo";

    /** Logs in with phone and password and opens the Mine tab once the user's data has come. */
    static MainActivity mine() throws Exception {
        return mine(1);
    }

    /** As mine(), for a user the server gives this certified status. */
    static MainActivity mine(int status) throws Exception {
        submitLogin();
        MainActivity main = follow(MainActivity.class);
        click(main, R.id.main_tv_mine);
        await("the user's name on Mine", () -> "Demo User".equals(text(main, R.id.mine_tv_name)));
        awaitCertifiedStatus(main, status);
        return main;
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row's view at an adapter position, laid out as on a screen. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown in a row, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The visible view showing exactly this text, or null. */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a shown dialog holding the view (not a progress dialog shown meanwhile). */
    static Dialog awaitDialog(String what, int viewId) throws InterruptedException {
        await(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    /** ToastUtils shows its own view, with the text in android.R.id.message. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Types a PIN on a PasswordViewLayout's keyboard (keys 1-9, blank, 0, delete). */
    static void pin(View passwordView, String digits) {
        ViewGroup keys = passwordView.findViewById(R.id.pwd_gl_keyboard);
        for (char c : digits.toCharArray()) tap(keys.getChildAt(c == '0' ? 10 : c - '1'));
    }
}
