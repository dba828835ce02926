/*
 * Handles clicks on the installed-seal screen. The retract and extend buttons reopen
 * SmartSealsActivity with an isType of "isInSeal" or "isOutSeal", plus the device and company
 * values from view data. The uninstall button calls untieInKind on the view model only after the
 * user confirms. The two corner buttons store 0 or 1 in clickLeftOrRightBtn and redraw the screen
 * from view data.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.activity.seal.UninstallSealActivity;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class UninstallSealEventProcessor {
    private UninstallSealActivity mActivity;

    public UninstallSealEventProcessor(UninstallSealActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_put_in_seal://收回章模
                // "isInSeal" reaches SmartSealsEventProcessor.connectZgjDevice as connection mode
                // 2, and "isOutSeal" below as mode 1.
                startSmartSealsActivity("isInSeal");
                break;

            case R.id.btn_put_out_seal://伸出章模
                startSmartSealsActivity("isOutSeal");
                break;

            case R.id.btn_uninstall_seal:
                new IosStyleDialog(mActivity).builder()
                        .setTitle("")
                        .setMsg(mActivity.getString(R.string.sure_to_uninstall_seal))
                        .setPositiveButton(mActivity.getString(R.string.affirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the positive button triggers the uninstall; the negative
                                // handler is empty, so cancelling just closes the dialog.
                                mActivity.getViewModel().untieInKind();//卸载印控机
                            }
                        }).setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;

            case R.id.left_corner_btn:
                // The selected corner lives only in view data, so refreshAllView must run after it
                // changes for the screen to match.
                mActivity.getViewData().clickLeftOrRightBtn = 0;
                mActivity.refreshAllView();
                break;
            case R.id.right_corner_btn:
                mActivity.getViewData().clickLeftOrRightBtn = 1;
                mActivity.refreshAllView();
                break;

            case R.id.tv_uninstall_video_course:
                YqlIntentUtils.uninstallVideoCourse(mActivity);
                break;
            default:
                break;
        }
    }

    /***
     * 进入智能印章收回与伸出页面
     *
     * @param isType
     */
    private void startSmartSealsActivity(String isType) {
        // Extras go as key/value pairs, and some keys differ from the view-data names: inKindMac
        // is sent as "mac" and mSealId as "esealId".
        ActivityStartManager.startActivity(mActivity, SmartSealsActivity.class,
                "isType", isType,
                "mac", mActivity.getViewData().inKindMac,
                "esealId", mActivity.getViewData().mSealId,
                "companyId", mActivity.getViewData().mCompanyId,
                "inKindLisense", mActivity.getViewData().inKindLisense,
                "inKindType", mActivity.getViewData().inKindType);
    }
}
