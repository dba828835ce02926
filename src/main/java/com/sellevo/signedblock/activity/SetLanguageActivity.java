package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.lauguage.LanguageType;
import com.sellevo.signedblock.lauguage.CommSharedUtil;
import com.sellevo.signedblock.lauguage.OnChangeLanguageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Language choice: follow the system, English, simplified or traditional Chinese. The choice is
 * stored where MultiLanguageUtil reads it and announced with OnChangeLanguageEvent so open screens
 * rebuild.
 */
public class SetLanguageActivity extends BaseActivity {
    /** CommSharedUtil key that MultiLanguageUtil reads the chosen LanguageType from. */
    private static final String SAVE_LANGUAGE = "save_language";
    /** Radio button ids in LanguageType order (0 follows the system). */
    private static final int[] BUTTON_IDS = {R.id.set_language_rb_system, R.id.set_language_rb_en,
            R.id.set_language_rb_zh_cn, R.id.set_language_rb_zh_tw};
    private RadioGroup mRadioGroup;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_language_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.set_language_title);
        mRadioGroup = findViewById(R.id.set_language_rg);
    }

    @Override
    protected void initData() {
        int type = getStoredType();
        // Guards the array index: a stored value outside the four types leaves no button checked.
        if (type >= LanguageType.LANGUAGE_FOLLOW_SYSTEM && type <= LanguageType.LANGUAGE_CHINESE_TRADITIONAL) {
            mRadioGroup.check(BUTTON_IDS[type]);
        }
    }

    @Override
    protected void initEvent() {
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int type = 0; type < BUTTON_IDS.length; type++) {
                // Checking the language already stored, e.g. after recreate(), saves nothing and
                // posts nothing, so the screen does not rebuild in a loop.
                if (BUTTON_IDS[type] == checkedId && type != getStoredType()) {
                    // Saved before the event is posted, so subscribers that recreate themselves
                    // read the new value.
                    CommSharedUtil.getInstance(this).putInt(SAVE_LANGUAGE, type);
                    EventBus.getDefault().post(new OnChangeLanguageEvent(type));
                    // This screen rebuilds itself in the new language as well.
                    recreate();
                }
            }
        });
    }

    private int getStoredType() {
        return CommSharedUtil.getInstance(this).getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }
}
