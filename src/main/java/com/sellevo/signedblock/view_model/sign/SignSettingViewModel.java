/*
 * Runs the sign-settings screen of the contract flow. It fills the activity's SignSettingViewData
 * from the launch intent and any draft, loads the list of signing parties from an in-memory cache
 * or the server, and checks the user's input. Valid input then opens the seal page, or for order 3
 * the contract file is uploaded and the signing request is sent at once. All screen state lives in
 * that view data, which each method fetches again through mActivity.getViewData(); this class
 * keeps only the last location fix and reverse-geocoded address. Network calls share one pattern:
 * prepare and encrypt on the single-thread pool, then subscribe on the UI thread only while the
 * activity is still alive. init() must run first, because every later method reads the
 * mSignMainBean and order that it sets.
 */
package com.sellevo.signedblock.view_model.sign;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.SearchPersonActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignWxOrAppStationActivity;
import com.sellevo.signedblock.activity.sign.SealActivity;
import com.sellevo.signedblock.base.BaseRecyclerAdapter;
import com.sellevo.signedblock.base.BaseRecyclerHolder;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.SealingUserBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.body.DraftBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.WaitProcessBodyNew;
import com.sellevo.signedblock.body.setting.GetApprovalFlowListBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.callback.UploadCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.NewFolderInputDialog;
import com.sellevo.signedblock.dialog.SubjectTermInputDialog;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.sign.SignSettingActivity;
import com.sellevo.signedblock.sign.SignSuccessActivity;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.GpsUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ParcelHelper;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view_data.SignSettingViewData;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

import com.sellevo.signedblock.base.BaseResponse;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the location listener for the updates that init() requests. Only onLocationChanged does
 * any work; it fills the fields that commitSign sends to the server.
 */
public class SignSettingViewModel implements LocationListener {
    private String TAG = SignSettingViewModel.class.getSimpleName();

    /**
     * Owning activity. It supplies the view data, intent, resources and adapters, and
     * isDestroyed() is checked on it before each subscription so that no request starts for a
     * closed screen.
     */
    SignSettingActivity mActivity;

    /**
     * Assigned only in init(), and only on a non-rooted device with fine-location permission
     * granted; in every other case it stays null and no fix ever arrives.
     */
    private LocationManager locationManager;
    // 定位结果
    private String mLatitude = "";
    /**
     * Every location field starts as an empty string, so commitSign sends empty values when no fix
     * or geocode result has arrived yet. Latitude and longitude come from onLocationChanged; the
     * address parts come from getAddress.
     */
    private String mLongitude = "";
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mStreet = "";

    /**
     * Only stores the activity; nothing is read from it until init() runs.
     */
    public SignSettingViewModel(SignSettingActivity activity) {
        mActivity = activity;
    }

    /**
     * Order matters here: intent values are copied first, then initDraftData may overwrite order
     * and usereType, and only after that is the party list loaded and processed.
     */
    public void init() {
        SignSettingViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        String serverPdfFileId = intent.getStringExtra("serverPdfFileId");
        String contractPath = intent.getStringExtra("contractPath");
        viewData.mContractListBean = intent.getParcelableExtra("contractListBean");
        viewData.mSignMainBean = intent.getParcelableExtra("SignMainBean");
        // -1 is the "extra missing" value; in that case viewData.order keeps its default. A draft
        // passed in contractListBean later replaces the order again in initDraftData.
        int signingOrder = intent.getIntExtra("signingOrder", -1);
        if (signingOrder != -1) {
            viewData.order = signingOrder;
        }
        viewData.serverPdfFileId = serverPdfFileId;
        viewData.contractPath = contractPath;
        // The intent must carry "SignMainBean", because its fields are read here with no null
        // check. usereType may be reset to -1 just below by initDraftData and then resolved again
        // in processSignMainList.
        viewData.usereType = viewData.mSignMainBean.userType;
        viewData.mMainId = viewData.mSignMainBean.id;
        viewData.mType = viewData.mSignMainBean.type;
        // mType and mSourceType both take the main body's type; mSourceType is used only when the
        // new-folder dialog is built.
        viewData.mSourceType = viewData.mSignMainBean.type;

        // Location is requested only on non-rooted devices that already hold fine-location
        // permission; otherwise the location fields stay empty. The arguments are a minimum time
        // of 20 ms and a minimum distance of 100 m between updates from the network provider.
        if (!DeviceUtils.isDeviceRooted()) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {

                locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        20,
                        100,
                        this
                );
            }

        }

        String fileName = intent.getStringExtra("finalDocName");
        String inputContractName = intent.getStringExtra("contractName");
        viewData.fileName = fileName;
        viewData.inputContractName = inputContractName;

        // Runs after the intent fields are set, so values from the draft take priority over the
        // intent's signing order.
        initDraftData(viewData, viewData.mContractListBean);

        // These resource limits bound the subject-term input; addSubjectTerm compares the list
        // size with subjectTermListMaxCount.
        viewData.subjectTermMaxChars = mActivity.getResources().getInteger(R.integer.subject_term_max_chars);
        viewData.subjectTermListMaxCount = mActivity.getResources().getInteger(R.integer.subject_term_list_max_count);


        // getSignMainList may finish later, on the network path. refreshAllView therefore draws
        // the intent and draft data now, and processSignMainList updates the party selection when
        // the list arrives.
        getSignMainList();
        mActivity.refreshAllView();
    }

    /**
     * Uses the list stored under "key_main_part_list" when it is present and not empty;
     * intentAddPerson stores that list before leaving for the person picker. Each cached element
     * goes through ParcelHelper.copy before it is appended. Unlike the network path, this path
     * appends without clearing mSignMainList first.
     */
    private void getSignMainList() {
        List<SignMainBean> save = (List<SignMainBean>) YqlMemoryUtils.getInstance().getData("key_main_part_list");
        if (save != null && save.size() != 0) {
            for (int i = 0; i < save.size(); i++) {
                SignMainBean signPartBean = save.get(i);
                mActivity.getViewData().mSignMainList.add(ParcelHelper.copy(signPartBean));
            }
            processSignMainList();
        } else {
            getNetSignMainList();
        }
    }

    /**
     * The request body is encrypted on the pool thread, and the call itself is subscribed on the
     * UI thread. On success the list is replaced as a whole; a null list leaves it empty, so
     * processSignMainList returns early.
     */
    private void getNetSignMainList() {
        final SignSettingViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignMainBody body = new SignMainBody("1.0");
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod()
                            .signMain(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<SignMainBean>>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(List<SignMainBean> list, String msg) {
                                    viewData.mSignMainList.clear();
                                    if (list != null) {
                                        viewData.mSignMainList.addAll(list);
                                    }
                                    processSignMainList();
                                }
                            });
                }
            });
        });
    }

    /**
     * Does nothing while the party list is empty. For orders 0 to 3 it may fill in usereType; for
     * order 4 it chooses the counterpart enterprise. Any other order value is ignored.
     */
    final void processSignMainList() {
        SignSettingViewData viewData = mActivity.getViewData();

        if (viewData.mSignMainList.isEmpty()) {
            return;
        }

        switch (viewData.order) {
            case 0:
            case 1:
            case 2:
            case 3:
                // usereType is -1 only after initDraftData has run, that is, when a draft was
                // opened. For example, a draft with mType 2 and mMainId "A" takes the userType of
                // the list entry whose id is "A". When no entry matches, usereType stays -1.
                if (viewData.usereType == -1 && viewData.mType != 1) {
                    for (int i = 0; i < viewData.mSignMainList.size(); i++) {
                        SignMainBean mainBean = viewData.mSignMainList.get(i);
                        if (mainBean.getId().equals(viewData.mMainId)) {
                            viewData.usereType = mainBean.userType;
                            break;
                        }
                    }
                }
                break;
            case 4:
                // For order 4 it first tries to keep the draft's first signatory, if that id
                // belongs to a type-2 entry, and otherwise takes the first type-2 entry in the
                // list. When the list holds no type-2 entry, setTheirEnterprise is never called,
                // so signatoryList and the enterprise view are left as they were.
                List<SignMainBean> mSignMainList = viewData.mSignMainList;
                if (mSignMainList != null && mSignMainList.size() > 0) {
                    boolean find = false;
                    // 从草稿获取现有选中的对方企业
                    if (find == false && viewData.signatoryList.size() > 0) {
                        // For order 4, initDraftData has already kept only the type-2 signatories,
                        // so index 0 is the draft's first counterpart enterprise.
                        String id = viewData.signatoryList.get(0).getSignerId();
                        if (!TextUtils.isEmpty(id)) {
                            for (int i = 0; i < mSignMainList.size(); i++) {
                                SignMainBean mainBean = mSignMainList.get(i);
                                if (mainBean.type == 2 && id.equals(mainBean.id)) {
                                    setTheirEnterprise(mainBean);
                                    find = true;
                                    break;
                                }
                            }
                        }
                    }
                    // 取第一个对方企业
                    if (find == false) {
                        for (int i = 0; i < mSignMainList.size(); i++) {
                            SignMainBean mainBean = mSignMainList.get(i);
                            if (mainBean.type == 2) {
                                setTheirEnterprise(mainBean);
                                break;
                            }
                        }
                    }

                } else {
                    mActivity.updateTheirEnterprise();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the whole signatory list with at most one entry; passing null just clears it.
     * usereType takes the chosen entry's userType, which intentNextStep and nextStep later use to
     * decide whether an approval flow is required.
     */
    public void setTheirEnterprise(SignMainBean signMainBean) {
        SignSettingViewData viewData = mActivity.getViewData();

        viewData.signatoryList.clear();

        if (signMainBean != null) {
            MainPartViewBean partViewBean = new MainPartViewBean();
            partViewBean.setName(signMainBean.name);
            partViewBean.setType(signMainBean.type);
            partViewBean.setSignerId(signMainBean.id);
            viewData.signatoryList.add(partViewBean);
            viewData.usereType = signMainBean.userType;
        }

        mActivity.updateTheirEnterprise();
    }

    // 初始化草稿数据
    private void initDraftData(SignSettingViewData viewData, ContractListBean lastStepBean) {
        if (lastStepBean == null) {
            return;
        }

        viewData.order = lastStepBean.getSigningOrder();
        viewData.remark = lastStepBean.getDesc();
        viewData.remarkCount = StringUtils.length(viewData.remark);
        viewData.draftId = lastStepBean.getId();
        // Forces processSignMainList to look up the user type again once the party list is
        // available, because the draft carries no usereType of its own.
        viewData.usereType = -1;

        List<SealingUserBean> sealingUserJSONBeans = lastStepBean.getSealingUserJson();
        if (sealingUserJSONBeans != null) {
            for (int i = 0; i < sealingUserJSONBeans.size(); i++) {
                SealingUserBean sjBean = sealingUserJSONBeans.get(i);
                // For order 4, only type-2 parties are carried over from the draft; all others are
                // skipped.
                if (viewData.order == 4 && sjBean.type != 2) {
                    continue;
                }

                MainPartViewBean partViewBean = new MainPartViewBean();
                partViewBean.setName(sjBean.getCompanyName());
                partViewBean.setType(sjBean.getType());
                partViewBean.setSignerId(sjBean.getSignerId());
                partViewBean.setSigningUserType(sjBean.getSigningUserType());
                viewData.signatoryList.add(partViewBean);
            }
        }

        // The draft's end-validity time is kept only if it is still in the future. A past time
        // leaves contractStopTime at its current value, which convertMillis turns into null when
        // that value is 0.
        if (!TextUtils.isEmpty(lastStepBean.getEndValid())) {
            long endTime = TimeUtils.string2Millis(lastStepBean.getEndValid());
            if (endTime > System.currentTimeMillis()) {
                viewData.contractStopTime = endTime;
            }
        }

        // Same rule as the end-validity time: an expiration date that has already passed is
        // dropped rather than restored.
        String expirationDate = lastStepBean.expirationDate;
        if (!TextUtils.isEmpty(expirationDate)) {
            long overTime = TimeUtils.string2Millis(expirationDate);
            if (overTime > System.currentTimeMillis()) {
                viewData.contractOverdueTime = overTime;
            }
        }

        // 主题词
        if (lastStepBean.labelList != null && lastStepBean.labelList.size() > 0) {
            // Draft labels are appended to the list, not set in its place, and this load does not
            // check subjectTermListMaxCount.
            viewData.subjectTermList.addAll(lastStepBean.labelList);
        }
    }

    /**
     * Returns silently when GpsUtil reports location as off. The checks then run in this order:
     * contract or file name, signatories, and finally the approval-flow lookup that decides
     * whether the seal page may open.
     */
    public void intentNextStep() {
        if (!GpsUtil.isOpen(mActivity)) {
            return;
        }
        final SignSettingViewData viewData = mActivity.getViewData();
        //先判断输入完整信息
        //1.输入合同名 申请印章和申请印章文件名
        if (TextUtils.isEmpty(viewData.inputContractName)) {
            // Order 4 shows the file-name message; every other order shows the contract-name
            // message.
            ToastUtils.showShort(viewData.order == 4 ? R.string.warn_file_name_empty : R.string.warn_contract_name_empty);
            return;
        }
        //2.签署内容不为空
        if (viewData.signatoryList.isEmpty()) {
            // An order outside 0 to 4 shows no toast here but still stops the next step.
            switch (viewData.order) {
                case 0:
                case 1:
                case 2:
                    ToastUtils.showShort(mActivity.getResources().getText(R.string.please_add_sign_person));
                    break;
                case 3:
                    ToastUtils.showShort(mActivity.getResources().getText(R.string.please_add_to_sign_for_the));
                    break;
                case 4:
                    ToastUtils.showShort(mActivity.getResources().getText(R.string.please_select_their_enterprise));
                    break;
            }
            return;
        }

        // Two cases need an approval-flow count. With mType 1, order 4 and usereType 1 or 2, the
        // count is for the selected counterpart enterprise. With mType 2, it is for the own main
        // body mMainId. Every other case passes -1 down unchanged.
        String judgeFlowId = null;
        boolean judgeFlowCount = false;
        if (viewData.mType == 1 && viewData.order == 4) {
            if (viewData.usereType == 1 || viewData.usereType == 2) {
                judgeFlowId = viewData.signatoryList.get(0).getSignerId();
                judgeFlowCount = true;
            }
        } else if (viewData.mType == 2) {
            judgeFlowId = viewData.mMainId;
            judgeFlowCount = true;
        }

        // Order 3 skips the flow check and the seal page altogether and goes straight to uploading
        // the file and submitting through commitData.
        if (viewData.order == 3) {
            commitData();
        } else if (judgeFlowCount) {
            // getFlowCount returns -1 when no count is cached for that id. The first tap fetches
            // the count and caches it through setFlowCount; a later tap for the same company, say
            // "C" with 2 flows, goes straight to checkElement(2).
            if (viewData.getFlowCount(judgeFlowId) == -1) {
                getApprovalFlowCount(judgeFlowId, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        checkElement(result);
                    }
                });
            } else {
                checkElement(viewData.getFlowCount(judgeFlowId));
            }
        } else {
            checkElement(-1);
        }
    }

    /**
     * The count is the size of the returned list, and a null list counts as 0. The callback runs
     * only on success, so a failed request leaves the user on this screen with nothing further
     * happening.
     */
    private void getApprovalFlowCount(final String companyId, final ResultCallback<Integer> callback) {
        final SignSettingViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GetApprovalFlowListBody body = new GetApprovalFlowListBody(companyId, 1, 1);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod()
                            .getApprovalFlow(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<ApprovalFlowBean>>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(List<ApprovalFlowBean> list, String msg) {
                                    int count = list == null ? 0 : list.size();
                                    viewData.setFlowCount(companyId, count);
                                    callback.onSuccess(count);
                                }
                            });
                }
            });
        });
    }

    /**
     * Passes the flow count straight to nextStep.
     */
    private void checkElement(int flowCount) {
        nextStep(flowCount);
    }

    /**
     * Stops with a toast only for mType 1, order 4 and usereType 1 or 2 when the company has no
     * approval flow. For example, a fetched count of 0 blocks, and 1 or more goes on. All other
     * cases reach the seal page, even with -1.
     */
    private void nextStep(int flowCount) {
        SignSettingViewData viewData = mActivity.getViewData();

        if (viewData.mType == 1 && viewData.order == 4) {
            if (viewData.usereType == 1 || viewData.usereType == 2) {
                if (flowCount <= 0) {
                    ToastUtils.showShort(R.string.please_set_approval_flow);
                    return;
                }
            }
        }

        goSealPage(flowCount);
    }

    /**
     * Collects what the seal page needs from the view data. The draft id comes from the draft
     * bean, and it is null for a new contract.
     */
    private void goSealPage(int flowCount) {
        SignSettingViewData viewData = mActivity.getViewData();

        String inputContractName = viewData.inputContractName;
        String draftId = viewData.mContractListBean == null ? null : viewData.mContractListBean.getId();
        String contractStopTime = null;
        String remark = null;
        String overdueTime = null;
        // For order 3, the remark and both dates are sent as null rather than with the values the
        // user entered.
        if (viewData.order != 3) {
            remark = viewData.remark;
            contractStopTime = convertMillis(viewData.contractStopTime);
            overdueTime = convertMillis(viewData.contractOverdueTime);
        }

        SealActivity.open(mActivity, viewData.mSignMainBean, viewData.contractPath,
                inputContractName, viewData.signatoryList, contractStopTime,
                remark, viewData.order, viewData.serverPdfFileId, draftId,
                viewData.fileName, overdueTime, viewData.subjectTermList, flowCount, viewData.usereType, viewData.folderId,viewData.folderName);
    }

    /**
     * 0 stands for "date not set", so it becomes null and the field is left out instead of being
     * shown as the epoch. Any other value is formatted by TimeUtils.millis2String with its default
     * pattern.
     */
    public String convertMillis(long millis) {
        if (millis == 0) {
            return null;
        }
        return TimeUtils.millis2String(millis);
    }

    // 存草稿的时候，如果合同名是空的，不保存
    public void intentSaveDraft() {
        Intent intent = mActivity.getIntent();
        String serverPdfFileId = intent.getStringExtra("serverPdfFileId");
        SignSettingViewData viewData = mActivity.getViewData();
        if (TextUtils.isEmpty(viewData.inputContractName)) {
            ToastUtils.showShort(R.string.The_contract_name_cannot_be_empty);
            return;
        }

        WaitDialog tipDialog = new WaitDialog(mActivity, mActivity.getString(R.string.is_to_save_draft));
        tipDialog.showDialog();

        if (TextUtils.isEmpty(serverPdfFileId)) { //如果没有上传过文件 上传文件获得ID
            String contractPath = mActivity.getIntent().getStringExtra("contractPath");
            uploadFile(viewData.fileName, contractPath, tipDialog, result ->
                    saveDraft(tipDialog, result.getId()));
        } else {
            saveDraft(tipDialog, serverPdfFileId);
        }
    }

    /**
     * The body is encrypted on the calling thread, unlike the other requests here. body.id holds
     * the draft id when the screen was opened from a draft, so that existing draft is the one
     * saved.
     */
    private void saveDraft(BaseDialog tipDialog, String contractFileId) {
        SignSettingViewData viewData = mActivity.getViewData();

        DraftBody body = new DraftBody();
        body.id = viewData.draftId;
        body.type = viewData.mType;
        body.sealingBodyId = viewData.mMainId;
        body.contract_name = viewData.inputContractName;
        body.contractFileId = contractFileId;
        body.signingOrder = viewData.order;
        body.endValid = convertMillis(viewData.contractStopTime);
        body.comments = viewData.remark;
        body.sealinguserlist = viewData.signatoryList;
        body.expirationDate = convertMillis(viewData.contractOverdueTime);
        body.labelList = viewData.subjectTermList;

        // For order 4 the company id is taken from the first signatory, so the list must hold at
        // least one entry at this point.
        if (viewData.order == 4) {
            body.companyId = viewData.signatoryList.get(0).getSignerId();
            Logger.d("saveDraft viewData companyId", "companyId:" + body.companyId);
        }
        GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

        ThreadUtils.runOnUiThread(() -> {
            if (mActivity != null && !mActivity.isDestroyed()) {
                RxManager.getMethod().saveDraft(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object json, String msg) {
                                // Posts event type 9 to the EventBus before leaving the screen.
                                EventBus.getDefault().post(new MsgEventBean(9, null));
                                // By default a saved draft returns to MainActivity; a caller that
                                // passes "saveDraftBackMain" as false just closes this screen
                                // instead.
                                boolean backMain = mActivity.getIntent().getBooleanExtra("saveDraftBackMain", true);
                                if (backMain) {
                                    MainActivity.open(mActivity);
                                } else {
                                    mActivity.finish();
                                }
                                ToastUtils.showShort(R.string.draft_saved);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                tipDialog.dismiss();
                            }
                        });
            }
        });

    }

    /**
     * Sends the file along with encrypted metadata. The JSON {"saveType":"6"} is AES-encrypted
     * with a random 16-character key and a fixed extra argument, and the key itself is
     * SM2-encrypted with a public key. Both go as form fields together with the file part. The
     * callback runs only when the server returns a non-empty id.
     */
    public void uploadFile(String displayName, String path, final WaitDialog tipDialog, UploadCallback callback) {
        String saveType = "6";
        Map<String, String> jsonObj = new HashMap();
        jsonObj.put("saveType", saveType);
        Gson gson = new Gson();
        String json = gson.toJson(jsonObj);

        // A new key is generated for each upload, so the "value" field differs from one request to
        // the next.
        String key = RandomUtil.getRandom(16);
        String valueAES = null;
        // If AES or SM2 encryption throws, the exception is only printed, and the matching form
        // field is sent as null.
        try {
            AESOperator.getInstance();
            valueAES = AESOperator.encrypt(key, json, "1571925183403747");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String samKey = null;
        String sm2PublicKey = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
        try {
            byte[] sm2PubKey = Util.hexToByte(sm2PublicKey);
            samKey = SM2Utils.encrypt(sm2PubKey, key.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("key", samKey);
        fileMap.put("value", valueAES);
        fileMap.put("filename", displayName);

        File idFile = new File(path);
        // The file part is named "file", and the displayName argument is sent separately as the
        // "filename" field.
        RequestBody idRequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), idFile);
        MultipartBody.Part idBody = MultipartBody.Part.createFormData("file", idFile.getName(), idRequestFile);

        // The observable is built on the calling thread, but the subscription, and with it the
        // request, starts on the UI thread.
        Observable<BaseResponse<UploadFileBean>> observable =
                RxManager.getMethod().uploadIdFile(fileMap, idBody);
        ThreadUtils.runOnUiThread(() -> {
            if (mActivity != null && !mActivity.isDestroyed()) {
                observable.compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mActivity){
                            @Override
                            public void onSuccess(UploadFileBean result, String msg) {
                                // An empty id counts as a failed upload: a toast is shown, the
                                // dialog is closed and the callback is not called.
                                if(TextUtils.isEmpty(result.getId()) || TextUtils.isEmpty(result.getId())){
                                    ToastUtils.showShort(R.string.upload_file_error);
                                    if(tipDialog != null){
                                        tipDialog.dismiss();
                                    }
                                }else{
                                    callback.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // RxCallback passes its error flag here, so the dialog is
                                // dismissed on failure; on success the draft save goes on with it.
                                if(hasError){
                                    if(tipDialog != null){
                                        tipDialog.dismiss();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Adds the term typed inline. Empty input is ignored, and the list does not check for
     * duplicates. The cap is checked with ==: with a maximum of 5, a list of 5 shows ConfirmDialog
     * type 7, and a list of 4 takes the term and grows to 5.
     */
    public void addSubjectTerm() {
        SignSettingViewData viewData = mActivity.getViewData();
        String content = viewData.inputSubjectTerm;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (viewData.subjectTermList.size() == viewData.subjectTermListMaxCount) {
            new ConfirmDialog(mActivity, 7, null).showDialog();
        } else {
            viewData.subjectTermList.add(content);
            mActivity.getTagAdapter().notifyDataChanged();
            viewData.inputSubjectTerm = null;
            mActivity.updateInputSubjectTerm();
        }
    }

    /**
     * Same rules as addSubjectTerm, but the text comes from the dialog through the clicked view's
     * R.id.obj tag. The inline input is cleared afterwards as well.
     */
    public void addSubjectTerm2() {
        new SubjectTermInputDialog(mActivity, mActivity.getString(R.string.please_enter_subject_word),
                new View.OnClickListener() {
                    public void onClick(View view) {
                        SignSettingViewData viewData = mActivity.getViewData();
                        String content = (String)view.getTag(R.id.obj);
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        if (viewData.subjectTermList.size() == viewData.subjectTermListMaxCount) {
                            new ConfirmDialog(mActivity, 7, null).showDialog();
                        } else {
                            viewData.subjectTermList.add(content);
                            mActivity.getTagAdapter().notifyDataChanged();
                            viewData.inputSubjectTerm = null;
                            mActivity.updateInputSubjectTerm();
                        }
                    }
                }).showDialog();
    }

    /**
     * position must be a valid index; List.remove(int) shifts the later terms down by one before
     * the tag view is refreshed.
     */
    public void deleteSubjectTerm(int position) {
        SignSettingViewData viewData = mActivity.getViewData();
        viewData.subjectTermList.remove(position);
        mActivity.getTagAdapter().notifyDataChanged();
    }

    /**
     * Builds the dialog's list from the type-2 entries in mSignMainList. It sets isSelected on
     * those shared objects directly: with "B" selected among "A" and "B", B is marked true and A
     * false. When nothing is selected, every entry is marked false.
     */
    public void showSelectTheirEnterprise() {
        SignSettingViewData viewData = mActivity.getViewData();

        // An empty party list means the load failed or has not finished yet, so a general error is
        // shown.
        if (viewData.mSignMainList == null || viewData.mSignMainList.size() == 0) {
            ToastUtils.showShort(R.string.unknow_error_please_exit_retry);
            return;
        }

        String selectedId = null;
        if (viewData.signatoryList.size() > 0) {
            selectedId = viewData.signatoryList.get(0).getSignerId();
        }

        List<SignMainBean> list = null;
        for (int i = 0; i < viewData.mSignMainList.size(); i++) {
            SignMainBean mainBean = viewData.mSignMainList.get(i);
            if (mainBean.type == 2) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (TextUtils.isEmpty(selectedId)) {
                    mainBean.isSelected = false;
                } else {
                    mainBean.isSelected = selectedId.equals(mainBean.getId());
                }
                list.add(mainBean);
            }
        }

        // Shown when there are parties but none of them has type 2.
        if (list == null || list.size() == 0) {
            ToastUtils.showShort(R.string.error_not_their_enterprise);
            return;
        }

        // The party picked in the dialog replaces the whole signatory list through
        // setTheirEnterprise.
        new TheirEnterpriseDialog(mActivity, list, new ResultCallback<SignMainBean>() {
            @Override
            public void onSuccess(SignMainBean result) {
                setTheirEnterprise(result);
            }
        }).showDialog();

    }

    /**
     * For order 3, the current signatories and the party list are stored in YqlMemoryUtils under
     * fixed keys. getSignMainList reads the party list back the next time this screen initializes.
     */
    public void intentAddPerson() {
        SignSettingViewData viewData = mActivity.getViewData();
        if (viewData.order == 3) {// 大宗签署
            // A new ArrayList is built, but it holds the same MainPartViewBean objects as
            // signatoryList.
            ArrayList<MainPartViewBean> signPartBeans = new ArrayList<>();
            for (int i = 0; i < viewData.signatoryList.size(); i++) {
                MainPartViewBean signatoryPartBean = viewData.signatoryList.get(i);
                signPartBeans.add(signatoryPartBean);
            }
            YqlMemoryUtils.getInstance().setData("key_sign_part_list", signPartBeans);
            YqlMemoryUtils.getInstance().setData("key_main_part_list", viewData.mSignMainList);
            boolean enable = false;
            // When any type-2 party exists, people are chosen through startSelectPeople for the
            // own main body with request code 67. Otherwise SearchPersonActivity is opened for
            // mMainId.
            for (int i = 0; i < viewData.mSignMainList.size(); i++) {
                SignMainBean signPartBean = viewData.mSignMainList.get(i);
                if (signPartBean.type == 2) {
                    enable = true;
                    break;
                }
            }
            if (enable) {
                CertificateBean person = new CertificateBean();
                person.setCompanyId(viewData.mMainId);
                person.setCompanyName(viewData.mSignMainBean.getName());
                YqlIntentUtils.startSelectPeople(mActivity,
                        person,
                        67,
                        false, mActivity.getString(R.string.add_sign_for_person));
            } else {
                String type = mActivity.getString(R.string.add_sign_for_person);
                SearchPersonActivity.open(mActivity, type, 0,
                        false, viewData.mMainId, null);
            }
        } else {
            Intent intent;
            // For other orders, the screen depends on mType. Both are started for a result with
            // request code 13 and receive the main body id and a custom title.
            if (viewData.mType == 2) {//个人签
                intent = new Intent(mActivity, AddPersonalSignActivity.class);
            } else {
                intent = new Intent(mActivity, AddPersonalSignWxOrAppStationActivity.class);
            }
            intent.putExtra("mMainId", mActivity.getViewData().mMainId);
            intent.putExtra("custom_title", mActivity.getAddPersonText());
            mActivity.startActivityForResult(intent, 13);
        }
    }



    /**
     * Loads the first page, up to 30 folders, for the current user with the given sort and name
     * filter. It adds a synthetic first row and a trailing "new folder" row, and posts a refresh
     * event. The popup opens only when isShowPopwindow is 0.
     */
    public void getContractFolderList(TextView tv_add_folder_sign_setting, int sortColumn, int sortType, String folderName, int isShowPopwindow) {
        // isShowPopwindow:0弹出popwindow，其他值不弹popwindow
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() ->
                ThreadUtils.runOnUiThread(() -> {
                    if (mActivity != null && !mActivity.isDestroyed()) {
                        RxManager.getMethod().contractListFolder(UserManager.getInstance().getUserId(), sortColumn, sortType, folderName, 1, 30)
                                .compose(RxUtil.schedulers(mActivity))
                                .subscribe(new RxCallback<List<ContractFolderList>>(mActivity) {
                                    @Override
                                    public void onSuccess(List<ContractFolderList> result, String msg) {
                                        // The synthetic first row has id 0 and the current time as
                                        // its creation time, so the popup can show a time next to
                                        // it.
                                        ContractFolderList allFolder = new ContractFolderList();
                                        allFolder.setId(0);
                                        allFolder.setFolderName(mActivity.getText(R.string.all_folder).toString());
                                        allFolder.setCreateTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                                        result.add(0, allFolder);
                                        ContractFolderList last = new ContractFolderList();
                                        last.setFolderName(mActivity.getText(R.string.new_folder).toString());
                                        result.add(result.size(), last);
                                        // Called with an empty name, which does not match the
                                        // new-folder text, so the event carries the placeholder's
                                        // id together with an empty folder name.
                                        postRefreshPopList(last, "");
                                        if (isShowPopwindow == 0) {
                                            showContractListPopView(result, tv_add_folder_sign_setting, 0);
                                        }
                                    }

                                });
                    }
                }));
    }
    /**
     * Shows the folder list as a drop-down under the given TextView, with isFirst as the vertical
     * offset. Picking a folder stores its id in the view data, updates the anchor text, posts the
     * refresh event and closes the popup.
     */
    public void showContractListPopView(List<ContractFolderList> listName, TextView tv_add_folder_sign_setting, int isFirst) {

        YqlUtils.hideInputMethod(mActivity);

        View listPop = LayoutInflater.from(mActivity).inflate(R.layout.item_rv_add_folder_sign_setting, null);
        RecyclerView recyclerview = listPop.findViewById(R.id.recyclerView);

        final CustomPopWindow finalMListPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(listPop)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .enableBackgroundDark(false)
                .create()
                .showAsDropDown(tv_add_folder_sign_setting, 0, isFirst);
        //处理popWindow 显示内容
        BaseRecyclerAdapter<ContractFolderList> adapter = new BaseRecyclerAdapter<ContractFolderList>(mActivity, listName, R.layout.item_add_folder_sign_setting) {
            @Override
            public void convert(BaseRecyclerHolder holder, ContractFolderList folderList, int position, boolean isScrolling) {
                TextView tvName = (TextView) holder.getView(R.id.tv_folder_item_name);
                TextView tvTime = (TextView) holder.getView(R.id.tv_folder_item_time);
                // Each row's layout depends on its position, not on its content, so the list must
                // begin and end with the synthetic rows that getContractFolderList adds.
                if (position == 0) {
                    holder.getView(R.id.tv_folder_item_time).setVisibility(View.VISIBLE);
                    tvName.setText(mActivity.getString(R.string.all_folder));
                    tvTime.setText(DateUtils.stringDate2String(folderList.getCreateTime(), "yyyy-MM-dd HH:mm"));
                } else if (position == listName.size() - 1) {
                    holder.getView(R.id.tv_folder_item_time).setVisibility(View.GONE);
                    tvName.setText(mActivity.getString(R.string.new_folder));
                } else {
                    holder.getView(R.id.tv_folder_item_time).setVisibility(View.VISIBLE);
                    tvName.setText(folderList.getFolderName());
                    tvTime.setText(DateUtils.stringDate2String(folderList.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.getView(R.id.item_edit_staff_cl_root).setOnClickListener(v -> {
                    String text = tvName.getText().toString();
                    // The create-folder dialog opens when the row's displayed text equals the
                    // new-folder string. The dialog's callback closes the popup.
                    if (mActivity.getString(R.string.new_folder).equals(text)) {
                        new NewFolderInputDialog(mActivity, mActivity.getString(R.string.add_folder_name), mActivity.getViewData().folderType, mActivity.getViewData().mSourceType, mActivity.getViewData().mSignMainBean.getId(), listener -> {
                            finalMListPopWindow.dissmiss();
                        }).showDialog();
                    } else {
                        //popWindow 点击监听
                        String s = folderList.getFolderName();
                        mActivity.getViewData().folderId = folderList.getId();
                        tv_add_folder_sign_setting.setText(s);
                        postRefreshPopList(folderList, s);
                        finalMListPopWindow.dissmiss();
                    }
                });
            }
        };
        // A GridLayoutManager with one column, set to vertical, lays the rows out as a plain
        // vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Posts EventBus event type 16 with a MessageBean. When the name matches the new-folder text,
     * the message carries an empty name and folder id 0. Otherwise it carries the given name and
     * the item's id, so in that case the item must not be null.
     */
    final void postRefreshPopList(ContractFolderList position, String folderName) {
        MsgEventBean msgEventBean = new MsgEventBean();
        msgEventBean.type = 16;
        MessageBean list = new MessageBean();
        if(folderName!=null && folderName.equals(mActivity.getText(R.string.new_folder))){
            list.setFolderName("");
            list.setFolderId(0);
        }else{
            list.setFolderName(folderName);
            list.setFolderId(position.getId());
        }
        msgEventBean.obj = list;
        EventBus.getDefault().post(msgEventBean);
    }
    /**
     * Submit path for order 3. It builds the same encrypted upload fields as uploadFile, but does
     * all the preparation on the pool thread and sends the file's own name as "filename". On
     * success, the returned id goes straight to commitSign.
     */
    public void commitData() {
        SignSettingViewData viewData = mActivity.getViewData();

        Logger.d("commitData", "file_path" +viewData.contractPath);
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String saveType = "6";
            Map<String, String> jsonObj = new HashMap();
            jsonObj.put("saveType", saveType);
            Gson gson = new Gson();
            String json = gson.toJson(jsonObj);

            String key = RandomUtil.getRandom(16);
            String valueAES = null;
            try {
                AESOperator.getInstance();
                valueAES = AESOperator.encrypt(key, json, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String samKey = null;
            String sm2PublicKey = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
            try {
                byte[] sm2PubKey = Util.hexToByte(sm2PublicKey);
                samKey = SM2Utils.encrypt(sm2PubKey, key.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> fileMap = new HashMap<>();
            // contractPath comes from the launch intent, and the upload reads the file at that
            // path.
            File idFile = new File(viewData.contractPath);
            fileMap.put("key", samKey);
            fileMap.put("value", valueAES);
            fileMap.put("filename", idFile.getName());
            RequestBody idRequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), idFile);
            MultipartBody.Part idBody = MultipartBody.Part.createFormData("file", idFile.getName(), idRequestFile);

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {

                    RxManager.getMethod().uploadIdFile(fileMap, idBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(UploadFileBean result, String msg) {
                                    Logger.d("commitData","getId()"+result.getId());
                                    commitSign(result.getId());
                                }
                            });
                }
            });
        });
    }
    /**
     * Builds the request from the view data and the current location fields. The own company id
     * fills two positions, and the signatories, subject terms, folder id and both optional dates
     * are included. The wait dialog is shown before encryption and closed in onFinish, whatever
     * the outcome.
     */
    final void commitSign(String uploadFileId) {
        SignSettingViewData viewData = mActivity.getViewData();

        String contractName = viewData.inputContractName;
        String stopTime = convertMillis(viewData.contractStopTime);
        String overdueTime = convertMillis(viewData.contractOverdueTime);
        String companyId = viewData.mSignMainBean.getId();
        // The location fields are read at this moment, so if no fix or geocode has arrived yet
        // they are sent as empty strings.
        WaitProcessBodyNew body = new WaitProcessBodyNew("", companyId,viewData.folderId, "2", companyId,contractName, uploadFileId, 3, "0",
                stopTime, viewData.remark, mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet,
                overdueTime, viewData.signatoryList, viewData.subjectTermList);

        final WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.sponsor_sign_wait_info));
        waitDialog.showDialog();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().commitAllSealData(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                                @Override
                                public void onSuccess(LaunchSignSuccessBean result, String msg) {
                                    // A null result only shows a toast; the screen stays open and
                                    // no event is posted.
                                    if (result == null) {
                                        ToastUtils.showShort(R.string.result_empty);
                                        return;
                                    }
                                    String orderId = result.getId();
                                    // On success, event type 4 is posted before the success screen
                                    // opens with the returned order id.
                                    EventBus.getDefault().post(new MsgEventBean(4, null));
                                    SignSuccessActivity.open(mActivity, orderId, 0, 0,viewData.companyId);
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    waitDialog.dismiss();
                                }
                            });
                }
            });
        });
    }

    /**
     * Stores the coordinates as strings, reverse-geocodes them to fill in the address fields, and
     * then removes this listener.
     */
    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String latitude2 = String.valueOf(latitude);
        String longitude2 = String.valueOf(longitude);
        mLatitude = latitude2;
        mLongitude = longitude2;
        LogUtils.d("1000  经纬度"+mLatitude+"  ="+mLongitude);
        if(latitude2!=null && latitude2!=""){
            double longitude3 = Double.parseDouble(mLongitude);
            double latitude3 = Double.parseDouble(mLatitude);
            getAddress(longitude3,latitude3);
            LogUtils.d("getAddress："+getAddress(longitude3,latitude3));
            // Updates are removed after the first fix, so commitSign uses that first position and
            // address.
            locationManager.removeUpdates(this);
        }

    }
    /**
     * Asks Geocoder for one result. When it gets one, it fills the country, admin area, locality,
     * sub-locality and feature-name fields that commitSign sends, and returns admin area, locality
     * and sub-locality joined together. When there is no result or an IOException occurs, those
     * fields keep their earlier values.
     */
    public String getAddress(double dLongitude, double dLatitude) {
        Geocoder geoCoder = new Geocoder(mActivity);
        Geocoder.isPresent();
        StringBuilder strAddr = new StringBuilder();
        try {
            List<Address> addresses = geoCoder.getFromLocation(dLatitude, dLongitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        strAddr.append(address.getAddressLine(i));
                        strAddr.append("-");
                    }
                    if (i == 1) {
                        strAddr.append(address.getAddressLine(i));
                        break;
                    }
                }
                // Java string concatenation writes any null part as "null" in the returned text;
                // the fields are set separately from the raw values.
                String strA1 = address.getAdminArea() + address.getLocality() + address.getSubLocality();
                mCountry = address.getCountryName();
                mProvince = address.getAdminArea();
                mCity = address.getLocality();
                mArea = address.getSubLocality();
                mStreet = address.getFeatureName();
                return strA1;

            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }
        return strAddr.toString();
    }
    /**
     * The LocationListener interface requires these callbacks; this class reacts only to location
     * fixes.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }
}
