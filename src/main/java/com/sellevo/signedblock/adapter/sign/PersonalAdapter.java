/*
 * Binds each personal row of a list: the user name followed by the real name in full-width
 * brackets, passed with the search keyword to ViewUtils.setTextBold when one is set, a fixed
 * personal label, and a normal or grey style.
 */
package com.sellevo.signedblock.adapter.sign;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.utils.ViewUtils;

import java.util.List;

public class PersonalAdapter extends BaseQuickAdapter<AddPersonSignBean, BaseViewHolder> {

    private String mDisableId;//需要设置禁用样式的签署主体ID

    public PersonalAdapter(List<AddPersonSignBean> data, String disableId) {
        super(R.layout.item_personal, data);
        mDisableId = disableId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddPersonSignBean item) {
        // For user name "a" and real name "b" this gives "a（b）".
        String name = String.format("%s（%s）", item.getUserName(), item.getRealName());
        TextView tvName = helper.getView(R.id.item_personal_tv_name);
        if (TextUtils.isEmpty(item.searchKeyword)) {
            ViewUtils.setText(tvName, name);
        } else {
            ViewUtils.setTextBold(tvName, name, item.searchKeyword);
        }
        TextView mTvType = helper.getView(R.id.item_personal_tv_type);
        mTvType.setText(R.string.personage);
        // Clickable items always take the normal style, even when their user id equals the
        // disabled id; only non-clickable items are compared with that id, and a null disabled id
        // matches none.
        if (item.isClickable()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            mTvType.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            mTvType.setBackgroundResource(R.drawable.shape_person_flag_bg);
        } else if (item.getUserId().equals(mDisableId)) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            mTvType.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            mTvType.setBackgroundResource(R.drawable.shape_disable_flag_bg);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            mTvType.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            mTvType.setBackgroundResource(R.drawable.shape_person_flag_bg);
        }
    }
}
