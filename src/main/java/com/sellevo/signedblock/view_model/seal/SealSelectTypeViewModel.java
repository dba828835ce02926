/*
 * Loads a company's seal types into the activity's adapter and lets one of them be chosen. init
 * stores the intent's type and company id and runs the first load, and refresh reloads through the
 * same method. A failed load closes the screen. A click keeps a single selection and records its
 * type code and name in the view data.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealSelectTypeActivity;
import com.sellevo.signedblock.adapter.seal.SealSelectTypeAdapter;
import com.sellevo.signedblock.bean.seal.SealTypesBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.seal.SealSelectTypeBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.SealSelectTypeViewData;

import java.util.List;

public class SealSelectTypeViewModel {

    SealSelectTypeActivity mActivity;

    public SealSelectTypeViewModel(SealSelectTypeActivity activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        String type = intent.getStringExtra("type");
        String companyId = intent.getStringExtra("companyId");
        mActivity.getViewData().mType = type;
        mActivity.getViewData().companyId = companyId;
        // Request type 0 is the first load, which shows the progress indicator.
        getList(0);
    }

    /**
     * Request type 1 marks a pull-to-refresh, which hides the progress indicator and stops the
     * refresh animation when done.
     */
    public void refresh() {
        getList(1);
    }
    /**
     * 用章类型
     */
    public void getList(int requestType) {
        SealSelectTypeViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SealSelectTypeBody(viewData.companyId));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getSealTypes(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SealTypesBean>>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Any request type other than 1 shows the progress indicator.
                                setShowProgress(requestType != 1);
                            }

                            @Override
                            public void onSuccess(List<SealTypesBean> beans, String resultCode) {
                                // The empty view is set before the data, so an empty result shows
                                // the empty-list message.
                                AdapterUtils.setSimpleEmptyView(mActivity,mActivity.getAdapter(),1,R.string.empty_role_member_list);
                                // Passes page 1 with Integer.MAX_VALUE as the size, as the full
                                // list arrives in one response.
                                AdapterUtils.refreshData(mActivity.getAdapter(),beans,Integer.MAX_VALUE,1);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (requestType == 1) {
                                    mActivity.stopRefreshing();
                                }
                                // Only a failed load, including a refresh, closes this screen.
                                if(hasError){
                                    mActivity.finish();
                                }
                            }
                        });
            });
        });
    }
    /**
     * The bean and position must refer to the same adapter row. Beans are compared by identity.
     * For example, if row 0 is selected and row 2 is clicked, row 0 is cleared and notified, and
     * then row 2 is selected and notified. Clicking the already selected row leaves it selected.
     */
    public void clickSelected(SealTypesBean bean, int position) {
        SealSelectTypeAdapter adapter = mActivity.getAdapter();
        List<SealTypesBean> beans = adapter.getData();
        for(int i=0;i<beans.size();i++){
            SealTypesBean sealTypesBean = beans.get(i);
            if(sealTypesBean!=bean&&sealTypesBean.isSelected()){
                sealTypesBean.setSelected(false);
                // Only rows that actually change are notified, rather than the whole list.
                adapter.notifyItemChanged(i);
            }
        }

        bean.setSelected(true);
        adapter.notifyItemChanged(position);
        // These values are what the screen reports as the chosen seal type.
        mActivity.getViewData().mSealType = bean.getType();
        mActivity.getViewData().sealTypeName = bean.getTypeName();
    }
}
