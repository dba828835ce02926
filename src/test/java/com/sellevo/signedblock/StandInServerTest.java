package com.sellevo.signedblock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.stub.StubServer;
import com.sellevo.signedblock.utils.ButtonUtil;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Drives the app's screens against one shared stand-in server. RxManager keeps the address it is
 * first built with (other test classes may build it first), so each test drops it and points the
 * app at the server again; flags and memory kept in statics are cleared too.
 */
public abstract class StandInServerTest {
    protected static final StubServer SERVER = start();

    private static StubServer start() {
        try {
            return new StubServer().start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void pointAppAtServer() throws Exception {
        SERVER.reset();
        // The app-wide preferences (home enterprise, unread count) outlive a test in SPUtils' cache.
        SPUtils.getInstance().clear();
        UserSPUtils.getInstance().setDefaultServerUrl(SERVER.url());
        Field instance = RxManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // A task an earlier test's screen left on the app's single-thread pool must not hold up this one.
        Field pools = ThreadPoolManager.class.getDeclaredField("sInstance");
        pools.setAccessible(true);
        pools.set(null, null);
        // Screens of earlier tests are never destroyed here: their EventBus subscriptions go with the bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The fast-tap guard keeps the last tap's time, on a clock that starts again with each test.
        Field lastTap = ButtonUtil.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        // The picture picker's guard does the same, and drops an album opened "too soon" after one
        // an earlier test opened.
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, Long.MIN_VALUE / 2);
        MainSPUtils.getSPInstance().clear();
        // The host's storage has no free space unless told so, and downloads check it first.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        YqlMemoryUtils.getInstance().clear();
    }

    /** Runs the main looper until the condition holds, letting pool and io threads work (10 s at most). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The home grid acts on the certified status stored on the device, and the Mine tab, once
     * opened, shows the stored one before the server's. Waits until the server's is stored (and
     * shown on an opened Mine tab).
     */
    protected static void awaitCertifiedStatus(MainActivity main, int status) throws InterruptedException {
        await("the certified status " + status, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && ((MineFragment) f).getViewData().getStatus() != status) return false;
            }
            return UserSPUtils.getInstance().getAuthStatus() == status;
        });
    }

    /** Logs in as a user does: phone and password on the login screen once its version check is answered. */
    protected static void submitLogin() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCall("api/usercenter/getAppUpgrade");
        type(login, R.id.et_login_phone_number, "13812345678");
        type(login, R.id.et_login_password, "abc12345");
        click(login, R.id.btn_login);
    }

    protected static void awaitCall(String path) throws InterruptedException {
        await("a call to " + path, () -> SERVER.calls().contains(path));
    }

    /** The next activity started for cls (others started before it are passed over). */
    protected static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        await("the start of " + cls.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Builds the screen from the intent the app started, as the system would. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T follow(Class<T> cls) throws InterruptedException {
        return open(cls, started(cls));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String flag(String key) {
        return MainSPUtils.getSPInstance().getString(key);
    }
}
