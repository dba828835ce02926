/*
 * Controls the screen where a file is brought in for signing by camera, album or file picker,
 * under a signing order read from the intent. initData copies the intent extras into fields and
 * the view data. It starts an auth-status check through isPersonAuth and SignStatusCallback, shows
 * a guide dialog for orders 3 and 4, and for orders other than 0 and 3 loads the party list
 * through SignMainCallback. Each click first makes sure the auth status is known, then checkParam
 * gates the picker. isHaveBalance adds a balance check for orders below 3 before jumpPageAction
 * chooses the picker.
 */
package com.sellevo.signedblock.view_model.sign;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.activity.approval.SelectApprovalTypeActivity;
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.HaveBalanceBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.body.sign.SignStatusBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.GuideDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.FileChannelViewData;

import java.util.List;

public class FileChannelViewModel {

    /**
     * 0 lets the user choose; 1, 2 and 3 map to camera, album and file in jumpPageAction. A
     * non-zero value also lets a picker open after checkParam fails.
     */
    int jumpPage = 0;
    /**
     * Passed unchanged to the camera and file pickers.
     */
    String folderId = "";
    /**
     * The initial 1 is always overwritten in initData, whose extra defaults to 0. The value is
     * forwarded to SignSelectFileActivity.
     */
    int type = 1;
    String mainId = "";
    FileChannelActivity mActivity;

    public FileChannelViewModel(FileChannelActivity activity) {
        mActivity = activity;
    }

    public void initData() {
        Intent intent = mActivity.getIntent();
        FileChannelViewData viewData = mActivity.getViewData();
        // Read first because the branches below depend on it.
        viewData.signingOrder = intent.getIntExtra("signingOrder", 0);
        jumpPage = intent.getIntExtra("jumpPage", 0);
        folderId = intent.getStringExtra("folderId");
        type = intent.getIntExtra("type", 0);
        mainId = intent.getStringExtra("mainId");
        viewData.mainId = mainId;
        viewData.jumpPage = jumpPage;
        String uploadType = intent.getStringExtra("upload_type");
        viewData.uploadType=uploadType;
        viewData.type = type;
        viewData.folderId = folderId;
        // Orders 0 and 3 receive the current party from the caller as a parcelable. Only orders
        // other than 0 and 3 fetch the party list further down.
        if (viewData.signingOrder == 0
            || viewData.signingOrder == 3) {
            viewData.mSignMainBean = intent.getParcelableExtra("signMainBean");
        }
        // The view is refreshed for the order before either asynchronous request is started.
        mActivity.refreshSignOrder();

        // Silent check at start-up: no progress indicator and no callback.
        isPersonAuth(false, null);

        showGuideDialog();
        if (viewData.signingOrder != 0
            && viewData.signingOrder != 3) {
            getSignMainList();
        }
        LogUtils.d("FileChannelViewModel mainId" + mainId);
        LogUtils.d("FileChannelViewModel jumpPage" + jumpPage);
        LogUtils.d("FileChannelViewModel type" + type);
        LogUtils.d("FileChannelViewModel folderId" + folderId);
        LogUtils.d("FileChannelViewModel signingOrder" + viewData.signingOrder);
    }

    private void showGuideDialog() {
        FileChannelViewData viewData = mActivity.getViewData();
        // Order 3 shows GuideDialog mode 1 and order 4 shows mode 2, each unless its stored
        // preference flag is set. Other orders show no guide.
        switch (viewData.signingOrder) {
            case 3:
                if (!MainSPUtils.getSPInstance().getBoolean("key_not_hint_issue_guide")) {
                    new GuideDialog(mActivity, 1).showDialog();
                }
                break;
            case 4:
                if (!MainSPUtils.getSPInstance().getBoolean("key_not_hint_approval_guide")) {
                    new GuideDialog(mActivity, 2).showDialog();
                }
                break;
        }
    }

    /**
     * A cached status above zero is applied directly on the pool thread, with no request and
     * without calling callback. Otherwise the encrypted status request is subscribed on the UI
     * thread, and SignStatusCallback stores the result and then calls callback.
     */
    private void isPersonAuth(boolean isShow, ResultCallback callback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(
            () -> {
                int authStatus = UserSPUtils.getInstance().getAuthStatus();
                if (authStatus > 0) {
                    mActivity.getViewData().setAuthStatus(authStatus);
                } else {
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SignStatusBody("1.0", ""));
                    ThreadUtils.runOnUiThread(
                        () -> {
                            if (mActivity != null && !mActivity.isDestroyed()) {
                                RxManager.getMethod().signStatus(globalBody).compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new SignStatusCallback(this, mActivity, isShow, callback));
                            }
                        });
                }
            });
    }

    /**
     * Package-private because SignStatusCallback also calls it. Only the confirm button leads on
     * to queryAuditStatus; any other click just closes the dialog.
     */
    final void showPersonAuthDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, 13, v -> {
            if (v.getId() == R.id.dialog_confirm_tv_confirm) {
                YqlIntentUtils.queryAuditStatus(mActivity);
            }
        });
        confirmDialog.showDialog();
    }

    /**
     * Same pattern as isPersonAuth: encrypt on the pool thread, subscribe on the UI thread only
     * while the activity is alive.
     */
    private void getSignMainList() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(
            () -> {
                GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0"));
                ThreadUtils.runOnUiThread(
                () -> {
                    if (mActivity != null && !mActivity.isDestroyed()) {
                        RxManager.getMethod().signMain(globalBody).compose(RxUtil.schedulers(mActivity))
                            .subscribe(new SignMainCallback(this, mActivity));
                    }
                });
            });
    }

    public void switchPartList() {
        FileChannelViewData viewData = mActivity.getViewData();
        // In approval order 4 the party list cannot be opened or closed.
        if (viewData.signingOrder == 4) {
            return;
        }
        if (mActivity.partListShowing()) {
            mActivity.hideSignMainList();
        } else {
            // Flags are refreshed just before showing, so the current party appears selected.
            giveSelectedFlag();
            mActivity.showSignMainList(mActivity.getViewData().getSignMainList());
        }
    }

    /**
     * Marks exactly the beans equal to the current party; if mSignMainBean is null, every flag is
     * cleared.
     */
    public void giveSelectedFlag() {
        List<SignMainBean> signMainList = mActivity.getViewData().getSignMainList();
        if (signMainList == null || signMainList.size() == 0) {
            return;
        }
        SignMainBean currentMainBean = mActivity.getViewData().mSignMainBean;
        for (int i = 0; i < signMainList.size(); i++) {
            SignMainBean bean = signMainList.get(i);
            bean.isSelected = bean.equals(currentMainBean);
        }
    }

    public void clickItemSignMain(SignMainBean bean) {
        // Saves the chosen id as the preferred party that SignMainCallback looks up on the next
        // load. The write runs on the pool thread.
        ThreadPoolManager.getInstance().getSingleThreadPool()
            .execute(() -> UserSPUtils.getInstance().setMainPartId(bean.getId()));
        // Called while the list is showing, so this hides it before the new party is set and
        // shown.
        switchPartList();
        mActivity.getViewData().mSignMainBean = bean;
        mActivity.refreshPart();
    }

    /**
     * Only status 0 shows the notice; its button handler is empty, so the button only dismisses.
     */
    public void showAuthStatusDialog(int authenStatus) {
        if (authenStatus == 0) {
            new IosStyleDialog(mActivity).builder().setTitle("").setMsg(mActivity.getString(R.string.empty_enterprise_info1))
                .setPositiveButton(mActivity.getString(R.string.i_known), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
        }
    }

    public void approvalTemplate() {
        // A status of 0 blocks the approval flow with the auth dialog. Any other value, including
        // -1, goes on to the approval type screen with order 4.
        if (UserSPUtils.getInstance().getAuthStatus() == 0) {
            showPersonAuthDialog();
            return;
        }
        Intent intent = new Intent(mActivity, SelectApprovalTypeActivity.class);
        intent.putExtra("companyId", mActivity.getViewData().mainId);
        intent.putExtra("signingOrder",4);
        mActivity.startActivity(intent);
    }

    public void isHaveBalance(int jumpPage) {
        FileChannelViewData viewData = mActivity.getViewData();
        // Orders below 3 pass through the balance check; order 3 and above go straight to the
        // picker.
        if (viewData.signingOrder < 3) {
            contractSignBalanceJudge(jumpPage, viewData);
        } else {
            jumpPageAction(jumpPage);
        }
    }

    /**
     * 合同签署余额判断
     */
    private void contractSignBalanceJudge(int jumpPage, FileChannelViewData viewData) {
        // The party id is passed in two argument slots. A party must be selected first.
        if (viewData.mSignMainBean == null) {
            ToastUtils.showShort(R.string.please_main_part);
            return;
        }
        HaveBalanceBody body = new HaveBalanceBody(viewData.signingOrder,
            viewData.mSignMainBean.getType(),
            viewData.mSignMainBean.getId(),
            viewData.mSignMainBean.getId());
        // The lambda reads mSignMainBean when the result arrives, not when the request is sent.
        // For a type 2 party, result 2 opens ConfirmDialog kind 4 with the party id. For any other
        // type, result 1 opens ConfirmDialog kind 3. Every other result continues, so a type 2
        // party with result 1 goes on to the picker.
        ProtocolUtils.haveBalance(mActivity, null, body, result -> {
            if (viewData.mSignMainBean.getType() == 2) {
                if (result == 2) {
                    new ConfirmDialog(mActivity, viewData.mSignMainBean.getId(),
                        4).showDialog();
                } else {
                    jumpPageAction(jumpPage);
                }
            } else {
                if (result == 1) {
                    new ConfirmDialog(mActivity, 3).showDialog();
                } else {
                    jumpPageAction(jumpPage);
                }
            }
        });
    }

    /**
     * Dispatches through the activity's view model rather than this instance. Values other than 1,
     * 2 and 3 do nothing.
     */
    private void jumpPageAction(int jumpPage) {
        if (jumpPage == 1) {
            mActivity.getViewModel().clickCamera();
        } else if (jumpPage == 2) {
            mActivity.getViewModel().clickAlbum();
        } else if (jumpPage == 3) {
            mActivity.getViewModel().clickFile();
        }
    }

    public void clickCamera() {
        // -1 means the status is not yet known. It is fetched with a progress indicator, and the
        // picker is skipped if the fetched status is 0.
        if (mActivity.getViewData().getAuthStatus() == -1) {
            isPersonAuth(true,
                result -> {
                    if (mActivity.getViewData().getAuthStatus() == 0) {
                        return;
                    }
                    // Passes the jumpPage field from the intent, not the argument that
                    // jumpPageAction received.
                    startCameraSelect(jumpPage);
                });
        } else {
            startCameraSelect(jumpPage);
        }
    }

    private void startCameraSelect(int jumpFrom) {
        // checkParam always runs, so its dialog or toast appears, but the camera is skipped only
        // when the check fails and jumpFrom is 0.
        if (!checkParam() && jumpFrom == 0) {
            return;
        }
        FileChannelViewData viewData = mActivity.getViewData();
        YqlIntentUtils.startCamer(mActivity, viewData.mSignMainBean, viewData.signingOrder, jumpFrom, "", viewData.folderId);
    }

    public void clickAlbum() {
        if (mActivity.getViewData().getAuthStatus() == -1) {
            isPersonAuth(true,
                result -> {
                    if (mActivity.getViewData().getAuthStatus() == 0) {
                        return;
                    }
                    startAlbumSelect();
                });
        } else {
            startAlbumSelect();
        }
    }

    private void startAlbumSelect() {
        // Same gate as startCameraSelect, using the jumpPage field directly.
        if (!checkParam() && jumpPage == 0) {
            return;
        }
        // The photo count limit comes from the select_photo_max_count integer resource.
        YqlIntentUtils.startPhotoSelector(mActivity, mActivity.getResources().getInteger(R.integer.select_photo_max_count));
    }

    /**
     * Same auth handling as clickCamera, then the file picker with the intent's jumpPage and type.
     */
    public void clickFile() {
        if (mActivity.getViewData().getAuthStatus() == -1) {
            isPersonAuth(true,
                result -> {
                    if (mActivity.getViewData().getAuthStatus() == 0) {
                        return;
                    }
                    startFileSelect(jumpPage, type);
                });
        } else {
            startFileSelect(jumpPage, type);
        }
    }

    private void startFileSelect(int jumpFrom, int type) {
        if (!checkParam() && jumpFrom == 0) {
            return;
        }
        FileChannelViewData viewData = mActivity.getViewData();
        Intent intent = new Intent(mActivity, SignSelectFileActivity.class);
        intent.putExtra("signingOrder", viewData.signingOrder);
        intent.putExtra("SignMainBean", viewData.mSignMainBean);
        intent.putExtra("jumpPage", jumpFrom);
        // upload_type is always sent empty here; viewData.uploadType is not forwarded.
        intent.putExtra("upload_type","");
        intent.putExtra("type", type);
        intent.putExtra("folderId", viewData.folderId);
        mActivity.startActivity(intent);
    }

    /**
     * Status 0 always fails. Order 4 also needs status 1 or 3, so order 4 with status 2 or -1
     * shows the auth dialog and fails. A missing party fails only when jumpPage is 0.
     */
    private boolean checkParam() {
        FileChannelViewData viewData = mActivity.getViewData();
        int authStatus = viewData.getAuthStatus();
        if (authStatus == 0) {
            showPersonAuthDialog();
            return false;
        }
        if (viewData.signingOrder == 4) {
            if (authStatus != 1 && authStatus != 3) {
                showPersonAuthDialog();
                return false;
            }
        }
        if (viewData.mSignMainBean == null && jumpPage == 0) {
            ToastUtils.showShort(R.string.please_main_part);
            return false;
        }
        return true;
    }

}
