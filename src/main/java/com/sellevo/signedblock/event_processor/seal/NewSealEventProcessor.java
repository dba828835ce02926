/*
 * Drives the new-seal form. Clicks open pickers for seal type, status, usable people and manager,
 * each under its own request code (69, 70, 71, 73). onActivityResult copies each picker's answer
 * into the shared NewSealViewData and refreshes the screen. Submit reads the text fields into the
 * view data, checks the required fields in a fixed order and stops at the first gap with a toast.
 * When addSealType is 1 it then needs a camera grant and a QR scan (request 11002), whose result
 * fills mac before submitData runs; otherwise submitData runs at once.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.CaptureActivity;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;
import com.sellevo.signedblock.activity.seal.SealSelectTypeActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.seal.NewSealViewData;

import java.util.List;

public class NewSealEventProcessor {

    /**
     * Log tag used when the usable-people result arrives.
     */
    private static final String TAG = "NewSealEventProcessor";
    private NewSealActivity mActivity;

    public NewSealEventProcessor(NewSealActivity newSealActivity) {
        mActivity = newSealActivity;
    }

    public void onClick(View v) {
        NewSealViewData viewData = mActivity.getViewData();
        String companyId = viewData.companyId;
        // The bean is built on every click, but only the manager picker receives it.
        CertificateBean certificateBean = new CertificateBean();
        certificateBean.setCompanyId(companyId);
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_seal_type:
                // 选择印章类型
                ActivityStartManager.startActivity(69, mActivity, SealSelectTypeActivity.class, "companyId", companyId);
                break;
            case R.id.tv_seal_status:
                // 选择印章状态
                ActivityStartManager.startActivity(70, mActivity, SealSelectStatusActivity.class, "companyId", companyId);
                break;
            case R.id.tv_seal_can_be_user:
                // 选择可使用人
                ActivityStartManager.startActivity(71, mActivity, SealCanUserActivity.class, "companyId", companyId);
                break;
            case R.id.tv_seal_manger:
                // 选择管理人
                YqlIntentUtils.startSelectPeopleCallBackIntent(mActivity, certificateBean, 73, true, true, 73);
                break;
            case R.id.btn_seal_submit:
                EditText et_seal_code = mActivity.findViewById(R.id.et_seal_code);
                EditText et_seal_name = mActivity.findViewById(R.id.et_seal_name);
                EditText et_seal_remarks = mActivity.findViewById(R.id.et_seal_remarks);
                EditText et_lisense = mActivity.findViewById(R.id.et_lisense);

                // All four fields are copied before any check, so a failed check still leaves the
                // typed values in the view data.
                viewData.lisense = (et_lisense.getText().toString().trim());
                viewData.sealCode = (et_seal_code.getText().toString().trim());
                viewData.sealName = (et_seal_name.getText().toString().trim());
                viewData.comments = (et_seal_remarks.getText().toString().trim());

                // 数据不完善时
                if (viewData.addSealType == 1 && viewData.inKindType == 0 && TextUtils.isEmpty(viewData.lisense)) {
                    ToastUtils.showLong("请先输入印章lisense...");
                    return;
                }
                if (TextUtils.isEmpty(viewData.sealCode)) {
                    ToastUtils.showLong("请先输入印章编码...");
                    return;
                }
                if (TextUtils.isEmpty(viewData.sealName)) {
                    ToastUtils.showLong("请先输入印章名称...");
                    return;
                }
                if (TextUtils.isEmpty(viewData.sealTypeName)) {
                    ToastUtils.showLong("请先选择印章类型...");
                    return;
                }
                if (TextUtils.isEmpty(viewData.sealStatusName)) {
                    ToastUtils.showLong("请先选择印章状态...");
                    return;
                }
                // all holds the selType returned by the usable-people picker. When it is 0 the
                // list must be non-empty; any other value passes without a list.
                if (viewData.all == 0 && CommonUtils.isEmpty(viewData.usesList)) {
                    ToastUtils.showLong("请先选择可使用人...");
                    return;
                }
                // The manager is the one chosen through request 73.
                if (TextUtils.isEmpty(viewData.sealMangerId)) {
                    ToastUtils.showLong("请先选择管理人...");
                    return;
                }
                // addSealType 为 1 时需要扫码
                if (mActivity.getViewData().addSealType == 1) {
                    // The request is sent later, from the 11002 branch of onActivityResult, after
                    // the scan fills mac.
                    startQrCode();
                } else {
                    // 否则不需要扫码，直接请求
                    toRequest();
                }
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NewSealViewData viewData = mActivity.getViewData();
        // A picker that returns no Intent leaves the view data unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 69:
                // 印章类型
                viewData.sealType = data.getIntExtra("sealType", 0);
                viewData.sealTypeName = data.getStringExtra("sealTypeText");
                mActivity.refreshAllView();
                break;
            case 70:
                // 印章状态
                viewData.sealStatus = data.getIntExtra("sealStatus", 0);
                // The status name is derived from the status code rather than read from the
                // Intent, and it is this name that submit checks.
                viewData.sealStatusName = DataUtil.getSealStatusName(viewData.sealStatus);
                mActivity.refreshAllView();
                break;
            case 71:
                // 可使用人
                List<ChoosePeople> selList = (List<ChoosePeople>) data.getSerializableExtra("selList");
                // A missing selType extra reads as 0, which makes the submit check require a
                // non-empty usesList.
                viewData.all = (data.getIntExtra("selType", 0));
                viewData.usesList = selList;
                Logger.d(TAG, "可使用人" + selList);
                mActivity.refreshAllView();
                break;
            case 11002:
                // 二维码扫描结果
                String scanStringResult = data.getExtras().getString("result_string");
                // An empty scan stops here, so submitData is not called and the user has to submit
                // again.
                if (CommonUtils.isEmpty(scanStringResult)) {
                    ToastUtils.showShort("扫描结果为空");
                    return;
                }
                // 再判断是印章中的哪种类型
                if (mActivity.getViewData().inKindType == 1) {
                    // For inKindType 1 the raw text goes through DataUtil.judgeMacAddress; other
                    // kinds keep the scanned text as mac.
                    mActivity.getViewData().mac = DataUtil.judgeMacAddress(scanStringResult);
                } else {
                    mActivity.getViewData().mac = scanStringResult;
                }
                Logger.d("onActivityResult", "----scanStringResult:" + scanStringResult);
                Logger.d("onActivityResult", "mac =========" + scanStringResult);
                toRequest();
                break;
            case 73:
                // 新增印章时的管理人
                List<ChoosePeople> mangerList = (List<ChoosePeople>) data.getSerializableExtra("userList");
                Logger.d("REQUEST_CODE_SET_SEAL_MANAGER", "mangerList====" + mangerList.size());
                // Only the first returned person is kept, and an empty list leaves any earlier
                // manager in place.
                if (!CommonUtils.isEmpty(mangerList)) {
                    // 管理人只需要保留一个即可
                    viewData.sealManger = mangerList.get(0).getName();
                    viewData.sealMangerId = mangerList.get(0).getId();
                    mActivity.refreshAllView();
                }
                break;
        }
    }

    /**
     * 提交数据
     */
    public void toRequest() {
        // Reached from both the scan-result path and the no-scan submit path, each only after the
        // submit checks passed.
        mActivity.getViewModel().submitData();
    }


    //申请扫码的口子
    @SuppressLint("CheckResult")
    public void startQrCode() {
        //先请求相机权限，获取到权限才去扫码
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mActivity))
                .subscribe(granted -> {
                    // A grant opens CaptureActivity tagged "Seal", and its result returns to the
                    // 11002 case, which ends in toRequest. A denial only shows a toast, so nothing
                    // is submitted.
                    if (granted) {
                        Intent intent = new Intent(mActivity, CaptureActivity.class);
                        intent.putExtra("mClassType", "Seal");
                        //开启扫描,requestCode用来在回调中区分不同的请求
                        mActivity.startActivityForResult(intent, 11002);
                    } else ToastUtils.showLong("请至权限中心打开本应用的相机访问权限");
                });
    }
}
