/*
 * Runs the role management screen: loading, adding, updating and deleting a company's roles, and
 * opening the role member or function permission screens. The actionType read from the launch
 * intent picks the mark value sent with list and add bodies. It also picks the endpoint family: 0,
 * 3 and 4 use the current endpoints, and any other value uses the old ones. Each body is encrypted
 * on a background single-thread pool and then sent from the UI thread, and the callbacks in this
 * package update the activity's adapter and view data.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.FunctionalAuthorityActivity;
import com.sellevo.signedblock.activity.setting.RoleManagerActivity;
import com.sellevo.signedblock.activity.setting.RoleMemberActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.DeleteRoleBody;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.body.AddRoleBody;
import com.sellevo.signedblock.body.GetRoleListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.InputRoleNameDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.RoleManagerViewData;

public class RoleManagerViewModel {
    /**
     * Package-visible so the role callbacks can reach the adapter, view data and refresh
     * indicator.
     */
    RoleManagerActivity mActivity;

    public RoleManagerViewModel(RoleManagerActivity pActivity) {
        super();
        mActivity = pActivity;
    }

    public void init() {
        // Defaults to 0, which selects the current endpoints and mark 1.
        int actionType = mActivity.getIntent().getIntExtra("actionType", 0);
        mActivity.getViewData().actionType = actionType;

        CertificateBean certificateBean = mActivity.getIntent().getParcelableExtra("CertificateBean");
        // Every request needs the company id taken from this bean, so without it the screen closes
        // instead of loading.
        if(certificateBean==null){
            mActivity.finish();
            return;
        }
        mActivity.getViewData().mCertificateBean = certificateBean;
        mActivity.refreshEnterpriseName();
        getList(0);
    }

    public void refresh() {
        getList(1);
    }

    /**
     * Type only passes through to the callback, where 1 stops the refresh indicator. The mark
     * depends on actionType: 3 gives 0, 1 gives 2, 4 gives 3, and 0 gives 1. Any other value, such
     * as 2, gives 0, and both 1 and 2 use the old endpoint.
     */
    final void getList(final int type) {
        RoleManagerViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            int mark = 0;
            if (mActivity.getViewData().actionType == 3) {
                mark = 0;
            } else if (mActivity.getViewData().actionType == 1) {
                mark = 2;
            } else if (mActivity.getViewData().actionType == 4) {
                // 属于权限系统  此处的值应该为  3
                mark = 3;
            } else {
                if (mActivity.getViewData().actionType != 0) {
                    //属于旧版本
                    mark = 0;
                } else {
                    //此接口需要传递 1
                    mark = 1;
                }
            }
            GlobalBody requestBody = CustomEncryptUtil.customEncrypt(new GetRoleListBody(viewData.mCertificateBean.getCompanyId(),mark));
            ThreadUtils.runOnUiThread(()->{
                // Skips the request if the activity was destroyed while the body was being
                // encrypted.
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (mActivity.getViewData().actionType == 0 || mActivity.getViewData().actionType == 3 || mActivity.getViewData().actionType == 4) {
                    RxManager.getMethod().getRoleList(requestBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RoleListCallback(this, mActivity, type));
                } else {
                    RxManager.getMethod().getRoleListOld(requestBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RoleListOldCallback(this, mActivity, type));
                }
            });
        });
    }

    /**
     * An empty or null id means an add; a non-empty id updates the role with that id. Only adds
     * are checked against the role limit. A rejected add returns before any dialog is shown, and
     * callback is never called.
     */
    public void addOrUpdateRule(final String id, final String roleNames, final ResultCallback<Object> callback) {
        if (TextUtils.isEmpty(id)) {
            if (checkLimit()) return;
        }
        // The add callbacks dismiss this dialog in onFinish, so it closes on success and on error.
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(TextUtils.isEmpty(id) ? R.string.adding : R.string.updateing));
        waitDialog.showDialog();
        RoleManagerViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            int mark = 0;
            if (mActivity.getViewData().actionType == 3) {
                mark = 0;
            } else if (mActivity.getViewData().actionType == 1) {
                mark = 2;
            } else if (mActivity.getViewData().actionType == 4) {
                // 属于权限系统  此处的值应该为  3
                mark = 3;
            } else {
                if (mActivity.getViewData().actionType != 0) {
                    //属于旧版本
                    mark = 0;
                } else {
                    //此接口需要传递 1
                    mark = 1;
                }
            }
            // The mark follows the same actionType mapping as getList, so a list and an add from
            // the same screen always agree.
            GlobalBody requestBody = CustomEncryptUtil.customEncrypt(new AddRoleBody(id,viewData.mCertificateBean.getCompanyId(),roleNames,(mark)));
            ThreadUtils.runOnUiThread(()->{
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (mActivity.getViewData().actionType == 0 || mActivity.getViewData().actionType == 3 || mActivity.getViewData().actionType == 4) {
                    RxManager.getMethod().addRole(requestBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new AddRoleCallback(this, mActivity, id, waitDialog, callback));
                } else {
                    RxManager.getMethod().addRoleOld(requestBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new AddRoleOldCallback(this, mActivity, id, waitDialog, callback));
                }
            });
        });
    }

    public void deleteRole(final RoleBean roleBean) {
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.deleteing));
        waitDialog.showDialog();
        RoleManagerViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // A delete sends no mark, only the company id and the role's id. Only the endpoint
            // depends on actionType.
            GlobalBody requestBody = CustomEncryptUtil.customEncrypt(new DeleteRoleBody(viewData.mCertificateBean.getCompanyId(),roleBean.id));
            ThreadUtils.runOnUiThread(()->{
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (mActivity.getViewData().actionType == 0 || mActivity.getViewData().actionType == 3 || mActivity.getViewData().actionType == 4) {
                    RxManager.getMethod().deleteRole(requestBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new DeleteRoleCallback(this, mActivity, roleBean, waitDialog));
                } else {
                    RxManager.getMethod().deleteRoleOld(requestBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new DeleteRoleOldCallback(this, mActivity, roleBean, waitDialog));
                }
            });
        });
    }

    /**
     * The caller supplies actionType instead of it being read from view data, so the member
     * screen's mode can differ from this screen's.
     */
    public void enterRoleMember(RoleBean roleBean,int actionType) {
        final RoleManagerViewData viewData = mActivity.getViewData();
        Intent intent_ = new Intent(mActivity, RoleMemberActivity.class);
        intent_.putExtra("CertificateBean", viewData.mCertificateBean);
        intent_.putExtra("RoleBean",roleBean);
        intent_.putExtra("actionType",actionType);
        mActivity.startActivity(intent_);
    }

    //功能权限
    public void enterGnMember(RoleBean roleBean) {
        // Only the RoleBean is passed on. This screen gets no CertificateBean or actionType.
        Intent intent = new Intent(mActivity, FunctionalAuthorityActivity.class);
        intent.putExtra("RoleBean",roleBean);
        mActivity.startActivity(intent);
    }

    public void intentAddRole() {
        // The limit is checked before the name dialog opens, so the dialog never appears when the
        // list is already full.
        if(checkLimit()) return;
        new InputRoleNameDialog(mActivity,mActivity.getProcessor()).showDialog();
    }

    private boolean checkLimit(){
        // Compares the size of mDatas with the role_max_count resource. With a limit of 5 and 5
        // roles, 5 >= 5 shows the warning toast naming 5 and returns true, which blocks the add.
        int limit = mActivity.getResources().getInteger(R.integer.role_max_count);
        if(mActivity.getViewData().mDatas.size() >= limit){
            ToastUtils.showShort(mActivity.getString(R.string.max_add_count_warn,limit));
            return true;
        }
        return false;
    }
}
