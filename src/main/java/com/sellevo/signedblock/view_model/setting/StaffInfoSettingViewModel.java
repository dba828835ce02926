/*
 * Edits a staff member's hire and departure details. init fills StaffInfoSettingViewData from the
 * intent, either from an existing StaffBean or, when none is passed, from an AddPersonSignBean
 * plus a companyId extra, then redraws the activity. submit builds a StaffInfoSettingBody,
 * encrypts it on the single-thread pool, and on the UI thread either returns at once (jumpPage 36)
 * or first sends it to staffInfoSetting. Both paths end in setFinishActivity, which returns result
 * 12 carrying the user id and hire date.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.setting.StaffInfoSettingBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.StaffInfoSettingViewData;

public class StaffInfoSettingViewModel {

    StaffInfoSettingActivity mActivity;

    public StaffInfoSettingViewModel(StaffInfoSettingActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        StaffInfoSettingViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();

        // jumpPage defaults to 0 when the extra is absent, which leads submit to send the request.
        viewData.staffBean = (StaffBean) intent.getParcelableExtra("staffBean");
        viewData.jumpPage = intent.getIntExtra("jumpPage", 0);

        if (!CommonUtils.isEmpty(viewData.staffBean)) {
            viewData.userId = viewData.staffBean.userId;
            viewData.companyId = viewData.staffBean.companyId;
            viewData.hireDate = viewData.staffBean.entryTime;
            viewData.departureDate = viewData.staffBean.resignationTime;
        } else {

            // Without a staffBean, the intent must carry personnBean, since its fields are read
            // right away; the dates stay unset and the phone number comes from the bean's user
            // name.
            viewData.personnBean = (AddPersonSignBean) intent.getParcelableExtra("personnBean");
            viewData.companyId = intent.getStringExtra("companyId");
            viewData.userId = viewData.personnBean.getUserId();
            viewData.phone = viewData.personnBean.getUserName();
            viewData.realName = viewData.personnBean.getRealName();
        }

        mActivity.refreshAllView();
    }

    public void submit() {
        StaffInfoSettingViewData viewData = mActivity.getViewData();

        // The body is built on the calling thread before the pool hop, so it holds the view data
        // as it was when submit was called.
        StaffInfoSettingBody body = new StaffInfoSettingBody(viewData.hireDate, viewData.departureDate,
                viewData.userId, viewData.companyId, viewData.clockStatus);

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

            ThreadUtils.runOnUiThread(() -> {

                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                // jumpPage 36 skips the server call and only hands the entered values back to the
                // caller.
                if (36 == viewData.jumpPage) {
                    setFinishActivity(viewData);
                } else {
                    // 修改员工
                    RxManager.getMethod().staffInfoSetting(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object o, String message) {
                                    // setFinishActivity runs here only from onSuccess, so the
                                    // screen stays open when the request does not succeed.
                                    ToastUtils.showShort(mActivity.getString(R.string.set_success));
                                    setFinishActivity(viewData);
                                }
                            });
                }
            });

        });
    }

    /**
     * Reuses the launching intent as the result data, adding signerId and hireDate, and returns it
     * with result code 12 before closing.
     */
    final void setFinishActivity(StaffInfoSettingViewData viewData) {
        Intent intent = mActivity.getIntent();
        intent.putExtra("signerId", viewData.userId);
        intent.putExtra("hireDate", viewData.hireDate);
        mActivity.setResult(12, intent);
        mActivity.finish();
    }
}
