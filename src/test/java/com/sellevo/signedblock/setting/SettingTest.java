/*
 * Reaches the settings screen as a user would: logs in, starts MainActivity from the intent the
 * login started, and taps Mine and its settings row; the MainActivity controller is kept in main
 * so tests can read that screen later. Tests cover the five menu rows and the screens they open,
 * the notify switches and how they follow the server's answer, switching language and back, and
 * the sign-photo size screen that opens only when government_status is 1. The language choice
 * lives in a singleton, so it is reset after each test.
 */
package com.sellevo.signedblock.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.NotifySettingActivity;
import com.sellevo.signedblock.activity.SetLanguageActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSignPhotoWidthHeightActivity;
import com.sellevo.signedblock.lauguage.CommSharedUtil;
import com.sellevo.signedblock.lauguage.LanguageType;
import com.sellevo.signedblock.lauguage.MultiLanguageUtil;
import com.sellevo.signedblock.mine.AccountSafeActivity;
import com.sellevo.signedblock.utils.UserSPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings menu reached from the Mine tab, and its screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends StandInServerTest {
    /**
     * Path of the notification-settings request that both switch tests wait on.
     */
    private static final String NOTIFY = "api/usercenter/messageSet";
    /**
     * Set by settings(); the language tests read texts from it after a language change.
     */
    private ActivityController<MainActivity> main;

    /** Logs in, taps the Mine tab, then its settings row. */
    private SettingActivity settings() throws Exception {
        submitLogin();
        // MainActivity is built from the intent the login flow started, so it gets the same extras
        // as in the app.
        main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        click(main.get(), R.id.main_tv_mine);
        click(main.get(), R.id.mine_bv_setting);
        return follow(SettingActivity.class);
    }

    private static RecyclerView.ViewHolder row(SettingActivity s, int position) {
        RecyclerView rv = s.findViewById(R.id.setting_rv);
        // Rows are bound only after layout, so the list is measured and laid out at 1080 by 1920
        // before a holder is looked up; without it the lookup can return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static void tapRow(SettingActivity s, int position) {
        // performClick returns true only when a click listener ran, so this also checks each
        // tapped row has one.
        assertTrue(row(s, position).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A switch handles its own tap (no click listener, so performClick answers false). */
    private static void tap(CompoundButton b) {
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The choice is kept in a singleton across tests: back to following the system. */
    @After
    public void followSystemLanguage() {
        // Stores the follow-system choice again, so a test that chose English does not leave the
        // next one in English.
        CommSharedUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("save_language", LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    @Test
    public void settingsMenuShowsEveryItemAndOpensItsScreens() throws Exception {
        SettingActivity s = settings();
        assertEquals("设置", text(s, R.id.tv_title));
        String[] labels = {"个人信息设置", "账号与安全", "消息通知设置", "多语言", "签名图片宽高设置"};
        // The adapter holds exactly these five rows; adding a row changes this count.
        assertEquals(labels.length, s.getAdapter().getItemCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((android.widget.TextView) row(s, i).itemView.findViewById(R.id.itemm_simple_setting_tv_name)).getText().toString());
        }
        // Rows 0 to 3 each start their screen; row 4 has its own test because it depends on
        // government_status.
        tapRow(s, 0);
        started(PersonalInfoSettingActivity.class);
        tapRow(s, 1);
        started(AccountSafeActivity.class);
        tapRow(s, 2);
        started(NotifySettingActivity.class);
        tapRow(s, 3);
        started(SetLanguageActivity.class);
        click(s, R.id.iv_back);
        // Back finishes the settings screen.
        assertTrue(s.isFinishing());
    }

    @Test
    public void notifySwitchIsSavedOnceTheServerAccepts() throws Exception {
        SettingActivity s = settings();
        tapRow(s, 2);
        NotifySettingActivity n = follow(NotifySettingActivity.class);
        CompoundButton push = n.findViewById(R.id.notify_setting_sb_push);
        CompoundButton sms = n.findViewById(R.id.notify_setting_sb_sms);
        // Both switches start on, from the stored states.
        await("the stored switch states", () -> push.isChecked() && sms.isChecked());
        tap(push);
        awaitCall(NOTIFY);
        // The stored push state turns 0 only after the server's reply, so it is polled, while sms
        // stays 1.
        await("push off stored", () -> UserSPUtils.getInstance().getPushMsgOpenedStatus() == 0);
        assertFalse(push.isChecked());
        assertEquals(1, UserSPUtils.getInstance().getSmsNotifyOpenedStatus());
    }

    @Test
    public void refusedNotifyChangeSnapsTheSwitchBack() throws Exception {
        SettingActivity s = settings();
        tapRow(s, 2);
        NotifySettingActivity n = follow(NotifySettingActivity.class);
        CompoundButton sms = n.findViewById(R.id.notify_setting_sb_sms);
        await("the stored switch states", sms::isChecked);
        // After expireToken the messageSet request is refused, so the switch must return to on and
        // the stored sms state stay 1.
        SERVER.expireToken();
        tap(sms);
        awaitCall(NOTIFY);
        await("the switch back on", sms::isChecked);
        assertEquals(1, UserSPUtils.getInstance().getSmsNotifyOpenedStatus());
    }

    @Test
    public void choosingEnglishChangesTheScreensTexts() throws Exception {
        SettingActivity s = settings();
        assertEquals("我的", text(main.get(), R.id.main_tv_mine));
        tapRow(s, 3);
        ActivityController<SetLanguageActivity> language =
                Robolectric.buildActivity(SetLanguageActivity.class, started(SetLanguageActivity.class)).setup();
        // The first, Chinese instance is kept to show that choosing English recreates the
        // activity.
        SetLanguageActivity chinese = language.get();
        assertEquals("多语言", text(chinese, R.id.base_tv_title));
        tap(chinese.findViewById(R.id.set_language_rb_en));
        // Choosing a language recreates the activity, so the controller now holds a new instance.
        assertNotSame(chinese, language.get());
        assertEquals("Language", text(language.get(), R.id.base_tv_title));
        assertTrue(((CompoundButton) language.get().findViewById(R.id.set_language_rb_en)).isChecked());
        assertEquals(LanguageType.LANGUAGE_EN, MultiLanguageUtil.getInstance().getLanguageType());
        // The main screen follows the announced change; a settings menu opened now is in English.
        assertEquals("Me", text(main.get(), R.id.main_tv_mine));
        // Opening settings again from main gives a new settings screen whose title and language
        // row are in English.
        click(main.get(), R.id.main_tv_mine);
        click(main.get(), R.id.mine_bv_setting);
        SettingActivity english = follow(SettingActivity.class);
        assertEquals("Settings", text(english, R.id.tv_title));
        assertEquals("Language", ((android.widget.TextView) row(english, 3).itemView.findViewById(R.id.itemm_simple_setting_tv_name)).getText().toString());
    }

    @Test
    public void signPhotoSizeOpensOnlyInGovernmentMode() throws Exception {
        SettingActivity s = settings();
        // Logging in enters the home tab, which stores government_status 0: the tap does nothing.
        tapRow(s, 4);
        // Gives any started activity time to appear before checking that none did.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Nothing in the app stores 1; a government account is given it here.
        SPUtils.getInstance().put("government_status", 1);
        tapRow(s, 4);
        SettingSignPhotoWidthHeightActivity p = follow(SettingSignPhotoWidthHeightActivity.class);
        // With nothing stored the fields start at 72 by 36.
        assertEquals("72", text(p, R.id.et_width_value));
        assertEquals("36", text(p, R.id.et_height_value));
        assertEquals("签名图片宽度", ((android.widget.TextView) p.findViewById(R.id.et_width_value)).getHint());
        assertEquals("签名图片高度", ((android.widget.TextView) p.findViewById(R.id.et_height_value)).getHint());
        type(p, R.id.et_width_value, "90");
        // With height 0, saving stores nothing: sign_photo_width still reads -1, SPUtils' default
        // for a missing int.
        type(p, R.id.et_height_value, "0");
        click(p, R.id.base_tv_more);
        assertEquals(-1, SPUtils.getInstance().getInt("sign_photo_width"));
        type(p, R.id.et_height_value, "45");
        click(p, R.id.base_tv_more);
        // With 45 the save goes through and both values are stored.
        assertEquals(90, SPUtils.getInstance().getInt("sign_photo_width"));
        assertEquals(45, SPUtils.getInstance().getInt("sign_photo_height"));
        // Reset puts the width field back to 72.
        click(p, R.id.btn_reset);
        assertEquals("72", text(p, R.id.et_width_value));
    }

    @Test
    public void followingTheSystemAgainUndoesTheChoice() throws Exception {
        tapRow(settings(), 3);
        ActivityController<SetLanguageActivity> language =
                Robolectric.buildActivity(SetLanguageActivity.class, started(SetLanguageActivity.class)).setup();
        // After the reset in followSystemLanguage, follow-system is the checked choice.
        assertTrue(((CompoundButton) language.get().findViewById(R.id.set_language_rb_system)).isChecked());
        tap(language.get().findViewById(R.id.set_language_rb_en));
        // Going back to follow-system undoes the English choice on both screens.
        tap(language.get().findViewById(R.id.set_language_rb_system));
        // The system here is zh-CN: the untouched context shows the default (simplified) texts.
        assertEquals("多语言", text(language.get(), R.id.base_tv_title));
        assertEquals("我的", text(main.get(), R.id.main_tv_mine));
        // The language type then reads simplified Chinese, as the system locale is zh-CN.
        assertEquals(LanguageType.LANGUAGE_CHINESE_SIMPLIFIED, MultiLanguageUtil.getInstance().getLanguageType());
    }
}
