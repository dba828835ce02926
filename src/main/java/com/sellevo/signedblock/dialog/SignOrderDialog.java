/*
 * Lets the user pick one of four signing-order options in a 311 dp wide dialog built in the
 * constructor. Options are kept in an array whose index is the order value: 0 unordered, 1 in
 * order, 2 alone, 3 file. The initial order pre-selects one entry, and tapping an option makes it
 * the only selected one. Confirm tags the view with the selected index under R.id.position, hands
 * it to the listener, then dismisses.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;

public class SignOrderDialog implements View.OnClickListener {
    private Context mContext;
    private int mCurOrder;
    private Dialog mDialog;
    private View.OnClickListener mClickListener;
    /**
     * Selection state lives in each layout's selected flag; no separate index field tracks it.
     */
    private RelativeLayout[] mOptionArray;   //选项数组


    public SignOrderDialog(Context context, int curOrder, View.OnClickListener listener) {
        mContext = context;
        mCurOrder = curOrder;
        mClickListener = listener;
        initContentView();
    }

    public void showDialog() {
        if(mDialog == null){
            return;
        }
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_order, null);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout rlUnordered = (RelativeLayout) viewGroup.findViewById(R.id.dialog_sign_order_rl_unordered);
        RelativeLayout rlOrder = (RelativeLayout) viewGroup.findViewById(R.id.dialog_sign_order_rl_order);
        RelativeLayout rlAlone = (RelativeLayout) viewGroup.findViewById(R.id.dialog_sign_order_rl_alone);
        RelativeLayout rlFile = (RelativeLayout) viewGroup.findViewById(R.id.dialog_sign_order_rl_file);
        mOptionArray = new RelativeLayout[]{rlUnordered, rlOrder,rlAlone,rlFile};
        // Values outside 0 to 3 leave nothing selected, which confirm then reports as 0.
        if (mCurOrder >= 0 && mCurOrder < mOptionArray.length) {
            mOptionArray[mCurOrder].setSelected(true);
        }
        for (int i = 0; i < mOptionArray.length; i++) {
            mOptionArray[i].setOnClickListener(this);
        }
        viewGroup.findViewById(R.id.dialog_sign_order_tv_confirm).setOnClickListener(this);
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(viewGroup);
        // Width is changed through the window attributes after setContentView; height keeps its
        // default.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = DensityUtils.dip2px(mContext, 311);
        mDialog.getWindow().setAttributes(params);

    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.dialog_sign_order_rl_unordered:   //无序签署
            case R.id.dialog_sign_order_rl_order:    //顺序签署
            case R.id.dialog_sign_order_rl_alone:    //单独签署
            case R.id.dialog_sign_order_rl_file:
                setCurrentSelect(clickedView);
                break;


            case R.id.dialog_sign_order_tv_confirm:

                // Example: with initial order 1, the user taps the file option, so the selected
                // flags become false, false, false, true and the tag is 3.
                clickedView.setTag(R.id.position, getCurrentOrder());
                // Called before dismiss; there is no null check, so the constructor must be given
                // a listener.
                mClickListener.onClick(clickedView);

                dismiss();
                break;
        }
    }

    private void setCurrentSelect(View view) {
        for (int i = 0; i < mOptionArray.length; i++) {
            mOptionArray[i].setSelected(mOptionArray[i] == view);
        }
    }


    /**
     * Returns the first selected index; setCurrentSelect keeps at most one selected, and 0 is the
     * fallback when none is.
     */
    private int getCurrentOrder() {
        for (int i = 0; i < mOptionArray.length; i++) {
            if (mOptionArray[i].isSelected()) {
                return i;
            }
        }
        return 0;
    }


}
