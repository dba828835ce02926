/*
 * Drives a person search-and-pick screen using the activity's view data, adapter and launch
 * intent. search encrypts the request body on a single background thread. It then posts the
 * request from the UI thread and feeds each page of results into the adapter. select checks the
 * chosen person, then either opens the staff settings screen or returns the person to the caller
 * and closes.
 */
package com.sellevo.signedblock.view_model.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.adapter.sign.PersonalAdapter;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.body.AddPersonSignBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.sign.AddPersonalViewData;

import java.util.List;

/**
 * Keeps no search state of its own; the keyword and page size live in the activity's view data.
 */
public class AddPersonalViewModel {

    AddPersonalSignActivity mActivity;

    public AddPersonalViewModel(AddPersonalSignActivity activity) {
        mActivity = activity;
    }

    /**
     * Page 1 is a fresh search, so only then is a blocking wait dialog shown; later pages come
     * from load-more.
     */
    public void search(String search, int pageNo) {
        WaitDialog dialog = null;
        if (pageNo == 1) {
            dialog = new WaitDialog(mActivity, mActivity.getString(R.string.are_the_search));
            dialog.showDialog();
        }
        // Effectively-final copy so the callback can dismiss the dialog; it stays null when pageNo
        // is above 1.
        final WaitDialog mainDialog = dialog;
        PersonalAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AddPersonalViewData viewData = mActivity.getViewData();
            // Only the body encryption runs on the pool thread; the request is started back on the
            // UI thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AddPersonSignBody(search));

            ThreadUtils.runOnUiThread(() -> {

                // The activity may be destroyed while encryption runs, and then no request is
                // sent.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().addPersonSign(body).compose(RxUtil.schedulers(mActivity)).subscribe(
                            new RxCallback<List<AddPersonSignBean>>(mActivity) {
                                @Override
                                public void onSuccess(List<AddPersonSignBean> list, String tips) {

                                    // The list is made visible only while the stored keyword is
                                    // still empty, as on the first successful search, because the
                                    // keyword is overwritten just below.
                                    if (TextUtils.isEmpty(mActivity.getViewData().mSearchKeyword))
                                        mActivity.getRecyclerView().setVisibility(View.VISIBLE);

                                    // Each row is tagged with the keyword it was found with; a
                                    // null list skips this and still goes to refreshData.
                                    if (list != null)
                                        for (int i = 0; i < list.size(); i++) {
                                            list.get(i).searchKeyword = search;
                                        }

                                    mActivity.getViewData().mSearchKeyword = search;

                                    // AdapterUtils gets the page size and page number, which tell
                                    // it how to apply this page to the adapter.
                                    AdapterUtils.refreshData(adapter, list, viewData.mPageSize, pageNo);
                                }

                                @Override
                                public void onFinish(boolean isError) {
                                    super.onFinish(isError);

                                    if (mainDialog != null)
                                        mainDialog.dismiss();

                                    // A failed page 1 only closes its dialog, while a failed later
                                    // page marks the adapter's load-more as failed.
                                    if (pageNo > 1 && isError) {
                                        if (adapter != null) adapter.loadMoreFail();
                                    }

                                }
                            }
                    );
                }

            });

        });


    }

    public void select(AddPersonSignBean bean) {

        // A missing bean or blank user id cannot be passed on, so the user sees an error toast
        // instead.
        if (bean == null || TextUtils.isEmpty(bean.getUserId())) {
            ToastUtils.showShort(R.string.info_error);
            return;
        }

        String mCompanyId = mActivity.getIntent().getStringExtra("mMainId");
        int mJumpPageName = mActivity.getIntent().getIntExtra("jumpPage", 0);

        // Picking the person whose id equals the intent's mMainId extra does nothing.
        if (bean.getUserId().equals(mCompanyId))
            return;

        // Jump code 36 opens StaffInfoSettingActivity with 13 and the company and person extras;
        // any other code returns the person with result code 12.
        if (36 == mJumpPageName) {
            ActivityStartManager.startActivity(13, mActivity, StaffInfoSettingActivity.class
                    , "jumpPage", mJumpPageName
                    , "companyId", mCompanyId
                    , "personnBean", bean);
        } else {
            Intent intent = new Intent();
            // The type is always this fixed label, since every search result is treated as a
            // person.
            intent.putExtra("personalType", "个人");
            intent.putExtra("personalName", bean.getRealName());
            intent.putExtra("signerId", bean.getUserId());
            intent.putExtra("jumpPage", mJumpPageName);
            intent.putExtra("AddPersonSignBean", bean);
            mActivity.setResult(12, intent);
            mActivity.finish();
        }


    }
}
