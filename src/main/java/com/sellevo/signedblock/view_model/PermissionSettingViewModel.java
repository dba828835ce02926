/*
 * Loads the roles that can be given a company seal, shows each with its current authorization
 * ticked, tracks the user's toggles and submits the chosen set. Both network calls follow the same
 * path: the request body is encrypted on the shared single-thread pool, then the Rx request is
 * subscribed back on the UI thread after checking that the activity still exists. Selection state
 * lives on the beans themselves, and selectedList in the view data is rebuilt from them after
 * every toggle.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.PermissionSettingActivity;
import com.sellevo.signedblock.adapter.PermissionSettingAdapter;
import com.sellevo.signedblock.bean.setting.PermissionSettingBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PermissionSettingSubmitBody;
import com.sellevo.signedblock.body.SealAuthToRoleListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.PermissionSettingViewData;

import java.util.List;

public class PermissionSettingViewModel {

    /**
     * Owning screen; every read of view data, adapter and intent goes through it.
     */
    PermissionSettingActivity mActivity;

    public PermissionSettingViewModel(PermissionSettingActivity mActivity) {
        this.mActivity = mActivity;
       
    }

    /**
     * Must run before any refresh or submit, because getList reads companyId and esealId from the
     * view data that this method fills.
     */
    public void init() {
        PermissionSettingViewData mViewData = mActivity.getViewData();
        // The company and seal come from the seal details screen that opened this one.
        mViewData.companyId = mActivity.getIntent().getStringExtra("companyId");
        mViewData.esealId = mActivity.getIntent().getStringExtra("esealId");
        // type 0 is the first load, so onFinish leaves the pull-to-refresh state alone for it.
        getList(0, 1);
        mActivity.refreshAllView();
    }


    /**
     * Always reloads page 1; pass lce 1 from a pull-to-refresh so the spinner is turned off once
     * the request ends, whether it failed or not.
     */
    public void refreshData(int lce) {
        getList(lce, 1);
    }


    /**
     * type 1 marks a pull-to-refresh; pageNo above 1 is the only case where a failed request calls
     * loadMoreFail. The request body itself does not carry pageNo.
     */
    public void getList(final int type, final int pageNo) {

        final PermissionSettingAdapter adapter = mActivity.getAdapter();

        final PermissionSettingViewData viewData = mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Encryption runs off the UI thread; the Rx subscription is then made on the UI
            // thread.
            final GlobalBody body = CustomEncryptUtil.customEncrypt(new
                    SealAuthToRoleListBody(viewData.companyId,viewData.esealId, 0));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the body was encrypted, in which case
                // the request is never sent.
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getPermissionSettingList(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<PermissionSettingBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<PermissionSettingBean> permissionSettingBeans, String msg) {
                                // When CommonUtils.isEmpty reports no items, the empty view and
                                // adapter data are left as they were.
                                if(CommonUtils.isEmpty(permissionSettingBeans)) return;

                                for (int i = 0; i < permissionSettingBeans.size(); i++) {
                                    // Selection mirrors the server state: eselState 1 starts
                                    // ticked and any other value unticked, so toggles made before
                                    // a reload are replaced.
                                    if (permissionSettingBeans.get(i).getEselState() == 1) {
                                        permissionSettingBeans.get(i).setSelected(true);
                                    } else {
                                        permissionSettingBeans.get(i).setSelected(false);
                                    }
                                }
                                AdapterUtils.setEmptyView(mActivity, adapter, pageNo, R.layout.empty_common);
                                // With pageNo 1 the loaded list is handed over as the first page.
                                AdapterUtils.refreshData(adapter, permissionSettingBeans, viewData.mPageSize, pageNo);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (type == 1) {
                                    mActivity.setRefreshing(false);
                                }
                                if (pageNo > 1 && hasError && adapter != null) {
                                    adapter.loadMoreFail();
                                }
                            }
                        });
            });
        });
    }

    /**
     * Sends whatever selectedList holds; in this class only clickSelected fills it, so submitting
     * before any toggle sends the view data's initial list.
     */
    public void permissionSettingSubmit() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final GlobalBody body = CustomEncryptUtil.customEncrypt
                    (new PermissionSettingSubmitBody(mActivity.getViewData().selectedList));
            ThreadUtils.runOnUiThread(() -> {

                PermissionSettingActivity activity = mActivity;
                if (activity == null || activity.isDestroyed()) return;
                RxManager.getMethod().cancleAuthOrSureAuth(body)
                        .compose(RxUtil.schedulers(activity))
                        .subscribe(new RxCallback<Object>(activity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows the progress indicator for the duration of the call.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object o, String msg) {
                                ToastUtils.showShort(mActivity.getString(R.string.set_success));
                                // finish is called only on success; otherwise the screen stays
                                // open with its selection.
                                mActivity.finish();
                            }
                        });
            });
        });
    }

    public void clickSelected(PermissionSettingBean bean, int idx) {
        // The bean is flipped in place, so the row shows the new state after
        // notifyItemChanged(idx); idx must be that bean's adapter position.
        bean.isSelected = !bean.isSelected;
        mActivity.getAdapter().notifyItemChanged(idx);
        PermissionSettingViewData vd = mActivity.getViewData();
        // Rebuild the selection from the current state of all items
        vd.selectedList.clear();
        for (int i = 0; i < vd.mDatas.size(); i++) {
            PermissionSettingBean sb = vd.mDatas.get(i);
            if (sb.isSelected) {
                sb.setId(sb.getId());
                sb.setRealName(sb.getRealName());
                // The same bean objects are stored, not copies, so later flips on them show
                // through selectedList until the next rebuild.
                vd.selectedList.add(sb);
            }
        }

    }
}
