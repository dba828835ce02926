/*
 * Drop-down popup listing the typename of each SortTypeModel it was given. onCreate builds the
 * list and starts the top-entry animation. A tapped row marks its model as the only selected one
 * in DataUtil.getTopDialogData(), passes the row's text to the listener and dismisses the popup.
 * The selection is written to the list from DataUtil, which matches the displayed list only if the
 * caller passed that same list.
 */
package com.sellevo.signedblock.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseRecyclerAdapter;
import com.sellevo.signedblock.base.BaseRecyclerHolder;
import com.sellevo.signedblock.model.SortTypeModel;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.view.MyLayoutAnimationHelper;

import java.util.List;

public class CustomPartShadowPopupView extends PartShadowPopupView {

    RecyclerView recyclerView;
    /**
     * May be null; the row click checks before calling it.
     */
    private OnCustomDialogListener mcustomDialogListener;
    /**
     * Rows are drawn from this list; each row's selected look comes from its model's isSelected.
     */
    private List<SortTypeModel> mSortTypeModelList;
    private Context mContext;

    public CustomPartShadowPopupView(Context context, List<SortTypeModel> sortTypeModelList, OnCustomDialogListener customDialogListener) {
        super(context);
        this.mContext = context;
        this.mcustomDialogListener = customDialogListener;
        this.mSortTypeModelList = sortTypeModelList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Log.e("tag", "CustomPartShadowPopupView onCreate");

        BaseRecyclerAdapter<SortTypeModel> baseRecyclerAdapter = new BaseRecyclerAdapter<SortTypeModel>(mContext, mSortTypeModelList, R.layout.item_top_dialog) {
            @Override
            public void convert(BaseRecyclerHolder holder, final SortTypeModel item, int position, boolean payload) {
                holder.setText(R.id.tv_name, item.getTypename());
                final TextView tvName = (TextView) holder.getView(R.id.tv_name);
                // The row's selected state mirrors the model's flag when the row is bound.
                holder.getView(R.id.tv_name).setSelected(item.isSelected);
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets isSelected to true only for entries equal to the tapped item. For
                        // three entries with the second tapped, the flags become false, true,
                        // false.
                        for (int i = 0; i < DataUtil.getTopDialogData().size(); i++) {
                            SortTypeModel model = DataUtil.getTopDialogData().get(i);
                            model.isSelected = model.equals(item);
                        }
                        if (mcustomDialogListener != null) {
                            // Sends the shown text, which was set from getTypename in this same
                            // bind.
                            mcustomDialogListener.clickText(tvName.getText().toString());
                        }
                        CustomPartShadowPopupView.this.dismiss();
                    }
                });


            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.notifyDataSetChanged();
        // The animation is applied after the adapter is attached, so it acts on the rows being
        // laid out.
        MyLayoutAnimationHelper.applyTopAnimation(recyclerView);

    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    /**
     * 返回自定义弹窗的布局
     *
     */
    @Override
    protected int getImplLayoutId() {
        // This layout must contain R.id.recyclerView, which onCreate casts to RecyclerView.
        return R.layout.item_recyclerview;
    }


    /**
     * Called once per tap with the tapped row's name, before the popup dismisses.
     */
    public interface OnCustomDialogListener {
        void clickText(String text);
    }

}
