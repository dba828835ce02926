/*
 * Lists the packages the server reports for this account, each row showing the goods name with its
 * remaining quota and end time, and links to buying a package and to the order list. initData
 * reads the intent extras into mType and mCompanyId and encrypts the request body on a single
 * background thread. It then subscribes from the UI thread and rebuilds the adapter's rows on
 * success. The click handlers from initEvent reuse the two stored extras.
 */
package com.sellevo.signedblock.mine.my_package;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.SimpleSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MyPackageBean;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.MyPackageBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.List;

/**
 * The packages the server says the user (extra "type" 0) or enterprise ("type" 1, "companyId")
 * holds, with their remaining quota; "buy" opens BuyPackageActivity, "my orders" OrderActivity.
 * Also the screen a paid order returns to.
 */
public class MyPackageActivity extends BaseActivity {
    /** ordertype of the package query for an enterprise account. */
    private static final int ORDER_TYPE_ENTERPRISE = 3;
    /**
     * Built with no data; its list is cleared and refilled in onSuccess on every successful reply.
     */
    private SimpleSettingAdapter mAdapter;
    /**
     * Account kind from the "type" extra, 0 when the extra is absent.
     */
    private int mType;
    /**
     * Null when the screen was opened through the two-argument open.
     */
    private String mCompanyId;

    /**
     * Leaves the "companyId" extra null, so mCompanyId reads back as null.
     */
    public static void open(Activity activity, int type) {
        open(activity, type, null);
    }

    /**
     * Both extras are read back in initData and passed on to the buy screen.
     */
    public static void open(Activity activity, int type, String companyId) {
        activity.startActivity(new Intent(activity, MyPackageActivity.class).putExtra("type", type)
                .putExtra("companyId", companyId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.my_package_title);
        // The title bar's right-hand text acts as the buy entry; the second text, made visible
        // below, opens the orders.
        mBaseTvMore.setText(R.string.msg_detail_buy_package);
        mBaseTvMoreAndBg.setText(R.string.my_order);
        mBaseTvMoreAndBg.setVisibility(View.VISIBLE);
        RecyclerView rv = findViewById(R.id.simple_menu_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SimpleSettingAdapter(null);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the user case.
        mType = getIntent().getIntExtra("type", 0);
        mCompanyId = getIntent().getStringExtra("companyId");
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Only type 1 is mapped, to ordertype 3; any other value is sent as is, so 0 stays 0.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new MyPackageBody(mType == 1 ? ORDER_TYPE_ENTERPRISE : mType));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have closed while the body was encrypted; subscribing then
                // would only start a request for a dead screen.
                if (isDestroyed()) {
                    return;
                }
                // RxUtil.schedulers runs the call on io, delivers on the main thread and ends the
                // stream once this activity is destroyed, so onSuccess never fills a destroyed
                // screen.
                RxManager.getMethod().myPackage(body).compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<List<MyPackageBean>>(this) {
                            @Override
                            public void onSuccess(List<MyPackageBean> beans, String msg) {
                                // Cleared first so a repeated load does not duplicate rows.
                                mAdapter.getData().clear();
                                // A null list leaves the rows empty and the empty view shows.
                                if (beans != null) {
                                    for (MyPackageBean bean : beans) {
                                        SimpleItemBean item = new SimpleItemBean(0, bean.getGoodsName());
                                        // Number and unit are joined with no separator, e.g. 5 and
                                        // "times" give "5times", then formatted with the end time
                                        // into my_package_remain.
                                        item.info = getString(R.string.my_package_remain, bean.getNumber() + bean.getUnit(), bean.getEndTime());
                                        mAdapter.getData().add(item);
                                    }
                                }
                                AdapterUtils.setSimpleEmptyView(mActivity, mAdapter, 1, R.string.my_package_empty);
                                // The data list was changed directly, so the whole list is
                                // redrawn.
                                mAdapter.notifyDataSetChanged();
                            }
                        });
            });
        });
    }

    @Override
    protected void initEvent() {
        // The buy screen gets both the type and the company id.
        mBaseTvMore.setOnClickListener(v -> BuyPackageActivity.open(this, mType, mCompanyId));
        // The order list gets only the type.
        mBaseTvMoreAndBg.setOnClickListener(v -> OrderActivity.open(this, mType));
    }
}
