/*
 * Binds the views of ClickUseSealActivity's layout into its fields and wires two click listeners,
 * then undoes both on unbind. The constructor looks up each view by id in the source view. A
 * missing view fails with the quoted field description. The stamp button and the back icon are
 * routed to target.click through a debouncing listener. Both views are kept in fields so that
 * unbind can clear their listeners later.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ClickUseSealActivity_ViewBinding implements Unbinder {
  private ClickUseSealActivity target;

  private View ivBackView;
  private View btnClickToUseSealView;

  public ClickUseSealActivity_ViewBinding(ClickUseSealActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ClickUseSealActivity_ViewBinding(final ClickUseSealActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
    // The view is found and cast in separate steps because the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_click_to_use_seal, "field 'btnClickToUseSeal' and method 'click'");
    target.btnClickToUseSeal = Utils.castView(view, R.id.btn_click_to_use_seal, "field 'btnClickToUseSeal'", Button.class);
    btnClickToUseSealView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClickUseSealActivity target = this.target;
    // Unbind works once only; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTitle = null;
    target.tvRight = null;
    target.ivFinished = null;
    target.btnClickToUseSeal = null;

    btnClickToUseSealView.setOnClickListener(null);
    btnClickToUseSealView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
