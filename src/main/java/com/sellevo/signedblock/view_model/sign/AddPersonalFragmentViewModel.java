/*
 * Searches people by keyword inside a fragment and returns the chosen person to the hosting
 * activity. search shows a wait dialog for page 1 only and encrypts a body holding just the
 * keyword on a pooled thread. It then subscribes on the UI thread, tags each result with the
 * keyword, makes it clickable, and merges the results through AdapterUtils.refreshData. select
 * rejects a person who matches the caller's "mMainId" and otherwise finishes the activity with
 * result code 12 and the person's details.
 */
package com.sellevo.signedblock.view_model.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.AddPersonalSignFragment;
import com.sellevo.signedblock.adapter.sign.PersonalAdapter;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.body.AddPersonSignBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.sign.AddPersonalViewData;

import java.util.List;

public class AddPersonalFragmentViewModel {
    AddPersonalSignFragment mFragment;

    public AddPersonalFragmentViewModel(AddPersonalSignFragment fragment) {
        this.mFragment = fragment;
    }

    public void search(String searchKeyword, int pageNo) {
        WaitDialog dialog = null;
        if (pageNo == 1) {
            dialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.are_the_search));
            dialog.showDialog();
        }
        PersonalAdapter adapter = mFragment.getAdapter();
        WaitDialog finalDialog = dialog;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AddPersonalViewData viewData = mFragment.getViewData();
            // The request carries only the keyword; pageNo is used only on the device, to choose
            // the dialog and to merge pages.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AddPersonSignBody(searchKeyword));
            ThreadUtils.runOnUiThread(() -> {
                // Stops if the hosting activity was destroyed while the body was being encrypted.
                if (mFragment == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }

                RxManager.getMethod().addPersonSign(body)
                        .compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<List<AddPersonSignBean>>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(List<AddPersonSignBean> bean, String msg) {
                                if (TextUtils.isEmpty(mFragment.getViewData().mSearchKeyword))
                                    mFragment.getRecyclerView().setVisibility(View.VISIBLE);
                                if (bean != null) {
                                    for (int i = 0; i < bean.size(); i++) {
                                        bean.get(i).searchKeyword = searchKeyword;
                                        // Each returned row is made clickable and tagged with the
                                        // keyword it matched.
                                        bean.get(i).setClickable(true);
                                    }
                                }
                                // Stored after the visibility check, so that check sees the
                                // previous search's keyword.
                                mFragment.getViewData().mSearchKeyword = searchKeyword;
                                AdapterUtils.refreshData(adapter, bean, viewData.mPageSize, pageNo);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (finalDialog != null) finalDialog.dismiss();
                                // Only a failed load-more ends with a failed load-more state.
                                if (pageNo > 1 && hasError) {
                                    if (adapter != null) adapter.loadMoreFail();
                                }
                            }
                        });
            });
        });
    }

    public void select(AddPersonSignBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUserId())) {
            ToastUtils.showShort(R.string.info_error);
            return;
        }

        String signerId = mFragment.getActivity().getIntent().getStringExtra("mMainId");
        // Defaults to 0 when absent and is handed back unchanged, for example 36 when opened from
        // the staff management screen.
        int jumpPage = mFragment.getActivity().getIntent().getIntExtra("jumpPage", 0);
        // If the picked user id equals "mMainId", a notice dialog is shown and no result is set.
        if (bean.getUserId().equals(signerId)) {
            new IosStyleDialog(mFragment.getActivity()).builder().setTitle("提示")
                    .setMsg(mFragment.getActivity().getString(R.string.signing_originator_and_signing_receiver_cant_not_same)).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("personalType", "个人");
        intent.putExtra("personalName", bean.getRealName());
        intent.putExtra("signerId", bean.getUserId());
        intent.putExtra("jumpPage", jumpPage);
        // The whole bean is attached as well as its name and id, so the receiver gets every
        // returned field.
        intent.putExtra("AddPersonSignBean", bean);
        intent.putExtra("invite_type", 0);
        // Result code 12 carries the pick back, and finishing closes the hosting activity.
        mFragment.getActivity().setResult(12, intent);
        mFragment.getActivity().finish();
    }
}
