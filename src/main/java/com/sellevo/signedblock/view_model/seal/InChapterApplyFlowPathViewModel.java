/*
 * Backs the in-chapter approval flow screen. init copies the launch extras into the activity's
 * view data and loads the approval detail; the other methods act on that same approvalId. Each
 * request builds its body on a pool thread, then checks that the activity is still alive and
 * subscribes on the UI thread. getDetailData stores the fetched detail and redraws. getProofReport
 * hands the report and the wait dialog to the activity's processor. uploadMultiFile sends
 * originals and attachments under an encrypted approvalId and reloads the detail after success.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.physical_seal_apply_for.InChapterApplyFlowPathActivity;
import com.sellevo.signedblock.bean.common.UploadFamilyFileBean;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListDetailResult;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.ProofReportBody;
import com.sellevo.signedblock.body.physical_seal_apply_for.PhysicalSealMainListDetailBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view_data.seal.InChapterApplyFlowPathViewData;

import com.sellevo.signedblock.base.BaseResponse;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Keeps no state of its own apart from the activity; every value lives in the activity's view
 * data.
 */
public class InChapterApplyFlowPathViewModel {

    InChapterApplyFlowPathActivity mActivity;

    public InChapterApplyFlowPathViewModel(InChapterApplyFlowPathActivity inChapterApplyFlowPathActivity) {
        this.mActivity = inChapterApplyFlowPathActivity;
    }

    /**
     * 初始化activity类
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        String companyId = intent.getStringExtra("companyId");
        String approvalId = intent.getStringExtra("approvalId");
        // queryType defaults to 0 when absent, and only 0 turns isChange on; any other value
        // leaves isChange as the view data already holds it.
        mActivity.getViewData().queryType=intent.getIntExtra("queryType",0);
        if (mActivity.getViewData().queryType==0){
            mActivity.getViewData().isChange=true;
        }
        mActivity.getViewData().approvalStatus=intent.getIntExtra("approvalStatus",0);
        mActivity.getViewData().approvalStatusText=intent.getStringExtra("approvalStatusText");
        mActivity.getViewData().companyId = companyId;
        mActivity.getViewData().approvalId=approvalId;

        // The detail load starts only after approvalId has been stored, because getDetailData
        // reads it from the view data.
        getDetailData();

    }


    /**
     * The view data is captured up front and approvalId is read on the pool thread, where
     * CustomEncryptUtil wraps the request body into a GlobalBody.
     */
    public void getDetailData() {
        InChapterApplyFlowPathViewData inChapterApplyFlowPathViewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new PhysicalSealMainListDetailBody(inChapterApplyFlowPathViewData.approvalId));
            ThreadUtils.runOnUiThread(() -> {
                // Skips the request when the screen was destroyed while the body was being
                // prepared.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getPhysicalSealMainListDetail(globalBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<PhysicalSealMainListDetailResult>(mActivity) {

                    @Override
                    public void onSuccess(PhysicalSealMainListDetailResult human, String msg) {
                        // An empty result leaves the previous result and the views unchanged.
                        if (!CommonUtils.isEmpty(human)) {
                            mActivity.getViewData().result = human;
                            mActivity.refreshAllView();
                        }
                    }
                });
            });
        });
    }

    /**
     * 获取证明报告
     * @param contractName
     */
    public void getProofReport(String contractName) {
        // The wait dialog is shown before the work starts and is handed on to the download step,
        // which owns closing it. If the request fails, onFinish closes it.
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.report_building));
        waitDialog.showDialog();
        // approvalId is read when the pool job runs, so init must have stored it before this is
        // called.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new ProofReportBody(mActivity.getViewData().approvalId));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getSealPdfReport(
                        globalBody
                ).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<BlockProofResult>(mActivity) {
                    @Override
                    public void onSuccess(BlockProofResult human, String msg) {
                        // contractName is passed through unchanged together with the report result
                        // and the still-open dialog.
                        mActivity.getProcessor().downloadFileAndOpenProof(waitDialog, human, contractName);
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        if (hasError) {
                            waitDialog.dismiss();
                        }
                    }
                });
            });
        });
    }

    /**
     * Sends original files and attachment files for the current approval as two multipart maps;
     * nothing is sent unless isMultiPort is true. approvalId is the only encrypted field.
     */
    public void uploadMultiFile(InChapterApplyFlowPathActivity inChapterApplyFlowPathActivity, boolean isMultiPort, List<String> files, List<String> enUrl) {
        InChapterApplyFlowPathViewData viewData = inChapterApplyFlowPathActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            //组装key value
            Map<String, String> map = new HashMap<>();
            map.put("approvalId", viewData.approvalId);
            String jsonValue = new Gson().toJson(map);
            // A new key for each call; a failure in either encryption step is only printed and
            // leaves key or value null, and the request still goes ahead.
            String aesKey = RandomUtil.getRandom(16);
            String value = null;
            String key = null;
            try {
                value = AESOperator.getInstance().encrypt(aesKey, jsonValue, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte(RequestUrl.PUBLIC_KEY), aesKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("key", key);
            params.put("value", value);
            if (isMultiPort) {
                Map<String, RequestBody> file = new LinkedHashMap<>();
                //原件
                if (CommonUtils.isEmpty(files)) {
                    file.put("", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                } else {
                    for (int i = 0; i < files.size(); i++) {
                        File sourceFile = new File(files.get(i));
                        // Each original is sent under the part name files with its file name
                        // appended as a filename attribute; files that share a name collapse into
                        // one map entry.
                        String name = "files\"; filename=\"" + sourceFile.getName();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
                        file.put(name, requestBody);
                    }
                }
                //附件
                Map<String, RequestBody> fileEn = new LinkedHashMap<>();
                if (CommonUtils.isEmpty(enUrl)) {
                    fileEn.put("", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                } else {
                    for (int i = 0; i < enUrl.size(); i++) {
                        File sourceFile = new File(enUrl.get(i));
                        String name = "files\"; filename=\"" + sourceFile.getName();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
                        fileEn.put(name, requestBody);
                    }
                }
                // Creating the Observable sends nothing; the upload starts when it is subscribed
                // on the UI thread.
                Observable<BaseResponse<List<UploadFamilyFileBean>>> observable = RxManager.getMethod().addSealFiles(params, file, fileEn);
                ThreadUtils.runOnUiThread(() -> {
                    // If the activity was destroyed while the parts were being built, the
                    // subscription is skipped and the upload is dropped.
                    if (inChapterApplyFlowPathActivity == null || inChapterApplyFlowPathActivity.isDestroyed()) {
                        return;
                    }
                    observable.compose(RxUtil.schedulers(inChapterApplyFlowPathActivity)).subscribe(new RxCallback<List<UploadFamilyFileBean>>(inChapterApplyFlowPathActivity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(List<UploadFamilyFileBean> human, String msg) {
                            // A successful upload reloads the detail through the activity's view
                            // model, so the view data result is fetched again from the server.
                            inChapterApplyFlowPathActivity.getViewModel().getDetailData();
                        }
                    });
                });
            }
        });
    }
}
