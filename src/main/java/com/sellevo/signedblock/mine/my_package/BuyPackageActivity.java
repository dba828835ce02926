/*
 * Lists the packages the server offers for a goods type and lets the user order one or give it to
 * another account. Each request body is encrypted on a background thread by request and then sent
 * from the main thread. mPackages holds the server's objects in the same order as the adapter
 * rows, so a row position indexes both lists. A successful order opens OrderConfirmActivity with
 * its formatted payment price.
 */
package com.sellevo.signedblock.mine.my_package;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SearchPersonActivity;
import com.sellevo.signedblock.adapter.SimpleSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.PackageListBean;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.body.BuyOrderBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PackageListBody;
import com.sellevo.signedblock.def.SearchPersonModeDef;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The packages on sale for a person (extra "type" 0) or an enterprise ("type" 1, "companyId");
 * picking one creates an order on the server and opens OrderConfirmActivity to pay it; a long press
 * gives it to another account. Nothing is granted here: the quota changes only when the server has
 * the payment.
 */
public class BuyPackageActivity extends BaseActivity {
    private SimpleSettingAdapter mAdapter;
    /**
     * Kept in step with the adapter's rows: both are cleared and refilled together, in the same
     * order.
     */
    private final List<PackageListBean> mPackages = new ArrayList<>();
    /**
     * Null when opened without a company, and sent as is in the order body.
     */
    private String mCompanyId;

    public static void open(Activity activity, int type) {
        // Opens without a company id, so the order body gets null.
        open(activity, type, null);
    }

    public static void open(Activity activity, int type, String companyId) {
        activity.startActivity(new Intent(activity, BuyPackageActivity.class).putExtra("type", type)
                .putExtra("companyId", companyId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.msg_detail_buy_package);
        RecyclerView rv = findViewById(R.id.simple_menu_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SimpleSettingAdapter(null);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        // Read here, and used only later when an order is created.
        mCompanyId = getIntent().getStringExtra("companyId");
        // Missing "type" defaults to 0.
        int goodsType = getIntent().getIntExtra("type", 0);
        // "1.0" is sent as the body's version value together with the goods type.
        request(new PackageListBody("1.0", goodsType), body -> RxManager.getMethod().packageList(body)
                .compose(RxUtil.schedulers(this)).subscribe(new RxCallback<List<PackageListBean>>(this) {
                    @Override
                    public void onSuccess(List<PackageListBean> beans, String msg) {
                        // Clearing both lists before refilling keeps their positions aligned after
                        // a reload.
                        mPackages.clear();
                        mAdapter.getData().clear();
                        // A null list leaves both lists empty, and the empty view shows.
                        if (beans != null) {
                            mPackages.addAll(beans);
                            for (PackageListBean bean : beans) {
                                // Row id 0 because clicks go by position, not by id; the row info
                                // is the formatted price.
                                SimpleItemBean item = new SimpleItemBean(0, bean.getGoodsName());
                                item.info = priceText(bean.getPrice());
                                mAdapter.getData().add(item);
                            }
                        }
                        // Sets the empty view shown when no packages arrive.
                        AdapterUtils.setSimpleEmptyView(mActivity, mAdapter, 1, R.string.buy_package_empty);
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected void initEvent() {
        // The position indexes mPackages directly, which relies on the aligned order.
        mAdapter.setOnItemClickListener((adapter, view, position) -> buy(mPackages.get(position)));
        // a long press gives the package to another account (SearchPersonActivity orders it in their name)
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            SearchPersonActivity.open(this, getString(R.string.give_package_title), SearchPersonModeDef.MODE_GIVE_ACCOUNT,
                    false, UserManager.getInstance().getUserId(), mPackages.get(position));
            // Returning true consumes the long press, so no normal click follows and no order is
            // placed.
            return true;
        });
    }

    /** Creates the order; paying it is up to OrderConfirmActivity and the server. */
    private void buy(PackageListBean bean) {
        // The body carries the chosen goods id and the company id, null for a personal purchase.
        request(new BuyOrderBody(bean.getGoodsId(), mCompanyId), body -> RxManager.getMethod().buyOrder(body)
                .compose(RxUtil.schedulers(this)).subscribe(new RxCallback<BuyOrderBean>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shows the progress indicator while the order is created.
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(BuyOrderBean order, String msg) {
                        // The order and its formatted payment price are passed on;
                        // MyPackageActivity is given as the screen class to use after payment.
                        OrderConfirmActivity.open(mActivity, order, priceText(order.getPaymentPrice()), null,
                                MyPackageActivity.class);
                    }
                }));
    }

    /**
     * Keeps at most two decimals and drops trailing zeros: 12.5 gives "¥12.5", 10.0 gives "¥10",
     * 3.456 gives "¥3.46".
     */
    private static String priceText(double price) {
        return "¥" + new DecimalFormat("0.##").format(price);
    }

    /** Encrypts the body off the main thread, then sends it from the main thread. */
    private void request(Object plainBody, Consumer<GlobalBody> send) {
        // A single-thread pool encrypts bodies in the order the requests were made.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(plainBody);
            ThreadUtils.runOnUiThread(() -> {
                // Nothing is sent if the screen was destroyed during encryption.
                if (!isDestroyed()) {
                    // Consumer.accept is declared to throw Exception, so a failure while building
                    // or subscribing the call is caught and its message shown as a toast.
                    try {
                        send.accept(body);
                    } catch (Exception e) {
                        toast(e.getMessage());
                    }
                }
            });
        });
    }
}
