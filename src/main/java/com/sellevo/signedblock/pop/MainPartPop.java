/*
 * Presents a full-width list of SignMainBean entries in a window dropped directly below an anchor
 * view, sized to reach down to the bottom of the screen. The constructor builds the RecyclerView
 * content, then sizes and shows the window. Picking a row closes the window and hands the chosen
 * entry to the callback, while tapping elsewhere on the root layout just closes it.
 */
package com.sellevo.signedblock.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.listener.SelectedListener;
import com.sellevo.signedblock.sign.SignMainAdapter;
import com.sellevo.signedblock.utils.DensityUtils;

import java.util.List;

public class MainPartPop implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
  private Context mContext;
  private PopupWindow mPopupWindow;
  private View mParentView;
  private List<SignMainBean> mDatas;
  private SelectedListener<SignMainBean> mCallback;
  private SignMainAdapter mSignMainAdapter;
  private int mStatusHeight;

  /**
   * The anchor must already be laid out, because its screen position and measured height size the
   * window.
   */
  public MainPartPop(Context context, View parentView, List<SignMainBean> datas, SelectedListener<SignMainBean> callback, int statusHeight) {
    mContext = context;
    mParentView = parentView;
    mDatas = datas;
    mCallback = callback;
    mStatusHeight = statusHeight;
    createPopupWindow();
  }


  public void createPopupWindow() {
    View contentView = initView();
    initPopParams(contentView);
  }

  private View initView() {
    View popView = View.inflate(mContext, R.layout.pop_main_part, null);
    popView.findViewById(R.id.pop_main_part_rl_root).setOnClickListener(this);
    RecyclerView recyclerView = popView.findViewById(R.id.pop_main_part_rv);
    // The adapter is given the same mDatas list that onItemClick indexes, so list positions line
    // up with that list.
    mSignMainAdapter = new SignMainAdapter(R.layout.item_sign_main, mDatas);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(mSignMainAdapter);
    mSignMainAdapter.setOnItemClickListener(this);
    return popView;
  }

  private void initPopParams(View contentView) {
    DisplayMetrics displayMetrics = DensityUtils.getDisplay(mContext);
    int heightPixels = displayMetrics.heightPixels;
    int[] location = new int[2];
    mParentView.getLocationOnScreen(location);
    // Height runs from the anchor's bottom edge to the screen bottom, plus statusHeight. With a
    // 1920 px screen, anchor top 300, anchor height 120 and statusHeight 72, the window is 1920 -
    // 300 - 120 + 72 = 1572 px.
    int rvHeight = heightPixels - location[1] - mParentView.getMeasuredHeight() + mStatusHeight;
    mPopupWindow = new PopupWindow();
    mPopupWindow.setContentView(contentView);
    mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    mPopupWindow.setHeight(rvHeight);
    mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    // 点击外部可消失
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    // 设置popview动画
    mPopupWindow.setAnimationStyle(0);
    mPopupWindow.showAsDropDown(mParentView);
  }


  public void dismissPopWindow() {
    mPopupWindow.dismiss();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Closes the window first, then reports the entry at position; if the callback is null, it
    // just closes the window.
    dismissPopWindow();
    if (mCallback != null) {
      mCallback.onSelected(mDatas.get(position));
    }
  }

  @Override
  public void onClick(View v) {
    dismissPopWindow();
  }
}
