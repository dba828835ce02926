/*
 * Drives SplashActivity through its launch choices, which hinge on two strings in MainSPUtils:
 * "isProtocol" once consent is given and "isFirstOpen" once the guide is done. Tests put those
 * values in beforehand to begin at a later stage and read them back with flag(). Consent dialogs
 * are reached through ShadowDialog.getLatestDialog(), and each following screen comes from the
 * start queue.
 */
package com.sellevo.signedblock.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.MainSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's first run (consent, guide, login) and the later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StandInServerTest {

    private SplashActivity launch() {
        // setup() runs create, start and resume, so the consent dialog or the redirect has already
        // happened when this returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void tap(Dialog dialog, int id) {
        // Asserting that the dialog is showing first makes a tap on a dismissed dialog fail the
        // test.
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(id).performClick());
    }

    @Test
    public void firstLaunchAsksConsentThenShowsGuideThenLogin() throws Exception {
        SplashActivity splash = launch();
        tap(ShadowDialog.getLatestDialog(), R.id.tv_agree);
        assertEquals("isProtocol", flag("isProtocol"));
        assertTrue(splash.isFinishing());

        GuideActivity guide = follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        // Paging from page 1 to page 3 of the four reaches the last page, which is enough for the
        // guide to store its flag and start login with no tap.
        for (int page = 1; page < 4; page++) pager.setCurrentItem(page);
        assertEquals("firstOpen", flag("isFirstOpen"));
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void declineThenConfirmGoesOnDeclineTwiceStoresNothing() throws Exception {
        SplashActivity splash = launch();
        // Declining once opens a second dialog; declining that too finishes the splash with
        // nothing stored (the flag reads "") and no screen started.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_dis_agree);
        Dialog second = ShadowDialog.getLatestDialog();
        tap(second, R.id.tv_dis_agree);
        assertEquals("", flag("isProtocol"));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // On a new launch, the first decline must bring up a different dialog, and agreeing there
        // stores consent and moves on to the guide.
        splash = launch();
        Dialog first = ShadowDialog.getLatestDialog();
        tap(first, R.id.tv_dis_agree);
        second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        tap(second, R.id.tv_agree);
        assertEquals("isProtocol", flag("isProtocol"));
        assertTrue(splash.isFinishing());
        started(GuideActivity.class);
    }

    @Test
    public void consentAloneOpensGuideWhoseSkipStoresItsFlag() throws Exception {
        // With consent stored but no "isFirstOpen", the splash goes straight to the guide, whose
        // skip view stores the same flag that paging to the end does.
        MainSPUtils.getSPInstance().put("isProtocol", "isProtocol");
        launch();
        GuideActivity guide = follow(GuideActivity.class);
        assertTrue(guide.findViewById(R.id.tv_guide_one_jump).performClick());
        assertEquals("firstOpen", flag("isFirstOpen"));
        started(LoginActivity.class);
    }

    @Test
    public void laterLaunchesSkipWhatIsDone() throws Exception {
        MainSPUtils.getSPInstance().put("isProtocol", "isProtocol");
        MainSPUtils.getSPInstance().put("isFirstOpen", "firstOpen");
        // The dialog captured before launching shows that the launch opened no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(launch().isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
        started(LoginActivity.class);

        // A user with an id and a token, logged in through UserManager, sends the next launch to
        // MainActivity instead of login.
        UserBean user = new UserBean();
        user.userId = "10001";
        user.setUserToken("t1");
        UserManager.getInstance().login(user);
        launch();
        started(MainActivity.class);
    }
}
