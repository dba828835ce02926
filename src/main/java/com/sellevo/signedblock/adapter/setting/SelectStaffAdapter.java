/*
 * Binds StaffBean items into item_select_staff rows with a name, phone number, check mark and
 * avatar. The adapter only reads isSelected, so a change to that flag shows only after the row is
 * bound again.
 */
package com.sellevo.signedblock.adapter.setting;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

public class SelectStaffAdapter extends BaseQuickAdapter<StaffBean,BaseViewHolder> {

    public SelectStaffAdapter(List<StaffBean> list) {
        super(R.layout.item_select_staff, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        // An empty realName falls back to the no_auth string resource.
        if (!CommonUtils.isEmpty(item.realName)) {
            helper.setText(R.id.tv_name, item.realName);
        } else {
            helper.setText(R.id.tv_name, mContext.getString(R.string.no_auth));
        }
        helper.setText(R.id.tv_phone, item.userMobile);
        ImageView imgCheck = helper.getView(R.id.img_check);
        ImageView imgHead = helper.getView(R.id.img_default_head);
        // The check mark mirrors isSelected on every bind, so recycled rows don't keep an earlier
        // item's state.
        imgCheck.setSelected(item.isSelected);
        // The picture path goes through YqlUtils.getRealUrl before loading, and default_head is
        // passed as the image for the load.
        ImageLoader.loadImage(imgHead, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);
    }

}
