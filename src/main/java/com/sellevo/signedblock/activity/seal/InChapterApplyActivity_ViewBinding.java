/*
 * Binds InChapterApplyActivity's title, toolbar, right text and picture views into its fields. It
 * also routes the back icon and the next-step button to the activity's click method through
 * debouncing listeners. Each lookup fails with the quoted description if the layout lacks that id.
 * unbind clears the fields and both listeners and may run only once.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class InChapterApplyActivity_ViewBinding implements Unbinder {
  private InChapterApplyActivity target;

  private View ivBackView;
  private View btnNextStepView;

  public InChapterApplyActivity_ViewBinding(InChapterApplyActivity target) {
    // The decor view is the search root, so this works only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public InChapterApplyActivity_ViewBinding(final InChapterApplyActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar field is bound from the tl_finished_contract id, not from a toolbar id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_finished_contract, "field 'toolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'click'");
    btnNextStepView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InChapterApplyActivity target = this.target;
    // A second unbind throws, because target has already been set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTitle = null;
    target.tvRight = null;
    target.ivFinished = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
