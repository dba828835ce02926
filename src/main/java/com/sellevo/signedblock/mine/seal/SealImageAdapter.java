/*
 * Binds each seal of a company into a list row (type, manager name, seal name, type text and
 * status), and shows an add-seal button on the last row for seal administrators. Tapping that
 * button opens a bottom dialog of seal kinds. Choosing a physical seal opens a second dialog of
 * suppliers. The choices become the extras inKindType, sealType, companyId and jumpPage for
 * NewSealActivity. The constructor's fields decide which options appear and which company the new
 * seal is created for.
 */
package com.sellevo.signedblock.mine.seal;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.dialog.BaseLineDialog;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;

import java.util.List;

/**
 * 描述:印章适配器
 */
public class SealImageAdapter extends BaseQuickAdapter<SealListBean.ESealListBean, BaseViewHolder> {
    public String TAG = "SealImageAdapter";
    public String mCompanyId;
    /**
     * Only the value 1 shows the add button on the last row.
     */
    public int mSealAdmin;
    /**
     * A value of 0 offers both electronic and physical seals; any other value offers physical
     * seals only.
     */
    public int mJumpPage;


    public SealImageAdapter(int layoutResId, @Nullable List<SealListBean.ESealListBean> data, String companyId, int sealAdmin, int pageJump) {
        super(layoutResId, data);
        mCompanyId = companyId;
        mSealAdmin = sealAdmin;
        mJumpPage = pageJump;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SealListBean.ESealListBean item) {
        ImageView status = helper.getView(R.id.img_seal_status);
        TextView realName = helper.getView(R.id.tv_seal_status);
        TextView tvSealName = helper.getView(R.id.tv_seal_name);
        TextView sealText = helper.getView(R.id.tv_seal_type_text);
        TextView mName = helper.getView(R.id.tv_name);
        View llAddSeal = helper.getView(R.id.ll_add_seal);

        realName.setText(DataUtil.getSealType(item.getType()));
        mName.setText(item.getMgrRealName());
        tvSealName.setText(item.getSealName());
        sealText.setText(item.getSealTypeText());
        // Status 1 hides the status image; every other status value shows it.
        if (item.getStatus() == 1) {
            status.setVisibility(View.GONE);
        } else {
            status.setVisibility(View.VISIBLE);
        }

        // On an empty list the button is shown whatever mSealAdmin is.
        if (CommonUtils.isEmpty(getData())) {
            llAddSeal.setVisibility(View.VISIBLE);
        } else {
            // With three entries, only position 2 shows the button, and only when mSealAdmin is 1.
            // Every other row sets it GONE, so a recycled row does not keep a stale button.
            if (helper.getAdapterPosition() == getData().size() - 1 && mSealAdmin == 1) {
                llAddSeal.setVisibility(View.VISIBLE);
            } else {
                llAddSeal.setVisibility(View.GONE);
            }
        }

        helper.addOnClickListener(R.id.ll_add_seal);
        //添加印章
        helper.getView(R.id.ll_add_seal).setOnClickListener(v -> {
            // The option list is rebuilt on each click from mJumpPage.
            String[] sealType;
            if (mJumpPage == 0) {
                sealType = new String[]{"电子印章", "实物印章"};
            } else {
                sealType = new String[]{"实物印章"};
            }
            new BaseLineDialog(mContext, R.layout.dialog_base_line_layout, R.layout.item_base_item)
                    .setTitle("提示：物电一体印章需先创建电子印章再绑定实物印章", 12, R.color.color_969799)
                    .setTextColor(sealType, 16, R.color.color_323233)
                    .setGravity(Gravity.BOTTOM).setCanceledOnTouchOutside(false)
                    .setOnSelectListener((position, item1) -> {
                        // select 0 means an electronic seal and 1 a physical one. For example,
                        // mJumpPage 0 with position 0 gives 0, and with position 1 gives 1. Any
                        // other mJumpPage shows a single option, so position 0 gives 1.
                        int select;//1.实物印章
                        if (mJumpPage == 0 && position == 0) {
                            select = 0;
                        } else {
                            select = 1;
                        }

                        if (select == 1) {
                            String[] sealType1 = new String[]{"普天玉玺", "章管家"};
                            new BaseLineDialog(mContext, R.layout.dialog_base_line_layout, R.layout.item_base_item)
                                    .setTitle("请选择您的印章供货商", 12, R.color.color_969799)
                                    .setTextColor(sealType1, 16, R.color.color_323233)
                                    .setGravity(Gravity.BOTTOM).setCanceledOnTouchOutside(false)
                                    .setOnSelectListener((position1, chooseSeal) -> {
                                        // Supplier position 0 maps to inKindType 1; every other
                                        // position maps to 0.
                                        int inKindType;
                                        switch (position1) {
                                            case 0:
                                                inKindType = 1;
                                                break;
                                            default:
                                                inKindType = 0;
                                                break;
                                        }
                                        // The physical path also passes inKindType. jumpPage is 82
                                        // on both paths.
                                        ActivityStartManager.startActivity(mContext, NewSealActivity.class, "inKindType", inKindType, "sealType", select, "companyId", mCompanyId, "jumpPage", 82);
                                    })
                                    .showDialog();

                        } else {
                            // The electronic path starts NewSealActivity without an inKindType
                            // extra.
                            ActivityStartManager.startActivity(mContext, NewSealActivity.class, "sealType", select, "companyId", mCompanyId, "jumpPage", 82);
                        }
                    }).showDialog();
        });
    }
}
