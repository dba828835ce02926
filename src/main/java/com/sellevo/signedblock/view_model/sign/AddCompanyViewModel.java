/*
 * Searches organizations page by page for the certificate-sign picker and returns the chosen one
 * to the calling screen. search shows a wait dialog for the first page only. It encrypts the
 * intent's "mMainId", the keyword, the page size and the page number on a pooled thread, then
 * subscribes on the UI thread. Results are tagged with their keyword and merged into the adapter
 * by AdapterUtils.refreshData. select checks the pick and finishes with result code 13.
 */
package com.sellevo.signedblock.view_model.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.AddCertificateSignActivity;
import com.sellevo.signedblock.adapter.sign.CompanyAdapter;
import com.sellevo.signedblock.bean.common.CompanyBean;
import com.sellevo.signedblock.body.AddCertificateBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.sign.AddCompanyViewData;

import java.util.List;

public class AddCompanyViewModel {
    AddCertificateSignActivity mActivity;

    public AddCompanyViewModel(AddCertificateSignActivity activity) {
        mActivity = activity;
    }

    public void search(String searchKeyword, int pageNo) {
        WaitDialog dialog = null;
        // A wait dialog appears only for page 1; later pages leave it null and rely on the
        // adapter's load-more state.
        if (pageNo == 1) {
            dialog = new WaitDialog(mActivity, mActivity.getString(R.string.are_the_search));
            dialog.showDialog();
        }
        CompanyAdapter adapter = mActivity.getAdapter();
        // An effectively final copy of dialog, so the callback below can capture it.
        WaitDialog finalDialog = dialog;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AddCompanyViewData viewData = mActivity.getViewData();
            String signerTypeId = mActivity.getIntent().getStringExtra("mMainId");
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AddCertificateBody(signerTypeId, searchKeyword, viewData.mPageSize, pageNo));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().addCertificateSign(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<CompanyBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<CompanyBean> bean, String msg) {
                                // The stored keyword is updated only after this check, so the list
                                // becomes visible on the first successful search and stays visible
                                // afterwards.
                                if (TextUtils.isEmpty(mActivity.getViewData().mSearchKeyword))
                                    mActivity.getRecyclerView().setVisibility(View.VISIBLE);
                                if (bean != null) {
                                    for (int i = 0; i < bean.size(); i++) {
                                        // Each row carries the keyword it was found with.
                                        bean.get(i).searchKeyword = searchKeyword;
                                    }
                                }
                                mActivity.getViewData().mSearchKeyword = searchKeyword;
                                // The page size and page number are passed so the helper can tell
                                // a first page from an appended one.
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

    public void select(CompanyBean bean) {
        // A null pick or one without an id shows an error toast and leaves the screen open.
        if (bean == null || TextUtils.isEmpty(bean.id)) {
            ToastUtils.showShort(R.string.info_error);
            return;
        }
        String companyId = mActivity.getIntent().getStringExtra("mMainId");
        // Picking the organization whose id equals "mMainId" returns silently and leaves the
        // screen open.
        if (bean.id.equals(companyId)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("certificateType", "机构");
        intent.putExtra("certificateName", bean.companyName);
        intent.putExtra("certifiSignId", bean.id);
        mActivity.setResult(13, intent);
        mActivity.finish();
    }
}
