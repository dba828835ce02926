/*
 * Binds StaffBean items into item_staff_list rows showing a name or a fallback label and a phone
 * number. A delete icon is registered as a child click, and a button opens
 * StaffInfoSettingActivity for the member shown.
 */
package com.sellevo.signedblock.adapter.setting;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.List;

public class StaffListAdapter extends BaseQuickAdapter<StaffBean,BaseViewHolder> {

    public StaffListAdapter(List<StaffBean> list) {
        super(R.layout.item_staff_list, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, final StaffBean item) {

        TextView tvName = helper.getView(R.id.item_staff_manager_tv_name);

        // An empty realName shows the literal fallback in the theme colour and any other name in
        // black; both branches set the colour because rows are recycled.
        helper.setText(R.id.item_staff_manager_tv_name,
                CommonUtils.isEmpty(item.realName) ? "未实名" : item.realName);
        if (CommonUtils.isEmpty(item.realName)) {
            tvName.setTextColor(mContext.getColor(R.color.theme_color));
        } else {
            tvName.setTextColor(mContext.getColor(R.color.black));
        }
        helper.setText(R.id.item_staff_manager_tv_number, item.userMobile);
        helper.addOnClickListener(R.id.item_staff_manager_iv_delete);

        // Each bind sets a new listener that captures the final item, so a recycled row opens the
        // settings screen with the item it currently shows, passed as the "staffBean" extra.
        helper.getView(R.id.item_setting_dimission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStartManager.startActivity(mContext, StaffInfoSettingActivity.class,
                        "staffBean", item);
            }
        });

    }

}
