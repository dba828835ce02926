/*
 * Shows a list of SignMainBean items in a bottom sheet that spans the screen width, and reports
 * the one the user taps. A tap sets isSelected on the items of the list passed in, hands the
 * tapped item to the ResultCallback and closes the sheet. The dialog and its adapter are built
 * once in the constructor from that list.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.TheirEnterepriseListAdapter;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.view.CustomLoadmoreView;

import java.util.List;

public class TheirEnterpriseDialog implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    private Dialog mDialog;

    private ResultCallback<SignMainBean> mCallback;

    private TheirEnterepriseListAdapter mAdapter;

    private List<SignMainBean> mDatas;

    public TheirEnterpriseDialog(Context context, List<SignMainBean> datas, ResultCallback<SignMainBean> callback) {
        mContext = context;
        mCallback = callback;
        mDatas = datas;
        init();
    }

    public void showDialog() {
        if (mDialog == null) return;
        mDialog.show();
    }

    private void init() {
        ViewGroup vg = initView();
        // The background and the no-title flag are set before setContentView, as
        // requestWindowFeature requires.
        mDialog = new BottomSheetDialog(mContext);
        // 透明背景、去除标题栏
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(vg);
        //设置宽度充满屏幕
        Window window = mDialog.getWindow();
        // Zero decor padding and a MATCH_PARENT width let the sheet reach both screen edges, and
        // gravity BOTTOM keeps it at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        //底部显示
        lp.gravity = Gravity.BOTTOM;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);

        try {
            //修改背景透明
            ViewGroup parent = (ViewGroup) vg.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewGroup initView() {
        ViewGroup vg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_their_enterprise, null);

        RecyclerView rv = vg.findViewById(R.id.dialog_their_enterprise_rv);
        mAdapter = new TheirEnterepriseListAdapter(mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(llm);
        rv.setAdapter(mAdapter);
        // Item taps go to onItemClick below.
        mAdapter.setOnItemClickListener(this);

        return vg;
    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item in mDatas gets isSelected set by equals against the tapped item, which clears
        // the previous selection. Every item equal to the tapped one is marked. The callback then
        // receives the tapped item before the sheet is dismissed.
        SignMainBean item = mAdapter.getItem(position);
        int index = 0;
        while (index < mDatas.size()) {
            SignMainBean signMainBean = mDatas.get(index);
            signMainBean.isSelected = signMainBean.equals(item);
            index++;
        }
        mCallback.onSuccess(item);
        dismiss();
    }
}
