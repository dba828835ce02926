/*
 * Stand-in for the app's backend (the real server can't be had): the start runner. It hosts the
 * app in Robolectric as a launcher would: starts StubServer, points the app at it (the debug
 * server address in UserSPUtils), launches the manifest's launcher activity, follows the
 * activities it starts, lets the main looper run for a bounded time and prints what the screen
 * shows. Run: mvn -B -q test-compile exec:java -Dexec.mainClass=com.sellevo.signedblock.stub.StartApp
 *   -Dexec.classpathScope=test -Drobolectric.usePreinstrumentedJars=false
 */
package com.sellevo.signedblock.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.utils.UserSPUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class StartApp {
    /** Simulated time each launched screen gets, in steps of STEP; real time is bounded alike. */
    private static final int STEPS = 60;
    private static final Duration STEP = Duration.ofMillis(100);
    /** How many started activities are followed after the launcher. */
    private static final int MAX_HOPS = 4;
    /** Held so the level sticks: the app's DEBUG body logging would bury the screen's texts. */
    private static final java.util.logging.Logger OKHTTP_LOG = java.util.logging.Logger.getLogger("okhttp3");

    public static void main(String[] args) {
        OKHTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        Result result = new JUnitCore().run(Launch.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            StubServer server = new StubServer().start();
            try {
                UserSPUtils.getInstance().setDefaultServerUrl(server.url());
                // The host's storage has no free space unless told so, and downloads check it first.
                ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
                System.out.println("stand-in server: " + server.url() + " (BaseApplication.DEBUG=" + BaseApplication.DEBUG + ")");
                android.app.Application app = RuntimeEnvironment.getApplication();
                Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                Activity activity = null;
                for (int hop = 0; intent != null && hop <= MAX_HOPS; hop++) {
                    activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup().get();
                    intent = idle(activity);
                }
                print(activity);
                System.out.println("server calls: " + server.calls());
            } finally {
                server.stop();
            }
        }

        /** Runs the main looper (and lets background work finish); returns the next started activity. */
        private static Intent idle(Activity activity) throws InterruptedException {
            for (int i = 0; i < STEPS; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) return next;
                Thread.sleep(50);
            }
            return null;
        }

        private static void print(Activity activity) {
            if (activity == null) {
                System.out.println("no launcher activity found");
                return;
            }
            System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            texts(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
                texts(dialog.getWindow().getDecorView(), "  ");
            }
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }

        /** Prints the text of every shown TextView (the hint of an empty one) under the view. */
        private static void texts(View view, String indent) {
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                TextView t = (TextView) view;
                CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
                if (s != null && s.length() > 0) System.out.println(indent + (t.getText().length() > 0 ? "" : "(hint) ") + s);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
