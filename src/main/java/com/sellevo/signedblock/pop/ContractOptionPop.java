/*
 * Builds a drop-down menu of contract actions under an anchor view, choosing the rows from a type
 * code and, for some types, extra flags. Each constructor stores its inputs and immediately builds
 * and shows the menu, so any field the chosen constructor does not set keeps its default of 0 or
 * false. Taps go to the caller's listener, which tells the actions apart by the row's view id, and
 * the menu then closes.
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
import com.sellevo.signedblock.utils.DensityUtils;

public class ContractOptionPop implements View.OnClickListener {
  private Context mContext;
  private PopupWindow mPopupWindow;
  private int mType;
  private int mApprovalStatus;
  private int mQueryType;
  private View.OnClickListener mClickListener;
  private View mParentView;
  private boolean mIsOfflineSign;

  /**
   * This is the only constructor that sets approvalStatus and queryType, which type 5 reads to
   * decide whether to offer a withdraw row.
   */
  public ContractOptionPop(Context context, int type, int approvalStatus, int queryType, View parentView, View.OnClickListener listener) {
    mType = type;
    mApprovalStatus = approvalStatus;
    mQueryType = queryType;
    mClickListener = listener;
    mContext = context;
    mParentView = parentView;
    createPopupWindow(parentView);
  }

  /**
   * Leaves approvalStatus and queryType at 0 and the offline flag false. With type 5 that
   * combination meets the withdraw condition, so the withdraw row appears.
   */
  public ContractOptionPop(Context context, int type, View parentView, View.OnClickListener listener) {
    mType = type;
    mClickListener = listener;
    mContext = context;
    mParentView = parentView;
    createPopupWindow(parentView);
  }

  /**
   * Only type 0 reads isOfflineSign; for every other type it has no effect.
   */
  public ContractOptionPop(Context context, int type, boolean isOfflineSign, View parentView, View.OnClickListener listener) {
    mType = type;
    mIsOfflineSign = isOfflineSign;
    mClickListener = listener;
    mContext = context;
    mParentView = parentView;
    createPopupWindow(parentView);
  }

  /**
   * Rows are 40 dp high with 20 raw pixels of horizontal padding, and each row's click comes back
   * to onClick here.
   */
  private TextView getItem(int id, String content) {
    TextView tv = new TextView(mContext);
    tv.setGravity(Gravity.CENTER);
    tv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    tv.setHeight(DensityUtils.dip2px(mContext, 40));
    tv.setPadding(20, 0, 20, 0);
    tv.setId(id);
    tv.setText(content);
    tv.setTextSize(16);
    tv.setTextColor(mContext.getResources().getColor(R.color.c_fbfdfe));
    tv.setOnClickListener(this);
    return tv;
  }

  public void createPopupWindow(View parentView) {
    View popView = View.inflate(mContext, R.layout.pop_contract_option, null);
    LinearLayout ll_options = popView.findViewById(R.id.pop_contract_ll_options);
    // Every listed type starts with the verify row. Types 1, 2, 4 and 6 get exactly verify and
    // process, while types 0, 3 and 5 add rows as below. A type not listed adds no rows, yet the
    // window is still created and shown.
    switch (mType) {
      case 0:
        ll_options.addView(getItem(R.id.tv_verify_sign, mContext.getString(R.string.verify_sign)));
        ll_options.addView(getItem(R.id.tv_sign_process, mContext.getString(R.string.sign_process)));
        if (mIsOfflineSign) {
          ll_options.addView(getItem(R.id.tv_sign_offline, mContext.getString(R.string.dump_email)));
        }
        break;
      case 1:
      case 2:
      case 4:
        ll_options.addView(getItem(R.id.tv_verify_sign, mContext.getString(R.string.verify_sign)));
        ll_options.addView(getItem(R.id.tv_sign_process, mContext.getString(R.string.sign_process)));
        break;
      case 3:
        ll_options.addView(getItem(R.id.tv_verify_sign, mContext.getString(R.string.verify_sign)));
        ll_options.addView(getItem(R.id.tv_refuse, mContext.getString(R.string.reject_sign)));
        ll_options.addView(getItem(R.id.tv_sign_process, mContext.getString(R.string.sign_process)));
        break;
      case 5:
        ll_options.addView(getItem(R.id.tv_verify_sign, mContext.getString(R.string.verify_sign)));
        ll_options.addView(getItem(R.id.tv_sign_process, mContext.getString(R.string.sign_process)));
        ll_options.addView(getItem(R.id.tv_approval_status, mContext.getString(R.string.the_approval_status)));
        // Withdraw is offered only when queryType is 0 and approvalStatus is 0 or 5. For example,
        // queryType 1 with status 0 shows just three rows.
        if (mQueryType == 0 && (mApprovalStatus == 0 || mApprovalStatus == 5)) {
          ll_options.addView(getItem(R.id.tv_revocation, mContext.getString(R.string.withdraw)));
        }
        break;
      case 6:
        ll_options.addView(getItem(R.id.tv_verify_sign, mContext.getString(R.string.verify_sign)));
        ll_options.addView(getItem(R.id.tv_sign_process, mContext.getString(R.string.sign_process)));
        break;
    }
    // The fixed width is needed again for the horizontal offset below.
    int width = DensityUtils.dip2px(mContext, 102);
    // 设置PopupWindow
    mPopupWindow = new PopupWindow();
    mPopupWindow.setContentView(popView);
    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setWidth(width);
    mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    // 点击外部可消失
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    // The offset places the menu's right edge 2 dp right of the anchor's centre. If width is 306
    // px, the anchor measures 120 px wide and 2 dp is 6 px, then x = -306 + 60 + 6 = -240, so the
    // right edge lands at the anchor's left + 66. This relies on the anchor already being
    // measured.
    mPopupWindow.showAsDropDown(parentView, -width + parentView.getMeasuredWidth() / 2 + DensityUtils.dip2px(mContext, 2), 0);
  }


  public void dismissPopWindow() {
    mPopupWindow.dismiss();
  }

  @Override
  public void onClick(View v) {
    // The listener fires before the menu closes; with no listener, a tap simply closes the menu.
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
