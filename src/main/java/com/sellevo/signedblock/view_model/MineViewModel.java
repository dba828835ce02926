/*
 * Backs MineFragment's account screen. It loads the user record from the server, copies its fields
 * into the fragment's MineViewData, derives the personal and enterprise certification flags from a
 * numeric status, and handles taps on logout, upgrade, personal, enterprise and seal management.
 * Startup reads the local user and the stored status on the shared single thread pool, posts the
 * derived flags to the UI thread, then requests fresh data; onResume repeats the request. Server
 * responses update the view first, then persist account flags through UserSPUtils off the calling
 * thread. Management taps that see status -1 refresh the user info behind a wait dialog before
 * continuing, so their later checks read the server's status.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.callback.ErrorCallback;
import com.sellevo.signedblock.callback.SuccessCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.UpgradeDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.mine.seal.SealManagementActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.presenter.VersionPresenter;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.MineViewData;

import org.greenrobot.eventbus.EventBus;

public class MineViewModel {
    /**
     * This is the only field: all screen state lives in the fragment's MineViewData, which every
     * method reads and writes through this reference.
     */
    MineFragment mFragment;
    public MineViewModel(MineFragment mFragment){
        this.mFragment = mFragment;
    }

    public void init(){
        childThreadInit();
    }

    /**
     * The account is filled from the local user only when one exists. The status comes from
     * storage, so the flags can be shown before the server answers.
     */
    private void childThreadInit() {
        MineViewData viewData = mFragment.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            UserBean user = UserManager.getInstance().getUser();
            if (!CommonUtils.isEmpty(user)){
                viewData.setAccount(user.getUserMobile());
            }

            viewData.setStatus(UserSPUtils.getInstance().getAuthStatus());

            ThreadUtils.runOnUiThread(() -> processAuthStatus());
            // This is called on the pool thread right after posting. The status check inside it
            // reads the stored value, which was already set above whichever task runs first.
            getUserInfo();

        });
    }

    /**
     * Recomputes the three derived fields from the status already in viewData, so the status must
     * be set first. Example: status 3 gives the person_manager text and both certified flags true.
     * Status 2 gives the person_auth text, the personal flag false and the enterprise flag true.
     */
    private void processAuthStatus() {
        MineViewData viewData = mFragment.getViewData();
        viewData.setPersonManagerStr(getPersonManagerStr());
        viewData.setShowPersonCertified(isPersonAuthed(viewData.getStatus()));
        viewData.setShowEnterpriseCertified(isEnterpriseAuthed(viewData.getStatus()));
    }

    private String getPersonManagerStr() {
        int status = mFragment.getViewData().getStatus();
        int resId = isPersonAuthed(status) ? R.string.person_manager : R.string.person_auth;
        return mFragment.getString(resId);
    }

    /**
     * Refreshes the user record each time the screen resumes.
     */
    public void onResume() {
        getUserInfo();

    }

    /**
     * Stores the red-dot value and starts a refresh with no callbacks. The signing-password check
     * runs only when the status held in viewData at call time is 1 or 3.
     */
    private void getUserInfo() {
        mFragment.getViewData().setClickRedDot(SPUtils.getInstance().getInt("click_red_dot"));

        getUserInfo(null, null);
        if (isPersonAuthed(mFragment.getViewData().getStatus())) {
            DataUtil.checkIsSetSignPwd(mFragment);
        }
    }

    /**
     * Both callbacks may be null. successCallback only runs when the server returns a non-null
     * bean. errorCallback runs when onFinish reports an error or the bean is null, and always
     * gets null.
     */
    private void getUserInfo(SuccessCallback<UserBean> successCallback, ErrorCallback errorCallback) {
        MineViewData viewData = mFragment.getViewData();
        RxManager.getMethod().userInfo().compose(RxUtil.schedulers(mFragment.getActivity()))
                .subscribe(new RxCallback<UserBean>(mFragment.getActivity()) {
                    @Override
                    public void onSuccess(UserBean bean, String msg) {
                        // A null bean leaves the view as it was and skips successCallback. A
                        // caller waiting on a dialog gets errorCallback instead.
                        if (bean == null) {
                            if (errorCallback != null) {
                                errorCallback.onError(null);
                            }
                            return;
                        }
                        // refreshView runs before successCallback so that clickPersonManager and
                        // clickSealManager see the new status in viewData when they continue.
                        refreshView(bean, viewData);

                        if (successCallback != null) {
                            successCallback.onSuccess(bean);
                        }

                        // The view already shows the new values, so these writes off the calling
                        // thread only affect later reads from UserSPUtils.
                        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                            channgeIsAdmin(bean.isAdmin);
                            UserSPUtils.getInstance().setPushMsgOpenedStatus(bean.pushOpen);
                            UserSPUtils.getInstance().setSmsNotifyOpenedStatus(bean.smsOpen);
                            UserSPUtils.getInstance().setAuthStatus((int) bean.getAuthenticationStatus());
                            UserSPUtils.getInstance().setIntegralBalance(bean.getPointCount() + "");

                            Logger.d("MineViewModel", "AAAAAAAAAAA"+bean.getPermanentPartner());
                            UserSPUtils.getInstance().setIsPermanentPartner((int) bean.getPermanentPartner());
                            UserSPUtils.getInstance().setAgentLevel(bean.getAgentLevel());
                            Logger.d("pointCount", "pointCount" + bean.getPointCount());
                            UserSPUtils.getInstance().setUserAuditingType((int) bean.getAuditingType());
                            UserSPUtils.getInstance().setIsOpen((int)bean.getIsOpen());
                        });
                    }

                    // Stores isAdmin and posts MsgEventBean(12) only when it differs from the
                    // stored value, so repeated refreshes with the same value post no event.
                    private void channgeIsAdmin(boolean isAdmin) {
                        if (UserSPUtils.getInstance().getIsAdmin() == isAdmin){
                            return;
                        }
                        UserSPUtils.getInstance().setIsAdmin(isAdmin);
                        EventBus.getDefault().post(new MsgEventBean(12));
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // The wait dialogs in the click handlers rely on this call to be dismissed
                        // when the request fails.
                        if (hasError && errorCallback != null) {
                            errorCallback.onError(null);
                        }
                    }
                });
    }

    /**
     * Copies the response into viewData. Vip is true when memberLevelId is non-empty, and agency
     * is true when agentId is non-empty. The avatar URL and invite code are also saved to SPUtils.
     * processAuthStatus must follow setStatus because it derives the flags from the new status,
     * and refreshAllView redraws only after every field is set.
     */
    public void refreshView(UserBean bean, MineViewData viewData) {
        viewData.setPersonBalance(bean.userNum);
        viewData.setEnterpriseBalance(bean.companyNum);
        viewData.setAccount(bean.getUserMobile());
        viewData.setStatus((int) bean.getAuthenticationStatus());
        viewData.setInvitationCode(bean.getMyInvitationCode());
        viewData.setShareUrl(bean.getShareUrl());
        viewData.setShareContent(bean.getShareContent());
        viewData.setVip(!TextUtils.isEmpty(bean.memberLevelId));
        viewData.setVipFlagUrl(YqlUtils.getRealUrl(bean.backPic1));
        viewData.setAgency(!TextUtils.isEmpty(bean.agentId));
        viewData.setUserName(bean.getRealName());
        viewData.setHeadPortrait(bean.getUserPic());
        viewData.setIsOpen((int)bean.getIsOpen());
        SPUtils.getInstance().put("head_portrait ", YqlUtils.getRealUrl(bean.getUserPic()));

        processAuthStatus();
        SPUtils.getInstance().put("invite_code", bean.getMyInvitationCode());
        mFragment.refreshAllView();
    }

    /**
     * Only a click on the confirm button logs out; any other view id reaching this listener does
     * nothing here.
     */
    public void clickLoginout() {
        new ConfirmDialog(mFragment.getActivity(), 10, view -> {
            if (view.getId() == R.id.dialog_confirm_tv_confirm) {
                YqlIntentUtils.loginOut(mFragment.getActivity());
            }
        }).showDialog();
    }


    /**
     * Passes the stored government_status to the version check. A null response or an empty
     * download URL ends silently. Otherwise the local code is compared with versionNum: local 105
     * against server 106 opens UpgradeDialog, while an equal or lower server value shows the
     * current version name in a toast.
     */
    public void clickVersionUpgrade() {
        int governmentStatus = SPUtils.getInstance().getInt("government_status");
        new VersionPresenter(mFragment.getActivity()).checkVersion(
                governmentStatus, new RxCallback<VersionBean>(mFragment.getActivity()) {
                    @Override
                    public void onSuccess(VersionBean versionBean, String msg) {
                        if (versionBean == null || TextUtils.isEmpty(versionBean.getDownloadUrl())) {
                            return;
                        }
                        if (BaseApplication.DEBUG) {
                            Log.d("wensi", "返回的版本号是：" + versionBean.getVersionNum());
                        }
                        if (YqlUtils.getVersionCode() < versionBean.getVersionNum()) {
                            new UpgradeDialog(mFragment.getContext(), versionBean).showDialog();
                        } else {
                            ToastUtils.showShort(mFragment.getString(R.string.current_version_newest2) +
                                    "(" + AppUtils.getAppVersionName() + ")");
                        }
                    }
                });
    }


    /**
     * With status -1, a fresh user request runs behind a WaitDialog first. The dialog is dismissed
     * on success and on error, and on error the audit query is not started. Any other status goes
     * straight to the audit query.
     */
    public void clickPersonManager() {
        if (mFragment.getViewData().getStatus() == -1){
            WaitDialog dialog = new WaitDialog(mFragment.getActivity());
            dialog.showDialog();
            getUserInfo(userBean -> {
                startPersonManager();
                dialog.dismiss();
            }, o -> {
                dialog.dismiss();
            });
        }else {
            startPersonManager();
        }
    }

    private void startPersonManager() {
        queryAuditStatus();
    }

    /**
     * Only status 0 shows the certification prompt; every other value, -1 included, opens
     * EnterpriseListActivity directly.
     */
    public void startEnterpriseManager() {
        if (mFragment.getViewData().getStatus() == 0) {
            showPersonAuthDialog();
        } else {
            mFragment.startActivity(new Intent(mFragment.getActivity(), EnterpriseListActivity.class));
        }
    }

    /**
     * The positive button starts the same audit query as the personal manager entry; the negative
     * button has no action.
     */
    private void showPersonAuthDialog() {
        new IosStyleDialog(mFragment.getActivity()).builder().setTitle("温馨提示")
                .setMsg("机构管理操作需要您先进行个人实名认证")
                .setPositiveButton("前往认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryAuditStatus();
                    }
                })
                .setNegativeButton("暂不认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * Reads the user id on the pool thread, then switches to the UI thread to start the request.
     * The activity check covers a fragment that has left its activity before the posted task runs.
     * The server record and the current viewData status go to DataUtil.queryMyAuditStatus; errors
     * are only logged.
     */
    public void queryAuditStatus() {

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() ->{
            String userId = UserManager.getInstance().getUserId();
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()){
                    return;
                }
                RxManager.getMethod().queryAuditStatus(userId).compose(
                        RxUtil.schedulers(mFragment.getActivity())).subscribe(
                        new RxCallback<LastAuditRecordBean>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(LastAuditRecordBean recordBean, String msg) {
                                DataUtil.queryMyAuditStatus(mFragment, recordBean, mFragment.getViewData().getStatus());
                            }
                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (hasError) {
                                    Logger.d("clickItem hasError", "hasError");
                                }
                            }


                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                            }
                        });
            });
        });
    }

    /**
     * Uses the same pattern as clickPersonManager: with status -1, the seal check runs only after
     * a successful refresh, so it sees the server's status.
     */
    public void clickSealManager() {
        if (mFragment.getViewData().getStatus() == -1){
            WaitDialog dialog = new WaitDialog(mFragment.getActivity());
            dialog.showDialog();
            getUserInfo(userBean -> {
                intentStartSealManager();
                dialog.dismiss();
            }, o -> {
                dialog.dismiss();
            });
        }else {
            intentStartSealManager();
        }

    }

    /**
     * Any positive status (1, 2 or 3) opens seal management; 0 and -1 show the please_auth toast
     * instead.
     */
    public void intentStartSealManager() {
        if (mFragment.getViewData().getStatus() > 0) {
            SealManagementActivity.open(mFragment.getActivity());
        } else {
            ToastUtils.showShort(R.string.please_auth);
        }
    }


    //有新的版本号
    public void existsNewVersion() {

        // This class only ever sets the flag to true, and refreshVersionStatus redraws the
        // indicator from it.
        mFragment.getViewData().setShowNewVersion(true);
        mFragment.refreshVersionStatus();

    }


    /**
     * True for status 2 or 3; status 3 also counts as personal certification.
     */
    private boolean isEnterpriseAuthed(int authenticationStatus) {
        return authenticationStatus == 2 || authenticationStatus == 3;
    }


    private boolean isPersonAuthed(int authenticationStatus) {
        return authenticationStatus == 1 || authenticationStatus == 3;
    }
}
