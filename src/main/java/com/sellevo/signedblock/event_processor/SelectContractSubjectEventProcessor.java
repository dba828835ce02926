/*
 * Handles the contract subject selection screen. Pull-to-refresh empties the list and asks the
 * view model to reload, and item clicks pass the chosen subject and its position to the view
 * model. The next button checks the user's authentication and then the subject's before asking the
 * view model for the balance check.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign_contract.SelectContractSubjectActivity;
import com.sellevo.signedblock.adapter.sign_contract.SelectContractSubjectAdapter;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.utils.UserSPUtils;

public class SelectContractSubjectEventProcessor implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private SelectContractSubjectActivity mActivity;

    public SelectContractSubjectEventProcessor(SelectContractSubjectActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onRefresh() {
        SelectContractSubjectAdapter adapter = mActivity.getAdapter();
        // The list is cleared and redrawn before reloading so old subjects are not shown, and the
        // empty view is hidden so it does not appear while loading.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null)
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        mActivity.getViewModel().refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SignMainBean signMainBean = (SignMainBean) adapter.getItem(position);
        // Positions with no item are skipped.
        if (signMainBean == null) return;
        mActivity.getViewModel().clickSelected(signMainBean, position);
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_next) {
            //判断用户是否实名认证过
            if (UserSPUtils.getInstance().getAuthStatus().intValue() == 0) {
                mActivity.showPersonAuthDialog();
                return;
            }
            //判断所选的主体是否实名或企业认证
            if (mActivity.getViewData().mSignMainBean.getAuthStatus() == 0 &&
                    mActivity.getViewData().mSignMainBean.getType() == 2) {
                mActivity.showEnterpriseAuthDialog();
                return;
            }
            // Reached only after both checks pass.
            mActivity.getViewModel().isHaveBalance();
        }
    }
}
