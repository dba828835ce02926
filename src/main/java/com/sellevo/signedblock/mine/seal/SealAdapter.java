/*
 * Lists companies with their seals. Each row shows the company name and, when expanded, a nested
 * list of that company's electronic seals shown by SealImageAdapter. A tap on a nested seal opens
 * SealDetailsActivity. When a company has no seals and the user is its seal admin, a footer leads
 * through one or two choice dialogs to NewSealActivity. Every launch passes jumpPage 82, whatever
 * mJumpPage holds.
 */
package com.sellevo.signedblock.mine.seal;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.dialog.BaseLineDialog;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.List;

public class SealAdapter extends BaseQuickAdapter<SealListBean, BaseViewHolder> {

    /**
     * Passed to each child adapter. When it is 0 the add-seal menu shows two entries; any other
     * value shows only one.
     */
    private int mJumpPage = 0;

    public SealAdapter(List<SealListBean> list, int jumpPage) {
        super(R.layout.item_seal, list);
        mJumpPage = jumpPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, SealListBean item) {
        helper.setText(R.id.tv_seal_company_name, item.getCompanyName());
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        ShadowLayout shadowLayout = helper.getView(R.id.item_seal_sl_root);
        // The nested list's visibility and the arrow image both follow isExpand, so rebinding a
        // row after its bean changes updates both together.
        recyclerView.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        shadowLayout.setmShadowColor(mContext.getResources().getColor(R.color.item_seal_shadow_color));
        ImageView ivFlag = helper.getView(R.id.item_seal_iv_flag);
        ivFlag.setImageResource(item.isExpand() ? R.mipmap.gray_bottom_arrow : R.mipmap.seal_item_fewer);


        // The child adapter is rebuilt on every bind, so a recycled row shows only the current
        // company's seals.
        initSealChilAdapter(item, recyclerView);


    }

    private void initSealChilAdapter(SealListBean item, RecyclerView recyclerView) {
        SealImageAdapter sealImageAdapter = new SealImageAdapter(R.layout.item_enterprise_seal_image, item.getESealList(),
                item.getCompanyId(), item.getSealAdmin(),mJumpPage);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(sealImageAdapter);

        // The add-seal footer is added only when the company's seal list is empty and
        // getSealAdmin() is 1; otherwise the child list has no footer.
        if (CommonUtils.isEmpty(item.getESealList()) && item.getSealAdmin() == 1 ) {

            View footerView = View.inflate(mContext, R.layout.footer_view_add_seal, null);

            sealImageAdapter.addFooterView(footerView);
            footerView.findViewById(R.id.ll_add_seal).setOnClickListener(v -> {


                String[] strings = mJumpPage == 0 ? new String[]{"电子印章", "实物印章"} : new String[]{"实物印章"};

                new BaseLineDialog(mContext, R.layout.dialog_base_line_layout, R.layout.item_base_item)
                        .setTitle("提示：物电一体印章需先创建电子印章再绑定实物印章", 12, R.color.color_969799)
                        .setTextColor(strings, 16, R.color.color_323233)
                        .setGravity(Gravity.BOTTOM)
                        .setCanceledOnTouchOutside(false)
                        .setOnSelectListener((position, s) -> {
                            // type is 1 whenever mJumpPage is not 0, because that menu has a
                            // single entry. When mJumpPage is 0, position 0 gives type 0 and
                            // position 1 gives type 1.
                            int type = mJumpPage==0?position == 0 ? 0 : 1:1;
                            // Type 1 asks a second question and then starts NewSealActivity with
                            // sealType 1. Type 0 starts it directly with sealType 0.
                            if (type == 1) {
                                String[] strings1 = {"普天玉玺", "章管家"};
                                new BaseLineDialog(mContext, R.layout.dialog_base_line_layout, R.layout.item_base_item)
                                        .setTitle("请选择您的印章供货商", 12, R.color.color_969799)
                                        .setTextColor(strings1, 16, R.color.color_323233)
                                        .setGravity(Gravity.BOTTOM)
                                        .setCanceledOnTouchOutside(false)
                                        .setOnSelectListener((integer, s1) -> {
                                            // The second menu's first entry maps to inKindType 1,
                                            // and its second entry maps to 0.
                                            int inKindType = integer == 0 ? 1 : 0;
                                            ActivityStartManager.startActivity(mContext, NewSealActivity.class,
                                                    "inKindType", inKindType,
                                                    "sealType", 1,
                                                    "companyId", item.getCompanyId(),
                                                    "jumpPage",82);
                                        })
                                        .showDialog();
                            } else {
                                ActivityStartManager.startActivity(mContext, NewSealActivity.class,
                                        "sealType", type,
                                        "companyId", item.getCompanyId(),
                                        "jumpPage",82);
                            }

                        })
                        .showDialog();

            });
        }
        // The empty check keeps get(position) from running on a null or empty seal list.
        sealImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!CommonUtils.isEmpty(item.getESealList())) {
                    ActivityStartManager.startActivity(mContext, SealDetailsActivity.class,
                            "sealId", item.getESealList().get(position).getEsealId(),
                            "companyId", item.getCompanyId(),
                            "sealType", item.getESealList().get(position).getType(),
                            "sealAdmin", item.getSealAdmin(),
                            "jumpPage", 82

                    );
                }

            }
        });

    }
}
