/*
 * Shows a one-action delete menu at a touch point for any object the caller supplies. The object
 * rides along as the delete view's R.id.obj tag, so the shared click listener can tell which item
 * the tap refers to. calculatePopWindowPos chooses a position that keeps the menu inside the
 * screen, and a tap on the action notifies the listener and then closes the menu.
 */
package com.sellevo.signedblock.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;

public class DeletePop implements View.OnClickListener {
  private Context mContext;
  private PopupWindow mPopupWindow;
  private View.OnClickListener mClickListener;
  private View mParentView;

  /**
   * The window is built and shown in the constructor, with the touch coordinates truncated to
   * ints.
   */
  public DeletePop(Context context, float x, float y, View parentView, View.OnClickListener listener, Object obj) {
    mClickListener = listener;
    mContext = context;
    mParentView = parentView;
    createPopupWindow(parentView, (int) x, (int) y, obj);
  }


  public void createPopupWindow(View parentView, int parentX, int parentY, Object obj) {
    View popView = View.inflate(mContext, R.layout.pop_delete, null);
    View deleteView = popView.findViewById(R.id.pop_delete_tv_delete);
    deleteView.setOnClickListener(this);
    // obj is stored as given, so a null obj reaches the listener as a null tag.
    deleteView.setTag(R.id.obj, obj);
    // 设置PopupWindow
    mPopupWindow = new PopupWindow();
    mPopupWindow.setContentView(popView);
    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setWidth(DensityUtils.dip2px(mContext, 146));
    mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    // 点击外部可消失
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    int[] pos = calculatePopWindowPos(parentView, popView, parentX, parentY);
    popView.getLocationOnScreen(new int[2]);
    mPopupWindow.showAtLocation(parentView, Gravity.START | Gravity.TOP, pos[0], pos[1]);
  }


  public void dismissPopWindow() {
    mPopupWindow.dismiss();
  }

  @Override
  public void onClick(View v) {
    // The listener receives the delete view itself and reads the object from its tag, and then the
    // menu closes.
    if (mClickListener != null) {
      mClickListener.onClick(v);
    }
    dismissPopWindow();
  }

  public int[] calculatePopWindowPos(View anchorView, View contentView, int parentX, int parentY) {
    final int[] windowPos = new int[2];
    final DisplayMetrics screenDisplayDM = DensityUtils.getDisplay(mContext);
    final int screenHeight = screenDisplayDM.heightPixels;
    final int screenWidth = screenDisplayDM.widthPixels;
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    final int windowHeight = contentView.getMeasuredHeight();
    final int windowWidth = contentView.getMeasuredWidth();
    //判断需要向上弹出还是向下弹出显示
    final boolean isNeedShowUp = (parentY + windowHeight > screenHeight);
    // A touch on the left half opens the menu rightwards from the touch x; otherwise the menu's
    // right edge stops one pixel left of the touch.
    final boolean isNeedShowLeft = parentX < screenWidth / 2;
    if (isNeedShowUp) {
      windowPos[1] = parentY - windowHeight;
    } else {
      windowPos[1] = parentY;
    }
    if (isNeedShowLeft) {
      windowPos[0] = parentX;
    } else {
      windowPos[0] = parentX - windowWidth - 1;
    }
    return windowPos;
  }
}
