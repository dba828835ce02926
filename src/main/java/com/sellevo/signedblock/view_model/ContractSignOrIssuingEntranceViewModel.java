/*
 * Fills the entrance screen's view data from the launching intent and turns a skip-target string
 * into a ContractChannelBean. The string has up to three '-' separated parts: signing order,
 * source letter and company id. Each part overrides the bean only when it is usable, and an
 * accepted company id is also saved to the user preferences.
 */
package com.sellevo.signedblock.view_model;

import android.text.TextUtils;

import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_data.ContractSignOrIssuingEntranceViewData;

public class ContractSignOrIssuingEntranceViewModel {
    private ContractSignOrIssuingEntranceActivity mActivity;

    public ContractSignOrIssuingEntranceViewModel(ContractSignOrIssuingEntranceActivity activity) {
        mActivity = activity;
    }

    public void init() {

        // signingOrder defaults to 0 when the intent has no such extra; the view is redrawn only
        // after all three fields are set.
        ContractSignOrIssuingEntranceViewData viewData = mActivity.getViewData();
        viewData.companyId = mActivity.getIntent().getStringExtra("companyId");
        String companyName = mActivity.getIntent().getStringExtra("companyName");
        viewData.companyName = companyName;
        int signingOrder = mActivity.getIntent().getIntExtra("signingOrder", 0);
        viewData.signingOrder = signingOrder;
        mActivity.refreshView();

    }


    /**
     * Example: "3-b-C9" gives sign order 3, source type 2 and company id C9; "0-a" keeps the
     * constructor's order, because 0 is skipped, and sets source type 1. A non-numeric first part
     * is ignored.
     */
    public ContractChannelBean analysisSkipTarget(String skipTarget, int signingOrder, int sourceType, int signOrderEntrance) {
        ContractChannelBean bean = new ContractChannelBean(signingOrder, sourceType, signOrderEntrance);
        if (TextUtils.isEmpty(skipTarget)) return bean;
        String[] split = skipTarget.split("-");
        // Reached for a string made only of dashes, since split drops trailing empty parts.
        if (split.length == 0) return bean;
        for (int i = 0; i < split.length; i++) {
            //格式：签署顺序-来源类型(a/b)-公司ID
            if (i == 0) {
                try {
                    int parcelableExtra = Integer.parseInt(split[i]);
                    if (parcelableExtra != 0) {
                        bean.setSignOrder(parcelableExtra);
                    }
                } catch (Exception e) {
                }
            } else if (i == 1) {
                switch (split[i]) {
                    case "a":
                        bean.setSourceType(1);
                        break;
                    case "b":
                        bean.setSourceType(2);
                        break;
                    default:
                        break;
                }
            } else if (i == 2) {
                //来源类型为2时，第三段为公司ID
                if (bean.getSourceType() == 2 && !TextUtils.isEmpty(split[i])) {
                    bean.setCompanyId(split[i]);//保存公司id
                    UserSPUtils.getInstance().setContractEnterprisePartId(bean.getCompanyId());
                }
            }
        }
        return bean;

    }
}
