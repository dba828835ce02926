/*
 * Shows the signed-in user's orders of one type, which comes from the "type" int extra, in a
 * vertical list with pull-to-refresh. initView wires the adapter around mDatas, and initData reads
 * the type and starts the first load with refreshType 0. getNetworkDatas builds the encrypted
 * request body on a single background thread. It then sends the request from the UI thread and
 * passes the returned list to the adapter through AdapterUtils. onRefresh empties the list and
 * reloads with refreshType 1, and only that path stops the refresh spinner when the call finishes.
 */
package com.sellevo.signedblock.mine.my_package;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MyOrderBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.MyOrderBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 订单页面
 */
public class OrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.order_tl)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.srl_order)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView mRecyclerView;

    OrderAdapter mAdapter;
    /**
     * Backing list handed to OrderAdapter. The adapter reads and clears this list, so it starts
     * empty and is never replaced.
     */
    private List<MyOrderBean> mDatas = new ArrayList<>();
    private int type;

    /**
     * Launch helper. The type travels as an int extra under "type"; if it is absent, initData
     * falls back to 0.
     */
    public static void open(Context context,int type) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        mTvTitle.setText(R.string.my_order);

        mRefreshLayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.BLUE);

        mAdapter = new OrderAdapter(mDatas);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null){
            // When the intent is null, type keeps its default of 0, so the request is still sent,
            // with type 0.
            type = intent.getIntExtra("type",0);
        }
        getNetworkDatas(0,type);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Only the back icon is bound, and it simply closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 联网获取 数据
     */
    private void getNetworkDatas(int refreshType,int type) {
        // The swipe listener is attached here rather than in initView, so pull-to-refresh only
        // becomes active once the first load has started. Setting it again on every reload
        // replaces the same listener.
        mRefreshLayout.setOnRefreshListener(this);
        // Encrypting the body may be slow, so it runs on the shared single-thread pool. Requests
        // are therefore encrypted one at a time, in the order they were queued.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new MyOrderBody("1.0",type));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been closed while encryption ran. Returning here avoids
                // subscribing a callback against a destroyed screen.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod()
                        .myOrder(body)
                        .compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<List<MyOrderBean>>(this) {
                            @Override
                            public void onSuccess(List<MyOrderBean> baseBean, String msg) {
                                // The empty layout is registered through AdapterUtils before the
                                // returned list is handed over, so an empty response has that
                                // layout available.
                                AdapterUtils.setEmptyView(mActivity,mAdapter,1, R.layout.empty_no_order);
                                AdapterUtils.refreshData(mAdapter,baseBean, Integer.MAX_VALUE, 1);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // A value of 0 marks the initial load, which never showed the
                                // spinner. Only a swipe (1) turned it on, so only that path
                                // switches it off, whether or not the call failed.
                                if (refreshType == 1) {
                                    mRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
            });
        });
    }

    @Override
    public void onRefresh() {
        // Clearing the adapter's list and notifying it blanks the old rows at once. Hiding the
        // empty view stops the "no order" layout from flashing while the reload is in flight.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if(mAdapter.getEmptyView() != null)
            mAdapter.getEmptyView().setVisibility(View.INVISIBLE);
        getNetworkDatas(1,type);
    }
}
