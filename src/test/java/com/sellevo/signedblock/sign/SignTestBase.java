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

import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignFragment;
import com.sellevo.signedblock.activity.sign.AddPersonalSignWxOrAppStationActivity;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.activity.sign.SealActivity;
import com.sellevo.signedblock.fragment.SelectAllFileFragment;
import com.sellevo.signedblock.stub.StubServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowDialog;

/** The way to the sending side from the launcher, and taps on lists and dialogs. */
public abstract class SignTestBase extends StandInServerTest {
    static final String SIGN_MAIN = "api/certificate/getSealingBody", BALANCE = "api/certificate/isBalance";

    /**
     * The app's download cache keeps the first test's Application (context, files) in a static;
     * each test has a new Application, so the cache starts afresh with it.
     */
    @org.junit.Before
    public void freshDownloadCache() throws Exception {
        java.lang.reflect.Field cache = com.sellevo.signedblock.manager.DiskCacheManager.class.getDeclaredField("mInstance");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    static MainActivity logIn() throws Exception {
        submitLogin();
        return follow(MainActivity.class);
    }

    /** Home grid "电子合同" → the entrance → "发起签约": the subject list, once loaded. */
    static SelectContractSubjectActivity subjectScreen() throws Exception {
        MainActivity main = logIn();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        await("the home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        com.sellevo.signedblock.fragment.HomeFragment home = fragment(main, com.sellevo.signedblock.fragment.HomeFragment.class);
        await("the home's enterprise", () -> home.getViewData().companyId != null);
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
        return fileChannel("Demo User");
    }

    /** The subject screen, the named subject, paid, "下一步": its file channel. */
    static FileChannelActivity fileChannel(String subjectName) throws Exception {
        SelectContractSubjectActivity subject = subjectScreen();
        RecyclerView list = subject.findViewById(R.id.recyclerView);
        tapRow(list, rowWith(list, subjectName));
        SERVER.setPaid(true);
        click(subject, R.id.btn_next);
        return follow(FileChannelActivity.class);
    }

    /** The file channel → the picker → contract.pdf → "下一步": the contract's settings. */
    static SignSettingActivity settingScreen() throws Exception {
        return settingScreen("Demo User");
    }

    static SignSettingActivity settingScreen(String subjectName) throws Exception {
        download("contract.pdf", contractPdf());
        FileChannelActivity channel = fileChannel(subjectName);
        click(channel, R.id.file_channel_sc_file);
        SignSelectFileActivity picker = follow(SignSelectFileActivity.class);
        RecyclerView rv = fragment(picker, SelectAllFileFragment.class).getView().findViewById(R.id.select_file_rv);
        await("the files", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        tapRow(rv, rowWith(rv, "contract.pdf"));
        click(picker, R.id.select_file_tv_next);
        return follow(SignSettingActivity.class);
    }

    /** Settings with Li Lei as signatory, location on and allowed, "下一步": the page to place signatures on. */
    static SealActivity sealScreen(SignSettingActivity setting) throws Exception {
        addPerson(setting, "Li Lei");
        locationOn();
        click(setting, R.id.btn_sign_setting_next);
        return follow(SealActivity.class);
    }

    /** "添加签署人": the user of the app searched for by name and tapped. */
    static void addPerson(SignSettingActivity setting, String name) throws Exception {
        click(setting, R.id.sign_setting_ll_add_person);
        forResult(setting, AddPersonalSignWxOrAppStationActivity.class, add -> {
            RecyclerView people = search(fragment(add, AddPersonalSignFragment.class).getView(), name, "api/certificate/searchUser");
            tapRow(people, rowWith(people, name));
        });
    }

    /** The device's location switched on and the app allowed to read it, as the screens ask. */
    static void locationOn() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /** Opens the screen the activity started for a result, lets the test act on it, hands its result back. */
    static <T extends Activity> void forResult(Activity from, Class<T> cls, java.util.function.Consumer<T> act) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        await("a start of " + cls.getSimpleName() + " for a result", () -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent() != null && cls.getName().equals(i.intent.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = found[0];
        T screen = open(cls, asked.intent);
        act.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keyword into the search field inside root and taps search; waits for the rows. */
    static RecyclerView search(View root, String keyword, String path) {
        ((android.widget.EditText) root.findViewById(R.id.add_sign_et)).setText(keyword);
        assertTrue(root.findViewById(R.id.add_sign_iv_search).performClick());
        RecyclerView rv = root.findViewById(R.id.add_sign_rv);
        try {
            awaitCall(path);
            await("the results", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return rv;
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
        int[] at = {-1};
        try {
            await("a row showing " + text, () -> {
                for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                    if (shows(row(rv, i), text)) {
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return at[0];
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

    /** The showing dialog of this type (the latest one). */
    static <D extends Dialog> D showing(Class<D> cls) throws InterruptedException {
        await("a " + cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** The showing dialog that shows this text. */
    static Dialog dialogShowing(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        await("a dialog showing " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The showing dialog that holds a view with this id. */
    static Dialog dialogWith(int id) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        await("a dialog with " + id, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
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
