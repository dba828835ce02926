/*
 * Binds four text views and the banner image of the entrance activity by id. It attaches
 * debouncing click listeners for the approval, search and send-sign items, all calling the
 * activity's onClick. unbind clears the fields and all three listeners, and throws if called a
 * second time.
 */
package com.sellevo.signedblock.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ContractSignOrIssuingEntranceActivity_ViewBinding implements Unbinder {
    private ContractSignOrIssuingEntranceActivity target;

    private View view7f09030f;

    private View view7f090318;

    private View view7f090363;

    public ContractSignOrIssuingEntranceActivity_ViewBinding(ContractSignOrIssuingEntranceActivity target) {
        // Without an explicit root, lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ContractSignOrIssuingEntranceActivity_ViewBinding(final ContractSignOrIssuingEntranceActivity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the id or the view's type differs, so a
        // layout change must keep these ids.
        target.tvContractApprovalTitle = Utils.findRequiredViewAsType(source, R.id.tv_contract_approval_title, "field 'tvContractApprovalTitle'", TextView.class);
        target.tvContractApprovalContent = Utils.findRequiredViewAsType(source, R.id.tv_contract_approval_content, "field 'tvContractApprovalContent'", TextView.class);
        target.tvSendContractSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_contract_sign_title, "field 'tvSendContractSignTitle'", TextView.class);
        target.tvSendContractSignContent = Utils.findRequiredViewAsType(source, R.id.tv_send_contract_sign_content, "field 'tvSendContractSignContent'", TextView.class);
        target.imgContractSignBanner = Utils.findRequiredViewAsType(source, R.id.img_contract_sign_banner, "field 'imgContractSignBanner'", ImageView.class);
        // The three clickable items are bound in id order, not in the order of the @OnClick list;
        // each one's view is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.item_contract_approval, "method 'onClick'");
        view7f09030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_contract_search, "method 'onClick'");
        view7f090318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_send_contract_sign, "method 'onClick'");
        view7f090363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContractSignOrIssuingEntranceActivity target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContractApprovalTitle = null;
        target.tvContractApprovalContent = null;
        target.tvSendContractSignTitle = null;
        target.tvSendContractSignContent = null;
        target.imgContractSignBanner = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
        view7f090318.setOnClickListener(null);
        view7f090318 = null;
        view7f090363.setOnClickListener(null);
        view7f090363 = null;
    }
}
