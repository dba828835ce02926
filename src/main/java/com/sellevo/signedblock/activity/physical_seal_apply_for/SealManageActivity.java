/*
 * Shows the enterprise's seals in an expandable list with pull-to-refresh, plus a button that
 * leads back to the physical-seal application list. getList sends a SealManageBody request,
 * encrypted into a GlobalBody, through RxManager. On success it expands the first seal and passes
 * the data to the adapter through AdapterUtils. The list loads from initData and again on every
 * onResume, and item clicks toggle the expanded flag of the tapped seal. The "tab" extra chooses
 * the button icons, and "isSwitchPage" chooses what the action button does.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SealManageBody;
import com.sellevo.signedblock.mine.seal.SealAdapter;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.ArrayList;
import java.util.List;

public class SealManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Delay in milliseconds before a pull-to-refresh reloads the list and hides the spinner.
     */
    private static final int REFRESH_TIME = 2000;
    @BindView(R.id.srl_seal)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_seal)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_seal_manage)
    TextView tvSealManage;
    @BindView(R.id.tv_seal_action)
    TextView tvSealAction;

    private SealAdapter mAdapter;
    /**
     * Given to SealAdapter at construction; onItemClick indexes this list by adapter position.
     */
    private List<SealListBean> mDatas;
    private int tab = 0;


    /**
     * When true, the action button opens the tab activity instead of just closing this screen.
     */
    private boolean isSwitchPage = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.physical_seal_apply_for));
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        mRefreshLayout.setOnRefreshListener(this);
        mDatas = new ArrayList<>();
        mAdapter = new SealAdapter(mDatas,82);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        tab = getIntent().getIntExtra("tab",0);
        isSwitchPage = getIntent().getBooleanExtra("isSwitchPage",false);
        // With tab 1, both buttons get a different top icon.
        if(tab == 1){
            setViewDrawable(tvSealManage,R.mipmap.seal_manage);
            setViewDrawable(tvSealAction,R.mipmap.seal_action);
        }
    }

    private void setViewDrawable(TextView view, int ic){
        Drawable drawable = getResources().getDrawable(ic);//导入drawable
        // setCompoundDrawables draws the drawable with its current bounds, so they are set to its
        // intrinsic size first; without them it would draw at zero size.
        drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        view.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void initEvent() {
    }


    @Override
    protected void initData() {
        getList();
    }

    @OnClick({R.id.tv_seal_manage,R.id.tv_seal_action})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_seal_action:
                // For example, when opened with isSwitchPage true, this starts
                // PhysicalSealMainListActivity on tab 0; otherwise finish returns to the previous
                // screen.
                if(isSwitchPage)
                  ActivityStartManager.startActivity(mActivity, PhysicalSealMainListActivity.class,"tab", 0);
                else
                    finish();
                break;
        }
    }



    private void getList(){
        GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SealManageBody(1));
        RxManager.getMethod().getTheSealList(globalBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<List<SealListBean>>(mActivity) {
            @Override
            public void onStart() {
                super.onStart();
                setShowProgress(true);
            }

            @Override
            public void onSuccess(List<SealListBean> obj, String message) {
                // Only the first seal starts expanded; for example, with three seals only index 0
                // opens. A null or empty result expands nothing.
                if(1 == 1 && obj!=null && obj.size()> 0){
                    obj.get(0).setExpand(true);
                }
                // The empty-view layout is applied on every success, so an empty result shows
                // empty_view_no_seal.
                AdapterUtils.setEmptyView(mContext,mAdapter,1,R.layout.empty_view_no_seal);
                AdapterUtils.refreshData(mAdapter, obj, Integer.MAX_VALUE, 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the front, so seal changes made elsewhere appear.
        getList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SealListBean sealListBean = mDatas.get(position);
        sealListBean.setExpand(!sealListBean.isExpand());
        // A full rebind redraws the expanded or collapsed state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The null check skips the reload if the views were unbound during the 2000 ms wait. The
        // spinner is hidden right after the request starts, not when it finishes.
        new Handler().postDelayed(() -> {
            if (mRefreshLayout != null) {
                getList();
                mRefreshLayout.setRefreshing(false);
            }
        }, REFRESH_TIME);
    }
}
