/*
 * Connects SignActivity's tvResult and ivShow fields to the views with ids tv_result and iv_show,
 * and clears them again in unbind. findRequiredViewAsType throws if a view is missing or has a
 * different type.
 */
package com.sellevo.signedblock.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  public SignActivity_ViewBinding(SignActivity target) {
    // The one-argument form looks up the views in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // unbind works only once: it nulls target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.ivShow = null;
  }
}
