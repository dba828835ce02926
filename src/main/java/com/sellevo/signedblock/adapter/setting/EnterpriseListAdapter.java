/*
 * Binds companies to enterprise list rows, showing the company name and a certification status
 * label whose text and colour follow the status code. Because rows are recycled, the setting label
 * is first reset to the text it had when first inflated, and only status 0 overwrites it. Clicks
 * on the status label and on the setting area reach the adapter's child click listeners.
 */
package com.sellevo.signedblock.adapter.setting;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.CertificateBean;

import java.util.List;

/**
 *===========================
 * adapter:设置模块-企业列表adapter
 *===========================
 */
public class EnterpriseListAdapter extends BaseQuickAdapter<CertificateBean, BaseViewHolder> {
    public EnterpriseListAdapter(List<CertificateBean> data) {
        super(R.layout.item_enterprise_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertificateBean item) {
        // The label's inflated text is kept on first bind and restored before status 0 replaces it.
        TextView tv_setting = (TextView) helper.getView(R.id.item_enterprise_tv_setting);
        if (tv_setting.getTag(R.id.item_enterprise_tv_setting) == null) {
            tv_setting.setTag(R.id.item_enterprise_tv_setting, tv_setting.getText());
        }
        // Without this reset, a row that last showed a status 0 company would keep the overridden
        // label for every later company.
        tv_setting.setText((CharSequence) tv_setting.getTag(R.id.item_enterprise_tv_setting));
        helper.setText(R.id.item_enterprise_tv_name,item.getCompanyName());
        // Status 0 uses the c_e11616 colour, while 1 to 4 use c_E82A19, with 2 and 4 showing the
        // same literal. Any other code leaves the label and colour from the previous bind.
        if(item.getStatus() == 0){ //未认证
            helper.setText(R.id.item_enterprise_tv_check_certificate,R.string.no_check_certificate);
            helper.setTextColor(R.id.item_enterprise_tv_check_certificate,mContext.getColor(R.color.c_e11616));
            tv_setting.setText("去认证");
        }else if(item.getStatus() == 1){ //已认证
            helper.setText(R.id.item_enterprise_tv_check_certificate,R.string.check_certificate);
            helper.setTextColor(R.id.item_enterprise_tv_check_certificate,mContext.getColor(R.color.c_E82A19));
        }else if(item.getStatus() == 2){  //"认证中"
            helper.setText(R.id.item_enterprise_tv_check_certificate,"认证中");
            helper.setTextColor(R.id.item_enterprise_tv_check_certificate,mContext.getColor(R.color.c_E82A19));
        }else if(item.getStatus() == 3){  //"认证失败"
            helper.setText(R.id.item_enterprise_tv_check_certificate,"认证失败");
            helper.setTextColor(R.id.item_enterprise_tv_check_certificate,mContext.getColor(R.color.c_E82A19));
        }else if(item.getStatus() == 4){
            helper.setText(R.id.item_enterprise_tv_check_certificate,"认证中");
            helper.setTextColor(R.id.item_enterprise_tv_check_certificate,mContext.getColor(R.color.c_E82A19));
        }
        helper.addOnClickListener(R.id.item_enterprise_tv_check_certificate);
        helper.addOnClickListener(R.id.item_enterprise_cl_setting);
    }
}
