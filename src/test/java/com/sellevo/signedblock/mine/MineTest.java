/*
 * Covers the personal tab through MineTestBase: the account and certification shown, the version
 * check with and without a newer build, changing nickname, sex and avatar, feedback that needs
 * text, and the web pages for help, about and agreements. Activity results are fed back by hand
 * with receiveResult, because the started screens are opened from their recorded intents rather
 * than launched. Request paths are checked through SERVER, and dialogs and toasts through the base
 * helpers.
 */
package com.sellevo.signedblock.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSexActivity;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.web.WebViewActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tab, personal info, feedback, web pages, version check. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends MineTestBase {
    /**
     * The version check asks UPGRADE. A downloadUrl pointing at APK makes the download go through
     * SERVER, where it can be awaited.
     */
    static final String UPGRADE = "api/usercenter/getAppUpgrade", APK = "static/signedblock.apk";

    @Test
    public void mineShowsAccountNameAndPersonalCertification() throws Exception {
        MainActivity main = mine();
        assertEquals("13800000000", text(main, R.id.min_tv_account));
        // The seed's user is personally authenticated (authenticationStatus 1), not as an enterprise.
        assertTrue(main.findViewById(R.id.mine_tv_person_auth_flag).isShown());
        assertFalse(main.findViewById(R.id.mine_tv_enterprise_auth_flag).isShown());
        assertEquals(main.getString(R.string.person_manager), text(main, R.id.mine_tv_person_auth_name));
    }

    @Test
    public void versionCheckOffersNewerBuildAndDownloadsIt() throws Exception {
        MainActivity main = mine();
        // The disk cache keeps the first application's cache directory; this test's application has another.
        Field cache = DiskCacheManager.class.getDeclaredField("mInstance");
        cache.setAccessible(true);
        // Clearing the singleton field makes the next use build a new instance for this test's
        // application.
        cache.set(null, null);
        // versionNum 2 is above the installed build, so the check offers an upgrade, and the
        // dialog shows 1.0 against 2.0.
        SERVER.answer(UPGRADE, "{\"appVersion\": \"2.0\", \"versionNum\": 2, \"downloadUrl\": \"{server}" + APK + "\"}");
        // Only calls made after the tap are checked, so an earlier UPGRADE request from the tab
        // cannot satisfy the assertion.
        int before = SERVER.calls().size();
        click(main, R.id.mine_bv_version_upgrade);
        awaitDialog("the upgrade dialog", R.id.dialog_upgrade_tv_confirm);
        assertTrue(SERVER.calls().subList(before, SERVER.calls().size()).contains(UPGRADE));
        Dialog upgrade = dialog();
        assertEquals(main.getString(R.string.upgrade_version_info, "1.0", "2.0"),
                ((TextView) upgrade.findViewById(R.id.dialog_upgrade_tv_version)).getText().toString());
        tap(upgrade.findViewById(R.id.dialog_upgrade_tv_confirm));
        // Confirming closes the offer and opens a separate download dialog, as assertNotSame
        // checks.
        assertFalse(upgrade.isShowing());
        Dialog download = dialog();
        assertNotSame(upgrade, download);
        awaitCall(APK);
        // Once downloaded, the package is handed to the installer and the dialog offers to install again.
        await("the install offer", () -> download.findViewById(R.id.dialog_force_download_tv_install).isShown());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void versionCheckAtThePublishedVersionOnlySaysItIsNewest() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_bv_version_upgrade);
        String newest = main.getString(R.string.current_version_newest2) + "(1.0)";
        // Without a changed answer the server reports the installed version, so only the toast
        // appears and no package is fetched.
        await("the newest-version toast", () -> newest.equals(toast()));
        assertFalse(SERVER.calls().contains(APK));
    }

    @Test
    public void personalInfoChangesNicknameSexAndAvatar() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_iv_head);
        PersonalInfoSettingActivity info = follow(PersonalInfoSettingActivity.class);
        click(info, R.id.cl_nike_name);
        Dialog nick = dialog();
        ((EditText) nick.findViewById(R.id.input_name_et)).setText("Demo");
        tap(nick.findViewById(R.id.input_name_tv_confirm));
        info.onWindowFocusChanged(true);
        assertEquals("Demo", text(info, R.id.personal_info_tv_nike_name));

        click(info, R.id.cl_sex);
        Intent sexIntent = started(SettingSexActivity.class);
        // The sex screen is opened from the recorded intent. Its result reaches the info screen
        // only through the receiveResult call below.
        SettingSexActivity sex = open(SettingSexActivity.class, sexIntent);
        click(sex, R.id.cl_layout_female);
        click(sex, R.id.base_tv_more);
        assertTrue(sex.isFinishing());
        shadowOf(info).receiveResult(sexIntent, Activity.RESULT_OK, shadowOf(sex).getResultIntent());
        awaitCall("api/usercenter/modifyUserInfo");

        click(info, R.id.cl_head_portrait);
        tap(dialog().findViewById(R.id.tv_gallery));
        // The gallery choice starts the picture picker. Its result is built with the picker
        // library's own putIntentResult, so the screen parses it as a real pick.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The stand-in keeps the uploaded picture and serves it back as the user's avatar.
        await("the avatar upload", () -> SERVER.calls().stream().filter(c -> c.startsWith("api/usercenter/modifyUserInfo")).count() == 2);
    }

    @Test
    public void feedbackIsSentOnlyWithText() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_bv_feedback);
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        // An empty commit only shows the hint as a toast, so opinions is first awaited after text
        // is typed.
        click(feedback, R.id.feedback_btn_commit);
        assertEquals(feedback.getString(R.string.feedback_hint), toast());
        type(feedback, R.id.feedback_et_content, "Please add dark mode.");
        click(feedback, R.id.feedback_btn_commit);
        awaitCall("api/usercenter/opinions");
        await("the thanks", () -> feedback.getString(R.string.feedback_success).equals(toast()));
    }

    @Test
    public void helpAboutAndAgreementPagesOpen() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_bv_help_center);
        Intent help = started(WebViewActivity.class);
        assertEquals(main.getString(R.string.help_url), help.getStringExtra("url"));
        assertEquals(main.getString(R.string.about_us_help), text(open(WebViewActivity.class, help), R.id.base_tv_title));

        click(main, R.id.mine_bv_about_we);
        AboutUsActivity about = follow(AboutUsActivity.class);
        RecyclerView rv = about.findViewById(R.id.simple_menu_rv);
        // The about list has four rows: the version, then the user agreement and the privacy
        // policy, each opening WebViewActivity with its URL.
        assertEquals(4, rows(rv));
        assertTrue(texts(row(rv, 0)).contains("1.0"));
        tap(row(rv, 1));
        Intent agreement = started(WebViewActivity.class);
        assertEquals(main.getString(R.string.user_agreement_url), agreement.getStringExtra("url"));
        assertEquals(main.getString(R.string.about_us_user_agreement), text(open(WebViewActivity.class, agreement), R.id.base_tv_title));
        tap(row(rv, 2));
        assertEquals(main.getString(R.string.privacy_policy_url), started(WebViewActivity.class).getStringExtra("url"));
    }
}
