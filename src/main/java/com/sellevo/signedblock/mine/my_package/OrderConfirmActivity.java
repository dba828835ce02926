/*
 * Order confirmation screen shown before payment. Each open overload stores the order, info text,
 * gift-partner bean and the success target class as intent extras, and sets the static type, level
 * and upgrade tag. initData starts the view model and registers for EventBus events. initSuccess
 * then renders mViewData, choosing its layout by type "7", by a non-empty upgrade tag, or
 * otherwise the default, and also by order type 2. Tapping a payment row records the choice in
 * mViewData through setCurrentPayWay, and the confirm button passes mType to the view model. A
 * "paySuccess" event on the main thread opens the success activity and closes this screen.
 */
package com.sellevo.signedblock.mine.my_package;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.PaySuccessEventBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.FormatUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view_data.OrderConfirmViewData;
import com.sellevo.signedblock.view_model.OrderConfirmViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.order_confirm_tl)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cl_order_confirm)
    ConstraintLayout mClOrderConfirm;
    @BindView(R.id.tv_order_confirm_name)
    TextView mTvName;
    @BindView(R.id.order_confirm_tv_account)
    TextView mTvAccount;
    @BindView(R.id.order_confirm_rl_account)
    View mViewAccount;
    @BindView(R.id.tv_order_confirm_info)
    TextView mTvInfo;
    @BindView(R.id.tv_order_confirm_code)
    TextView mCode;
    @BindView(R.id.tv_order_confirm_price)
    TextView mTvPrice;
    @BindView(R.id.order_confirm_iv_gold_coin)
    ImageView mIvGoldCoin;
    @BindView(R.id.order_confirm_iv_wx)
    ImageView mIvWx;
    @BindView(R.id.order_confirm_iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.order_confirm_iv_balance)
    ImageView mIvBalance;
    @BindView(R.id.order_confirm_btn_comfirm)
    Button mButton;
    @BindView(R.id.tv_temp_order_confirm_amount)
    TextView mTvMoneyKey;

    @BindView(R.id.cl_supreme_partner_page_show)
    ConstraintLayout mclSupremePartnerPageShow;

    @BindView(R.id.tv_bank_no)
    TextView mtvBankNo;

    @BindView(R.id.tv_noney_remaining)
    TextView mtvNoneyRemaining;

    @BindView(R.id.rl_balance_pay)
    LinearLayout mRlBalancePay;
    //公司人数
    @BindView(R.id.rl_companyPeople)
    RelativeLayout mRlCompanyPeople;
    //有效期
    @BindView(R.id.rl_expiration_date)
    RelativeLayout mRlExpirationDate;
    //公司人数控件
    @BindView(R.id.order_confirm_tv_company_people)
    TextView mTvCompanyPeople;
    //有效期
    @BindView(R.id.tv_expiration_date)
    TextView mTvExpirationDate;

    @BindView(R.id.tv_member_level_validity)
    TextView mtvMemberLevelValidity;

    @BindView(R.id.tv_member_level_validity_key)
    TextView mtvMemberLevelValidityKey;


    /**
     * The view model is built with this activity; it reaches the screen state through getViewModel
     * and getViewData.
     */
    private OrderConfirmViewModel mViewModel = new OrderConfirmViewModel(this);
    private OrderConfirmViewData mViewData = new OrderConfirmViewData();
    /**
     * These static fields are set by the open overloads and outlive any single screen; initSuccess
     * and confirmPay read them instead of the intent extras. The overloads without a type reset
     * them to type "1", level 0 and an empty tag.
     */
    private static String mType = "1";
    private static int mLevel;
    private static String mUpdateLevelTag = "";
    private static String mVipName = "";
    /**
     * 通用打开方式
     */
    public static void open(Context context, BuyOrderBean buyOrderBean, String info, MainPartViewBean mainBean, Class<?> successOpenActivity){
        if(buyOrderBean == null){
            return;
        }
        mType = "1";
        mLevel = 0;
        mUpdateLevelTag = "";
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("BuyOrderBean",buyOrderBean);
        intent.putExtra("info",info);
        intent.putExtra("MainPartViewBean",mainBean);
        intent.putExtra("successOpenActivity",successOpenActivity);
        context.startActivity(intent);
    }

    /**
     * Sets mType from companyType and also places it in the "type" extra. mLevel and
     * mUpdateLevelTag keep whatever values an earlier open left.
     */
    public static void open(Context context, BuyOrderBean buyOrderBean, String info,String companyType, MainPartViewBean mainBean, Class<?> successOpenActivity){
        if(buyOrderBean == null){
            return;
        }
        mType = companyType;
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("BuyOrderBean",buyOrderBean);
        intent.putExtra("info",info);
        intent.putExtra("type",companyType);
        intent.putExtra("MainPartViewBean",mainBean);
        intent.putExtra("successOpenActivity",successOpenActivity);
        context.startActivity(intent);
    }

    /**
     * Upgrade entry point. A non-empty updateLevelTag sends initSuccess into its upgrade branch,
     * unless companyType is "7", which is checked first.
     */
    public static void open(Context context, BuyOrderBean buyOrderBean, String info, int level, String companyType,String updateLevelTag,MainPartViewBean partViewBean, Class<?> successOpenActivity){
        if(buyOrderBean == null){
            return;
        }
        mType = companyType;
        mLevel = level;
        mVipName = buyOrderBean.getGoodsName();
        mUpdateLevelTag = updateLevelTag;
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("BuyOrderBean",buyOrderBean);
        intent.putExtra("info",info);
        intent.putExtra("type",companyType);
        intent.putExtra("MainPartViewBean",partViewBean);
        intent.putExtra("successOpenActivity",successOpenActivity);
        context.startActivity(intent);
    }

    /**
     * Like the general entry point, but it also puts the people count under "companyPeople".
     */
    public static void open(Context context, int people,BuyOrderBean buyOrderBean, String info, MainPartViewBean mainBean, Class<?> successOpenActivity){
        if(buyOrderBean == null){
            return;
        }
        mType = "1";
        mLevel = 0;
        mUpdateLevelTag = "";
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("companyPeople",people);
        intent.putExtra("BuyOrderBean",buyOrderBean);
        intent.putExtra("info",info);
        intent.putExtra("MainPartViewBean",mainBean);
        intent.putExtra("successOpenActivity",successOpenActivity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        mTvTitle.setText(R.string.order_confirm);
    }

    @Override
    protected void initData() {
        // The view model is initialised before the bus registration. The bus registration is
        // paired with the unregister in onDestroy.
        mViewModel.init();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Renders mViewData after it has been filled. The balance row is visible only for type "1".
     * Order type 2 adds the company-size and expiry rows. Type "7", then a non-empty upgrade tag,
     * then the default case decide the name, info and price wording. The price label and the
     * gift-account row come last.
     */
    public void initSuccess() {
        ViewUtils.setText(mTvName,mViewData.getName());
        ViewUtils.setText(mCode,mViewData.getOrderNo());

        // Copies the static type and level into the view data so that later reads of mViewData see
        // the values this launch used.
        mViewData.setType(mType);
        mViewData.setLevel(mLevel);
        if ("1".equals(mType)) {
            mRlBalancePay.setVisibility(View.VISIBLE);
        }else{
            mRlBalancePay.setVisibility(View.GONE);
        }
        if(mViewData.getOrderType() == 2){
            mRlCompanyPeople.setVisibility(View.VISIBLE);
            mRlExpirationDate.setVisibility(View.VISIBLE);
            mTvCompanyPeople.setText(""+mViewData.getCompanyPeopleNumber());
            Logger.d("mViewData.getExpirationDate()",""+mViewData.getExpirationDate());
            // The expiry shown is today plus getExpirationDate days, not an offset from the
            // order's creation time.
            String newTime = setDateAdd();
            mTvExpirationDate.setText(newTime);
            ViewUtils.setText(mTvPrice,String.format("¥%s",FormatUtils.formatPrice(mViewData.getPrice())));
        }else{
            mRlCompanyPeople.setVisibility(View.GONE);
            mRlExpirationDate.setVisibility(View.GONE);
            ViewUtils.setText(mTvPrice,String.format("¥%s", FormatUtils.formatPrice(mViewData.getPrice())));
        }

        // Type "7" is the deposit case. It hides the info text, appends " 定金" to the name and
        // fixes the button text to a ¥3000 deposit whatever the price is.
        if ("7".equals(mType)) {
            //最高合伙人定金购买
            mTvInfo.setVisibility(View.INVISIBLE);
            mclSupremePartnerPageShow.setVisibility(View.VISIBLE);
            ViewUtils.setText(mTvName,mViewData.getName() + " 定金");
            mButton.setText("确认支付"+ "¥3000定金");
            mtvBankNo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String bankNo = mtvBankNo.getText().toString();
                    //长按复制
                    ViewUtils.copy(mActivity, bankNo);
                    return false;
                }
            });

            Logger.d("OrderConfirmActivity","amountPrice" + mViewData.getAmountPrice());
            //剩余金额
            double amountPrice = mViewData.getAmountPrice() - mViewData.getPrice();
            mtvNoneyRemaining.setText("¥" + FormatUtils.formatPrice(amountPrice));
        } else if (!CommonUtils.isEmpty(mUpdateLevelTag)){
            ViewUtils.setText(mTvName,mViewData.getName()+"(升级)");
            mRlCompanyPeople.setVisibility(View.GONE);
            mRlExpirationDate.setVisibility(View.GONE);

            mtvMemberLevelValidity.setVisibility(View.VISIBLE);
            mtvMemberLevelValidityKey.setVisibility(View.VISIBLE);
            ViewUtils.setText(mTvPrice,String.format("¥%s", FormatUtils.formatPrice(mViewData.getPrice())));
            String newTime = setDateAdd();
            //创建日期
            String newDate = DateUtils.stringDate2String(mViewData.getCreateTime(),"yyyy-MM-dd");
            // The validity range runs from the order's creation date to today plus the expiration
            // days, joined by "至".
            mtvMemberLevelValidity.setText(newDate + "至" + newTime);
        }else {
            ViewUtils.setText(mTvInfo,mViewData.getInfo());
            ViewUtils.setText(mTvName,mViewData.getName());
        }
        // isFavorable switches the label in front of the price between the discounted-price and
        // plain-amount strings.
        mTvMoneyKey.setText(mViewData.isFavorable()
                ? R.string.favorable_price : R.string.money);

        // The gift-account row is shown only when a partner bean came in with the launch,
        // formatted as "mobile (name)".
        MainPartViewBean bean = mViewData.getGivePartBean();
        if (bean == null) {
            mViewAccount.setVisibility(View.GONE);
        } else {
            mViewAccount.setVisibility(View.VISIBLE);
            String accountString = String.format("%s (%s)", bean.getUserMobile(), bean.getName());
            mTvAccount.setText(accountString);
        }
    }

    /**
     * 日期增加
     */
    private String setDateAdd(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR,mViewData.getExpirationDate());
        String newTime = sdf.format(calendar.getTime());
        return newTime;
    }

    @OnClick({R.id.iv_back, R.id.order_confirm_btn_comfirm, R.id.rl_alipay, R.id.rl_wechat_pay, R.id.rl_gold_coin_pay,R.id.rl_balance_pay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;

            case R.id.order_confirm_btn_comfirm:
                // The confirm button passes the static type, so the payment flow follows the type
                // of the most recent open call.
                mViewModel.confirmPay(mClOrderConfirm, mType);
                break;

            case R.id.rl_alipay:
                setCurrentPayWay(1);
                break;

            case R.id.rl_wechat_pay:
                setCurrentPayWay(2);
                break;

            // Gold-coin payment only shows a toast. It does not change the selection or the button
            // state.
            case R.id.rl_gold_coin_pay:
                ToastUtils.showShort(R.string.please_expect);
                break;


            // Balance payment first marks option 3 as selected and then asks the view model to
            // check the fund password.
            case R.id.rl_balance_pay:

                //余额支付
                setCurrentPayWay(3);

                mViewModel.checkIsSetFundPwd();
                break;

            default:
        }
    }

    /**
     *设置当前支付方式
     * @param type
     * 1   支付宝
     * 2   微信
     * 3   余额
     */
    private void setCurrentPayWay(int type){
        mViewData.setSelectedPayWay(type);
        switch (type){
            case 1:
                mIvAlipay.setSelected(true);
                mIvWx.setSelected(false);
                mIvBalance.setSelected(false);
                mIvGoldCoin.setSelected(false);
                mButton.setEnabled(true);
                break;

            case 2:
                mIvAlipay.setSelected(false);
                mIvWx.setSelected(true);
                mIvBalance.setSelected(false);
                mIvGoldCoin.setSelected(false);
                mButton.setEnabled(true);
                break;

            case 3:
                mIvAlipay.setSelected(false);
                mIvWx.setSelected(false);
                mIvBalance.setSelected(true);
                mIvGoldCoin.setSelected(false);
                mButton.setEnabled(true);
                break;

            default:
                mIvAlipay.setSelected(false);
                mIvWx.setSelected(false);
                mIvGoldCoin.setSelected(false);
                mButton.setEnabled(false);
        }
    }

    public OrderConfirmViewModel getViewModel() {
        return mViewModel;
    }

    public OrderConfirmViewData getViewData() {
        return mViewData;
    }

    /**
     * Delivered on the main thread. Only the exact "paySuccess" marker acts. Without a success
     * target, the toast is the only effect and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEventBean event){
        if ("paySuccess".equals(event.operateSuccess)){
            ToastUtils.showShort(R.string.pay_success);
            if(mViewData.getSuccessOpenActivity() != null){
                startSuccessActivity();
            }
        }
    }

    //支付成功后跳转
    private void startSuccessActivity(){
        // CLEAR_TOP lets an existing instance of the target that is already in the task be brought
        // up without stacking a new copy over it. finish then removes this confirmation screen.
        Intent intent = new Intent(mActivity,mViewData.getSuccessOpenActivity());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }
}
