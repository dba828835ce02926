/*
 * Shows a seal image in each row, loaded with Glide from the current user's file URL prefix joined
 * to the item's seal path; the user is read from UserManager on every bind.
 */
package com.sellevo.signedblock.sign;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.network.UserManager;

import java.util.List;

public class SealAdapter  extends BaseQuickAdapter<SignOrSealListBean, BaseViewHolder> {

    public SealAdapter(int layoutResId, List<SignOrSealListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignOrSealListBean item) {
        ImageView ivSeal = helper.getView(R.id.iv_seal);
        // Plain concatenation with no separator added: prefix "base/" with path "seal.png" loads
        // "base/seal.png", so one of the two parts must carry the slash.
        String fileUrl = UserManager.getInstance().getUser().getFileUrl();
        Glide.with(mContext)
                .load(fileUrl + item.getEsealUrl())
                .into(ivSeal);

    }
}
