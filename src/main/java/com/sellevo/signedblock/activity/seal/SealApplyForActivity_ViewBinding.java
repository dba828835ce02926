/*
 * Connects SealApplyForActivity to its layout. The constructor looks up every bound view into the
 * activity's fields and gives the submit button and the two takeout time rows debounced listeners
 * that all call the activity's single click method. The three clickable views are kept in fields
 * so unbind can detach their listeners after clearing the view fields. A null target marks the
 * binding as released, and a second unbind throws.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.ContainsEmojiEditText;

public class SealApplyForActivity_ViewBinding implements Unbinder {
    private SealApplyForActivity target;
    /**
     * These are kept so unbind can remove the listeners; the submit view has no activity field of
     * its own.
     */
    private View viewTakeoutStartTime;
    private View viewTakeoutBackTime;
    private View viewSubmit;

    public SealApplyForActivity_ViewBinding(SealApplyForActivity target) {
        // Uses the window decor view as the lookup root, which requires the content view to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public SealApplyForActivity_ViewBinding(final SealApplyForActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPhoto, "field 'recyclerView'", RecyclerView.class);
        target.etSealCode = Utils.findRequiredViewAsType(source, R.id.et_seal_code, "field 'etSealCode'", EditText.class);
        target.etContractName = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'etContractName'", EditText.class);
        target.tvSignOrder = Utils.findRequiredViewAsType(source, R.id.tv_sign_order, "field 'tvSignOrder'", TextView.class);
        target.tvSigntoryName = Utils.findRequiredViewAsType(source, R.id.tv_signtory_name, "field 'tvSigntoryName'", TextView.class);
        target.tvSealName = Utils.findRequiredViewAsType(source, R.id.tv_seal_name, "field 'tvSealName'", TextView.class);
        target.tvSealWay = Utils.findRequiredViewAsType(source, R.id.tv_seal_way, "field 'tvSealWay'", TextView.class);
        target.tvDocumentArchive = Utils.findRequiredViewAsType(source, R.id.tv_document_archive, "field 'tvDocumentArchive'", TextView.class);
        target.switchButtonIsTakeout = Utils.findRequiredViewAsType(source, R.id.switch_button_is_takeout, "field 'switchButtonIsTakeout'", SwitchButton.class);
        View view;
        // The start-time row is both a field and a click target, so it is found once, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.cl_takeout_start_time, "field 'clTakeoutStartTime' and method 'click'");
        target.clTakeoutStartTime = Utils.castView(view, R.id.cl_takeout_start_time, "field 'clTakeoutStartTime'", ConstraintLayout.class);
        viewTakeoutStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.llTakeoutParent = Utils.findRequiredViewAsType(source, R.id.ll_takeout_parent, "field 'llTakeoutParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_takeout_back_time, "field 'clTakeoutBackTime' and method 'click'");
        target.clTakeoutBackTime = Utils.castView(view, R.id.cl_takeout_back_time, "field 'clTakeoutBackTime'", ConstraintLayout.class);
        viewTakeoutBackTime = view;
        // Same handler as the start row. The activity forwards the clicked view itself, so the two
        // rows stay distinguishable downstream.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.etTakeoutAddress = Utils.findRequiredViewAsType(source, R.id.et_takeout_address, "field 'etTakeoutAddress'", EditText.class);
        target.etInputReason = Utils.findRequiredViewAsType(source, R.id.et_input_reason, "field 'etInputReason'", ContainsEmojiEditText.class);
        target.tvTakeoutStartTime = Utils.findRequiredViewAsType(source, R.id.tv_takeout_start_time, "field 'tvTakeoutStartTime'", TextView.class);
        target.tvTakeoutBackTime = Utils.findRequiredViewAsType(source, R.id.tv_takeout_back_time, "field 'tvTakeoutBackTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sign_setting_signatory, "field 'mRecyclerView'", RecyclerView.class);
        target.rlTakeoutParent = Utils.findRequiredViewAsType(source, R.id.rl_takeout_parent, "field 'rlTakeoutParent'", RelativeLayout.class);
        // Submit is bound only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SealApplyForActivity target = this.target;
        // Calling unbind twice is an error, because target is null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The view fields are nulled so the activity no longer references the layout after
        // unbinding.
        target.recyclerView = null;
        target.etSealCode = null;
        target.etContractName = null;
        target.tvSignOrder = null;
        target.tvSigntoryName = null;
        target.tvSealName = null;
        target.tvSealWay = null;
        target.tvDocumentArchive = null;
        target.switchButtonIsTakeout = null;
        target.clTakeoutStartTime = null;
        target.llTakeoutParent = null;
        target.clTakeoutBackTime = null;
        target.etTakeoutAddress = null;
        target.etInputReason = null;
        target.tvTakeoutStartTime = null;
        target.tvTakeoutBackTime = null;
        target.mRecyclerView = null;
        target.rlTakeoutParent = null;

        // Listeners are detached last. Each anonymous listener holds the target, so leaving them
        // set would keep the activity reachable from its views.
        viewTakeoutStartTime.setOnClickListener(null);
        viewTakeoutStartTime = null;
        viewTakeoutBackTime.setOnClickListener(null);
        viewTakeoutBackTime = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
