/*
 * Walks the app under Robolectric from the splash screen through consent, guide and login into the
 * main screen, each of its tabs, and one screen beyond each entry, checking every screen it
 * reaches. Each step touches a control at its centre, but only after a hit test confirms that the
 * control itself is the topmost clickable view there. The recursive check walks each view tree and
 * records controls that are 0 px, off the screen or covered into one shared set of faults. A touch
 * that lands elsewhere fails at once; every other fault is reported together at the end.
 */
package com.sellevo.signedblock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.activity.contract.InSignActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealMainListActivity;
import com.sellevo.signedblock.login.GuideActivity;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * With the host's native graphics (real text measures), from the launcher to the tabs and the screens one touch
 * beyond them on a 360 x 740 dp phone, by touches at each control's centre. Every screen reached shows each control
 * it offers with a size, on the screen, and reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest extends MainScreens {
    /**
     * Insertion order is kept and repeated messages collapse, so a fault seen on two passes over
     * one screen is reported once, in the order found.
     */
    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void everyControlOnTheWayInShowsAndTakesATouch() throws Exception {
        // Granted before the first screen is built, so any check of these permissions along the
        // walk finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Whatever dialog the splash left as latest is taken as the consent dialog; its decor view
        // is the root for both the check and the touch.
        Dialog consent = ShadowDialog.getLatestDialog();
        check("consent", decor(consent));
        touch(decor(consent), consent.findViewById(R.id.tv_agree));
        GuideActivity guide = follow(GuideActivity.class);
        check("guide", decor(guide));
        touch(decor(guide), guide.findViewById(R.id.tv_guide_one_jump));
        LoginActivity login = follow(LoginActivity.class);
        // Login is checked only after this named call has been awaited, so the screen is seen
        // after that call's effects.
        awaitCall("api/usercenter/getAppUpgrade");
        check("login", decor(login));
        type(login, R.id.et_login_phone_number, "13812345678");
        type(login, R.id.et_login_password, "abc12345");
        touch(decor(login), login.findViewById(R.id.btn_login));
        MainActivity main = follow(MainActivity.class);
        awaitCall(COUNT);

        awaitCall(BODIES);
        // Waits for both the grid text and the enterprise name, so the home check sees loaded
        // content rather than empty views.
        await("the home grid and enterprise", () -> texts(decor(main)).contains("用印申请")
                && "Demo Enterprise Co., Ltd.".equals(text(main, R.id.tv_company_name)));
        check("home", decor(main));
        // The dialog that is latest before the touch is kept, so the wait below can tell a newly
        // opened dialog from an older one still reported as latest.
        Dialog before = ShadowDialog.getLatestDialog();
        touch(decor(main), main.findViewById(R.id.tv_company_name));
        await("the enterprises", () -> ShadowDialog.getLatestDialog() != before
                && texts(decor(ShadowDialog.getLatestDialog())).contains("Demo Enterprise Co., Ltd."));
        Dialog companies = ShadowDialog.getLatestDialog();
        check("enterprises", decor(companies));
        // Dismissed so the enterprise list does not stay over the main screen for the touches that
        // follow.
        companies.dismiss();
        beyond(main, main.findViewById(R.id.home_fg_ll_wait_me_approve), ApprovalMainListActivity.class);
        beyond(main, shownAt(decor(main), "电子合同"), ContractSignOrIssuingEntranceActivity.class);
        beyond(main, shownAt(decor(main), "用印申请"), PhysicalSealMainListActivity.class);

        touch(decor(main), main.findViewById(R.id.main_tv_contract));
        // shownAt also waits until the tab's row text is on the screen, so the check below runs on
        // the loaded list.
        View contract = shownAt(decor(main), "Lease agreement");
        check("contracts", decor(main));
        beyond(main, contract, InSignActivity.class);

        touch(decor(main), main.findViewById(R.id.main_tv_message));
        View message = shownAt(decor(main), "System notice");
        check("messages", decor(main));
        beyond(main, message, MsgDetailActivity.class);

        touch(decor(main), main.findViewById(R.id.main_tv_mine));
        await("the mine tab", () -> main.findViewById(R.id.mine_bv_setting).isShown());
        check("mine", decor(main));
        // A null class lets each of these entries open any screen; only the screen's own controls
        // are checked.
        for (int id : new int[]{R.id.mine_rl_person, R.id.mine_rl_enterprise, R.id.mine_rl_seal, R.id.mine_bv_my_package,
                R.id.mine_bv_setting}) {
            beyond(main, main.findViewById(id), null);
        }
        // Comparing against the empty string puts every gathered fault into one failure message
        // instead of stopping at the first.
        assertEquals("", String.join("\n", faults));
    }

    /** Touches the control and checks the screen it opens (any screen when cls is null). */
    private void beyond(MainActivity main, View control, Class<? extends Activity> cls) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above empties the started-activity queue, so the intent read below can only
        // have come from this touch.
        touch(decor(main), control);
        Intent next = null;
        // Polls for up to 5 seconds, idling every 20 ms, because the start may follow background
        // work that the touch sets off.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("a screen opened from " + control, next != null);
        // asSubclass throws if the intent names a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        if (cls != null) assertEquals(cls, type);
        Activity screen = open(type, next);
        // 400 ms of idling lets the new screen settle before it is checked.
        for (long end = System.currentTimeMillis() + 400; System.currentTimeMillis() < end; Thread.sleep(20)) idle();
        check(type.getSimpleName(), decor(screen));
        // Finishing and idling returns the main screen to the top, so the next touch on it hits
        // live views.
        screen.finish();
        idle();
    }

    /** The clickable view that holds this text where the screen shows it (pages beside the shown one are passed over). */
    private static View shownAt(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        await("a text " + text + " on the screen", () -> {
            for (TextView t : shown(root, TextView.class)) {
                int[] at = centre(t);
                // The centre must lie inside root, which passes over neighbouring pages of a
                // pager; with a root 1080 px wide, a text on the next page has its centre at x ≥
                // 1080 and is skipped.
                if (t.getText().toString().equals(text) && at[0] >= 0 && at[0] < root.getWidth() && at[1] >= 0 && at[1] < root.getHeight()) {
                    found[0] = t;
                    return true;
                }
            }
            return false;
        });
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // Returns the first clickable view found by climbing from the text, such as the row that
        // holds it; if no ancestor is clickable, the climb stops at the top of the tree.
        return v;
    }

    /** A touch at the control's centre, as a finger gives it; the control must be the view that takes it. */
    private void touch(View root, View control) {
        int[] at = centre(control);
        // A hit test as ViewGroup would run it; a mismatch is recorded and fails at once, since
        // the walk cannot go on from a touch that reached another view.
        View taker = taker(root, at[0], at[1]);
        if (taker != control) {
            faults.add(name(control) + " does not take the touch, " + name(taker) + " does");
            fail(String.join("\n", faults));
        }
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, which is well short of the long-press
        // timeout, so the pair reads as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Idling runs the click the up event posted.
        idle();
    }

    /** Faults of the shown controls under root: 0 px, off the screen, or covered where a touch should reach them. */
    private void check(String screen, View root) {
        // Measures and lays out again at the root's own size, so the sizes and positions checked
        // reflect the content as it is now.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        check(screen, root, root, false);
    }

    private void check(String screen, View root, View v, boolean scrolled) {
        // Hidden views are skipped together with their whole subtree.
        if (!v.isShown()) return;
        // an empty, bare container shows nothing to touch, whatever listens on it
        boolean bare = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0 && v.getBackground() == null;
        // A control is a clickable view that is not bare, a text with any characters, or an image
        // with a drawable.
        boolean control = (v.isClickable() && !bare) || (v instanceof TextView && ((TextView) v).length() > 0)
                || (v instanceof ImageView && ((ImageView) v).getDrawable() != null);
        int[] at = centre(v);
        // where the centre shows: not clipped away by a scrolled list or page, and on the window
        Rect seen = new Rect();
        // True only when the centre point itself lies in the part of the view the window shows.
        boolean onScreen = v.getGlobalVisibleRect(seen) && seen.contains(at[0], at[1]);
        // The tests are exclusive and ordered: a 0 px control gets only that fault, and the
        // covered test needs a visible centre.
        if (control && (v.getWidth() == 0 || v.getHeight() == 0)) {
            faults.add(screen + ": " + name(v) + " is 0 px");
        } else if (control && !scrolled && !inside(v, root)) {
            faults.add(screen + ": " + name(v) + " is off the screen");
        } else if (v.isClickable() && onScreen && !"touch_outside".equals(name(v))) {
            View taker = taker(root, at[0], at[1]);
            // A taker inside v counts as v itself taking the touch.
            if (taker != null && !within(taker, v)) faults.add(screen + ": " + name(v) + " is under " + name(taker));
        }
        if (v instanceof ViewGroup) {
            // Once set, the scrolled flag passes to every descendant.
            boolean scroller = scrolled || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(screen, root, ((ViewGroup) v).getChildAt(i), scroller);
        }
    }

    /**
     * Window position plus half the size, rounded down; a view at (100, 200) that is 41 x 20 px
     * gives (120, 210).
     */
    private static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /**
     * The whole rectangle must fit within root's width and height measured from the window origin;
     * a view at x 300 that is 100 px wide fails in a root 380 px wide.
     */
    private static boolean inside(View v, View root) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
    }

    /** The view that takes a touch at x, y: the topmost clickable one, as ViewGroup hands touches down. */
    private static View taker(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A hidden view, or a point outside its bounds, yields no taker; the right and bottom
        // edges are exclusive.
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            // The last child is tried first because it draws on top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) v).getChildAt(i), x, y);
                if (taker != null) return taker;
            }
        }
        // If no child takes the touch, the view takes it only if it is clickable.
        return v.isClickable() ? v : null;
    }

    private static boolean within(View inner, View outer) {
        // The chain starts at inner itself, so a view counts as within itself.
        for (View p = inner; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == outer) return true;
        return false;
    }

    /**
     * Gives the id's entry name, or else the quoted text, or else the simple class name; null
     * becomes "nothing" for a touch that no view takes.
     */
    private static String name(View v) {
        if (v == null) return "nothing";
        if (v.getId() != View.NO_ID) return v.getResources().getResourceEntryName(v.getId());
        return v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v.getClass().getSimpleName();
    }
}
