/*
 * Shows the settings screen as a vertical list of sixteen fixed rows and opens a different screen
 * for each tappable row. initData builds the SettingBean list, wraps it in SettingAdapter and
 * attaches it to the RecyclerView. initEvent then installs a click listener that decides what to
 * open purely from the tapped row's position. Because the mapping is by index, the row order in
 * initData and the numbers tested in the listener must change together.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.MyApplication;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.SettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.setting.SettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 设置界面
 */
public class SettingActivity extends BaseActivity {

    ////////////////////////////////////// 变量 /////////////////////////////////////////////
    @BindView(R.id.setting_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.setting_tl)
    Toolbar mToolbar;


    ////////////////////////////////////// initView /////////////////////////////////////////////
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base layout's toolbar is hidden because activity_setting supplies its own title
        // view, which receives the settings title instead.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.settings);
    }

    /**
     * Both are created in initData and reused by initEvent, so initEvent depends on initData
     * having run first; in the other order it would reach a null adapter.
     */
    private SettingAdapter mAdapter;
    private List<SettingBean> mDatas;

    @Override
    protected void initData() {
        // Each row added below takes the next index, starting at 0, and onItemClick tests those
        // indices; the finished list holds 16 rows, positions 0 to 15.
        mDatas = new ArrayList<>();
        SettingBean settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.personal_data));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.account_safe));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.setting_sex));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        // Rows with an empty title sit at positions 3, 6, 8, 11 and 14; the click listener has no
        // branch for them, so tapping one does nothing.
        settingBean.setTitle("");
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.account));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.realname_auth));
        // The real-name row at position 5 is the only one given view type 1; every other row uses
        // 0.
        settingBean.setViewType(1);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle("");
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.binding_cards_m));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle("");
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.supervise));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.invoice_manager));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle("");
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.About));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.vertion));
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle("");
        settingBean.setViewType(0);
        mDatas.add(settingBean);

        settingBean = new SettingBean();
        settingBean.setTitle(getString(R.string.logout));
        settingBean.setViewType(0);
        mDatas.add(settingBean);


        // The adapter gets the same list instance that initEvent later passes to setNewData.
        mAdapter = new SettingAdapter(mDatas);

        // The vertical LinearLayoutManager stacks rows top to bottom, so list index equals
        // on-screen order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(SettingActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);

    }

    @Override
    protected void initEvent() {
        // Hands the list built in initData back to the adapter before the listener is attached, so
        // the positions the listener sees match that list.
        mAdapter.setNewData(mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches follow the row order from initData: a tap on position 7, the
                // binding_cards_m row, opens ListBankCardActivity. Position 15, the logout row,
                // calls loginOutNoToast on the application instead of starting a screen. Every
                // other branch starts its target with a plain Intent that carries no extras.
                if (position == 0) {
                    startActivity(new Intent(SettingActivity.this, PersonalDataActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
                }else if (position == 2) {
                    startActivity(new Intent(SettingActivity.this, SettingSexActivity.class));
                }else if (position == 4) {
                    startActivity(new Intent(SettingActivity.this, AccountSetActivity.class));
                } else if (position == 5) {
                    startActivity(new Intent(SettingActivity.this, RealNameAuthActivity.class));
                } else if (position == 7) {
                    startActivity(new Intent(SettingActivity.this, ListBankCardActivity.class));
                } else if (position == 9) {
                    startActivity(new Intent(SettingActivity.this, SuperviseActivity.class));
                } else if (position == 10) {
                    startActivity(new Intent(SettingActivity.this, InvoiceManagerActivity.class));
                } else if (position == 12) {
                    startActivity(new Intent(SettingActivity.this, AboutOursActivity.class));
                } else if (position == 13) {
                    startActivity(new Intent(SettingActivity.this, CurrentVersionNotesActivity.class));
                } else if (position == 15) {
                    ((MyApplication) getApplication()).loginOutNoToast();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    ////////////////////////////////////// 点击事件 /////////////////////////////////////////////
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes this screen through the base class's mActivity reference; any other id
                // falls to the empty default.
                mActivity.finish();
                break;
            default:
                break;
        }
    }

}
