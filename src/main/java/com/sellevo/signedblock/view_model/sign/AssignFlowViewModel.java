/*
 * Drives a screen where the user picks an approval flow before a contract is submitted. init
 * copies launch extras into the activity's shared view data and loads the flow list page by page.
 * selectItem records the choice, and intentCommit checks it and branches on the request type. When
 * an identity check is required, face recognition or a signing-password check runs first, and its
 * success callback re-enters intentCommit(true) so the checks run again before committing. Request
 * type 0 uploads the contract file when it has no file id and then opens a confirmation screen.
 * Type 1 posts the wait-process body and then routes to a seal screen or a success screen.
 */
package com.sellevo.signedblock.view_model.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.activity.sign.AssignFlowActivity;
import com.sellevo.signedblock.activity.sign_contract.SealConfirmDetailActivity;
import com.sellevo.signedblock.adapter.sign.AssignFlowAdapter;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PwdBody;
import com.sellevo.signedblock.body.setting.GetApprovalFlowListBody;
import com.sellevo.signedblock.callback.ResultFaceCallback;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.manager.FaceManagere;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.sign.SignSuccessActivity;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view_data.sign.AssignFlowViewData;
import com.sellevo.signedblock.widget.OnPasswordInputFinishText;
import com.sellevo.signedblock.widget.PopEnterPassword;

import java.io.File;
import java.io.IOException;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.bouncycastle.util.encoders.Hex;
import org.greenrobot.eventbus.EventBus;

public class AssignFlowViewModel {
    String TAG = "ApprovalFlowViewModel";
    AssignFlowActivity mActivity;
    private FaceManagere mFaceManagere;
    /**
     * Static, so one counter is shared by every instance and outlives any single activity. It
     * counts failed face uploads and is cleared only by onDestroyActivity.
     */
    private static int FACE_FAIL_COUNT;
    /**
     * Set in init and used as the anchor view for the password popup, so showSignPwdBoard depends
     * on init having run first.
     */
    private TextView mTvTitle;

    public AssignFlowViewModel(AssignFlowActivity activity) {
        mActivity = activity;
    }

    /**
     * Must run before any other method, because it fills the view data they all read. If the
     * request_type extra is missing, the default -1 finishes the activity and nothing is loaded.
     */
    public void init(TextView view) {
        mTvTitle = view;
        AssignFlowViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.mReqType = intent.getIntExtra("request_type", -1);
        if (viewData.mReqType == -1) {
            mActivity.finish();
            return;
        }
        viewData.companyId = intent.getStringExtra("companyId");
        viewData.mEnterpriseId = intent.getStringExtra("enterprise_id");
        viewData.mEnterpriseName = intent.getStringExtra("enterprise_name");
        viewData.mFilePath = intent.getStringExtra("file_path");
        viewData.mFileName = intent.getStringExtra("fileName");
        //提交数据使用
        viewData.mSignMainBean = intent.getParcelableExtra("SignMainBean");
        viewData.mSignCommitBody = intent.getParcelableExtra("SignCommitBody");
        viewData.mWaitProcessBody = intent.getParcelableExtra("WaitProcessBody");
        viewData.order = intent.getIntExtra("order", 0);
        viewData.selSealType = intent.getIntExtra("selSealType", 0);
        viewData.inKindType = intent.getIntExtra("inKindType", 0);
        viewData.userType = intent.getIntExtra("userType", 0);
        viewData.mac = intent.getStringExtra("mac");
        viewData.inKindLisense = intent.getStringExtra("inKindLisense");
        viewData.draftId = intent.getStringExtra("draftId");
        viewData.esealId = intent.getStringExtra("esealId");
        viewData.folderName = intent.getStringExtra("folderName");
        viewData.folderId = intent.getIntExtra("folderId", 0);

        // The order value decides empty-commit mode. In that mode a flow without an id is
        // accepted, and the empty-flow footer and its bean are created.
        viewData.isEmptyCommit = YqlIntentUtils.isEmptyFlowCommit(viewData.order);
        Logger.d(TAG, "mEnterpriseId" + viewData.mEnterpriseId);
        Logger.d(TAG, "selSealType" + viewData.selSealType);

        //是否人脸
        viewData.isFace = intent.getBooleanExtra("isFace", false);

        mActivity.refreshEnterpriseName();
        // Initial load of page 1 with type 0, which neither stops a refresh indicator nor
        // re-applies the stored selection.
        getList(0,1);
        //允许空流程时添加空流程选项
        if (viewData.isEmptyCommit) {
            mActivity.addFooterView();
            // A fresh bean that stands for choosing no flow. selectItem compares against it with
            // equals, and intentCommit in empty-commit mode accepts it because only null is
            // rejected there.
            viewData.mEmptyFlowBean = new ApprovalFlowBean();
        }
    }

    /**
     * type 1 marks a pull-to-refresh: on success it re-applies the stored selection, and on finish
     * it stops the refresh indicator. For pageNo above 1, a failed call marks load-more as failed.
     * For example, getList(1,1) refreshes, while getList(0,3) loads the third page.
     */
    public void getList(int type,int pageNo) {
        AssignFlowViewData viewData = mActivity.getViewData();
        AssignFlowAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            //审批流
            GlobalBody body;
            // The request body is encrypted on the single background thread; only the network call
            // is made back on the UI thread.
            body = CustomEncryptUtil.customEncrypt(new GetApprovalFlowListBody(
                    viewData.mEnterpriseId,
                    viewData.mPageSize,
                    pageNo));

            ThreadUtils.runOnUiThread(() -> {
                // Building the body may outlast the screen, so the request is skipped once the
                // activity is gone.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod()
                        .getApprovalFlow(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<ApprovalFlowBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<ApprovalFlowBean> bean, String msg) {
                                if (!viewData.isEmptyCommit){
                                    // The empty-list placeholder is installed only when empty
                                    // commits are not allowed.
                                    AdapterUtils.setSimpleEmptyView(mActivity,adapter,pageNo,R.string.empty_approval_flow);
                                }
                                AdapterUtils.refreshData(adapter, bean, viewData.mPageSize, pageNo);
                                if (type == 1) {
                                    // Freshly loaded beans carry their default isSelect, so after
                                    // a refresh the item equal to mSelectFlow is marked again.
                                    fixSelectItem();
                                }
                            }

                            @Override
                            public void onFinish(boolean isFailed) {
                                super.onFinish(isFailed);
                                if (type == 1) {
                                    mActivity.stopRefreshing();
                                }
                                if (pageNo > 1 && isFailed) {
                                    if (adapter != null) {
                                        adapter.loadMoreFail();
                                    }
                                }
                            }
                        });
            });
        });
    }


    /**
     * 修复当前刷新数据后的已选中状态
     */
    final void fixSelectItem() {
        // Marks each loaded item selected only if it equals the stored selection. With no stored
        // selection, every item is compared against null.
        ApprovalFlowBean selectItem = mActivity.getViewData().mSelectFlow;
        List<ApprovalFlowBean> data = mActivity.getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            ApprovalFlowBean sealBean = data.get(i);
            sealBean.isSelect = sealBean.equals(selectItem);
        }
    }

    /**
     * @param item 选中的审批流
     */
    public void selectItem(ApprovalFlowBean item) {
        // Single choice across the list and the empty-flow footer. Every bean's flag is recomputed
        // from equals, so the previous choice is cleared.
        AssignFlowViewData viewData = mActivity.getViewData();
        viewData.mSelectFlow = item;
        AssignFlowAdapter adapter = mActivity.getAdapter();
        List<ApprovalFlowBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ApprovalFlowBean sealBean = data.get(i);
            sealBean.isSelect = sealBean.equals(item);
        }
        // The empty-flow bean exists only in empty-commit mode. Its state is mirrored onto the
        // footer view through setEmptyFlowSelect.
        if (viewData.mEmptyFlowBean != null) { //空流程库时使用
            viewData.mEmptyFlowBean.isSelect = viewData.mEmptyFlowBean.equals(item);
            mActivity.setEmptyFlowSelect(viewData.mEmptyFlowBean.isSelect);
        }

        // Any selection, including the empty-flow bean, enables the commit button.
        viewData.commitEnable = true;
        mActivity.updateBtnStatus();
        // A full notify is used because the flags of two or more rows may have changed.
        adapter.notifyDataSetChanged();
    }


    /**
     * 意图提交
     *
     * @param isFaceSuccess 是否刷脸成功
     */
    public void intentCommit(boolean isFaceSuccess) {
        // Called with false from the commit action, and with true after a face or password check
        // succeeds; on that second pass the identity step is skipped.
        AssignFlowViewData viewData = mActivity.getViewData();
        ApprovalFlowBean selectFlow = viewData.mSelectFlow;
        //检查参数
        if (viewData.isEmptyCommit) {
            // In empty-commit mode a selected bean with no id, such as the empty-flow bean,
            // passes. Otherwise a non-empty id is required.
            if (selectFlow == null) {
                ToastUtils.showShort(R.string.please_select_flow);
                return;
            }
        } else {
            if (selectFlow == null || TextUtils.isEmpty(selectFlow.id)) {
                ToastUtils.showShort(R.string.please_select_flow);
                return;
            }
        }
        // Request types other than 0 and 1 do nothing here.
        switch (mActivity.getViewData().mReqType) {
            case 0://正常签约
                intentCommitSign(isFaceSuccess);
                Logger.d("AssignFlowViewModel 根据不同的请求类型，作出不同的处理", "intentCommitSign(faceSuccess)");
                break;
            case 1: //发起待处理
                intentCommitWaitProcess(isFaceSuccess);
                Logger.d("AssignFlowViewModel 根据不同的请求类型，作出不同的处理", "intentCommitWaitProcess(faceSuccess)");
                break;
        }
    }


    /**
     * 发起待签字提交
     *
     * @param isFaceSuccess 是否刷脸成功
     */
    private void intentCommitWaitProcess(boolean isFaceSuccess) {
        AssignFlowViewData viewData = mActivity.getViewData();
        // The body comes from the launch intent and is null when that extra was not supplied.
        if (viewData.mWaitProcessBody == null) {
            ToastUtils.showShort(R.string.unknow_error_please_exit_retry);
            return;
        }
        // The check runs only when isFace was requested and has not yet passed. After it succeeds,
        // intentCommit(true) comes back here and goes on to commitProcess.
        if (!isFaceSuccess && viewData.isFace) {
            Logger.d("AssignFlowViewModel intentCommitWaitProcess", "判断是否要刷脸");
            face();
        } else {
            commitProcess();
        }

    }

    private void face() {
        if (BaseApplication.DEBUG) {
            showFaceActionOrSignPwdDialog();
        } else {
            showFaceActionOrSignPwdDialog();
        }
    }

    /**
     * 认证类型为0时进行人脸识别，否则弹出签约密码输入框
     */
    private void showFaceActionOrSignPwdDialog() {
        // Auditing type 0 uses face recognition and any other value uses the signing password. The
        // manager is created once and reused, and faceResult and the retry button call this same
        // instance, so it must exist before faceResult runs.
        if (UserSPUtils.getInstance().getUserAuditingType() == 0) {
            if (mFaceManagere == null) {
                mFaceManagere = new FaceManagere(mActivity);
            }
            mFaceManagere.face();

        } else {
            showSignPwdBoard();
        }
    }


    public void showSignPwdBoard() {
        //设置密码的键盘
        PopEnterPassword popEnterPassword = new PopEnterPassword(mActivity);
        // Showing is posted to the title view's message queue so it runs after the current UI
        // work, when the anchor view is attached and can supply a window token.
        mTvTitle.post(new Runnable() {
            @Override
            public void run() {
                popEnterPassword.showAtLocation(mTvTitle, Gravity.CENTER, 0, 0);
            }
        });
        // Each completed password entry is checked on the server. Success leads to
        // intentCommit(true).
        popEnterPassword.initPasswordInput(mActivity, new OnPasswordInputFinishText() {
            @Override
            public void inputFinishText(String pwd) {
                checkOutSignPwd(pwd);
            }
        });
    }

    public void checkOutSignPwd(String signPwd) {
        // The task hops straight back to the UI thread, so the hashing and encryption below run on
        // the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                // The hashed text is the user's mobile number followed by the typed password, for
                // example mobile M and password P give the text MP. getBytes uses the platform
                // default charset.
                String pwdText = UserManager.getInstance().getUser().getUserMobile() + signPwd;
                byte[] hash = new byte[32];//存放生成的摘要
                byte[] ps = pwdText.getBytes(); //明文
                SM3Digest sm3Digest = new SM3Digest();//实列化一个SM3加密类
                sm3Digest.update(ps, 0, ps.length);
                // SM3 yields a 32-byte digest, which is hex-encoded into a 64-character string
                // before it is placed in PwdBody with the user id.
                sm3Digest.doFinal(hash, 0);
                String digest = new String(Hex.encode(hash));
                GlobalBody body = CustomEncryptUtil.customEncrypt(new PwdBody(UserManager.getInstance().getUserId(), digest));

                RxManager.getMethod()
                        .checkOutSignPwd(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object bean, String msg) {
                                // Server acceptance re-enters intentCommit with true, which moves
                                // on from the identity step to the actual commit for the current
                                // request type.
                                intentCommit(true);
                            }


                        });
            });
        });

    }


    /**
     * 提交发起待签请求
     */
    private void commitProcess() {
        AssignFlowViewData viewData = mActivity.getViewData();
        // The chosen flow id is copied into the body before it is encrypted. For the empty-flow
        // bean, this is whatever id that bean was created with.
        viewData.mWaitProcessBody.flowId = viewData.mSelectFlow.id;
        // The dialog is shown before the background work starts and is dismissed in onFinish.
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.sponsor_sign_wait_info));
        waitDialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(viewData.mWaitProcessBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod()
                        .commitWaitProcess(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                            @Override
                            public void onSuccess(LaunchSignSuccessBean bean, String msg) {
                                // Posts event code 13 through EventBus so subscribers elsewhere
                                // can react to the new contract.
                                EventBus.getDefault().post(new MsgEventBean(13, null));
                                String id = bean.getId();
                                // selSealType 2 opens SmartSealsActivity with the returned
                                // contract id plus the device and seal extras from the intent. Any
                                // other value opens the success screen for the current user.
                                if (viewData.selSealType == 2) {
                                    Intent intent = new Intent(mActivity, SmartSealsActivity.class);
                                    intent.putExtra("mac", viewData.mac);
                                    intent.putExtra("esealId", viewData.esealId);
                                    intent.putExtra("contractId", id);
                                    intent.putExtra("companyId", viewData.companyId);
                                    intent.putExtra("inKindLisense", viewData.inKindLisense);
                                    intent.putExtra("showTipsDialog", true);
                                    mActivity.startActivity(intent);
                                    Logger.d(TAG, "mac==========" + viewData.mac);
                                    Logger.d(TAG, "esealId ==========" + viewData.esealId);
                                    Logger.d(TAG, "contractId==========" + id);
                                    Logger.d(TAG, "companyId==========" + viewData.companyId);
                                    Logger.d(TAG, "inKindLisense==========" + viewData.inKindLisense);
                                    Logger.d(TAG, "onSuccess 1111");
                                } else {
                                    Logger.d(TAG, "onSuccess 2222");
                                    SignSuccessActivity.open(mActivity, id, 0, 0, UserManager.getInstance().getUserId());
                                }
                            }


                            @Override
                            public void onFinish(boolean isFailed) {
                                super.onFinish(isFailed);
                                waitDialog.dismiss();
                            }
                        });
            });
        });


    }

    /**
     * 正常签约时
     *
     * @param isFaceSuccess 人脸是否成功
     */
    private void intentCommitSign(boolean isFaceSuccess) {
        AssignFlowViewData viewData = mActivity.getViewData();
        // The sign body comes from the launch intent; without it nothing can be submitted.
        if (viewData.mSignCommitBody == null) {
            ToastUtils.showShort(R.string.unknow_error_please_exit_retry);
            return;
        }
        // Same identity gate as the wait-process path; success returns through intentCommit(true)
        // to commitPdf.
        if (!isFaceSuccess && viewData.isFace) {
            Logger.d("AssignFlowViewModel intentCommitSign", "!faceSuccess && viewData.isFace");
            face();
        } else {
            commitPdf();
        }
    }


    /**
     * 已有合同文件ID时直接进入确认页，否则先上传文件
     */
    public void commitPdf() {
        // An existing contract file id skips the upload entirely. Both paths end in commitSignNew
        // with a file id.
        AssignFlowViewData viewData = mActivity.getViewData();
        Logger.d("AssignFlowViewModel contractFileId", "contractFileId:" + viewData.mSignCommitBody.contractFileId);
        if (!TextUtils.isEmpty(viewData.mSignCommitBody.contractFileId)) {
            commitSignNew(viewData.mSignCommitBody.contractFileId);
        } else {
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                //文件

                Map<String, String> value = new HashMap<>();
                // The value field is the Gson JSON of saveType 6, AES-encrypted with a random
                // 16-character key and the shared IV. The key field carries that random key
                // encrypted with the fixed SM2 public key below, so both travel together with the
                // upload.
                value.put("saveType", "6");
                String jsonStr = new Gson().toJson(value);
                String random = RandomUtil.getRandom(16);
                String finy = null;
                try {
                    AESOperator instance = AESOperator.getInstance();
                    finy = instance.encrypt(random, jsonStr, RequestUrl.IV_PARAMETER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String key = null;
                try {
                    key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Map<String, String> input = new HashMap<>();


                // The file at mFilePath is sent as the multipart part named file, and its name is
                // also repeated in the filename form field.
                File file = new File(viewData.mFilePath);
                input.put("key", key);
                input.put("value", finy);
                input.put("filename", file.getName());

                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) {
                        return;
                    }

                    RxManager.getMethod()
                            .uploadIdFile(input, body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(UploadFileBean bean, String msg) {
                                    Logger.d("AssignFlowViewModel onSuccess bean.getId()", bean.getId());
                                    // The uploaded file's id takes the same route as an already
                                    // known contract file id.
                                    commitSignNew(bean.getId());
                                }
                            });
                });
            });

        }

    }

    final void commitSignNew(String fileId) {
        AssignFlowViewData viewData = mActivity.getViewData();
        Logger.d("AssignFlowViewModel commitAllData commitSign", "signCommitBody" + viewData.mSignCommitBody);
        // No request is sent here. The flow, file and folder ids are written into the body first,
        // because the body's fields, including flowId and contractFileId, are then passed one by
        // one to the confirmation screen.
        viewData.mSignCommitBody.flowId = viewData.mSelectFlow.id;
        viewData.mSignCommitBody.contractFileId = fileId;
        viewData.mSignCommitBody.folderId = viewData.folderId;

        SealConfirmDetailActivity.open(mActivity, viewData.mSignMainBean, viewData.mFilePath, viewData.mSignCommitBody.contract_name,
                (ArrayList<MainPartViewBean>) viewData.mSignCommitBody.sealinguserlist,
                viewData.mSignCommitBody.endValid, viewData.mSignCommitBody.comments,
                viewData.order, viewData.mSignCommitBody.contractFileId, viewData.draftId, viewData.mFileName,
                viewData.mSignCommitBody.expirationDate, viewData.mSignCommitBody.labelList,
                viewData.userType, viewData.folderId,
                viewData.folderName, true,
                viewData.selSealType, viewData.mSignCommitBody.sealingInfoList,
                viewData.mSignCommitBody.longitude,
                viewData.mSignCommitBody.latitude, viewData.mSignCommitBody.country,
                viewData.mSignCommitBody.province, viewData.mSignCommitBody.city,
                viewData.mSignCommitBody.area, viewData.mSignCommitBody.address,
                viewData.mSignCommitBody.flowId,
                viewData.mac, viewData.esealId, "", viewData.companyId, viewData.inKindLisense, viewData.inKindType);
    }

    public void faceResult(String path) {
        // Uploads the captured face image at path through the manager created in
        // showFaceActionOrSignPwdDialog.
        mFaceManagere.upLoadFaceFile(path, new ResultFaceCallback() {
            @Override
            public void onSuccess(Object body) {
                Logger.d("AssignFlowViewModel faceResult", "这里刷脸成功之后就直接提交数据了");
                // Face success re-enters intentCommit(true), which skips the identity step and
                // commits.
                intentCommit(true);
            }

            @Override
            public void onFailure(Object body) {
                // Failures one and two show nothing here. From the third on, every failure shows
                // the dialog, because the counter is not reset when the user picks a fallback. For
                // example, the third and fourth failures both prompt.
                FACE_FAIL_COUNT++;
                if (FACE_FAIL_COUNT >= 3) {
                    new IosStyleDialog(mActivity).builder()
                            .setTitle("温馨提示")
                            .setCancelable(false)
                            .setMsg("活体验证失败超出限制，是否使用密码验证")
                            .setPositiveButton(mActivity.getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSignPwdBoard();
                                }
                            })
                            .setNegativeButton(mActivity.getString(R.string.retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry reuses the same manager and leaves the counter as it
                                    // is, so the next failure prompts again.
                                    mFaceManagere.face();
                                }
                            }).show();
                }
            }
        });
    }


    /**
     * 页面关闭后重置刷脸失败次数
     */
    public void onDestroyActivity() {
        // The counter is static and would otherwise carry failures over into the next time this
        // screen is opened.
        FACE_FAIL_COUNT = 0;
    }
}
