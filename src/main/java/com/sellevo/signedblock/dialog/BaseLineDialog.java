/*
 * Builds and shows a list-picking dialog from layouts the caller supplies. The fluent setters only
 * store options. The first showDialog call inflates the layout, fills in the title, creates the
 * window and binds a vertical RecyclerView of the given strings. Picking a row reports its
 * position and text to the OnSelectListener and closes the dialog; the cancel view only closes it.
 * The view is built once and then reused, so options set after the first showDialog are not
 * applied.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.BaseLineAdapter;
import com.sellevo.signedblock.view.CustomLoadmoreView;

import java.util.Arrays;

public class BaseLineDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    private BaseLineAdapter mAdapter;
    private TextView mTvCanCel;
    private RecyclerView mRecyclerView;
    private String[] data;
    private OnSelectListener selectListener;
    private String title;
    private TextView mTvTitle;
    /**
     * A titleSize of zero becomes 12 and a titleColor of zero becomes the default color resource;
     * textSize and textColor are passed to the adapter unchanged.
     */
    private float textSize, titleSize;
    private int textColor, titleColor;
    private int gravity = Gravity.CENTER;
    /**
     * bindLayoutId must contain tv_dialog_title, mDialogRecyclerView and tv_dialog_cancel, because
     * initContentView uses them without null checks. A zero bindItemLayoutId falls back to the
     * XPopup text item layout.
     */
    private int bindLayoutId, bindItemLayoutId;
    private boolean isTouch = true;

    public BaseLineDialog(Context context, int bindLayoutId, int bindItemLayoutId) {
        this.mContext = context;
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BaseLineDialog setTitle(String title, float textSize, int textColor) {
        this.title = title;
        this.titleSize = textSize;
        this.titleColor = textColor;
        return this;
    }

    /**
     * Besides the text size and color, this stores the row strings. data must be set before the
     * first showDialog, because setAdapter hands it to Arrays.asList, which rejects a null array.
     */
    public BaseLineDialog setTextColor(String[] data, float textSize, int textColor) {
        this.data = data;
        this.textSize = textSize;
        this.textColor = textColor;
        return this;
    }

    public BaseLineDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseLineDialog setCanceledOnTouchOutside(boolean isTouch) {
        this.isTouch = isTouch;
        return this;
    }

    public BaseLineDialog setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public void showDialog() {
        // The dialog is built lazily, once; later calls reuse the same Dialog and adapter.
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(bindLayoutId, null);
        mTvTitle = contentView.findViewById(R.id.tv_dialog_title);
        mRecyclerView = contentView.findViewById(R.id.mDialogRecyclerView);
        mTvCanCel = contentView.findViewById(R.id.tv_dialog_cancel);
        mTvTitle.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        mTvTitle.setTextSize(titleSize == 0 ? 12 : titleSize);
        // titleColor is read as a color resource id and resolved through getColor, not used as a
        // packed color value.
        mTvTitle.setTextColor(titleColor == 0 ? mContext.getColor(R.color.c_333333) : mContext.getColor(titleColor));
        mTvCanCel.setOnClickListener(this);
        initDialog(contentView);
    }

    private void initDialog(ViewGroup contentView) {
        mDialog = new Dialog(mContext);
        // The no-title feature has to be requested before setContentView, which follows.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        // The window is full width and as tall as its content. gravity defaults to CENTER, so any
        // other placement must be set before the first show.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        mDialog.getWindow().setGravity(gravity);
        mDialog.setCanceledOnTouchOutside(isTouch);
        setAdapter();
    }


    private void setAdapter() {
        mAdapter = new BaseLineAdapter(bindItemLayoutId == 0 ? R.layout._xpopup_adapter_text : bindItemLayoutId, Arrays.asList(data));
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setTextColor(textSize, textColor);

        // The dialog closes after every pick, whether or not a listener is set. For data
        // {"A","B"}, tapping the second row reports (1, "B").
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectListener != null) {
                selectListener.onSelect(position, String.valueOf(adapter.getData().get(position)));
            }
            dismiss();
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view registers this listener.
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
        }
    }
}
