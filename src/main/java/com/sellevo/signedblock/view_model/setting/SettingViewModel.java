/*
 * Builds the settings menu: each string in R.array.settings is paired by position with a fixed
 * view id and appended to the adapter's data, and the adapter is refreshed once at the end.
 */
package com.sellevo.signedblock.view_model.setting;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SettingActivity;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;

import java.util.List;

public class SettingViewModel {
    private SettingActivity mActivity;

    public SettingViewModel(SettingActivity activity) {
        mActivity = activity;
    }

    public void init() {
        List<SimpleItemBean> data = mActivity.getAdapter().getData();
        String[] settings = mActivity.getResources().getStringArray(R.array.settings);

        // Labels and ids are matched by index, so reordering the string array changes which id
        // each label carries; an array shorter than five gives fewer rows.
        for (int i = 0; i < settings.length; i++) {
            int id;
            switch (i) {
                case 0:
                    id = R.id.personal_info_setting;
                    break;
                case 1:
                    id = R.id.account_safe;
                    break;
                case 2:
                    id = R.id.notify_setting;
                    break;
                case 3:
                    id = R.id.switch_language;
                    break;
                case 4:
                    id = R.id.sign_photo_width_wight_setting;
                    break;
                // Strings past the fifth have no matching id and are skipped.
                default:
                    continue;
            }
            data.add(new SimpleItemBean(id, settings[i]));
        }
        // A single refresh after the loop covers all appended rows.
        mActivity.getAdapter().notifyDataSetChanged();
    }
}
