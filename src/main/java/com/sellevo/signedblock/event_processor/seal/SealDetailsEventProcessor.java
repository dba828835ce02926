/*
 * Handles taps on the seal details screen and the results that come back from the screens it
 * opens. onClick reads current values from the activity's view data and starts picker screens with
 * request codes 70, 71 and 73. onActivityResult matches those same codes and writes the returned
 * values into both the view data and its bean, then asks the activity to redraw. Submitting goes
 * to the view model only once a manager user id is stored, and only a code 73 result stores one
 * here.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.activity.setting.PermissionSettingActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.util.ArrayList;

public class SealDetailsEventProcessor {
    /**
     * Set once by the constructor and used for every view-data, view-model and navigation call.
     */
    private SealDetailsActivity mActivity;
    public SealDetailsEventProcessor(SealDetailsActivity activity){
        this.mActivity = activity;
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_seal_status:
                // Request code 70 pairs with case 70 in onActivityResult, which reads the
                // "sealStatus" extra.
                ActivityStartManager.startActivity(70, mActivity, SealSelectStatusActivity.class,
                        "companyId",mActivity.getViewData().companyId);
                break;
            case R.id.tv_seal_can_be_user:
                // The current users list and the all flag are passed so the picker can start from
                // them. A code 71 result overwrites both in the view data and in the bean.
                ActivityStartManager.startActivity(
                        71,
                        mActivity,
                        SealCanUserActivity.class,
                        "usesList",mActivity.getViewData().usesList,
                        "all",mActivity.getViewData().all,
                        "companyId",mActivity.getViewData().companyId
                );
                break;
            case R.id.tv_seal_custodian:
                // The people picker gets a fresh bean that carries only the company id. Code 73 is
                // passed both as the request code and as a later argument.
                CertificateBean certificateBean = new CertificateBean();
                certificateBean.setCompanyId(mActivity.getViewData().companyId);
                YqlIntentUtils.startSelectPeopleCallBackIntent(
                        mActivity, certificateBean, 73, true,
                        true, 73
                );
                break;
            case R.id.iv_more_definite:
                mActivity.setSealMore();
                break;

            case R.id.btn_seal_submit:
                // mMgrUserId is filled by the code 73 branch below. Without it, submit only shows
                // a toast asking for a manager and nothing reaches the view model.
                if (CommonUtils.isEmpty(mActivity.getViewData().mMgrUserId)){
                    ToastUtils.showShort("请选择管理人");
                    return;
                }
                mActivity.getViewModel().modifySealSeal();
                break;
            case R.id.iv_zgj:
                // No request code is given, so nothing from this screen returns through
                // onActivityResult. The jumpPage value 78 is passed on as it stands.
                ActivityStartManager.startActivity(mActivity, SmartSealsActivity.class,
                        "mac",mActivity.getViewData().inKindMac,
                        "esealId",mActivity.getViewData().sealId,
                        "inKindLisense",mActivity.getViewData().inKindLisense,
                        "companyId",mActivity.getViewData().companyId,
                        "jumpPage",78,
                        "inKindType",mActivity.getViewData().inKindType
                );
                break;
            case R.id.tv_seal_authorization:
                ActivityStartManager.startActivity(mActivity, PermissionSettingActivity.class,
                        "companyId",mActivity.getViewData().companyId,
                        "esealId",mActivity.getViewData().sealId);
                break;
            default:break;
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK && data == null){
            return;
        }
        switch (requestCode){

            case 69:
                String sealType = data.getStringExtra("sealTypeText");
                mActivity.setSealTypeText(sealType);
                break;
            case 70:
                // A missing extra reads as 0.
                int sealStatus = data.getIntExtra("sealStatus",0);
                mActivity.setSealStatus(sealStatus);
                break;
            case 71:
                // selList and selType go into both the view data and the bean so that the redraw
                // and a later submit use the same values. A missing selType reads as 0.
                ArrayList selList = (ArrayList) data.getSerializableExtra("selList");
                int selType = data.getIntExtra("selType",0);
                mActivity.getViewData().all = selType;
                mActivity.getViewData().bean.setAll(selType);
                mActivity.getViewData().bean.setUsesList(selList);
                mActivity.getViewData().usesList = selList;
                mActivity.refreshAllView();
                break;
            case 73:
                ArrayList<ChoosePeople> userList = (ArrayList<ChoosePeople>) data.getSerializableExtra("userList");
                // An empty or missing list returns early and keeps the earlier manager. When
                // several people come back, only the first is used.
                if (CommonUtils.isEmpty(userList)){
                    return;
                }
                mActivity.getViewData().mMgrUserId = userList.get(0).getId();
                mActivity.getViewData().bean.setMgrRealName(userList.get(0).getName());
                mActivity.getViewData().bean.setMgrUserId(userList.get(0).getId());
                mActivity.refreshAllView();
                break;
        }
    }
}
