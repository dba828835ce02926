/*
 * Shows an unlimited-signing package order and pays it. The view model is built with this activity
 * and fills mViewData in init; initData then renders name, price and info from it. The radio group
 * stores the chosen pay way in mViewData and the pay button hands over to confirmPay. The outcome
 * comes back as a PaySuccessEventBean over EventBus, which this activity receives between
 * registering in initView and unregistering in onDestroy.
 */
package com.sellevo.signedblock.mine.my_package;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.UnlimitedSignPackageOrderAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.PaySuccessEventBean;
import com.sellevo.signedblock.view_data.UnlimitedSignPackageOrdeViewData;
import com.sellevo.signedblock.view_model.UnlimitedSignPackageOrderViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;

/**
 * Pays an unlimited-signing package order (extras "BuyOrderBean", "companyId", "info",
 * "MainPartViewBean", "successOpenActivity") by Alipay, WeChat or balance. Only the payment result
 * reported by the pay SDK / server (PaySuccessEventBean) leads on to the success screen.
 */
public class UnlimitedSignPackageActivity extends BaseActivity {
    private UnlimitedSignPackageOrderAdapter mAdapter;

    /**
     * Created with the activity, so it exists before initView hands its list to the adapter.
     */
    private UnlimitedSignPackageOrdeViewData mViewData = new UnlimitedSignPackageOrdeViewData();
    /**
     * Holds this activity from construction on.
     */
    private UnlimitedSignPackageOrderViewModel mViewModel = new UnlimitedSignPackageOrderViewModel(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_unlimited_sign_package;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.unlimited_package_title);
        RecyclerView rv = findViewById(R.id.unlimited_package_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnlimitedSignPackageOrderAdapter(mViewData.getmDatas());
        mAdapter.bindToRecyclerView(rv);
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Runs before the text views below are filled, since they read what the view data then
        // holds.
        mViewModel.init();
        ((TextView) findViewById(R.id.unlimited_package_tv_name)).setText(mViewData.getName());
        ((TextView) findViewById(R.id.unlimited_package_tv_price)).setText("¥" + new DecimalFormat("0.##").format(mViewData.getPrice()));
        ((TextView) findViewById(R.id.unlimited_package_tv_info)).setText(mViewData.getInfo());
    }

    @Override
    protected void initEvent() {
        // Passes both the position and the adapter's item at it to the view model.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mViewModel.clickItem(position, mAdapter.getItem(position)));
        // pay ways as the view model numbers them: 1 Alipay, 2 WeChat, 3 balance
        ((RadioGroup) findViewById(R.id.unlimited_package_rg_pay)).setOnCheckedChangeListener((group, id) ->
                mViewData.setSelectedPayWay(id == R.id.unlimited_package_rb_alipay ? 1 : id == R.id.unlimited_package_rb_wechat ? 2 : 3));
        // 0 means no radio button has been checked yet; the listener above only stores 1, 2 or 3.
        findViewById(R.id.unlimited_package_btn_pay).setOnClickListener(v -> {
            if (mViewData.getSelectedPayWay() == 0) {
                ToastUtils.showShort(R.string.unlimited_package_select_pay_way);
            } else {
                mViewModel.confirmPay();
            }
        });
    }

    /**
     * Delivered on the main thread because the handler toasts, starts an activity and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEventBean event) {
        // Any other operateSuccess value is ignored and the screen stays open.
        if (!"paySuccess".equals(event.operateSuccess)) {
            return;
        }
        ToastUtils.showShort(R.string.pay_success);
        if (mViewData.getSuccessOpenActivity() != null) {
            // If the target is already in the back stack, the screens above it are closed instead
            // of a new copy being stacked.
            startActivity(new Intent(this, mViewData.getSuccessOpenActivity())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
        // Closes this screen whether or not a follow-up screen was given.
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the screen while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reports the adapter's count of header views.
     */
    public int getHeaderLayoutCount() {
        return mAdapter.getHeaderLayoutCount();
    }

    public UnlimitedSignPackageOrderAdapter getAdapter() {
        return mAdapter;
    }

    public UnlimitedSignPackageOrdeViewData getViewData() {
        return mViewData;
    }
}
