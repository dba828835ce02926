/*
 * Binds VersionUpdateActivity's three TextViews and gives the update button a debouncing click
 * listener that calls the activity's click method. No field of the activity holds the button, so
 * it is kept here only so unbind can remove its listener. unbind sets the text views to null,
 * removes the listener and throws if it is called twice.
 */
package com.sellevo.signedblock.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  private VersionUpdateActivity target;

  /**
   * Holds the update button from binding until unbind, only so its listener can be removed.
   */
  private View view7f0900e1;

  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mCurrentVersion'", TextView.class);
    target.mNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mNewVersion'", TextView.class);
    target.mUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mUpdateInfo'", TextView.class);
    // The message names only the method, because no field of the activity holds this button.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'click'");
    view7f0900e1 = view;
    // Calls click only after the debouncing listener has let the tap through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // The target is set to null on the first unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentVersion = null;
    target.mNewVersion = null;
    target.mUpdateInfo = null;

    // Removes the button's listener, which captures target, before the reference is dropped.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
