/*
 * Loads and edits the function permissions of one role. init takes the RoleBean from the intent
 * and queues the first load. RolePermissionCallback marks each returned permission as selected or
 * not and records the selected ids in viewData.listString. clickSelected toggles one item and
 * rebuilds that id list. functionalAuthoritySubmit sends the role id with the list, and
 * PermissionSubmitCallback closes the screen on success. Each network call encrypts its body on
 * the single-thread pool and subscribes on the UI thread only while the activity is alive.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.activity.FunctionalAuthorityActivity;
import com.sellevo.signedblock.adapter.FunctionalAuthorityAdapter;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.body.FuncPermissByUserIdBody;
import com.sellevo.signedblock.body.FunctionalAuthoritySubmitBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.FunctionalAuthorityViewData;

import java.util.ArrayList;
import java.util.List;

public class FunctionalAuthorityViewModel {
    FunctionalAuthorityActivity mActivity;

    public FunctionalAuthorityViewModel(FunctionalAuthorityActivity activity) {
        mActivity = activity;
    }

    public void init() {
        RoleBean parcelable = mActivity.getIntent().getParcelableExtra("RoleBean");
        FunctionalAuthorityViewData viewData = mActivity.getViewData();
        // Must be set before getList, whose worker reads mRoleBean's companyId and id.
        viewData.mRoleBean = parcelable;
        getList(0, 1);
        // Runs right after the load is queued, so it draws the role data before any permission
        // list arrives.
        mActivity.refreshAllView();
    }

    public void refreshData(int type) {
        // type 1 makes the callback stop the refresh indicator when the request ends.
        getList(type, 1);
    }

    public void getList(int type, int pageNo) {
        //验证当前设置角色功能权限 status=1当前角色拥有该功能权限
        FunctionalAuthorityAdapter adapter = mActivity.getAdapter();
        FunctionalAuthorityViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final GlobalBody body = CustomEncryptUtil.customEncrypt(new FuncPermissByUserIdBody("1",
                    viewData.mRoleBean.companyId, viewData.mRoleBean.id));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().getRolePermissionByRoleId(body)
                            .compose(RxUtil.schedulers(mActivity))//线程调度
                            .subscribe(new RolePermissionCallback(this, mActivity, viewData, adapter, pageNo, type));
                }
            });
        });
    }

    public void functionalAuthoritySubmit() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final GlobalBody body = CustomEncryptUtil.customEncrypt(new FunctionalAuthoritySubmitBody(
                    mActivity.getViewData().mRoleBean.id,
                    mActivity.getViewData().listString));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().addOrUpdateRoleFuncPermission(body)
                            .compose(RxUtil.schedulers(mActivity))//线程调度
                            .subscribe(new PermissionSubmitCallback(this, mActivity));
                }
            });
        });
    }


    public void clickSelected(FuncPermissByUserIdBean funcPermissByUserIdBean, int i) {

        funcPermissByUserIdBean.setSelected(!funcPermissByUserIdBean.isSelected());
        mActivity.getAdapter().notifyItemChanged(i);
        FunctionalAuthorityViewData viewData = mActivity.getViewData();
        // The id list is rebuilt from every item in mDatas rather than patched, so it follows the
        // selection flags whatever order items are toggled in; with A and C selected it becomes
        // [A, C].
        List<String> listString = new ArrayList<>();
        for (int index = 0; index < viewData.mDatas.size(); index++) {
            FuncPermissByUserIdBean listDataBean = viewData.mDatas.get(index);
            if (listDataBean.isSelected()) {
                listString.add(listDataBean.getId());
            }
        }
        viewData.listString = listString;
        Logger.e("DevUser:", "选择了=" + viewData.listString.toString());
    }
}
