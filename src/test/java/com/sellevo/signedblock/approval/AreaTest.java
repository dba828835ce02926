package com.sellevo.signedblock.approval;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** The approval and seal areas' shared steps: logging in as a user would, tapping rows, reading what a screen shows. */
public abstract class AreaTest extends StandInServerTest {

    /** Calls still in flight answer inside this test, not into the next one's screens. */
    @After
    public void settle() throws InterruptedException {
        // Ten rounds of 50 ms give late server answers about half a second to land and run their
        // main-thread callbacks before the next test starts.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Goes through the login screen as a user would, then builds the MainActivity that login
     * started.
     */
    protected static MainActivity logIn() throws Exception {
        submitLogin();
        return follow(MainActivity.class);
    }

    /** Lays the list out and taps the row at position, as a finger would. */
    protected static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Brings the row on screen first; without that the view holder can be null and the tap
        // below would throw.
        row(list, position);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the row at position shows, once the list has it (scrolled to, laid out). */
    protected static List<String> row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling and layout are redone on every try, because the adapter may only get its rows
        // after the first try.
        await("row " + position, () -> {
            list.scrollToPosition(position);
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Texts are read only after the wait, so a row that never appears fails the await rather
        // than throwing here.
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the view with id inside the row at position. */
    protected static void tapInRow(RecyclerView list, int position, int id) throws InterruptedException {
        row(list, position);
        View v = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fixed 1080 × 4000 exact size; rows beyond that height are bound only once scrolled to.
     */
    protected static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Every text shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Texts come in pre-order, a parent's own text before its children's.
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity a) {
        layOut(a.getWindow().getDecorView());
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the row or button showing this text in the dialog shown last. */
    protected static void tapInDialog(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(root);
        // On failure the message lists every text in the dialog, to show what was there instead.
        assertTrue(texts(root).toString(), tapText(root, label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text (or the nearest parent that takes the tap). */
    public static boolean tapText(View v, String label) {
        // contentEquals compares the characters only, so a styled or spanned label still matches.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            // Walks up from the text until some view's performClick returns true, that is, one
            // with a click listener that ran.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.performClick()) return true;
            }
        }
        // A match that nothing above takes goes on to the children, and the first tap in pre-order
        // wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapText(((ViewGroup) v).getChildAt(i), label)) return true;
        }
        return false;
    }
}
