/*
 * Looks up the activity's two SwitchButtons by id and assigns them to it. unbind sets them to null
 * and rejects a second call. No click listeners are set here, because the activity attaches its
 * own change listeners.
 */
package com.sellevo.signedblock.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevo.signedblock.R;

public class SignCertificationActivity_ViewBinding implements Unbinder {
  private SignCertificationActivity target;

  public SignCertificationActivity_ViewBinding(SignCertificationActivity target) {
    // Searches from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SignCertificationActivity_ViewBinding(SignCertificationActivity target, View source) {
    this.target = target;

    target.mFceToggle = Utils.findRequiredViewAsType(source, R.id.sb_face, "field 'mFceToggle'", SwitchButton.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.sb_message, "field 'mMessage'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SignCertificationActivity target = this.target;
    // The target is cleared after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFceToggle = null;
    target.mMessage = null;
  }
}
