/*
 * Presents a list of strings in a bottom sheet and reports the one the user taps. The constructor
 * inflates the list, binds the caller's data to a RenameOrOperateFolderAdapter and builds the
 * dialog at once, so showDialog only displays it. Tapping an item passes its string to the
 * callback's onSuccess and closes the sheet, while the cancel text closes it without any callback.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.RenameOrOperateFolderAdapter;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;

import java.util.List;

/**
 * 重命名或操作文件夹
 */
public class RenameOrOperateFolderDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private RenameOrOperateFolderAdapter mAdapter;
    private List<String> mDatas;
    /**
     * Called with the tapped item's text and never on cancel; it must not be null once an item can
     * be tapped.
     */
    private ResultCallback<String> mCallback;

    public RenameOrOperateFolderDialog(Context context, List<String> datas, ResultCallback<String> callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mDatas = datas;
        init();
    }

    public void showDialog() {
        if (mDialog == null) {
            return;
        }
        mDialog.show();
    }

    private void init() {
        ViewGroup contentView = initView();
        mDialog = new BottomSheetDialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        // Stretches the window to full width at the bottom edge and removes the decor padding, so
        // the sheet spans the screen.
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        //外层容器背景设为透明
        try {
            ((ViewGroup) contentView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            // A failed cast or a missing parent only leaves the sheet's default background in
            // place; the dialog still works.
            e.printStackTrace();
        }
    }

    private ViewGroup initView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_rename_or_operate_folder, null);
        RecyclerView rvEnterprise = contentView.findViewById(R.id.dialog_their_enterprise_rv);
        TextView cancel = contentView.findViewById(R.id.tv_dialog_cancle);
        // The items appear in the order of the list the caller passed in.
        mAdapter = new RenameOrOperateFolderAdapter(mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEnterprise.setLayoutManager(layoutManager);
        rvEnterprise.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        cancel.setOnClickListener(this);
        return contentView;
    }

    /**
     * 取消
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dialog_cancle) {
            dismiss();
        }
    }

    /**
     * recycleView点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item by position from this dialog's own adapter. Items that
        // CommonUtils.isEmpty rejects are ignored, and the sheet stays open.
        String data = mAdapter.getItem(position);
        if (CommonUtils.isEmpty(data))
            return;
        // The callback runs before dismiss, so the sheet is still showing while it runs.
        mCallback.onSuccess(data);
        dismiss();
    }
}
