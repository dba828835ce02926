/*
 * Serves the settings menu: the back arrow finishes the activity, and a tapped row opens the
 * screen tied to its SimpleItemBean id. Rows are matched by the bean's id field, which holds R.id
 * values, not by the clicked view, so the mapping depends on the ids the activity puts in its item
 * list. The photo size row opens only when a stored flag equals 1.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.NotifySettingActivity;
import com.sellevo.signedblock.activity.SetLanguageActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSignPhotoWidthHeightActivity;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.mine.AccountSafeActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;

public class SettingEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private SettingActivity mActivity;

    public SettingEventProcessor(SettingActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleItemBean bean = mActivity.getAdapter().getItem(position);
        // Routing uses bean.id rather than view.getId(); an id with no case does nothing.
        switch (bean.id) {
            case R.id.personal_info_setting:
                // The intent variable declared here is reused by the next case, which Java allows
                // because all case labels share one switch scope.
                Intent intent = new Intent(mActivity, PersonalInfoSettingActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.notify_setting:
                intent = new Intent(mActivity, NotifySettingActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.switch_language:
                Intent language_intent = new Intent(mActivity, SetLanguageActivity.class);
                mActivity.startActivity(language_intent);
                break;
            case R.id.account_safe:
                // AccountSafeActivity supplies its own open entry point rather than an Intent
                // built here.
                AccountSafeActivity.open(mActivity);
                break;
            case R.id.sign_photo_width_wight_setting:
                // SPUtils reads the default preferences. Any value other than 1, including the
                // default returned for a missing key, leaves this row inert.
                int governmentStatus = SPUtils.getInstance().getInt("government_status");
                if (governmentStatus == 1) {
                    ActivityStartManager.startActivity(mActivity, SettingSignPhotoWidthHeightActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
