/*
 * Handles clicks on the profile ("mine") fragment and receives two sticky EventBus events for it.
 * Each click either starts an activity directly or delegates to the fragment's view model. The
 * subscriber methods run on the main thread and only receive events while this object is
 * registered with EventBus. Each removes the sticky event it handled, so that event is not
 * delivered again on a later registration.
 */
package com.sellevo.signedblock.event_processor;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingActivity;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.mine.AboutUsActivity;
import com.sellevo.signedblock.mine.FeedbackActivity;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineEventProcessor {

    private MineFragment mFragment;
    public MineEventProcessor(MineFragment fragment) {
        mFragment = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_head:
                ActivityStartManager.startActivity(mFragment.getActivity(), PersonalInfoSettingActivity.class);
                break;
            case R.id.btn_logout:
                mFragment.getViewModel().clickLoginout();
                break;
            case R.id.mine_rl_person:
                mFragment.getViewModel().clickPersonManager();
                break;
            case R.id.mine_rl_seal:
                mFragment.getViewModel().clickSealManager();
                break;
            case R.id.mine_rl_enterprise:
                mFragment.getViewModel().startEnterpriseManager();
                break;
            case R.id.mine_bv_help_center:
                YqlIntentUtils.startHelp(mFragment.getActivity());
                break;
            case R.id.mine_bv_my_package:
                MyPackageActivity.open(mFragment.getActivity(),0);
                break;
            //设置
            case R.id.mine_bv_setting:
                mFragment.startActivity(new Intent(mFragment.getActivity(), SettingActivity.class));
                break;
            case R.id.mine_bv_feedback:
                FeedbackActivity.open(mFragment.getActivity());
                break;
            //软件版本升级
            case R.id.mine_bv_version_upgrade:
                mFragment.getViewModel().clickVersionUpgrade();
                break;
            //关于我们
            case R.id.mine_bv_about_we:
                AboutUsActivity.open(mFragment.getActivity());
                break;
            //操作手册
            case R.id.mine_bv_operation_manual:
                // The manual comes from a string stored under "home_person_operation_manual"; if
                // it is empty, the method returns without opening anything.
                String word = SPUtils.getInstance().getString("home_person_operation_manual");
                if (CommonUtils.isEmpty(word)) {
                    return;
                }
                YqlIntentUtils.startBrowsePdfActivity(mFragment.getActivity(), word, "操作手册", "操作手册", 86);
                break;
        }
    }
    int mType = 0;

    /**
     * This subscriber has priority 1 and takes sticky events. Only type 15 triggers the
     * new-version check; events of any other type are left sticky for other subscribers.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean event) {
        if (event.type == 15) {
            mFragment.getViewModel().existsNewVersion();
            // Removing the event after handling stops the version check from running again each
            // time the fragment re-registers.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
    @Subscribe(priority = 1,sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBean event){
            mFragment.getViewModel().refreshView(event,mFragment.getViewData());
        EventBus.getDefault().removeStickyEvent(event);
    }
}
