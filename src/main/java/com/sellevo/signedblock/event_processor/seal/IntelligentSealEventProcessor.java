/*
 * Handles the intelligent seal screen's back and submit buttons and the scan that follows submit.
 * Submit checks that a license was typed when inKindType is 0 and stores it in the activity's view
 * data. It then asks for camera permission and opens CaptureActivity under request code 11002.
 * When that scan returns, onActivityResult writes the scanned text into the view data's mac field,
 * passed through DataUtil.judgeMacAddress when inKindType is 1, and calls bindInKind on the view
 * model. The view data is the state shared by the click path and the result path, so the license
 * must be stored before the scan starts.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.CaptureActivity;
import com.sellevo.signedblock.activity.seal.IntelligentSealActivity;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;

public class IntelligentSealEventProcessor {

    /**
     * Activity whose view data, view model and views every handler here reads and writes.
     */
    private IntelligentSealActivity mActivity;

    public IntelligentSealEventProcessor(IntelligentSealActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.btn_seal_submit:
                EditText et_lisense = mActivity.findViewById(R.id.et_lisense);
                // 入库类型为0时，需要输入授权号
                if (mActivity.getViewData().inKindType == 0 && CommonUtils.isEmpty(et_lisense.getText().toString().trim())) {
                    ToastUtils.showShort(mActivity.getString(R.string.please_input_lisense));
                    return;
                }
                // Stored even when inKindType is not 0, so an empty license can reach the view
                // data when it is not required.
                mActivity.getViewData().lisense = (et_lisense.getText().toString().trim());
                // 扫码
                startQrCode();
                break;
        }
    }

    /**
     * RxUtil.lifeCycle ties the permission subscription to the activity. Only a grant starts
     * CaptureActivity, tagged "Seal", under request code 11002, which is the code onActivityResult
     * matches.
     */
    @SuppressLint("CheckResult")
    public void startQrCode() {
        //先请求相机权限，获取到权限才去扫码
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mActivity))
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(mActivity, CaptureActivity.class);
                        intent.putExtra("mClassType", "Seal");
                        //开启扫描,requestCode用来在回调中区分不同的请求
                        mActivity.startActivityForResult(intent, 11002);
                    } else ToastUtils.showLong("请至权限中心打开本应用的相机访问权限");
                });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scan request with a returned Intent is handled, and resultCode is not checked.
        if (requestCode == 11002 && data != null) {
            String scanStringResult = data.getExtras().getString("result_string");
            mActivity.getViewData().mac = scanStringResult;
            // 再判断是印章中的哪种类型
            if (mActivity.getViewData().inKindType == 1) {
                mActivity.getViewData().mac = DataUtil.judgeMacAddress(scanStringResult);
            } else {
                mActivity.getViewData().mac = scanStringResult;
            }
            Logger.d("onActivityResult", "mac =========" + scanStringResult);
            // Called after mac is set, so the view model binds using the scanned value and the
            // license stored at submit.
            mActivity.getViewModel().bindInKind();

        }
    }
}
