/*
 * Binds SettingSexActivity's three radio-button fields and routes clicks on the male, female and
 * unknown row layouts to its onClick. Lookups start from the activity's decor view unless another
 * root is passed, and each id must exist with the expected type. Each row view is kept so that
 * unbind can detach its listener. unbind nulls the fields and listeners and throws if run a second
 * time.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SettingSexActivity_ViewBinding implements Unbinder {
  private SettingSexActivity target;

  private View clLayoutMaleView;

  private View clLayoutFemaleView;

  private View clLayoutUnknownView;

  public SettingSexActivity_ViewBinding(SettingSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingSexActivity_ViewBinding(final SettingSexActivity target, View source) {
    this.target = target;

    View view;
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rbUnknown = Utils.findRequiredViewAsType(source, R.id.rb_unknown, "field 'rbUnknown'", RadioButton.class);
    // All three row listeners call the same onClick, which tells the rows apart by view id; the
    // debouncing wrapper ignores a repeat tap that arrives in quick succession.
    view = Utils.findRequiredView(source, R.id.cl_layout_male, "method 'onClick'");
    clLayoutMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_layout_female, "method 'onClick'");
    clLayoutFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_layout_unknown, "method 'onClick'");
    clLayoutUnknownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMale = null;
    target.rbFemale = null;
    target.rbUnknown = null;

    // Listeners are removed before the references are dropped, so the row views no longer point
    // back at the activity.
    clLayoutMaleView.setOnClickListener(null);
    clLayoutMaleView = null;
    clLayoutFemaleView.setOnClickListener(null);
    clLayoutFemaleView = null;
    clLayoutUnknownView.setOnClickListener(null);
    clLayoutUnknownView = null;
  }
}
