/*
 * Lists staff for selection. Each row shows a selection mark driven by the item's isSelected flag,
 * plus a layout chosen by mType: mode 1 shows the avatar and name, mode 2 adds two extra text
 * lines, and mode 3 shows only the name. setData switches the mode and rebinds every row.
 */
package com.sellevo.signedblock.adapter.seal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.RoundRecImageView;

import java.util.List;

public class SealSelectStaffAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {

    /**
     * Only 1, 2 and 3 have a branch in convert; any other value binds nothing except the selection
     * mark.
     */
    private int mType = 1;//设置头像的类型

    public SealSelectStaffAdapter(List<StaffBean> list, int type) {
        super(R.layout.item_seal_select_staff, list);
        this.mType = type;
    }

    public void setData(int type) {
        mType = type;
        // notifyDataSetChanged rebinds all rows, since the mode affects every one of them.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        ImageView imageViewSelect = helper.getView(R.id.item_seal_select_staff_iv_select);
        RoundRecImageView imageViewHead = helper.getView(R.id.mRoundHeader);

        TextView textViewName = helper.getView(R.id.item_seal_select_staff_tv_name);
        TextView textViewDepartment = helper.getView(R.id.item_seal_select_staff_tv_department);
        TextView textViewPhone = helper.getView(R.id.item_seal_select_staff_tv_phone);
        switch (mType) {
            case 1:
                ImageLoader.loadImage(imageViewHead, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);
                String name = item.getRealName();
                // A null or empty real name, as judged by CommonUtils.isEmpty, shows the fixed
                // text 未实名 instead.
                if (CommonUtils.isEmpty(item.getRealName())) {
                    name = "未实名";
                }
                textViewName.setText(name);
                textViewDepartment.setVisibility(View.GONE);
                textViewPhone.setVisibility(View.GONE);
                break;
            case 2:
                ImageLoader.loadImage(imageViewHead, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);
                String nickName = item.getRealName();
                if (CommonUtils.isEmpty(item.getRealName())) {
                    nickName = "未实名";
                }
                textViewName.setText(nickName);
                textViewDepartment.setVisibility(View.VISIBLE);
                textViewPhone.setVisibility(View.VISIBLE);
                // Both extra lines are filled with the mobile number in this mode.
                textViewDepartment.setText(item.getUserMobile());
                textViewPhone.setText(item.getUserMobile());
                break;
            case 3:
                imageViewHead.setVisibility(View.GONE);
                textViewDepartment.setVisibility(View.GONE);
                textViewPhone.setVisibility(View.GONE);
                // Here the real name is shown as given, without the 未实名 fallback used in modes 1
                // and 2.
                textViewName.setText(item.getRealName());
                break;
        }

        imageViewSelect.setSelected(item.isSelected);

    }
}
