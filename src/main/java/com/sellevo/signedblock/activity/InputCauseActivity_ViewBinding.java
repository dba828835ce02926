/*
 * Binds the reason screen's toolbar, input field, counter, title and confirm button into the
 * activity's fields. Clicks on the confirm button and the back icon go to the activity's click
 * method. unbind clears all five fields and both listeners, and throws if it is called again after
 * the target has been cleared.
 */
package com.sellevo.signedblock.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class InputCauseActivity_ViewBinding implements Unbinder {
    private InputCauseActivity target;

    private View btnAffirm;
    private View ivBack;

    public InputCauseActivity_ViewBinding(InputCauseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputCauseActivity_ViewBinding(final InputCauseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.rejected_tl, "field 'toolbar'", Toolbar.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.rejected_et, "field 'mEditText'", EditText.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'mTvCount'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The confirm button is looked up once as a plain View for its click listener, then cast
        // to Button for mBtnAffirm. The cast throws if the layout view is not a Button.
        btnAffirm = Utils.findRequiredView(source, R.id.rejected_cause_btn_affirm, "field 'mBtnAffirm' and method 'click'");
        target.mBtnAffirm = Utils.castView(btnAffirm, R.id.rejected_cause_btn_affirm, "field 'mBtnAffirm'", Button.class);
        btnAffirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back icon has no field in the activity; it is held here only so unbind can remove
        // its listener.
        ivBack = Utils.findRequiredView(source,R.id.iv_back,"method 'click'");
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputCauseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mEditText = null;
        target.mTvCount = null;
        target.mTvTitle = null;
        target.mBtnAffirm = null;

        // Removing the listeners means the views no longer hold the activity through the anonymous
        // listeners, which capture target.
        btnAffirm.setOnClickListener(null);
        btnAffirm = null;
        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
