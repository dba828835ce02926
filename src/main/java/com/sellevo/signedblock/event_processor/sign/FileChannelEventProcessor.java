/*
 * Handles the choice of where a document to be signed comes from: an approval template, a file,
 * the camera or the album. It also toggles the party list and handles taps on a party row. The
 * file, camera and album buttons share one check on view data. Photos picked from the album come
 * back through onActivityResult with request code 188 and open the photo editing screen with the
 * signing context carried over. Row taps go to the view model passed to the constructor, while
 * button clicks use the activity's view model.
 */
package com.sellevo.signedblock.event_processor.sign;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.activity.sign.PhotoListRedactActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.FileChannelViewData;
import com.sellevo.signedblock.view_model.sign.FileChannelViewModel;

import java.util.ArrayList;

/**
 * describe :选择签署的文件需求来源事件监听处理类
 *
 */

public class FileChannelEventProcessor implements  BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "SponsorSignEventProcessor";
    private FileChannelActivity mActivity;
    private FileChannelViewModel mViewModel;

    public FileChannelEventProcessor(FileChannelActivity activity, FileChannelViewModel viewModel) {
        mActivity = activity;
        mViewModel = viewModel;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.file_channel_approval_template:
                mActivity.getViewModel().approvalTemplate();
                break;
            case R.id.file_channel_sc_file:
                // The source is blocked only when type is 2, auth status is 0 and jumpPage is 0;
                // then a toast shows instead. Any other combination, e.g. type 2 with auth status
                // 1, goes on to the file picker.
                if (mActivity.getViewData().type == 2) {
                    if (mActivity.getViewData().mAuthStatus == 0) {
                        // 企业信息未完善
                        if (mActivity.getViewData().jumpPage == 0) {
                            ToastUtils.showLong(R.string.empty_enterprise_info1);
                            return;
                        }
                    }
                }
                mActivity.getViewModel().clickFile();

                break;
            case R.id.file_channel_sc_camera:
                // The same three-part check as the file button runs before the camera opens.
                if (mActivity.getViewData().type == 2) {
                    if (mActivity.getViewData().mAuthStatus == 0) {
                        // 企业信息未完善
                        if (mActivity.getViewData().jumpPage == 0) {
                            ToastUtils.showLong(R.string.empty_enterprise_info1);
                            return;
                        }
                    }
                }
                mActivity.getViewModel().clickCamera();
                break;
            // Any of these three views toggles the party list.
            case R.id.file_channel_tv_part_name:
            case R.id.file_channel_cl_mainpart_list:
            case R.id.file_channel_cl_part:
                mActivity.getViewModel().switchPartList();
                break;
            case R.id.file_channel_sc_album:
                // The same check runs again before the album opens.
                if (mActivity.getViewData().type == 2) {
                    if (mActivity.getViewData().mAuthStatus == 0) {
                        // 企业信息未完善
                        if (mActivity.getViewData().jumpPage == 0) {
                            ToastUtils.showLong(R.string.empty_enterprise_info1);
                            return;
                        }
                    }
                }
                mActivity.getViewModel().clickAlbum();
                break;
            default:
                break;
        }
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 188) {
            //相册返回
            ArrayList<String> photoList = YqlIntentUtils.convertPhotoSelectorResult(data);
            if (photoList != null && photoList.size() != 0) {
                FileChannelViewData viewData = mActivity.getViewData();
                // Mode 1 makes the editing screen's add button open the photo selector again
                // instead of closing the screen.
                Intent intent = new Intent(mActivity, PhotoListRedactActivity.class);
                intent.putStringArrayListExtra("photo_list", photoList);
                intent.putExtra("mode", 1);
                // signingOrder, SignMainBean, folderId and jumpPage are carried over so the
                // editing screen continues the same signing flow and can pick the default file
                // name and upload type.
                intent.putExtra("signingOrder", viewData.signingOrder);
                intent.putExtra("SignMainBean", viewData.mSignMainBean);
                intent.putExtra("folderId", viewData.folderId);
                intent.putExtra("jumpPage", viewData.jumpPage);
                mActivity.startActivity(intent);
                Logger.d("onActivityResult viewData.signingOrder", viewData.signingOrder + "");
                Logger.d("onActivityResult jumpPage", "ddddddddddddddddddd" + viewData.jumpPage);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's item is cast to SignMainBean, and a null item ends the tap without action.
        SignMainBean item = (SignMainBean) adapter.getItem(position);
        if (item == null) {
            return;
        }

        mViewModel.clickItemSignMain(item);
    }
}
