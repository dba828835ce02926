/*
 * Binds each SignListBean to a personal-signature row. It loads the row's image and shows the
 * status label only for the default signature. It also keeps the bean's own default flag in step
 * with what is shown.
 */
package com.sellevo.signedblock.mine.seal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignListBean;
import com.sellevo.signedblock.network.UserManager;

import java.util.List;

public class PersonalSignAdapter extends BaseQuickAdapter<SignListBean, BaseViewHolder> {

    public PersonalSignAdapter(int layoutResId, List<SignListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignListBean signListBean) {
        ImageView ivPersonalSign = helper.getView(R.id.iv_personal_sign);
        String fileUrl = UserManager.getInstance().getUser().getFileUrl();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_sign);
        // The address is the user's file URL prefix joined straight to the row's sign path, with
        // no separator added. The placeholder shows until Glide finishes the load.
        Glide.with(mContext).load(fileUrl + signListBean.getSignUrl()).apply(requestOptions).into(ivPersonalSign);
        int ifDefault = signListBean.getIfDefault();
        TextView tvDefault = helper.getView(R.id.tv_sign_status);
        // Any value other than 1, including 0, hides the label and clears the flag, so setDefault
        // reflects ifDefault as of the latest bind.
        if (ifDefault == 1) {
            tvDefault.setVisibility(View.VISIBLE);
            signListBean.setDefault(true);
        } else {
            tvDefault.setVisibility(View.GONE);
            signListBean.setDefault(false);
        }
    }
}
