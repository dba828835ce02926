/*
 * Attaches OrderConfirmActivity's views to its fields and forwards clicks on six views to its
 * single click(View) method. The constructor looks up every view by id; ButterKnife's required
 * lookups throw when an id is missing or the view has the wrong class. The six clickable views are
 * kept in private fields for one purpose: so unbind can remove their listeners. unbind nulls every
 * bound field of the activity and may run only once.
 */
package com.sellevo.signedblock.mine.my_package;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

/**
 * Binds the views of OrderConfirmActivity and routes its clicks to click(View); ButterKnife loads it by name.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private OrderConfirmActivity target;

  /**
   * These six fields are kept only so unbind can detach their click listeners.
   */
  private View ivBackView;
  private View orderConfirmBtnComfirmView;
  private View rlAlipayView;
  private View rlWechatPayView;
  private View rlGoldCoinPayView;
  private View rlBalancePayView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below.
   */
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener.
    View view;
    // The quoted description appears in the exception message when the id is not found or the view
    // is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.order_confirm_tl, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mClOrderConfirm = Utils.findRequiredViewAsType(source, R.id.cl_order_confirm, "field 'mClOrderConfirm'", ConstraintLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_name, "field 'mTvName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.order_confirm_tv_account, "field 'mTvAccount'", TextView.class);
    target.mViewAccount = Utils.findRequiredViewAsType(source, R.id.order_confirm_rl_account, "field 'mViewAccount'", View.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_info, "field 'mTvInfo'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_code, "field 'mCode'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_price, "field 'mTvPrice'", TextView.class);
    target.mIvGoldCoin = Utils.findRequiredViewAsType(source, R.id.order_confirm_iv_gold_coin, "field 'mIvGoldCoin'", ImageView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.order_confirm_iv_wx, "field 'mIvWx'", ImageView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.order_confirm_iv_alipay, "field 'mIvAlipay'", ImageView.class);
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.order_confirm_iv_balance, "field 'mIvBalance'", ImageView.class);
    // Fetched untyped first because the same view is both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.order_confirm_btn_comfirm, "field 'mButton' and method 'click'");
    target.mButton = Utils.castView(view, R.id.order_confirm_btn_comfirm, "field 'mButton'", Button.class);
    orderConfirmBtnComfirmView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap on confirm calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so click must tell the views apart by p0's id.
        target.click(p0);
      }
    });
    target.mTvMoneyKey = Utils.findRequiredViewAsType(source, R.id.tv_temp_order_confirm_amount, "field 'mTvMoneyKey'", TextView.class);
    target.mclSupremePartnerPageShow = Utils.findRequiredViewAsType(source, R.id.cl_supreme_partner_page_show, "field 'mclSupremePartnerPageShow'", ConstraintLayout.class);
    target.mtvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'mtvBankNo'", TextView.class);
    target.mtvNoneyRemaining = Utils.findRequiredViewAsType(source, R.id.tv_noney_remaining, "field 'mtvNoneyRemaining'", TextView.class);
    // Cast to LinearLayout; the layout must declare this id with that class or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_balance_pay, "field 'mRlBalancePay' and method 'click'");
    target.mRlBalancePay = Utils.castView(view, R.id.rl_balance_pay, "field 'mRlBalancePay'", LinearLayout.class);
    rlBalancePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRlCompanyPeople = Utils.findRequiredViewAsType(source, R.id.rl_companyPeople, "field 'mRlCompanyPeople'", RelativeLayout.class);
    target.mRlExpirationDate = Utils.findRequiredViewAsType(source, R.id.rl_expiration_date, "field 'mRlExpirationDate'", RelativeLayout.class);
    target.mTvCompanyPeople = Utils.findRequiredViewAsType(source, R.id.order_confirm_tv_company_people, "field 'mTvCompanyPeople'", TextView.class);
    target.mTvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'mTvExpirationDate'", TextView.class);
    target.mtvMemberLevelValidity = Utils.findRequiredViewAsType(source, R.id.tv_member_level_validity, "field 'mtvMemberLevelValidity'", TextView.class);
    target.mtvMemberLevelValidityKey = Utils.findRequiredViewAsType(source, R.id.tv_member_level_validity_key, "field 'mtvMemberLevelValidityKey'", TextView.class);
    // The back icon has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three pay-way rows that follow are bound for clicks only, with no fields.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'click'");
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "method 'click'");
    rlWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gold_coin_pay, "method 'click'");
    rlGoldCoinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind fails here instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mClOrderConfirm = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mViewAccount = null;
    target.mTvInfo = null;
    target.mCode = null;
    target.mTvPrice = null;
    target.mIvGoldCoin = null;
    target.mIvWx = null;
    target.mIvAlipay = null;
    target.mIvBalance = null;
    target.mButton = null;
    target.mTvMoneyKey = null;
    target.mclSupremePartnerPageShow = null;
    target.mtvBankNo = null;
    target.mtvNoneyRemaining = null;
    target.mRlBalancePay = null;
    target.mRlCompanyPeople = null;
    target.mRlExpirationDate = null;
    target.mTvCompanyPeople = null;
    target.mTvExpirationDate = null;
    target.mtvMemberLevelValidity = null;
    target.mtvMemberLevelValidityKey = null;

    // Each listener captures target, so removing them stops the views from holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    orderConfirmBtnComfirmView.setOnClickListener(null);
    orderConfirmBtnComfirmView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlWechatPayView.setOnClickListener(null);
    rlWechatPayView = null;
    rlGoldCoinPayView.setOnClickListener(null);
    rlGoldCoinPayView = null;
    rlBalancePayView.setOnClickListener(null);
    rlBalancePayView = null;
  }
}
