/*
 * Binds GuideActivity's pager and three text fields from a root view and nulls them again in
 * unbind(). Each lookup throws, naming the field, if the id is missing or the view has another
 * type. It attaches no listeners; the activity adds its page listener itself.
 */
package com.sellevo.signedblock.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.tv_guide_record_two, "field 'mTwo'", TextView.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.tv_guide_record_one, "field 'mOne'", TextView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.tv_guide_record_three, "field 'mThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTwo = null;
    target.mOne = null;
    target.mThree = null;
  }
}
