package com.sellevo.signedblock.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.StandInServerTest;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.NotifySettingActivity;
import com.sellevo.signedblock.activity.SetLanguageActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSignPhotoWidthHeightActivity;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.AccountSafeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 11, jobs T1 to T4: the settings menu reached from the Mine tab, and its screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends StandInServerTest {

    /** Logs in, taps the Mine tab, then its settings row. */
    private SettingActivity settings() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitCall("api/usercenter/getAppUpgrade");
        type(login, R.id.et_login_phone_number, "13812345678");
        type(login, R.id.et_login_password, "abc12345");
        click(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        click(main, R.id.main_tv_mine);
        click(main, R.id.mine_bv_setting);
        return follow(SettingActivity.class);
    }

    private static void tapRow(SettingActivity s, int position) {
        RecyclerView rv = s.findViewById(R.id.setting_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertTrue(rv.findViewHolderForAdapterPosition(position).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsMenuShowsEveryItemAndOpensItsScreens() throws Exception {
        SettingActivity s = settings();
        String[] labels = s.getResources().getStringArray(R.array.settings);
        assertEquals(5, s.getAdapter().getData().size());
        RecyclerView rv = s.findViewById(R.id.setting_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < labels.length; i++) {
            TextView name = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemm_simple_setting_tv_name);
            assertEquals(labels[i], name.getText().toString());
        }
        tapRow(s, 0);
        started(PersonalInfoSettingActivity.class);
        tapRow(s, 1);
        started(AccountSafeActivity.class);
        tapRow(s, 2);
        started(NotifySettingActivity.class);
        tapRow(s, 3);
        started(SetLanguageActivity.class);
    }
}
