/*
 * Base for tests that start from MainActivity. logIn submits the login screen, follows to
 * MainActivity and returns once the first counters request is recorded. The finders search only
 * views that are shown, depth first under a given root, so dialogs are searched through
 * decor(Dialog) and pop-ups through their content view. row, tapText, item and listWith poll
 * through await until the view exists. tap runs the click and then idles the main looper, so work
 * posted by the click has happened before the next step. count tallies request paths recorded by
 * SERVER.
 */
package com.sellevo.signedblock.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The way into the app: log in through the login screen, then tap from MainActivity. */
public abstract class MainScreens extends StandInServerTest {
    /**
     * Compared for equality with SERVER.calls() entries, so these are bare paths without query
     * strings.
     */
    protected static final String LIST = "api/certificate/querySealingList", COUNT = "api/certificate/querySealingCount",
            BODIES = "api/certificate/getSealingBody", MESSAGES = "api/certificate/queryMessageList";

    protected MainActivity logIn() throws Exception {
        // The default EventBus is process-wide, and sticky events are delivered on register.
        // Clearing them stops a previous test's events from reaching the new activities.
        EventBus.getDefault().removeAllStickyEvents();
        // Granted up front so runtime permission requests on the main screens succeed without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        submitLogin();
        MainActivity main = follow(MainActivity.class);
        // Returns only after MainActivity has asked for the counters, so callers start from a
        // loaded screen.
        awaitCall(COUNT);
        return main;
    }

    protected static void idle() {
        // Runs only tasks due now. Delayed tasks need the clock advanced, as ContractsTest.sortRow
        // does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown view under root (by depth first) of the given type. */
    protected static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // A view that is not shown hides its whole subtree, so pruning here loses nothing.
        if (!v.isShown()) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** The texts shown under root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : shown(root, TextView.class)) out.add(t.getText().toString());
        return out;
    }

    protected static Fragment visible(MainActivity main) {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /** The shown list row (a RecyclerView's child) that shows this text, once it is there. */
    protected static View row(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        await("a row showing " + text, () -> {
            for (RecyclerView rv : shown(root, RecyclerView.class)) {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    // texts includes every shown TextView nested in the child, and the first
                    // matching child, depth first, is returned.
                    if (texts(rv.getChildAt(i)).contains(text)) {
                        found[0] = rv.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the shown text (or the nearest clickable view holding it). */
    protected static void tapText(View root, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        await("a text " + text, () -> {
            for (TextView t : shown(root, TextView.class)) {
                if (t.getText().toString().equals(text)) {
                    found[0] = t;
                    return true;
                }
            }
            return false;
        });
        // Climbs to the nearest clickable ancestor. If none is clickable it stops at the root, and
        // tap's assertion then fails.
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The row at this position of the list, scrolled into view. */
    protected static View item(RecyclerView rv, int position) throws InterruptedException {
        await("row " + position, () -> {
            // Asked again each time: a list reloaded meanwhile forgets where it was sent.
            rv.scrollToPosition(position);
            // scrollToPosition only requests a layout, so measuring and laying out by hand binds
            // the target row before the view holder is looked up.
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again after the wait. A layout between the two calls could rebind the row.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(String path) {
        int n = 0;
        // Only exact path matches count, so an entry carrying extra text is not counted.
        for (String c : SERVER.calls()) if (c.equals(path)) n++;
        return n;
    }

    protected static void tap(View v) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // action fails the test.
        assertTrue(v.performClick());
        idle();
    }

    protected static View decor(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static View decor(android.app.Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** The shown list that holds a row with this text, once it is there. */
    protected static RecyclerView listWith(View root, String text) throws InterruptedException {
        // Returns the first list, depth first, with the text anywhere among its shown rows.
        RecyclerView[] found = new RecyclerView[1];
        await("a list showing " + text, () -> {
            for (RecyclerView rv : shown(root, RecyclerView.class)) {
                if (texts(rv).contains(text)) {
                    found[0] = rv;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
