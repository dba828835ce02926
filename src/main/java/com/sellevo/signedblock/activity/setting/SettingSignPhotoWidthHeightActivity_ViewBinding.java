/*
 * Looks up the width and height EditTexts in SettingSignPhotoWidthHeightActivity's layout and
 * stores them in its fields, searching from the window decor view unless another root is given.
 * unbind clears both fields once and throws on a second call. No click listeners are bound here;
 * the activity finds its reset button directly.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SettingSignPhotoWidthHeightActivity_ViewBinding implements Unbinder {
  private SettingSignPhotoWidthHeightActivity target;

  public SettingSignPhotoWidthHeightActivity_ViewBinding(
      SettingSignPhotoWidthHeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingSignPhotoWidthHeightActivity_ViewBinding(
      SettingSignPhotoWidthHeightActivity target, View source) {
    this.target = target;

    target.etWidthValue = Utils.findRequiredViewAsType(source, R.id.et_width_value, "field 'etWidthValue'", EditText.class);
    target.etHeightValue = Utils.findRequiredViewAsType(source, R.id.et_height_value, "field 'etHeightValue'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingSignPhotoWidthHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWidthValue = null;
    target.etHeightValue = null;
  }
}
