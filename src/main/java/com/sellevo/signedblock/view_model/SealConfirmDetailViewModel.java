/*
 * Drives the seal confirmation screen. init copies the launching Intent's extras into the
 * activity's view data and redraws the views, and submitData then sends the signing request.
 * Submission may first upload the contract PDF on a single background thread. It then builds a
 * SignCommitBody, encrypts it off the UI thread and posts it, returning to the UI thread for each
 * network call and skipping that call if the activity is gone or destroyed. The wait dialog shown
 * at submit is handed through commitPdf and commitAllData to intentNextPage, which broadcasts an
 * event and opens either the smart seal screen or the success screen.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.activity.sign_contract.SealConfirmDetailActivity;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.sign.SignSuccessActivity;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view_data.SealConfirmDetailViewData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps only the activity reference, and all working state lives in the activity's
 * SealConfirmDetailViewData, so init has to run before submitData reads those fields.
 */
public class SealConfirmDetailViewModel {
    private static final String TAG = "SealConfirmDetailViewModel";
    private SealConfirmDetailActivity mActivity;

    public SealConfirmDetailViewModel(SealConfirmDetailActivity activity) {
        mActivity = activity;
    }

    /**
     * Missing int extras come back as 0, missing strings and lists as null, and
     * isSelectApprovalFlow as false, so later branches on order, userType or selSealType treat an
     * absent extra as 0.
     */
    public void init() {
        SealConfirmDetailViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.mSignMainBean = intent.getParcelableExtra("SignMainBean");
        // mMainId and mType are only filled from the bean when one was passed; otherwise they keep
        // whatever the view data already held.
        if (!CommonUtils.isEmpty(viewData.mSignMainBean)) {
            viewData.mMainId = viewData.mSignMainBean.getId();
            Logger.d(TAG, "mSignMainBean mMainId========" + viewData.mMainId);
            Logger.d(TAG, "mSignMainBean ========" + viewData.mSignMainBean.getName());
            viewData.mType = viewData.mSignMainBean.getType();
            Logger.d(TAG, "mType" + "========" + viewData.mType);
        }
        viewData.userType = intent.getIntExtra("userType", 0);
        Logger.d(TAG, "userType" + "========" + viewData.userType);

        viewData.draftId = intent.getStringExtra("draftId");
        viewData.fileName = intent.getStringExtra("fileName");
        Logger.d(TAG, "fileName" + "========" + viewData.fileName);
        viewData.folderName = intent.getStringExtra("folderName");
        viewData.flowId = intent.getStringExtra("flowId");
        Logger.d(TAG, "flowId" + "========" + viewData.flowId);

        viewData.pdfFilePath = intent.getStringExtra("contractPath");
        Logger.d(TAG, "pdfFilePath" + "========" + viewData.pdfFilePath);
        viewData.contractExpirationDate = intent.getStringExtra("contractExpirationDate");
        Logger.d(TAG, "contractExpirationDate" + "========" + viewData.contractExpirationDate);
        viewData.content = intent.getStringExtra("content");
        Logger.d(TAG, "content" + "========" + viewData.content);
        viewData.folderId = intent.getIntExtra("folderId", 0);
        viewData.selSealType = intent.getIntExtra("selSealType", 0);
        viewData.inKindType = intent.getIntExtra("inKindType", 0);

        Logger.d(TAG, "folderId" + "========" + viewData.folderId);
        viewData.contractOverdueTime = intent.getStringExtra("contractOverdueTime");
        Logger.d(TAG, "contractOverdueTime" + "========" + viewData.contractOverdueTime);
        viewData.mServerPdfFileId = intent.getStringExtra("serverPdfFileId");
        viewData.isSelectApprovalFlow = intent.getBooleanExtra("isSelectApprovalFlow",false);
        Logger.d(TAG, "mServerPdfFileId" + "========" + viewData.mServerPdfFileId);
        viewData.subjectTermList = intent.getStringArrayListExtra("subjectTermList");
        viewData.order = intent.getIntExtra("mOrder", 0);
        viewData.signatoryList = intent.getParcelableArrayListExtra("signatoryList");

        viewData.sealInfoBeanList = intent.getParcelableArrayListExtra("sealInfoBeanList");
        viewData.mac = intent.getStringExtra("mac");
        viewData.esealId = intent.getStringExtra("esealId");
        viewData.inKindLisense = intent.getStringExtra("inKindLisense");
        Logger.d(TAG, "sealInfoBeanList========" + viewData.sealInfoBeanList);
        viewData.mLatitude = intent.getStringExtra("latitude");
        viewData.mLongitude = intent.getStringExtra("longitude");
        viewData.mCountry = intent.getStringExtra("country");
        viewData.mProvince = intent.getStringExtra("province");
        viewData.mCity = intent.getStringExtra("city");
        viewData.mArea = intent.getStringExtra("area");
        viewData.mStreet = intent.getStringExtra("street");
        // Runs last so the redraw sees every field already copied from the Intent.
        mActivity.refreshAllView();
    }

    /**
     * The dialog is shown before any branching, and the path depends on mType, order and userType.
     * Only order values 0 to 3 with mType 1 or 2 lead to a request; any other combination sends
     * nothing and the dialog stays up. Example: mType 2, order 1, userType 2 and
     * isSelectApprovalFlow true goes straight to commitAllData with mServerPdfFileId, with no
     * upload.
     */
    public void submitData() {
        WaitDialog waitDialog = new WaitDialog(mActivity);
        waitDialog.showDialog();
        SealConfirmDetailViewData viewData = mActivity.getViewData();
        waitDialog.setInfo(mActivity.getString(R.string.sponsor_sign_wait_info));
        if (viewData.mType == 1) {
            //签署
            if (viewData.order == 0 ||
                    viewData.order == 1 ||
                    viewData.order == 2 ||
                    viewData.order == 3) {
                //到这里已经选了印章了，传文件先
                commitPdf(waitDialog);
            }
        } else if (viewData.mType == 2) {
            if (viewData.order == 0 ||
                    viewData.order == 1 ||
                    viewData.order == 2 ||
                    viewData.order == 3) {
                // Any userType other than 1 or 2, including the default 0, takes the upload path
                // whatever isSelectApprovalFlow says.
                if (viewData.userType != 1 && viewData.userType != 2) {
                    //传文件和签名等数据
                    commitPdf(waitDialog);

                } else {
                    //到这里已经选了甲方章和乙方章和当事人了，传文件先
                    if (viewData.isSelectApprovalFlow) { //如果选了审批流情况 直接提交数据
                        // Uses the server file id that came in the Intent as "serverPdfFileId" as
                        // the contract id, without checking it first.
                        commitAllData(waitDialog, viewData.mServerPdfFileId);
                    } else {
                        commitPdf(waitDialog);
                    }
                }
            }
        }
    }

    /**
     * 传文件
     */
    public void commitPdf(BaseDialog dialog) {
        // When a server file id is already known, the upload is skipped and that id is reused.
        // Otherwise the local path is read again from the Intent's "contractPath" extra rather
        // than from viewData.pdfFilePath.
        if (!TextUtils.isEmpty(mActivity.getViewData().mServerPdfFileId)) {
            commitAllData(dialog, mActivity.getViewData().mServerPdfFileId);
            Logger.d(TAG, "commitPdf commitAllData");
            return;
        }
        String pdfPath = mActivity.getIntent().getStringExtra("contractPath");
        //上传文件
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The form's "value" field is the JSON of {"saveType":"6"} encrypted by AESOperator
            // with a fresh 16-character random string and RequestUrl.IV_PARAMETER. The "key" field
            // is that same random string's bytes encrypted by SM2Utils with the fixed hex
            // constant, so both fields depend on one random value per upload.
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("saveType", "6");
            Gson gson = new Gson();
            String json = gson.toJson(objectMap);
            String random = RandomUtil.getRandom(16);
            String value = null;
            try {
                AESOperator aesOperator = AESOperator.getInstance();
                value = aesOperator.encrypt(random, json, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String key = null;
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"),
                        random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map paramMap = new HashMap<>();

            // The file is sent as a multipart part named "file" under the file's own name, and
            // that name is also repeated in the "filename" form field.
            File file = new File(pdfPath);
            paramMap.put("key", key);
            paramMap.put("value", value);
            paramMap.put("filename", file.getName());
            String fileName = "file";
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part requestBody =
                    MultipartBody.Part.createFormData(fileName, file.getName(), fileBody);

            // Everything above runs on the single pool thread; the request itself is started back
            // on the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().uploadIdFile(paramMap, requestBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                @Override
                                public void onSuccess(UploadFileBean o, String msg) {
                                    Logger.d(TAG, "commitPdf onSuccess" + msg);
                                    // The id returned by the upload becomes the serverContractId
                                    // that commitAllData puts into the sign body.
                                    String id = o.getId();
                                    commitAllData(dialog, id);
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Asks the callback to show its own progress only when no
                                    // dialog was passed in, since a passed dialog is already on
                                    // screen.
                                    setShowProgress(dialog == null);
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // The dialog is closed here only on failure. On success
                                    // commitAllData goes on with it.
                                    if (hasError) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            });
                }
            });
        });
    }


    /**
     * Builds the sign body from two sources: id, contractName, content, folderId, the two dates
     * and the subject terms are re-read from the Intent here, while main id, type, order, page
     * count, location, signatories, seals and flowId come from the view data. The last flags are
     * always false, "" and false. The passed dialog is closed before the request starts, and the
     * callback's own progress is switched on in onStart.
     */
    final void commitAllData(BaseDialog dialog, String serverContractId) {
        SignCommitBody signCommitBody;
        Intent intent = mActivity.getIntent();
        String id = intent.getStringExtra("id");
        String contractName = intent.getStringExtra("contractName");
        String content = intent.getStringExtra("content");
        int folderId = intent.getIntExtra("folderId", 0);
        String contractExpirationDate = intent.getStringExtra("contractExpirationDate");
        String contractOverdueTime = intent.getStringExtra("contractOverdueTime");
        ArrayList<String> subjectTermList = intent.getStringArrayListExtra("subjectTermList");
        SealConfirmDetailViewData viewData = mActivity.getViewData();
        signCommitBody = new SignCommitBody(viewData.mMainId, id, folderId, viewData.mType + "", viewData.mMainId,
                contractName, serverContractId, viewData.order, viewData.pageCount + "", contractExpirationDate,
                content, viewData.mLongitude, viewData.mLatitude, viewData.mCountry, viewData.mProvince,
                viewData.mCity, viewData.mArea, viewData.mStreet, viewData.signatoryList
                , viewData.sealInfoBeanList, contractOverdueTime, subjectTermList,
                false, "", false, viewData.flowId);

        Logger.d(TAG, "signCommitBody" + signCommitBody);

        if (dialog != null) {
            Logger.d(TAG, "dialog != null");
            dialog.dismiss();
        }
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // customEncrypt runs on the pool thread and only the finished GlobalBody is handed to
            // the UI thread for the request.
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(signCommitBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().commitAllSealData(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public LaunchSignSuccessBean onGetData(LaunchSignSuccessBean o) {
                                    // This hook calls intentNextPage with interceptNext true,
                                    // which shows a tips dialog before the success screen;
                                    // onSuccess below calls it with false, which opens the success
                                    // screen at once.
                                    intentNextPage(o, null, dialog, viewData, true);
                                    return super.onGetData(o);
                                }


                                @Override
                                public void onSuccess(LaunchSignSuccessBean o, String msg) {
                                    intentNextPage(o, msg, dialog, viewData, false);
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // Also dismissed here so the dialog is closed on both success
                                    // and failure.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            });
        });
    }

    /**
     * A null result only shows a toast and returns. Otherwise the dialog is closed, a MsgEventBean
     * with code 4 is posted on the default EventBus, and selSealType picks the next screen: 2
     * opens SmartSealsActivity with the seal and contract data, and any other value opens
     * SignSuccessActivity, either directly or after the tips dialog when interceptNext is true.
     */
    final void intentNextPage(LaunchSignSuccessBean o, String msg, BaseDialog dialog,
                              SealConfirmDetailViewData viewData, boolean interceptNext) {
        Logger.d(TAG, "LaunchSignSuccessBean" + msg);
        if (o == null) {
            ToastUtils.showShort(R.string.result_empty);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        String id = o.getId();
        EventBus.getDefault().post(new MsgEventBean(4, null));

        if (viewData.selSealType == 2) {
            Intent intent = new Intent(mActivity, SmartSealsActivity.class);
            intent.putExtra("mac", viewData.mac);
            intent.putExtra("esealId", viewData.esealId);
            // The company id is taken from mSignMainBean, which init only fills when the Intent
            // carried a "SignMainBean" extra.
            intent.putExtra("companyId", viewData.mSignMainBean.getId());
            // The contract id passed on is the id from the sign response, not the uploaded file
            // id.
            intent.putExtra("contractId", id);
            intent.putExtra("inKindLisense", viewData.inKindLisense);
            intent.putExtra("inKindType", viewData.inKindType);
            intent.putExtra("showTipsDialog", true);

            mActivity.startActivity(intent);
        } else {
            if (interceptNext) {
                // The success screen opens only when the user taps the positive button; dismissing
                // the tips dialog any other way leaves this screen in place.
                new IosStyleDialog(mActivity)
                        .builder()
                        .setTitle("温馨提示")
                        .setMsg(mActivity.getString(R.string.check_tips))
                        .setPositiveButton(mActivity.getString(R.string.i_known), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes the response id, zeros for the two int arguments, the
                                // main id, selSealType and null to open the success screen.
                                SignSuccessActivity.open(mActivity, id, 0,
                                        0, viewData.mMainId, viewData.selSealType, null);
                            }
                        })
                        .show();
            } else {
                SignSuccessActivity.open(mActivity, id, 0,
                        0, viewData.mMainId, viewData.selSealType, null);

            }
        }
    }
}
