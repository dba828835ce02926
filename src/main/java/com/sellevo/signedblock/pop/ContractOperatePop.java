/*
 * Shows a small floating menu at a touch point for one contract, with a delete row only when the
 * contract's status allows it. The constructor builds and shows the window at once:
 * createPopupWindow adds the rows, then calculatePopWindowPos turns the touch coordinates into a
 * top-left position that keeps the menu on screen. A tapped row goes to the caller's listener with
 * the contract stored as its R.id.obj tag, and the menu then closes itself.
 */
package com.sellevo.signedblock.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.utils.DensityUtils;

public class ContractOperatePop implements View.OnClickListener {
  private Context mContext;
  private PopupWindow mPopupWindow;
  private View.OnClickListener mClickListener;
  private View mParentView;

  /**
   * x and y are truncated to ints before positioning. The window is shown during construction, so
   * parentView must already be attached to a window.
   */
  public ContractOperatePop(Context context, float x, float y, View parentView, View.OnClickListener listener, ContractListBean contractListBean) {
    mClickListener = listener;
    mContext = context;
    mParentView = parentView;
    createPopupWindow(parentView, (int) x, (int) y, contractListBean);
  }

  /**
   * Builds one centred row 49 dp high. Its id tells the listener which action was picked, and its
   * clicks come back through this class's onClick.
   */
  private TextView getItem(int id, String content) {
    TextView tv = new TextView(mContext);
    tv.setGravity(Gravity.CENTER);
    tv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    tv.setHeight(DensityUtils.dip2px(mContext, 49));
    tv.setId(id);
    tv.setText(content);
    tv.setTextSize(16);
    tv.setTextColor(mContext.getResources().getColor(R.color.c_162733));
    tv.setOnClickListener(this);
    return tv;
  }

  public void createPopupWindow(View parentView, int parentX, int parentY, ContractListBean contractListBean) {
    View popView = View.inflate(mContext, R.layout.pop_contract_operate, null);
    LinearLayout llContainer = popView.findViewById(R.id.pop_contract_operate_ll_container);
    // Only status 4 offers an operation; otherwise no popup is shown
    switch (contractListBean.getContractStatus()) {
      case 4:
        TextView tvDelete = getItem(R.id.delete, mContext.getString(R.string.delete));
        // The listener reads the contract back from this tag to know which contract the action
        // targets.
        tvDelete.setTag(R.id.obj, contractListBean);
        llContainer.addView(tvDelete);
        break;
      default:
        return;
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
    int[] pos = calculatePopWindowPos(parentView, popView, parentX, parentY);
    popView.getLocationOnScreen(new int[2]);
    mPopupWindow.showAtLocation(parentView, Gravity.START | Gravity.TOP, pos[0], pos[1]);
  }


  public void dismissPopWindow() {
    // This is null when the status switch returned early, because the window is then never
    // created.
    if (mPopupWindow != null) {
      mPopupWindow.dismiss();
    }
  }

  @Override
  public void onClick(View v) {
    // Forwards the tapped row, whose id names the action, and then closes the menu whether or not
    // a listener was given.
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
