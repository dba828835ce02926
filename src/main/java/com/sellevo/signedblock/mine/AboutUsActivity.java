/*
 * Shows a fixed four-row settings list: the version row, filled from the installed app's version
 * name, then three rows that open the user agreement, the privacy policy and the help centre. Each
 * row's id is the string resource that also gives its title, and the click handler switches on
 * that id.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.SimpleSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.utils.YqlIntentUtils;

/**
 * About us: app version, user agreement, privacy policy and help centre, as a simple settings list.
 */
public class AboutUsActivity extends BaseActivity {
    private SimpleSettingAdapter mAdapter;

    public static void open(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.about_us_title);
        RecyclerView rv = findViewById(R.id.simple_menu_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; initData adds them later, in display order.
        mAdapter = new SimpleSettingAdapter(null);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        // The string resource is both the row's title and its id, so a click on it falls to the
        // default branch.
        SimpleItemBean version = new SimpleItemBean(R.string.about_us_version, getString(R.string.about_us_version));
        version.info = AppUtils.getAppVersionName();
        mAdapter.addData(version);
        // Adds the rows in the order the array lists them, below the version row.
        for (int id : new int[]{R.string.about_us_user_agreement, R.string.about_us_privacy_policy, R.string.about_us_help}) {
            mAdapter.addData(new SimpleItemBean(id, getString(id)));
        }
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks the row up by its adapter position and branches on the resource id it was
            // built with, so reordering the rows keeps each one working.
            switch (mAdapter.getItem(position).id) {
                case R.string.about_us_user_agreement:
                    YqlIntentUtils.startUserAgreement(this);
                    break;
                case R.string.about_us_privacy_policy:
                    YqlIntentUtils.startPrivacyPolicy(this);
                    break;
                case R.string.about_us_help:
                    YqlIntentUtils.startHelp(this);
                    break;
                // The version row only shows information.
                default:
                    break;
            }
        });
    }
}
