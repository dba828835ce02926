/*
 * Fills one row of the signatory list for each MainPartViewBean: the name, a
 * personal-or-enterprise badge, a right-side icon chosen by signing user type, and a clear button.
 * The clear button's visibility depends on the page mode passed to the constructor. Taps on the
 * clear button go out through BaseQuickAdapter's item-child click callback.
 */
package com.sellevo.signedblock.sign;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MainPartViewBean;

import java.util.List;

public class SignSettingSignatoryAdapter extends BaseQuickAdapter<MainPartViewBean, BaseViewHolder> {
    /**
     * Page mode. 0 shows the clear button on every row; any other value hides it.
     */
    private int mJumpPage=0;
    public SignSettingSignatoryAdapter(int layoutResId, List<MainPartViewBean> list, int jumpPager ) {
        super(layoutResId, list);
       mJumpPage=jumpPager;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPartViewBean item) {
        TextView tv=helper.getView(R.id.tv_setting_signatory_name);
        ImageView imageView=(ImageView)helper.getView(R.id.iv_setting_signatory_clear);
        imageView.setVisibility(mJumpPage==0?View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_setting_signatory_name, item.getName());
        int type = item.getType();//1个人, 其他企业
        TextView typeTv=helper.getView(R.id.tv_setting_signatory_type);
        // Only type 1 gets the personal badge. Any other value, including 0, is shown as
        // enterprise.
        if(1==type){
            typeTv.setText(R.string.the_personage );
            typeTv.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            typeTv.setBackgroundResource(R.drawable.stroke_line_blue_round_30dp);
        }else {
            typeTv.setText(R.string.qi);
            typeTv.setTextColor(mContext.getResources().getColor(R.color.c_7190D4));
            typeTv.setBackgroundResource(R.drawable.stroke_line_c_7190d4_round_30dp);
        }
        // Both branches set a drawable, so a recycled row that earlier showed the type-1 icon has
        // it replaced.
        if(item.getSigningUserType()==1){
            setViewDrawableRight(tv, R.mipmap.sign_setting_wx);
        }else {
            setViewDrawableRight(tv, R.drawable.shape_white);
        }
        // Registers the clear icon for the adapter's item-child click callback; the list's owner
        // decides what clearing does.
        helper.addOnClickListener(R.id.iv_setting_signatory_clear);
    }
    /**
     * Replaces all four compound drawables, leaving only the right one set, sized to the
     * drawable's intrinsic bounds.
     */
    private void setViewDrawableRight(TextView view, int rightId){
        Drawable drawable = mContext.getResources().getDrawable(rightId);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
