/*
 * Shows a menu at a touch point for one message, with mark-as-read and delete actions, and hides
 * mark-as-read when the message is already read. Both actions carry the message as their R.id.obj
 * tag and forward taps to the caller's listener, which tells them apart by view id, and the menu
 * then closes. Placement goes through calculatePopWindowPos so that the menu flips up or left near
 * the screen edges.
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
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.utils.DensityUtils;

public class MsgOperatePop implements View.OnClickListener {
  private Context mContext;
  private PopupWindow mPopupWindow;
  private View.OnClickListener mClickListener;
  private View mParentView;

  public MsgOperatePop(Context context, float x, float y, View parentView, View.OnClickListener listener, MessageBean messageBean) {
    mClickListener = listener;
    mContext = context;
    mParentView = parentView;
    createPopupWindow(parentView, (int) x, (int) y, messageBean);
  }


  public void createPopupWindow(View parentView, int parentX, int parentY, MessageBean messageBean) {
    View popView = View.inflate(mContext, R.layout.pop_msg_operate, null);
    View readedView = popView.findViewById(R.id.pop_msg_operate_tv_flag_readed);
    readedView.setOnClickListener(this);
    readedView.setTag(R.id.obj, messageBean);
    View deleteView = popView.findViewById(R.id.pop_msg_operate_tv_delete);
    deleteView.setOnClickListener(this);
    deleteView.setTag(R.id.obj, messageBean);
    // The row is hidden rather than removed. GONE also drops it from the measurement below, so a
    // read message gives a shorter menu, and its upward flip uses the smaller height.
    if (messageBean.ifRead == 1) {
      readedView.setVisibility(View.GONE);
    }
    // 设置PopupWindow
    mPopupWindow = new PopupWindow();
    mPopupWindow.setContentView(popView);
    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setWidth(DensityUtils.dip2px(mContext, 146));
    mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    // 点击外部可消失
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    // This must run after the visibility change so that the measured size matches what is shown.
    int[] pos = calculatePopWindowPos(parentView, popView, parentX, parentY);
    popView.getLocationOnScreen(new int[2]);
    mPopupWindow.showAtLocation(parentView, Gravity.START | Gravity.TOP, pos[0], pos[1]);
  }


  public void dismissPopWindow() {
    mPopupWindow.dismiss();
  }

  @Override
  public void onClick(View v) {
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
