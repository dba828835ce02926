/*
 * Binds MineFragment's views to its fields and wires its click handler. The constructor finds each
 * required view in source and casts it where a field holds it. For each clickable view it keeps
 * the view in a field and sets a DebouncingOnClickListener that calls target.onClick. unbind
 * reverses this: it nulls the fragment's view fields, removes each listener and drops the stored
 * views. A binding can be cleared only once; a second unbind throws IllegalStateException.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.ButtonView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MineFragment target;

  private View view2131297337;

  private View view2131297340;

  private View view2131297344;

  private View view2131297342;

  private View view2131297341;

  private View view2131297343;

  private View view2131297334;

  private View view2131297332;

  private View view2131297331;

  private View view2131296451;

  private View view2131297336;

  private View view2131297333;

  private View view2131297335;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.mTvPersonBalance = Utils.findRequiredViewAsType(source, R.id.mine_tv_person_balance, "field 'mTvPersonBalance'", TextView.class);
    target.mTvCompanyBalance = Utils.findRequiredViewAsType(source, R.id.mine_tv_company_balance, "field 'mTvCompanyBalance'", TextView.class);
    target.mTvPersonAuthFlag = Utils.findRequiredViewAsType(source, R.id.mine_tv_person_auth_flag, "field 'mTvPersonAuthFlag'", TextView.class);
    target.mTvEnterpriseAuthFlag = Utils.findRequiredViewAsType(source, R.id.mine_tv_enterprise_auth_flag, "field 'mTvEnterpriseAuthFlag'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast with castView into
    // the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.mine_bv_version_upgrade, "field 'mButtonViewUpgrade' and method 'onClick'");
    target.mButtonViewUpgrade = Utils.castView(view, R.id.mine_bv_version_upgrade, "field 'mButtonViewUpgrade'", ButtonView.class);
    view2131297337 = view;
    // The debouncing listener drops extra clicks until the main thread re-enables it, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPersonAuthName = Utils.findRequiredViewAsType(source, R.id.mine_tv_person_auth_name, "field 'mTvPersonAuthName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.min_tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onClick'");
    target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_switch_the_environment, "field 'mMineSwitchTheEnvironment' and method 'onClick'");
    target.mMineSwitchTheEnvironment = Utils.castView(view, R.id.mine_switch_the_environment, "field 'mMineSwitchTheEnvironment'", ButtonView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views have only a click handler and no field: no cast is done, and the view is
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.mine_rl_person, "method 'onClick'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_enterprise, "method 'onClick'");
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_seal, "method 'onClick'");
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_my_package, "method 'onClick'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_feedback, "method 'onClick'");
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_about_we, "method 'onClick'");
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_setting, "method 'onClick'");
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_help_center, "method 'onClick'");
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener set here; every view stored above is cleared in the same set in unbind.
    view = Utils.findRequiredView(source, R.id.mine_bv_operation_manual, "method 'onClick'");
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before any other work, so any later
    // unbind fails at the null check.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields, such as refreshAllView, throws
    // NullPointerException.
    target.mTvPersonBalance = null;
    target.mTvCompanyBalance = null;
    target.mTvPersonAuthFlag = null;
    target.mTvEnterpriseAuthFlag = null;
    target.mButtonViewUpgrade = null;
    target.mTvPersonAuthName = null;
    target.mTvAccount = null;
    target.mTvName = null;
    target.mineIvHead = null;
    target.mMineSwitchTheEnvironment = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer holds the fragment.
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
  }
}
