package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.sign_contract.SelectContractSubjectActivity;
import com.sellevo.signedblock.login.LoginActivity;

import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.fragment.SelectAllFileFragment;
import com.sellevo.signedblock.stub.StubServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8: the way to the sending side from the launcher, and taps on lists and dialogs. */
public abstract class SignTestBase extends StandInServerTest {
    static final String SIGN_MAIN = "api/certificate/getSealingBody", BALANCE = "api/certificate/isBalance";

    static MainActivity logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCall("api/usercenter/getAppUpgrade");
        type(login, R.id.et_login_phone_number, "13812345678");
        type(login, R.id.et_login_password, "abc12345");
        click(login, R.id.btn_login);
        return follow(MainActivity.class);
    }

    /** Home grid "电子合同" → the entrance → "发起签约": the subject list, once loaded. */
    static SelectContractSubjectActivity subjectScreen() throws Exception {
        MainActivity main = logIn();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        await("the home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertTextAt(grid, 0, "电子合同");
        tapRow(grid, 0);
        ContractSignOrIssuingEntranceActivity entrance = follow(ContractSignOrIssuingEntranceActivity.class);
        click(entrance, R.id.item_send_contract_sign);
        SelectContractSubjectActivity subject = follow(SelectContractSubjectActivity.class);
        await("the subjects", () -> subject.getAdapter().getData().size() > 1);
        return subject;
    }

    /** The subject screen, paid, "下一步": the file channel for the first subject. */
    static FileChannelActivity fileChannel() throws Exception {
        SelectContractSubjectActivity subject = subjectScreen();
        SERVER.setPaid(true);
        click(subject, R.id.btn_next);
        return follow(FileChannelActivity.class);
    }

    /** The file channel → the picker → contract.pdf → "下一步": the contract's settings. */
    static SignSettingActivity settingScreen() throws Exception {
        download("contract.pdf", contractPdf());
        FileChannelActivity channel = fileChannel();
        click(channel, R.id.file_channel_sc_file);
        SignSelectFileActivity picker = follow(SignSelectFileActivity.class);
        RecyclerView rv = fragment(picker, SelectAllFileFragment.class).getView().findViewById(R.id.select_file_rv);
        await("the files", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        tapRow(rv, rowWith(rv, "contract.pdf"));
        click(picker, R.id.select_file_tv_next);
        return follow(SignSettingActivity.class);
    }

    /** A file in the download folder the picker looks through. */
    static File download(String name, byte[] content) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), content);
        return f;
    }

    static byte[] contractPdf() throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("static/contract.pdf")) {
            return in.readAllBytes();
        }
    }

    /** The shown fragment of the type in the activity. */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static void tapRow(RecyclerView rv, int position) {
        View row = row(rv, position);
        assertNotNull("row " + position, row);
        assertTrue(clickable(row).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view or the first one inside it that listens for taps. */
    static View clickable(View v) {
        if (v.hasOnClickListeners() || !(v instanceof android.view.ViewGroup)) return v;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = clickable(g.getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }

    static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The position of the first row showing the text. */
    static int rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (shows(row(rv, i), text)) return i;
        throw new AssertionError("no row shows " + text);
    }

    static void assertTextAt(RecyclerView rv, int position, String text) {
        assertTrue(text + " in row " + position, shows(row(rv, position), text));
    }

    /** Whether the view or one inside it shows the text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static Dialog showingDialog() throws InterruptedException {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        return d;
    }

    static void tap(Dialog d, int id) {
        View v = d.findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void tapText(Activity a, int id) {
        click(a, id);
    }
}
