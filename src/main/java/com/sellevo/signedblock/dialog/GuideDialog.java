/*
 * Shows a guide dialog whose text rows depend on a guide type, with a toggle to stop it appearing
 * again. initContentView runs on the first showDialog call. It adds the type's string rows to a
 * LinearLayout and builds a non-cancelable Dialog. The toggle row flips mIvSelect's selected
 * state. The confirm text writes that state to shared preferences under a key chosen by the same
 * type, then dismisses.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.MainSPUtils;

public class GuideDialog implements View.OnClickListener {

    /**
     * Guide type values; mType is compared with them both when adding rows and when choosing the
     * preference key.
     */
    public static final int ISSUE = 1;
    public static final int APPROVAL = 2;
    public static final int PROOF = 3;
    private Context mContext;
    private @GuideType
    int mType;
    private Dialog mDialog;
    private ImageView mIvSelect;

    /**
     * The type arrives as a plain int. A value other than the three constants adds no rows and
     * saves nothing on confirm.
     */
    public GuideDialog(Context mContext, int type) {
        this.mContext = mContext;
        this.mType = type;
    }

    @IntDef({ISSUE, APPROVAL, PROOF})
    public @interface GuideType {
    }

    public void showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
    }

    private void initContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_guide, null);
        view.findViewById(R.id.dialog_guide_ll_know).setOnClickListener(this);
        view.findViewById(R.id.dialog_guide_tv_know).setOnClickListener(this);
        mIvSelect = view.findViewById(R.id.dialog_guide_iv_select);
        LinearLayout llInfo = view.findViewById(R.id.dialog_guide_ll_info);
        switch (mType) {
            case ISSUE:
                // The first row has no top margin and each later row 8 dp, so space appears only
                // between rows.
                addInfoView(llInfo, R.string.guide_issue_0, 0);
                addInfoView(llInfo, R.string.guide_issue_1, 8);
                addInfoView(llInfo, R.string.guide_issue_2, 8);
                break;
            case APPROVAL:
                addInfoView(llInfo, R.string.guide_approval_0, 0);
                addInfoView(llInfo, R.string.guide_approval_1, 8);
                addInfoView(llInfo, R.string.guide_approval_2, 8);
                break;
            case PROOF:
                addInfoView(llInfo, R.string.guide_proof, 0);
                break;

            default:
        }

        mDialog = new Dialog(mContext);
        // The window gets a transparent background and no title, requested before setContentView.
        // Its width is 311 dp, and the back key cannot close it.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = DensityUtils.dip2px(mContext, 311);
        mDialog.getWindow().setAttributes(attributes);
        mDialog.setCancelable(false);


        // Makes the info container measure and redraw with the rows just added.
        llInfo.requestLayout();
        llInfo.invalidate();
    }

    private void addInfoView(LinearLayout llInfo, int strId, int topMargin) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(16);
        // Context.getColor exists only from API 23, so on older versions the row keeps the
        // TextView's default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(mContext.getColor(R.color.c_162733));
        }
        textView.setText(strId);
        // Gives each row 32 dp left and 16 dp right padding, with no top or bottom padding.
        textView.setPadding(DensityUtils.dip2px(32), 0, DensityUtils.dip2px(16), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dip2px(topMargin);
        llInfo.addView(textView, layoutParams);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_guide_ll_know:
                // The selected state of mIvSelect is the only record of the choice, and it is read
                // when the confirm text is clicked.
                mIvSelect.setSelected(!mIvSelect.isSelected());
                break;
            case R.id.dialog_guide_tv_know:
                switch (mType) {
                    case ISSUE:
                        // Stores true when the toggle is selected and false otherwise, so
                        // confirming with it unticked overwrites an earlier true.
                        MainSPUtils.getSPInstance().put("key_not_hint_issue_guide",
                                mIvSelect.isSelected());
                        break;
                    case APPROVAL:
                        MainSPUtils.getSPInstance().put("key_not_hint_approval_guide",
                                mIvSelect.isSelected());
                        break;
                    case PROOF:
                        MainSPUtils.getSPInstance().put("key_not_hint_prool_info",
                                mIvSelect.isSelected());
                        break;

                    default:
                }
                dismiss();
                break;

            default:
        }
    }
}
