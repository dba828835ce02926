/*
 * Drives the enterprise list screen. Pull-to-refresh empties the adapter and reloads through the
 * view model. Tapping a row's settings area routes on the item's certification status: status 0
 * with authStatus 0 prompts legal-person certification, status 0 with another authStatus or status
 * 1 opens EnterpriseSettingActivity, statuses 2 and 4 show a waiting toast, and status 3 reopens
 * the selection dialog in resubmit mode. The add button and the status-3 path share
 * showEnterpriseSelectDialog; the boolean passed in decides whether a tap on its choice goes
 * straight to certification for an existing company or starts a new one.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.adapter.setting.EnterpriseListAdapter;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.dialog.EnterpriseCcieDialog;
import com.sellevo.signedblock.dialog.EnterpriseSelectDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.mine.certificate.EnterpriseCertificateLegalPersonActivity;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;

public class EnterpriseListEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private EnterpriseListActivity mActivity;

    public EnterpriseListEventProcessor(EnterpriseListActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onRefresh() {
        EnterpriseListAdapter adapter = mActivity.getAdapter();
        // The old rows are cleared and the adapter notified before the reload. Hiding the empty
        // view keeps it from showing while the list is empty between the clear and the new data.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is fetched once here, but the dialog listener below fetches it again by position
        // when its button is pressed.
        CertificateBean item = mActivity.getAdapter().getItem(position);

        switch (view.getId()) {
            case R.id.item_enterprise_cl_setting:
                // The company type is stored on every settings tap, before the status check, so it
                // is saved even when only a toast follows or the status matches no branch.
                SPUtils.getInstance().put("company_type", item.getCompanyType());
                if (item.getStatus() == 0) {

                    if (item.getAuthStatus() == 0) {//未进行法人认证

                        new IosStyleDialog(mActivity).builder().setTitle("温馨提示")
                                .setMsg(mActivity.getString(R.string.company_no_auth_tips))
                                .setPositiveButton(mActivity.getString(R.string.go_to_auth), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This launch uses the extra key "certificateBean", while
                                        // the settings launches use "CertificateBean". Changing
                                        // either key changes what the target screen receives under
                                        // it.
                                        Intent intent = new Intent(mActivity, EnterpriseCertificateLegalPersonActivity.class);
                                        intent.putExtra("certificateBean", mActivity.getAdapter().getItem(position));
                                        intent.putExtra("jumpPage", 31);
                                        intent.putExtra("companyId", mActivity.getAdapter().getItem(position).getCompanyId());
                                        mActivity.startActivity(intent);
                                    }
                                }).show();
                    } else {
                        // Status 0 with a nonzero authStatus opens settings exactly as status 1
                        // does.
                        Intent intent = new Intent(mActivity, EnterpriseSettingActivity.class);
                        intent.putExtra("CertificateBean", mActivity.getAdapter().getItem(position));
                        mActivity.startActivity(intent);
                    }
                } else if (item.getStatus() == 1) {//通过

                    Intent intent = new Intent(mActivity, EnterpriseSettingActivity.class);
                    intent.putExtra("CertificateBean", mActivity.getAdapter().getItem(position));
                    mActivity.startActivity(intent);
                } else if (item.getStatus() == 2
                        || item.getStatus() == 4) {

                    // Statuses 2 and 4 share the same in-progress message and take no further
                    // action.
                    ToastUtils.showShort("机构认证中，请耐心等待认证完成");
                } else if (item.getStatus() == 3) {//驳回
                    ToastUtils.showShort("认证失败,重新提交认证");
                    // Passing true means that whatever type the dialog reports, it relaunches
                    // legal-person certification for this row's company.
                    showEnterpriseSelectDialog(true, mActivity.getAdapter().getItem(position));
                }
                break;
            case R.id.item_enterprise_tv_check_certificate:
                // The certificate dialog opens only for status 1; taps on rows with any other
                // status are ignored.
                if (item.getStatus() == 1) {//通过看证书
                    new EnterpriseCcieDialog(mActivity, mActivity.getAdapter().getItem(position)).showDialog();
                }
                break;
        }
    }


    /**
     * This class does not implement View.OnClickListener, so this method runs only when called
     * explicitly.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.enterprise_btn_add:
                // Passing false with a null bean starts certification for a new enterprise.
                showEnterpriseSelectDialog(false,null);
                break;
        }
    }

    private void showEnterpriseSelectDialog(boolean isPositiveBtnClick,CertificateBean certificateBean) {
        new EnterpriseSelectDialog(mActivity,(type)->{
            String[] items=new String[]{"我是法人", "我不是法人"};
            // certificateBean must be non-null whenever isPositiveBtnClick is true, because its
            // company id is read. The only caller that passes true supplies the tapped row.
            if (isPositiveBtnClick){
                Intent intent = new Intent(mActivity, EnterpriseCertificateLegalPersonActivity.class);
                intent.putExtra("certificateBean", certificateBean);
                intent.putExtra("jumpPage", 31);
                intent.putExtra("companyId", certificateBean.getCompanyId());
                mActivity.startActivity(intent);
            }else {
                // Only type 1 asks whether the user is the legal person: the first choice passes 1
                // as the third argument, the second passes 0. Any other type passes 1 directly.
                if (type==1){
                    new XPopup.Builder(mActivity).isDarkTheme(false)
                            .hasShadowBg(true)
                            .borderRadius(50)
                            .asBottomList("", items, (position1, text) -> {
                                if (position1==0){
                                    EnterpriseCertificateLegalPersonActivity.open(mActivity,type,1,0,"","");
                                }else {
                                    EnterpriseCertificateLegalPersonActivity.open(mActivity,type,0,0,"","");
                                }
                            }).show();
                }else {
                    EnterpriseCertificateLegalPersonActivity.open(mActivity,type,1,0,"","");
                }
            }
        }).showDialog();
    }
}
