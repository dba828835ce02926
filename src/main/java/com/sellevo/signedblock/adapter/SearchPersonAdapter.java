/*
 * Renders people search results. Each row shows "user name (real name)", with the search keyword
 * in bold when one is set, plus a personal-type tag and either a select icon or the
 * is_already_agency label. Disabled entries are greyed out and their icon is disabled.
 * updateItemSelect refreshes only the icon of one row after its bean's selected flag changes,
 * without rebinding the list.
 */
package com.sellevo.signedblock.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.utils.ViewUtils;

import java.util.List;

public class SearchPersonAdapter extends BaseQuickAdapter<AddPersonSignBean, BaseViewHolder> {


    /**
     * Only modeType 6 changes binding; the constructor assigns it from mode.
     */
    int modeType = 0;

    public SearchPersonAdapter(List<AddPersonSignBean> data, int mode) {
        super(R.layout.item_search_person, data);
        this.modeType = mode;

    }


    @Override
    protected void convert(BaseViewHolder helper, AddPersonSignBean item) {
        // Full-width parentheses wrap the real name; for example, user name "u1" and real name
        // "R1" give "u1（R1）".
        String userName = String.format("%s（%s）", item.getUserName(), item.getRealName());
        TextView tvName = helper.getView(R.id.item_search_person_tv_name);
        // With no keyword the text is set plainly; otherwise ViewUtils bolds the keyword inside
        // the combined name.
        if (TextUtils.isEmpty(item.searchKeyword)) {
            ViewUtils.setText(tvName, userName);
        } else {
            ViewUtils.setTextBold(tvName, userName, item.searchKeyword);
        }

        TextView tvType = helper.getView(R.id.item_search_person_tv_type);
        tvType.setText(R.string.personage);
        ImageView ivSelect = helper.getView(R.id.item_search_person_iv_select);
        ivSelect.setSelected(item.isSelected());

        // In mode 6 the bean's type is reset to 0 before the checks below, so the
        // is_already_agency label never shows there. This writes into the data item itself, not
        // just the view.
        if (modeType == 6) {
            //个人时就是0
            item.setType(0);
        }

        // Colors, tag background and enabled state are set on both branches, so a recycled row
        // never keeps the look of a disabled entry.
        if (item.isDisable()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            tvType.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            tvType.setBackgroundResource(R.drawable.shape_disable_flag_bg);
            ivSelect.setEnabled(false);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            tvType.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            tvType.setBackgroundResource(R.drawable.shape_person_flag_bg);
            ivSelect.setEnabled(true);
        }

        TextView tvSignState = helper.getView(R.id.item_search_person_tv_info);
        // Only enabled type-1 entries swap the select icon for the label; a disabled type-1 entry
        // still shows the disabled icon.
        if (item.getType() == 1 && !item.isDisable()) {
            //类型为1并且是可以选择的才会显示
            tvSignState.setVisibility(View.VISIBLE);
            ivSelect.setVisibility(View.GONE);
            tvSignState.setText(R.string.is_already_agency);
        } else {
            tvSignState.setVisibility(View.GONE);
            ivSelect.setVisibility(View.VISIBLE);
        }
    }

    public void updateItemSelect(int position) {
        List<AddPersonSignBean> addSignRobots = getData();
        // Positions at or past the list size are ignored.
        if (addSignRobots != null && addSignRobots.size() > position) {
            AddPersonSignBean addPersonSignBean = getData().get(position);
            // The header count is added because getViewByPosition works in adapter positions,
            // which include header views. When the row has no bound view, the lookup gives null
            // and nothing is updated.
            View ivSelect = getViewByPosition(position + getHeaderLayout().getChildCount(), R.id.item_search_person_iv_select);
            if (ivSelect != null) {
                ivSelect.setSelected(addPersonSignBean.isSelected());
            }
        }

    }
}
