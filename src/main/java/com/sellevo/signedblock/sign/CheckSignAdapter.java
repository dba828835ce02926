/*
 * Renders a mixed check-sign list in three layouts: a name/value text row (type 1), a remote image
 * (type 2) and a divider line (type 3). The multi-item base adapter picks each item's layout from
 * the types registered in the constructor. convert sends the holder to the matching method. Each
 * method reapplies the item's top and bottom spacing on every bind, so recycled views do not keep
 * another row's values.
 */
package com.sellevo.signedblock.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.sign.CheckSignItemBean;

import java.util.List;

public class CheckSignAdapter extends BaseMultiItemQuickAdapter<CheckSignItemBean, BaseViewHolder> {

    public CheckSignAdapter(List<CheckSignItemBean> data) {
        super(data);
        // These numbers must match the item type that CheckSignItemBean reports; they select both
        // the layout and the convert branch.
        addItemType(1, R.layout.item_check_sign_normal);
        addItemType(2, R.layout.item_check_sign_seal);
        addItemType(3, R.layout.item_check_sign_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckSignItemBean item) {
        // The holder's view type is the same number the item reported, because the holder was
        // created for that type.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                convertNormal(helper, item);
                break;
            case 2:
                convertSeal(helper, item);
                break;
            case 3:
                convertLine(helper, item);
                break;
            // A type that was not registered binds nothing.
            default:
                break;
        }
    }

    private void convertNormal(BaseViewHolder helper, CheckSignItemBean item) {
        helper.setText(R.id.item_check_sign_normal_tv_name, item.getName())
                .setText(R.id.item_check_sign_normal_tv_value, item.getValue());

        //上下边距
        View item_check_sign_normal_ll_root = helper.getView(R.id.item_check_sign_normal_ll_root);
        // Left and right padding come from the view itself and only top and bottom come from the
        // item; for example, item top 10 and bottom 0 on a root with left 16 gives padding (16,
        // 10, right, 0).
        item_check_sign_normal_ll_root.setPadding(
                item_check_sign_normal_ll_root.getPaddingLeft(),
                item.getPaddingTop(),
                item_check_sign_normal_ll_root.getPaddingRight(),
                item.getPaddingBottom());
    }

    private void convertSeal(BaseViewHolder helper, CheckSignItemBean item) {
        //上下边距
        View item_check_sign_normal_ll_root = helper.getView(R.id.item_check_sign_seal_ll_root);
        item_check_sign_normal_ll_root.setPadding(
                item_check_sign_normal_ll_root.getPaddingLeft(),
                item.getPaddingTop(),
                item_check_sign_normal_ll_root.getPaddingRight(),
                item.getPaddingBottom());

        //显示内容
        ImageView imageView = helper.getView(R.id.item_check_sign_seal_iv);

        //高度
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A height of 0 means unset and maps to WRAP_CONTENT; any other value is used in pixels,
        // so 300 gives a 300 px tall image.
        layoutParams.height = item.getHeight() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : item.getHeight();
        imageView.setLayoutParams(layoutParams);
        // Glide clears any earlier request on the same ImageView, so a recycled row shows only
        // this item's image.
        Glide.with(mContext)
                .load(item.getIconUrl())
                .into(imageView);

    }

    private void convertLine(BaseViewHolder helper, CheckSignItemBean item) {
        //边距
        View view = helper.getView(R.id.item_check_sign_line_view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Margins can only be set on MarginLayoutParams; with any other params type, the line
        // keeps its layout margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = item.getPaddingTop();
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = item.getPaddingBottom();
            view.setLayoutParams(layoutParams);
        }
    }
}
