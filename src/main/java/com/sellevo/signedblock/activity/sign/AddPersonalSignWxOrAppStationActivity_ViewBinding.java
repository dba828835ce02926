/*
 * Fills the activity's title text, back button and toolbar fields from views found by id under a
 * source view, and sets them back to null on unbind.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class AddPersonalSignWxOrAppStationActivity_ViewBinding implements Unbinder {
  private AddPersonalSignWxOrAppStationActivity target;

  public AddPersonalSignWxOrAppStationActivity_ViewBinding(
      AddPersonalSignWxOrAppStationActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddPersonalSignWxOrAppStationActivity_ViewBinding(
      AddPersonalSignWxOrAppStationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tl_participants_list, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddPersonalSignWxOrAppStationActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.ivBack = null;
    target.mToolbar = null;
  }
}
